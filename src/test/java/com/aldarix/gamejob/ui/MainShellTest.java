/*
 * Exercises MainActivity after the splash, against the stub server. It covers the stored session,
 * the push-consent popup, the rooting warning, the floating banner, the main tabs, the left drawer
 * menu, the toolbar buttons, exit on double back, and the restart after the server rejects the app
 * key. Each test begins with AppDriver.freshProcess. Tests that start the app twice first clear
 * the app key, so the second start takes the first-start path again and shows what the first start
 * stored. The helpers find the fragment in the container, read the pager, pop started intents and
 * wait for dialogs.
 */
package com.aldarix.gamejob.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.aldarix.gamejob.AppDriver;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.commonframe.Frg_Common;
import com.aldarix.gamejob.config.Config;
import com.aldarix.gamejob.lib.util.SharedPreferencesUtil;
import com.aldarix.gamejob.models.MenuItem;
import com.aldarix.gamejob.ui.guininfo.Act_GuinInfo;
import com.aldarix.gamejob.ui.guininfo.Frg_GuinSubList;
import com.aldarix.gamejob.ui.main.Frg_CategoryMain;
import com.aldarix.gamejob.ui.main.MainFragment;
import com.aldarix.gamejob.ui.main.MainTalkFragment;
import com.aldarix.gamejob.ui.search.Frg_DetailSearch;
import com.aldarix.gamejob.ui.search.Frg_TotalSearch;
import com.aldarix.gamejob.ui.setting.Act_Conditions;
import com.aldarix.gamejob.ui.setting.Act_MyMenu;
import com.aldarix.gamejob.ui.setting.Frg_NoticeList;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The main shell after the splash: home, push consent, event banner, tabs, left menu, toolbar, back, and the -4 path. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    /**
     * Application context used for config, preference and resource reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Set once for the whole class and cleared in reset, so other test classes keep Robolectric's
     * default spinner behaviour.
     */
    @BeforeClass
    public static void realSpinners() { System.setProperty("robolectric.useRealSpinnerSelection", "true"); } // selection reported after layout, as on a device

    @AfterClass
    public static void reset() { System.clearProperty("robolectric.useRealSpinnerSelection"); }

    @Before
    public void freshProcess() { AppDriver.freshProcess(); }

    /**
     * Collects the texts under v, in the order AppDriver.texts walks the tree.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        AppDriver.texts(v, out);
        return out;
    }

    /**
     * The fragment now shown in the container, which is the top of the main back stack.
     */
    private static Fragment top(MainActivity main) { return main.getSupportFragmentManager().findFragmentById(R.id.container); }

    private static ViewPager pager(MainActivity main) { return main.findViewById(R.id.pager); }

    /** The next start of an activity of class cls, skipping other starts. */
    private static Intent started(android.app.Activity a, Class<?> cls) {
        // Pops starts until one matches, and the starts it skips are consumed. Unlike
        // DeepLinkTest's helper it does not idle first, so callers rely on earlier idling.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        return null;
    }

    /**
     * The server's device record for this AppKey, or null if the server has no device with that
     * key.
     */
    private static JsonObject device(String key) {
        for (JsonElement e : StubServer.data().getAsJsonArray("devices"))
            if (e.getAsJsonObject().get("AppKey").getAsString().equals(key)) return e.getAsJsonObject();
        return null;
    }

    private static AlertDialog dialog() {
        // Waits for a dialog that exists and is showing, so an earlier dismissed dialog is never
        // returned.
        AppDriver.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog d) {
        // Idling after the click runs whatever the button's listener posts, such as a following
        // dialog.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView menuList(MainActivity main) { return main.findViewById(R.id.menuContainer).findViewById(R.id.recyView); }

    /** Runs the drawer's slide: Robolectric draws no frames by itself. */
    private static void settle(DrawerLayout drawer) {
        // A 1x1 bitmap is enough, because drawing is needed only to advance the drawer's per-frame
        // slide.
        Canvas c = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 40 steps of 25 ms move the clock one second, with a draw after each step so the slide
        // keeps progressing.
        for (int n = 0; n < 40; n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            drawer.getRootView().draw(c);
        }
    }

    /** Clicks the left-menu row of (parent, code), scrolling the drawer's list to it. */
    private static void menu(MainActivity main, int parent, int code) {
        RecyclerView rv = menuList(main);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Rows are recycled, so each position is scrolled to and the list is re-measured and
            // laid out at its current size before its view holder can be found.
            rv.scrollToPosition(i);
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            MenuItem item = (MenuItem) rv.findViewHolderForAdapterPosition(i).itemView.getTag();
            // Rows carry their MenuItem as the view tag. Both codes must match, because a code
            // such as 300 appears as a top-level row (-1/300) and also as a parent (300/301).
            if (item != null && item.getParentCode() == parent && item.getCode() == code) {
                rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.btnJobHome).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only after every adapter position has been checked.
        throw new AssertionError("no menu row " + parent + "/" + code);
    }

    @Test
    public void launchStoresSessionAndShowsHome() {
        MainActivity main = AppDriver.start();
        String key = Config.getAppKye(app);
        // The app key stored at launch must be registered on the server.
        assertNotNull("the server knows the stored app key", device(key));
        assertTrue(top(main) instanceof MainFragment);
        String company = StubServer.data().getAsJsonArray("companies").get(0).getAsJsonObject().get("C_Name").getAsString();
        // Home loads asynchronously; it is ready once the first stub company's name appears in the
        // pager.
        AppDriver.idleUntil(() -> texts(pager(main)).contains(company));
        assertEquals(View.GONE, main.findViewById(R.id.whiteScreen).getVisibility());
    }

    @Test
    public void firstPushConsentIsAskedOnceAndStored() {
        AppDriver.start();
        // The consent popup is the latest popup window shown on the application.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Choosing never must show the cancel toast and store EventPush=false for this device on
        // the server.
        popup.getContentView().findViewById(R.id.btnPopNever).performClick();
        AppDriver.idleUntil(() -> !popup.isShowing());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.push_toast_contents);
        assertEquals(app.getString(R.string.push_alert_cancel_contents1), toast.getText().toString());
        assertFalse(device(Config.getAppKye(app)).get("EventPush").getAsBoolean());

        // With the key cleared, the next start runs the first-start path again; the latest popup
        // staying the same object proves no new consent popup was made.
        Config.setAppKye(app, "");
        AppDriver.start();
        assertSame("asked only once", popup, shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void rootingWarningCanBeSilencedForGood() {
        String tags = Build.TAGS;
        // Build.TAGS is restored in finally, so later tests see the real value.
        ReflectionHelpers.setStaticField(Build.class, "TAGS", "test-keys"); // a rooted device's build
        try {
            AppDriver.start();
            AlertDialog d = dialog();
            assertEquals(app.getString(R.string.rooting), shadowOf(d).getMessage().toString());
            // The negative button silences the warning for good by setting the
            // IS_RROOTING_ALERT_EVER preference.
            d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(SharedPreferencesUtil.getBooleanSharedPreference(app, "IS_RROOTING_ALERT_EVER", false));

            Config.setAppKye(app, "");
            AppDriver.start();
            // The latest dialog is still the old object, so no new warning was created.
            assertSame("not shown again", d, ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "TAGS", tags);
        }
    }

    @Test
    public void floatingBannerLandsInAppAndCloses() {
        MainActivity main = AppDriver.start();
        View banner = main.findViewById(R.id.rl_floatingbanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        main.findViewById(R.id.iv_floatingbanner).performClick();
        String url = StubServer.data().getAsJsonObject("event").get("event_floating_url").getAsString();
        Intent detail = started(main, Act_GuinInfo.class);
        // The expected gino is the text after the URL's last slash, compared as a string, so a URL
        // ending in /1001 must give gino 1001.
        assertEquals(url.substring(url.lastIndexOf('/') + 1), "" + detail.getIntExtra("gino", 0));
        main.findViewById(R.id.iv_floatingbanner_close).performClick();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void lastMainTabIsKeptForTheNextStart() {
        MainActivity main = AppDriver.start();
        // The tab views sit inside the sliding tab layout's first child; child index 2 is the
        // third tab.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.sliding_tabs)).getChildAt(0);
        assertEquals(app.getString(R.string.main_tab3), ((TextView) strip.getChildAt(2)).getText().toString());
        strip.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((MainFragment) top(main)).getCurrentFragment() instanceof MainTalkFragment);
        // Pausing writes the current page to main_menu_index, and the next start restores the
        // pager from it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        assertEquals(2, SharedPreferencesUtil.getIntSharedPreference(app, "main_menu_index", 0));

        MainActivity next = AppDriver.start();
        assertEquals(2, pager(next).getCurrentItem());
    }

    @Test
    public void leftMenuCodesOpenTheirScreens() {
        MainActivity main = AppDriver.start();
        RecyclerView rv = menuList(main);
        AppDriver.idleUntil(() -> rv.getAdapter().getItemCount() > 12); // 12 fixed rows, then parts and platforms from the server
        // The drawer opens with an animation, which settle runs.
        main.findViewById(R.id.btnMenu).performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(main.findViewById(R.id.menuContainer)));

        // Each row is {parent, code, expected pager page}. These codes switch pages instead of
        // opening screens, and afterwards the drawer must be closed.
        int[][] tabs = {{-1, 100, 1}, {300, 301, 2}, {300, 304, 3}, {300, 302, 4}, {-1, 300, 2}};
        for (int[] t : tabs) {
            menu(main, t[0], t[1]);
            assertEquals(t[1] + "", t[2], pager(main).getCurrentItem());
        }
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(main.findViewById(R.id.menuContainer)));

        // Each row is {parent, code, expected container fragment, expected getCurrentID}.
        // Category, sub-list, search and notice codes replace the container, and the fragment's id
        // is the clicked code as text.
        Object[][] screens = {{100, 110, Frg_CategoryMain.class, "110"}, {110, 1, Frg_GuinSubList.class, "1"}, {100, 120, Frg_CategoryMain.class, "120"},
                {120, 2, Frg_GuinSubList.class, "2"}, {100, 130, Frg_CategoryMain.class, "130"}, {100, 0, Frg_GuinSubList.class, "0"},
                {-1, -102, Frg_DetailSearch.class, "-102"}, {-1, -103, Frg_NoticeList.class, "-103"}};
        for (Object[] s : screens) {
            menu(main, (int) s[0], (int) s[1]);
            assertTrue(s[1] + "", ((Class<?>) s[2]).isInstance(top(main)));
            assertEquals(s[3], ((Frg_Common) top(main)).getCurrentID());
        }
        menu(main, 300, 304);
        assertEquals("a community code leaves a sub screen for its tab", 3, pager(main).getCurrentItem());
        // Code -104 starts the conditions activity and leaves the home fragment in the container.
        menu(main, -1, -104);
        assertNotNull(started(main, Act_Conditions.class));
        assertTrue(top(main) instanceof MainFragment);
    }

    @Test
    public void toolbarSearchFollowsTabAndMyMenuOpens() {
        MainActivity main = AppDriver.start();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.sliding_tabs)).getChildAt(0)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btnSearch).performClick();
        Fragment search = top(main);
        assertTrue(search instanceof Frg_TotalSearch);
        assertEquals(304, search.getArguments().getInt("cateType"));
        // Removes the search fragment, so the settings button is back on screen.
        main.getSupportFragmentManager().popBackStackImmediate();
        main.findViewById(R.id.btnSetting).performClick();
        assertNotNull(started(main, Act_MyMenu.class));
    }

    @Test
    public void doubleBackWithinTwoSecondsExits() throws Exception {
        MainActivity main = AppDriver.start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back only shows the quit toast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(app.getString(R.string.toast_quit), ShadowToast.getTextOfLatestToast());
        // A real 2.1 s sleep lets the two-second window lapse, so the next back counts as a first
        // press again and the immediate third back exits.
        Thread.sleep(2100);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse("a late second back only warns again", main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void unknownAppKeyOnAnyCallClearsItAndRestarts() {
        // The stub server has no device for this app key, so the first call is answered with an
        // error.
        Config.setAppKye(app, "77");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Confirming the error dialog clears the stored key. Confirming the next dialog then
        // starts a new MainActivity and finishes this one.
        AlertDialog d = dialog();
        assertFalse(shadowOf(d).getMessage().toString().isEmpty());
        click(d);
        assertEquals("", Config.getAppKye(app));
        click(dialog());
        assertNotNull(started(main, MainActivity.class));
        assertTrue(main.isFinishing());
    }
}
