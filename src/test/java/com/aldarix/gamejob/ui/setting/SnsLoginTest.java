/*
 * Tests drive social sign-in on Act_Login for the provider codes FB, GL, NV and KA, giving each
 * provider's SDK class an account through setAccount. An existing member is logged in directly. A
 * new member is sent, for result, to the common web view showing the agreement page, and the test
 * replays that page's toapp link and hands the web view's result back to the login screen. The
 * accounts are reset to null after each test so the next test's sign-in cannot see them.
 */
package com.aldarix.gamejob.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.aldarix.gamejob.AppDriver;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.config.Login;
import com.aldarix.gamejob.ui.common.Act_CommonWebView;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.kakao.auth.Session;
import com.nhn.android.naverlogin.OAuthLogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** SNS login and sign-up through the agreement page, for each provider. */
@RunWith(RobolectricTestRunner.class)
public class SnsLoginTest {
    @After
    public void signedOut() {
        // A null id is passed for every provider to clear its preset account.
        for (String type : new String[] {"FB", "GL", "NV", "KA"}) account(type, null);
    }

    /** The account the provider's sign-in answers with. */
    private static void account(String type, String id) {
        switch (type) {
            // The name and token are built from the id; for example, id 7 gives the token
            // fb-token-7.
            case "FB": LoginManager.setAccount(id, "페북" + id, "fb-token-" + id); break;
            case "GL": Auth.setAccount(id, "구글" + id, "gl-token-" + id); break;
            case "NV": OAuthLogin.setAccount(id, "네이버" + id, "nv-token-" + id); break;
            // Any code other than FB, GL or NV falls to the Kakao Session.
            default: Session.setAccount(id, "카카오" + id, "ka-token-" + id);
        }
    }

    /** Taps the provider's icon; Google's own sign-in screen (the host's part) hands its account back. */
    private static Act_Login signIn(String type, String id) {
        account(type, id);
        // A new login activity per call starts with an empty queue of started activities.
        Act_Login login = Robolectric.buildActivity(Act_Login.class).setup().get();
        // The chained ternaries map each code to its icon; any unlisted code gets the Kakao icon.
        int icon = type.equals("FB") ? R.id.iv_facebook_icon : type.equals("GL") ? R.id.iv_google_icon : type.equals("NV") ? R.id.iv_naver_icon : R.id.iv_kakao_icon;
        login.findViewById(icon).performClick();
        if (type.equals("GL")) {
            // Google's sign-in starts for result. The request is taken, its entry in the plain
            // start queue is dropped so later checks do not see it, and the request's intent is
            // returned with RESULT_OK as the account data.
            IntentForResult google = shadowOf(login).getNextStartedActivityForResult();
            shadowOf(login).getNextStartedActivity();
            shadowOf(login).receiveResult(google.intent, Activity.RESULT_OK, google.intent);
        }
        return login;
    }

    /** Waits for the agreement page the new member is sent to and checks it is W15 for the provider, full screen. */
    private static Act_CommonWebView agreementPage(Act_Login login, String type) {
        // The login screen opens the agreement page only after the server answers, so the test
        // waits for a pending start-for-result.
        AppDriver.idleUntil(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(67, started.requestCode);
        Act_CommonWebView page = Robolectric.buildActivity(Act_CommonWebView.class, started.intent).setup().get();
        // The gubun parameter must carry the provider code.
        assertEquals("https://m.careerboard.example/SNS/JoinAgree?gubun=" + type, LoginTest.url(page));
        // A hidden toolbar is how the page is checked to be full screen.
        assertFalse(page.findViewById(R.id.view_tool_bar).isShown());
        return page;
    }

    /** Plays the page's end: it navigates to toapp://social_regist with the choices. */
    private static void agree(Act_Login login, Act_CommonWebView page, String query) {
        WebView web = page.findViewById(R.id.webView);
        // The page finishing is simulated by navigating to the app link, with the user's choices
        // in the query.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "toapp://social_regist?" + query);
        // receiveResult uses the request intent to match the original request code, and forwards
        // the page's result code and data to the login screen.
        shadowOf(login).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    @Test
    public void existingMemberLogsInWithGoogle() {
        LoginTest.start();
        Act_Login login = signIn("GL", "g-1001");
        // The login screen finishing signals that login is complete.
        AppDriver.idleUntil(login::isFinishing);
        assertEquals("member01", Login.getLoginID(login));
        assertEquals("member01", shadowOf(login).getResultIntent().getStringExtra("id"));
        // An existing member is never sent to the agreement page.
        assertNull(shadowOf(login).peekNextStartedActivityForResult());
    }

    @Test
    public void dormantMemberIsReleasedThroughCaptchaAndLogsIn() throws Exception {
        LoginTest.start();
        // This provider id belongs to a dormant member, so the first tap opens Act_Captcha; after
        // LoginTest.release clears it, a second tap logs in.
        Act_Login login = signIn("NV", "n-5005");
        AppDriver.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        LoginTest.release(LoginTest.next(login, Act_Captcha.class));
        login.findViewById(R.id.iv_naver_icon).performClick();
        AppDriver.idleUntil(login::isFinishing);
        assertEquals("nap05", Login.getLoginID(login));
    }

    @Test
    public void newMemberSignsUpWithEachProvider() {
        LoginTest.start();
        for (String type : new String[] {"FB", "GL", "NV", "KA"}) {
            // A nanoTime id is new on each pass, so every provider signs up a fresh member.
            String id = Long.toString(System.nanoTime());
            Act_Login login = signIn(type, id);
            agree(login, agreementPage(login, type), "gubun=" + type + "&agreeTerms=Y&agreePrivacy=Y&agreeEvent=N");
            AppDriver.idleUntil(login::isFinishing);
            // The login id is the lower-case provider code, an underscore and the provider id; for
            // example, FB with id 123 gives fb_123.
            assertEquals(type.toLowerCase() + "_" + id, Login.getLoginID(login));
        }
    }

    @Test
    public void refusedSignUpShowsMessageAndLeavingPageSignsOut() {
        LoginTest.start();
        Act_Login login = signIn("KA", Long.toString(System.nanoTime()));
        Act_CommonWebView page = agreementPage(login, "KA");
        // With agreeTerms=N the page shows the required-terms alert, and the user stays logged
        // out.
        assertEquals("필수 약관에 동의해 주세요.", LoginTest.alertAfter(() -> agree(login, page, "gubun=KA&agreeTerms=N&agreePrivacy=Y")));
        assertFalse(Login.isLogin(login));
        Act_Login other = signIn("KA", Long.toString(System.nanoTime()));
        Act_CommonWebView again = agreementPage(other, "KA");
        // Backing out of the page returns its result code with null data, and the Kakao session
        // must then be closed with no login.
        again.onBackPressed();
        shadowOf(other).receiveResult(again.getIntent(), shadowOf(again).getResultCode(), null);
        assertFalse(Session.getCurrentSession().isOpened());
        assertFalse(Login.isLogin(other));
    }
}
