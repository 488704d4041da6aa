/*
 * Drives MainActivity with view intents and checks which screen intent it starts and with which
 * extras. A running app receives these intents through onNewIntent; for a cold start, a freshly
 * built activity receives them as its launch intent. Custom-scheme links choose the screen by
 * action_type, share links wrap a site URL whose path chooses the screen, and the deferred-link
 * test hands links to the attribution SDK's test hook before or while MainActivity runs. The
 * helpers clear pending starts, idle the main looper and then pop the next started intent, so each
 * assertion sees only what the last link caused. Where a link switches tabs instead of starting a
 * screen, the tests read the main pager's current page.
 */
package com.aldarix.gamejob.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.aldarix.gamejob.AppDriver;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.config.Config;
import com.aldarix.gamejob.ui.common.Act_CommonWebView;
import com.aldarix.gamejob.ui.community.Act_TalkDetail;
import com.aldarix.gamejob.ui.guininfo.Act_CompanyInfo;
import com.aldarix.gamejob.ui.guininfo.Act_GuinInfo;
import com.aldarix.gamejob.ui.project.Act_ProjectInfo;
import com.aldarix.gamejob.ui.splash.Act_Splash;
import com.appsflyer.AppsFlyerLib;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Deep links (careerboard://open?action_type=..), dynamic and share links, the event banner and the deferred link into MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    /**
     * SHARE is the share-link prefix; it takes an encoded target URL after link=. WEB is the site
     * root whose paths the app maps to screens.
     */
    private static final String SHARE = "https://share-link.example/?link=", WEB = "https://m.careerboard.example/";
    private final Instrumentation ins = InstrumentationRegistry.getInstrumentation();
    private MainActivity main;

    @Before
    public void start() {
        main = AppDriver.start();
    }

    /**
     * Idling first lets posted work run. The first queued start intent is then popped, or null if
     * nothing was started.
     */
    private Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private Intent open(String uri) {
        // Stale starts are cleared first, so a null result proves that this link started nothing.
        shadowOf(main).clearNextStartedActivities();
        ins.callActivityOnNewIntent(main, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        return next();
    }

    /**
     * A null intent, or one without a component, fails with a NullPointerException rather than an
     * assertion message.
     */
    private static void assertScreen(Intent i, Class<?> screen, String key, Object value) {
        assertEquals(screen.getName(), i.getComponent().getClassName());
        assertEquals(value, i.getExtras().get(key));
    }

    private int tab() {
        return ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem();
    }

    @Test
    public void eachActionTypeOpensItsScreen() {
        String ad = WEB + "ad/landing?c=15";
        // jklog carries the Base64 of the ad landing URL, Uri-encoded so that Base64's padding and
        // plus signs survive the query. The app must decode it back into the token extra, as
        // asserted just below.
        Intent i = open("careerboard://open?action_type=0&id=1003&title=" + Uri.encode("전투 기획자") + "&company=corp02&jklog="
                + Uri.encode(Base64.encodeToString(ad.getBytes(), Base64.NO_WRAP)));
        assertScreen(i, Act_GuinInfo.class, "gino", 1003);
        assertEquals("전투 기획자", i.getStringExtra("title"));
        assertEquals(ad, i.getStringExtra("token"));
        assertScreen(open("careerboard://open?action_type=1&id=corp03&company=1208800003"), Act_CompanyInfo.class, "company_id", "corp03");
        assertScreen(open("careerboard://open?action_type=2&type=0&id=3"), Act_TalkDetail.class, "idx", 3);
        // action_type=2 with type 1 starts nothing and only switches the pager. Type 1 gives page
        // 3, type 2 gives page 4, and type 0 without an id gives page 2.
        assertNull(open("careerboard://open?action_type=2&type=1"));
        assertEquals(3, tab());
        open("careerboard://open?action_type=2&type=2");
        assertEquals(4, tab());
        open("careerboard://open?action_type=2&type=0");
        assertEquals(2, tab());
        assertScreen(open("careerboard://open?action_type=3&title=" + Uri.encode("안내") + "&popup_url=" + Uri.encode(WEB + "guide")),
                Act_CommonWebView.class, "url", WEB + "guide");
        // Type 4 sends popup_url out as a plain view intent, which has no in-app component.
        i = open("careerboard://open?action_type=4&popup_url=" + Uri.encode("https://outside.example/a"));
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://outside.example/a", i.getDataString());
        // Type 5 with type 1 also only switches tabs, here to page 1.
        assertNull(open("careerboard://open?action_type=5&type=1"));
        assertEquals(1, tab());
    }

    @Test
    public void linkThatStartsTheAppOpensItsScreenAfterTheSplash() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("careerboard://open?action_type=0&id=1002&title=x&company=corp01"));
        // resolveActivity confirms that the manifest routes this link to MainActivity, so a cold
        // start receives it as its launch intent.
        assertEquals(MainActivity.class.getName(), main.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // On a cold start, MainActivity first starts the splash for a result. The linked screen
        // starts only after that result comes back, so earlier starts are cleared before
        // receiveResult.
        MainActivity cold = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        ShadowActivity.IntentForResult started = shadowOf(cold).getNextStartedActivityForResult();
        Act_Splash splash = Robolectric.buildActivity(Act_Splash.class, started.intent).setup().get();
        AppDriver.idleUntil(splash::isFinishing);
        shadowOf(cold).clearNextStartedActivities();
        shadowOf(cold).receiveResult(started.intent, shadowOf(splash).getResultCode(), shadowOf(splash).getResultIntent());
        assertScreen(next(), Act_GuinInfo.class, "gino", 1002);
    }

    @Test
    public void incompleteUnknownOrForeignLinksAreIgnored() {
        // Puts the pager on a known page (2), so the final check shows that none of the ignored
        // links moved it.
        open("careerboard://open?action_type=5&type=2");
        // Each query either lacks a required parameter, has a non-numeric id, or uses an unknown
        // type or action_type, and none may start a screen. The query itself is the failure
        // message.
        for (String q : new String[] {"action_type=0&id=1003&title=x", "action_type=0&id=abc&title=x&company=c", "action_type=1&id=corp03",
                "action_type=2&type=0&id=", "action_type=2&type=0&id=abc", "action_type=2", "action_type=3&popup_url=https://x.example",
                "action_type=4", "action_type=5&type=9", "action_type=5&type=x", "action_type=9&id=1", "id=1003"})
            assertNull(q, open("careerboard://open?" + q));
        // Right scheme, other host: also ignored.
        assertNull(open("careerboard://other?action_type=1&id=corp03&company=1"));
        assertEquals(2, tab());
    }

    @Test
    public void dynamicLinksAndTheEventBannerLandInApp() {
        // Recruit/<n> opens the posting, company/<no> opens the company by its number,
        // project/?M_Idx opens the project, and community/talk/<n> opens the talk. A non-numeric
        // recruit id and an unmapped path start nothing.
        assertScreen(open(SHARE + Uri.encode(WEB + "Recruit/1003")), Act_GuinInfo.class, "gino", 1003);
        assertScreen(open(SHARE + Uri.encode(WEB + "company/1208800003")), Act_CompanyInfo.class, "company_no", "1208800003");
        assertScreen(open(SHARE + Uri.encode(WEB + "project/?M_Idx=56")), Act_ProjectInfo.class, "idx", 56);
        assertScreen(open(SHARE + Uri.encode(WEB + "community/talk/3")), Act_TalkDetail.class, "idx", 3);
        assertNull(open(SHARE + Uri.encode(WEB + "recruit/abc")));
        assertNull(open(SHARE + Uri.encode(WEB + "notice/1")));

        // The banner's target comes from the stub server's event data and must open posting 1001.
        main.findViewById(R.id.iv_floatingbanner).performClick();
        assertScreen(next(), Act_GuinInfo.class, "gino", 1001);
    }

    @Test
    public void shareLinkStartsMainActivityAndOpensThePosting() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(SHARE + Uri.encode(WEB + "Recruit/1003")));
        assertEquals(MainActivity.class.getName(), main.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        MainActivity cold = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // started skips the other starts this cold activity made and returns the posting intent.
        Intent posting = started(cold, Act_GuinInfo.class);
        assertEquals(1003, posting.getIntExtra("gino", 0));
        Act_GuinInfo info = Robolectric.buildActivity(Act_GuinInfo.class, posting).setup().get();
        // Building the posting screen and waiting for the stub server's title shows that the gino
        // extra leads to a posting that loads.
        AppDriver.idleUntil(() -> "콘솔 액션 게임 전투 기획자".contentEquals(((TextView) info.findViewById(R.id.txtTitle)).getText()));
    }

    @Test
    public void deferredLinkFromTheAttributionSdkOpensItsScreenOnce() {
        // Pauses the old main, so the activity started next is the resumed screen.
        ins.callActivityOnPause(main);
        Config.setAppKye(main, ""); // a first start: no app key, so the splash hand-over sets the screen up
        AppsFlyerLib.setDeepLink("careerboard://open?action_type=2&type=0&id=3"); // found before MainActivity starts
        main = AppDriver.start();
        // The second started call returns null, which shows that the deferred link opens its
        // screen only once.
        assertScreen(started(main, Act_TalkDetail.class), Act_TalkDetail.class, "idx", 3);
        assertNull(started(main, Act_TalkDetail.class));

        AppsFlyerLib.setDeepLink("careerboard://open?action_type=0&id=1005&title=x&company=corp03"); // found while MainActivity shows
        // A link found while MainActivity is resumed is acted on directly, without a restart.
        assertScreen(next(), Act_GuinInfo.class, "gino", 1005);
        assertNull(started(main, Act_TalkDetail.class));

        ins.callActivityOnPause(main); // the app leaves the screen; the next link is found before MainActivity starts again
        AppsFlyerLib.setDeepLink("careerboard://open?action_type=1&id=corp03&company=1208800003");
        // The activity is built with no intent data, so the company screen can only come from the
        // deferred link.
        MainActivity cold = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertScreen(started(cold, Act_CompanyInfo.class), Act_CompanyInfo.class, "company_id", "corp03");
        // Pausing and resuming the same activity must not replay the link it already used.
        ins.callActivityOnPause(cold);
        ins.callActivityOnResume(cold);
        assertNull(started(cold, Act_CompanyInfo.class));
    }

    /** The first screen of that kind the activity started since the last look. */
    private static Intent started(Activity from, Class<?> screen) {
        // Drains queued starts until one matches; the non-matching starts it passes over are
        // consumed and lost for later calls.
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) return i;
        return null;
    }
}
