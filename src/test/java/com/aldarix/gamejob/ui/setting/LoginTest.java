/*
 * Tests the login flow and the login-dependent behaviour of the app under Robolectric. It covers
 * login from My menu with a session cookie shared with web pages, the login button's enable rule,
 * server error messages, the sign-up and find pages, dormant-account release through a captcha,
 * logout, and being logged out by the server. The static helpers are reused by other tests in the
 * package. `start` launches the app with an empty started-activity queue, `next` turns the next
 * queued intent into a live activity, and `alertAfter` runs a step and returns the message of the
 * alert it produced.
 */
package com.aldarix.gamejob.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldarix.gamejob.AppDriver;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.config.Login;
import com.aldarix.gamejob.lib.network.jkinterface.MashUpCallback;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.ui.MainActivity;
import com.aldarix.gamejob.ui.common.Act_CommonWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** Log in, member pages, dormant release, log out, logged out by the server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /** Starts the app; the splash it ran is no longer among the activities to come. */
    public static MainActivity start() {
        // Clearing the queue matters because `next` takes intents in order. Without it, the
        // splash-related start would be read instead of the one the test triggers.
        MainActivity main = AppDriver.start();
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        // This consumes the intent from the queue, so two calls return two successive starts. The
        // activity is then built from that same intent, so its extras reach it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(cls.getSimpleName() + " not started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the returned activity is already showing.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Act_Login typed(Act_Login login, String id, String pw) {
        ((EditText) login.findViewById(R.id.edID)).setText(id);
        ((EditText) login.findViewById(R.id.edPW)).setText(pw);
        return login;
    }

    public static String alertAfter(Runnable action) {
        // The dialog showing before the action is remembered so the wait ends only when a
        // different dialog object becomes the latest. Two alerts in a row with the same text are
        // still told apart.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        action.run();
        AppDriver.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    public static String url(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void loginFromMyMenuKeepsSessionForMemberCallsAndWebViews() {
        MainActivity main = start();
        main.findViewById(R.id.btnSetting).performClick();
        // The controller is kept, unlike in `next`, so the test can later pause and resume the
        // menu it built.
        ActivityController<Act_MyMenu> menuC = Robolectric.buildActivity(Act_MyMenu.class, shadowOf(main).getNextStartedActivity()).setup();
        Act_MyMenu menu = menuC.get();
        menu.findViewById(R.id.btnLogin).performClick();
        Act_Login login = typed(next(menu, Act_Login.class), "member01", "pass1234");
        login.findViewById(R.id.btnLogin).performClick();
        // A successful login finishes the login screen and returns RESULT_OK with the id as an
        // extra.
        AppDriver.idleUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("member01", shadowOf(login).getResultIntent().getStringExtra("id"));

        // The menu was built before the login happened, so the test relies on a pause and resume
        // cycle to make it pick up the new state.
        menuC.pause().resume();
        // The wait ends either when loading stops or when a toast appears. The next assertion then
        // fails on any toast, so an error surfaces at once instead of as a timeout.
        AppDriver.idleUntil(() -> !menu.findViewById(R.id.progress1).isShown() || ShadowToast.getTextOfLatestToast() != null);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(text(menu, R.id.txtLoginStatus).contains("member01"));
        assertTrue(text(menu, R.id.txtVoluntrayCount).matches("\\d+"));
        // The member session must be visible to web pages. The CBSID cookie has to be set for the
        // URL of a notice page.
        String pageUrl = NetworkManager.newInstance(menu).getNoticeDetailUrl(1);
        assertTrue(CookieManager.getInstance().getCookie(pageUrl).contains("CBSID="));
    }

    @Test
    public void loginButtonOnlyForIdAndSixCharPassword() {
        Act_Login login = Robolectric.buildActivity(Act_Login.class).setup().get();
        // The button stays unclickable until the id is non-empty and the password has at least six
        // characters. "a" with "12345" (5 chars) is refused, "123456" is accepted, and an empty id
        // is refused again.
        assertFalse(login.findViewById(R.id.btnLogin).isClickable());
        typed(login, "a", "12345");
        assertFalse(login.findViewById(R.id.btnLogin).isClickable());
        typed(login, "a", "123456");
        assertTrue(login.findViewById(R.id.btnLogin).isClickable());
        typed(login, "", "123456");
        assertFalse(login.findViewById(R.id.btnLogin).isClickable());
    }

    @Test
    public void wrongPasswordAndUnknownIdShowServerMessage() {
        start();
        Act_Login login = Robolectric.buildActivity(Act_Login.class).setup().get();
        // Each failure shows the server's own message in an alert. The two cases are a wrong
        // password for a known id and an id that does not exist.
        assertEquals("비밀번호가 일치하지 않습니다.", alertAfter(() -> typed(login, "member01", "wrong99").findViewById(R.id.btnLogin).performClick()));
        assertEquals("등록되지 않은 아이디입니다.", alertAfter(() -> typed(login, "nobody77", "pass1234").findViewById(R.id.btnLogin).performClick()));
        // A failed attempt leaves the login screen open and the app logged out.
        assertFalse(login.isFinishing());
        assertFalse(Login.isLogin(login));
    }

    @Test
    public void memberRegistrationPageOpensInPopup() {
        start();
        Act_Login login = Robolectric.buildActivity(Act_Login.class).setup().get();
        login.findViewById(R.id.tv_memberjoin).performClick();
        Act_CommonWebView web = next(login, Act_CommonWebView.class);
        assertEquals("회원가입", text(web, R.id.txtToolbarTitle));
        assertEquals("https://m.careerboard.example/Member/MemberRegistView", url(web));
    }

    @Test
    public void findIdAndPasswordPagesOpenInPopups() {
        start();
        Act_Login login = Robolectric.buildActivity(Act_Login.class).setup().get();
        login.findViewById(R.id.tv_search_id).performClick();
        Act_CommonWebView id = next(login, Act_CommonWebView.class);
        assertEquals("아이디 찾기", text(id, R.id.txtToolbarTitle));
        assertEquals("https://m.careerboard.example/Member/FindIDView", url(id));
        login.findViewById(R.id.tv_search_pwd).performClick();
        Act_CommonWebView pw = next(login, Act_CommonWebView.class);
        assertEquals("비밀번호 찾기", text(pw, R.id.txtToolbarTitle));
        assertEquals("https://m.careerboard.example/Member/FindPasswordView", url(pw));
    }

    @Test
    public void dormantMemberReleasedThroughCaptcha() throws Exception {
        start();
        Act_Login login = typed(Robolectric.buildActivity(Act_Login.class).setup().get(), "sleepy03", "zzz12345");
        login.findViewById(R.id.btnLogin).performClick();
        // For a dormant account the login opens the captcha instead of finishing. peek keeps the
        // intent queued so `next` can still take it.
        AppDriver.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        release(next(login, Act_Captcha.class));
        // Once released, the same typed credentials log in normally.
        login.findViewById(R.id.btnLogin).performClick();
        AppDriver.idleUntil(login::isFinishing);
        assertEquals("sleepy03", Login.getLoginID(login));
    }

    /** Types the word the captcha shows and confirms; the server releases the member. */
    static void release(Act_Captcha captcha) throws Exception {
        waitForImage(captcha);
        ((EditText) captcha.findViewById(R.id.captchaWord)).setText(word(captcha));
        assertEquals("휴면 상태가 해제되었습니다. 다시 로그인해 주세요.", alertAfter(() -> captcha.findViewById(R.id.btnCaptchaConfirm).performClick()));
        // Pressing the positive button on the release alert finishes the captcha screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idleUntil(captcha::isFinishing);
    }

    /** Waits for the captcha image; the clock moves on so Picasso's batched delivery lands. */
    private static void waitForImage(Act_Captcha captcha) {
        ImageView image = captcha.findViewById(R.id.imgCaptcha);
        // Each poll advances the main looper clock by 100 ms, so work posted with a delay gets to
        // run before the drawable is checked.
        AppDriver.idleUntil(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); return image.getDrawable() != null; });
    }

    /** The word the captcha image shows (drawn by the server from the app's encrypted code). */
    private static String word(Act_Captcha captcha) throws Exception {
        // Reads the private mCaptchaWord field by reflection. The tests treat it as the word the
        // image shows.
        Field f = Act_Captcha.class.getDeclaredField("mCaptchaWord");
        f.setAccessible(true);
        return (String) f.get(captcha);
    }

    @Test
    public void captchaRefusesEmptyOrWrongWord() throws Exception {
        start();
        // The captcha screen is started directly with the id extra it reads, without going through
        // a login.
        Intent intent = new Intent().putExtra("id", "member01");
        Act_Captcha captcha = Robolectric.buildActivity(Act_Captcha.class, intent).setup().get();
        waitForImage(captcha);
        // Confirming with an empty field shows a prompt instead of contacting the server.
        assertEquals("보안문자를 입력해 주세요.", alertAfter(() -> captcha.findViewById(R.id.btnCaptchaConfirm).performClick()));
        String first = word(captcha);
        EditText typed = captcha.findViewById(R.id.captchaWord);
        // Appending "x" guarantees the typed word differs from the real one.
        typed.setText(first + "x");
        assertEquals("보안문자가 일치하지 않습니다.", alertAfter(() -> captcha.findViewById(R.id.btnCaptchaConfirm).performClick()));
        // A wrong word clears the input and draws a new captcha word, and the screen stays open.
        assertEquals("", typed.getText().toString());
        assertNotEquals(first, word(captcha));
        assertFalse(captcha.isFinishing());
    }

    @Test
    public void logoutFromMyMenuAfterConfirm() {
        MainActivity main = start();
        // The login happens before My menu is opened, so the menu starts in the logged-in state
        // and its button reads logout.
        AppDriver.login("artist02", "draw5678");
        main.findViewById(R.id.btnSetting).performClick();
        Act_MyMenu menu = next(main, Act_MyMenu.class);
        assertEquals("로그아웃", text(menu, R.id.txtBtnLogin));
        assertEquals("로그아웃 하시겠습니까?", alertAfter(() -> menu.findViewById(R.id.btnLogin).performClick()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idleUntil(() -> !Login.isLogin(menu));
        assertEquals("로그인", text(menu, R.id.txtBtnLogin));
        // The pattern only rejects a CBSID followed by a word character. After logout the cookie
        // may remain with an empty value, but it must not keep a session id.
        assertFalse(CookieManager.getInstance().getCookie(NetworkManager.newInstance(menu).getNoticeDetailUrl(1)).matches(".*CBSID=\\w.*"));
    }

    @Test
    public void expiredSessionLogsOutAndOpensLogin() {
        MainActivity main = start();
        AppDriver.login("member01", "pass1234");
        // Removing all cookies leaves the app still thinking it is logged in while its requests
        // carry no session. The first member request from the scrap list must then log the app out
        // and open the login screen.
        CookieManager.getInstance().removeAllCookies(null);
        main.findViewById(R.id.btnSetting).performClick();
        Act_MyMenu menu = next(main, Act_MyMenu.class);
        menu.findViewById(R.id.btnScrap).performClick();
        Act_GuinScrapList scraps = next(menu, Act_GuinScrapList.class);
        AppDriver.idleUntil(() -> !Login.isLogin(scraps));
        next(scraps, Act_Login.class);
    }

    @Test
    public void serverLogoutCodesOnScreensAndFragments() {
        MainActivity main = start();
        MashUpCallback mainTabs = main.getMainFragment();
        NavigationManager.goNoticeList(main);
        Frg_NoticeList<?> notices = (Frg_NoticeList<?>) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // The same logout handling is checked on the main activity, its main fragment and the
        // notice list fragment, each as a MashUpCallback.
        for (MashUpCallback screen : new MashUpCallback[] {main, mainTabs, notices}) {
            for (int code : new int[] {-104, 2, -106}) {
                // Each round starts logged in with an empty started-activity queue, so its result
                // does not depend on the round before.
                Login.login(main, "member01");
                shadowOf(main).clearNextStartedActivities();
                screen.onMashUpCallbackFail(16, code, "");
                assertFalse(Login.isLogin(main));
                // All three codes log the app out, but only -106 also starts another activity.
                // -104 and 2 start none.
                assertEquals(code == -106, shadowOf(main).peekNextStartedActivity() != null);
            }
        }
    }
}
