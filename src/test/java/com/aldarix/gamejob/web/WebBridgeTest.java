/*
 * Opens the web popup through NavigationManager.goPopWebView from a started MainActivity, then
 * acts as the page. It calls the AndroidBridge that the view registered as its "android"
 * JavaScript interface, and it feeds URLs to the view's WebViewClient. Each test judges a call by
 * the screens the popup starts, which it reads from the shadow's queue after idling the main
 * looper. Other checks cover the toolbar, the web history, the activity result, the login state
 * and whether the popup finishes.
 */
package com.aldarix.gamejob.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.aldarix.gamejob.AppDriver;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.config.Login;
import com.aldarix.gamejob.lib.util.SharedPreferencesUtil;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.ui.MainActivity;
import com.aldarix.gamejob.ui.common.Act_CommonWebView;
import com.aldarix.gamejob.ui.setting.Act_Login;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The page's side of the web popup: window.android (AndroidBridge) and the URLs GamejobWebView takes over. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    private static final String PAGE = "https://m.careerboard.example/event/15";
    private Act_CommonWebView web;
    private GamejobWebView view;

    @Before
    public void openPopup() {
        MainActivity main = AppDriver.start();
        // With the queue cleared, getNextStartedActivity returns the intent goPopWebView started,
        // and setup() creates, starts and resumes Act_CommonWebView from it.
        shadowOf(main).clearNextStartedActivities();
        NavigationManager.goPopWebView(main, "이벤트", PAGE);
        web = Robolectric.buildActivity(Act_CommonWebView.class, shadowOf(main).getNextStartedActivity()).setup().get();
        view = web.findViewById(R.id.webView);
    }

    private Intent next() {
        // The main looper is idled first, so intents started by tasks posted to the main thread
        // are already queued. The result is null when the popup started nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(web).getNextStartedActivity();
    }

    /** The page navigates to url; returns whether the app took it over and the screen it opened. */
    private Intent go(String url) {
        WebViewClient client = shadowOf(view).getWebViewClient();
        // The boolean result is dropped; callers judge a URL only by the intent it starts, or by
        // none.
        client.shouldOverrideUrlLoading(view, url);
        return next();
    }

    private static void assertOpens(Intent i, String action, String data) {
        assertEquals(action, i.getAction());
        assertEquals(data, i.getDataString());
    }

    @Test
    public void bridgeCallsFromThePage() {
        assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());
        AndroidBridge bridge = (AndroidBridge) shadowOf(view).getJavascriptInterface("android");
        bridge.openBrowser("https://outside.example/a");
        assertOpens(next(), Intent.ACTION_VIEW, "https://outside.example/a");
        bridge.sendToMessage("01012345678", "안녕하세요");
        Intent sms = next();
        assertOpens(sms, Intent.ACTION_VIEW, "smsto:01012345678");
        assertEquals("안녕하세요", sms.getStringExtra("sms_body"));
        // neverEvent stores true in SharedPreferences under its argument, and neither call starts
        // a screen.
        bridge.neverEvent("event_15");
        bridge.contents_value("<p>not an editor</p>");
        assertNull(next());
        assertTrue(SharedPreferencesUtil.getBooleanSharedPreference(web, "event_15", false));
        bridge.popupClose();
        // The looper is idled so that any finish posted to the main thread has run before
        // isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }

    @Test
    public void linksLeaveForTheirApps() {
        String out = "https://outside.example/";
        String[][] cases = {{"tel:0212345678", Intent.ACTION_DIAL, "tel:0212345678"}, {"mailto:help@careerboard.example", Intent.ACTION_SENDTO, "mailto:help@careerboard.example"},
                {"sms:0101234", Intent.ACTION_SENDTO, "sms:0101234"}, {"web:" + out + "w", Intent.ACTION_VIEW, out + "w"},
                {"market://details?id=x", Intent.ACTION_VIEW, "market://details?id=x"}, {out, Intent.ACTION_VIEW, out},
                {"https://m.careerboard.example/x?uitype=99&url=" + Uri.encode(out + "u"), Intent.ACTION_VIEW, out + "u"},
                {"toapp://gosub?uitype=99&url=" + Uri.encode(out + "g"), Intent.ACTION_VIEW, out + "g"}};
        for (String[] c : cases) assertOpens(go(c[0]), c[1], c[2]);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // A site page and the ad click host both stay in the view, and neither one starts a
        // screen.
        assertFalse(client.shouldOverrideUrlLoading(view, "https://m.careerboard.example/recruit/1003"));
        assertFalse(client.shouldOverrideUrlLoading(view, "https://ad.admerce.co.kr/click"));
        assertNull(next());
    }

    @Test
    public void toappCommandsDriveTheScreen() {
        // Without uitype, gosub opens another Act_CommonWebView with the decoded url and title as
        // extras, instead of sending the URL to the browser.
        Intent sub = go("toapp://gosub?url=" + Uri.encode("https://m.careerboard.example/sub") + "&title=" + Uri.encode("하위"));
        assertEquals(Act_CommonWebView.class.getName(), sub.getComponent().getClassName());
        assertEquals("https://m.careerboard.example/sub", sub.getStringExtra("url"));
        assertEquals("하위", sub.getStringExtra("title"));
        assertEquals(Act_Login.class.getName(), go("toapp://login").getComponent().getClassName());
        go("toapp://clearwebhistory");
        assertTrue(shadowOf(view).wasClearHistoryCalled());

        View close = web.findViewById(R.id.btnRightClose);
        go("toapp://ui?btnX=hide");
        assertEquals(View.GONE, close.getVisibility());
        go("toapp://ui?title=" + Uri.encode("새 제목") + "&prevButtonAction=close&btnX=show");
        assertEquals("새 제목", ((TextView) web.findViewById(R.id.txtToolbarTitle)).getText().toString());
        assertEquals(View.VISIBLE, close.getVisibility());
        // Even though the view reports that it can go back, back finishes the popup, because
        // prevButtonAction=close was set.
        shadowOf(view).setCanGoBack(true);
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void socialRegistReturnsTheAgreement() {
        // The whole query is returned unchanged in the sns_Agree_params extra.
        go("toapp://social_regist?agree1=Y&agree2=N");
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        assertEquals("agree1=Y&agree2=N", shadowOf(web).getResultIntent().getStringExtra("sns_Agree_params"));
        assertTrue(web.isFinishing());
    }

    @Test
    public void logoutLogsOutThenFollowsItsUrl() {
        AppDriver.login("member01", "pass1234");
        assertTrue(Login.isLogin(web));
        go("toapp://logout?url=" + Uri.encode("toapp://closesub"));
        assertFalse(Login.isLogin(web));
        assertTrue(web.isFinishing());
    }
}
