package com.aldarix.gamejob.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.aldarix.gamejob.AppDriver;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.config.Login;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.ui.MainActivity;
import com.aldarix.gamejob.ui.setting.LoginTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The generic web popup, and the page side of logging out from a page (the other toapp:// commands: web/WebBridgeTest). */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewTest {
    /**
     * The page every popup in these tests opens first.
     */
    private static final String PAGE = "https://m.careerboard.example/recruit/1001";

    private static Act_CommonWebView popup(MainActivity main) {
        NavigationManager.goPopWebView(main, "이벤트", PAGE);
        // Builds the popup activity from the next intent main started.
        return LoginTest.next(main, Act_CommonWebView.class);
    }

    /** The page navigates to the URL (a link or a script). */
    private static void navigate(Act_CommonWebView page, String url) {
        WebView web = page.findViewById(R.id.webView);
        // A true result means the activity handled the URL itself instead of letting the WebView
        // load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
    }

    /** The page has gone one link further, so the WebView can go back. */
    private static void secondPage(Act_CommonWebView page) {
        // Two history entries make the WebView able to go back, so back goes one page back instead
        // of closing.
        shadowOf((WebView) page.findViewById(R.id.webView)).pushEntryToHistory(PAGE);
        shadowOf((WebView) page.findViewById(R.id.webView)).pushEntryToHistory(PAGE + "?step=2");
    }

    @Test
    public void popupShowsPageAndFollowsItsTitleAndCloseButton() {
        Act_CommonWebView page = popup(LoginTest.start());
        assertEquals("이벤트", LoginTest.text(page, R.id.txtToolbarTitle));
        assertEquals(PAGE, LoginTest.url(page));
        // The percent-encoded title parameter must show up decoded in the toolbar.
        navigate(page, "toapp://ui?title=%EC%9D%91%EB%AA%A8&prevButtonAction=back&btnX=show");
        assertEquals("응모", LoginTest.text(page, R.id.txtToolbarTitle));
        page.findViewById(R.id.btnRightClose).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void backFollowsHistoryScriptOrClose() {
        MainActivity main = LoginTest.start();
        Act_CommonWebView page = popup(main);
        secondPage(page);
        page.findViewById(R.id.btnBack).performClick();
        // With history present and the default back action, back calls goBack exactly once.
        assertEquals(1, shadowOf((WebView) page.findViewById(R.id.webView)).getGoBackInvocations());
        // A script action makes back load it as a javascript: URL, and the popup stays open.
        navigate(page, "toapp://ui?prevButtonAction=history.go(-2)");
        page.findViewById(R.id.btnBack).performClick();
        assertEquals("javascript:history.go(-2)", LoginTest.url(page));
        assertFalse(page.isFinishing());
        // Restoring the plain back action and clearing history leaves nothing to go back to, so
        // back closes the popup.
        navigate(page, "toapp://ui?prevButtonAction=back");
        navigate(page, "toapp://clearwebhistory");
        page.findViewById(R.id.btnBack).performClick();
        assertTrue(page.isFinishing());
        Act_CommonWebView other = popup(main);
        secondPage(other);
        // The close action finishes the popup even though history is present.
        navigate(other, "toapp://ui?prevButtonAction=close");
        other.findViewById(R.id.btnBack).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void pageLogoutEndsTheServerSessionAndOpensItsPage() {
        MainActivity main = LoginTest.start();
        AppDriver.login("member01", "pass1234");
        Act_CommonWebView page = popup(main);
        // The logout command clears the local login at once, but loads its url parameter only
        // after the server answers.
        navigate(page, "toapp://logout?url=" + Uri.encode(PAGE + "?step=2"));
        assertFalse(Login.isLogin(main));
        assertEquals(PAGE, LoginTest.url(page)); // the page waits for the logout answer
        AppDriver.idleUntil(() -> (PAGE + "?step=2").equals(LoginTest.url(page)));
        // The app host's cookies must hold no CBSID value; String.valueOf turns a missing cookie
        // string into "null", which also passes.
        assertFalse(String.valueOf(CookieManager.getInstance().getCookie(PAGE.replace("m.", "app."))).matches(".*CBSID=\\w.*"));
    }
}
