/*
 * Tests cover the splash screen that MainActivity starts for result on launch: the first-run
 * notice, forced and optional updates, the app key, a transport error and maintenance. Each test
 * starts from AppDriver.freshProcess, and expected texts come from StubServer's app and pm
 * objects. The dialog helpers wait for the latest AlertDialog, and started() drains the start
 * queue until it finds the requested class. Tests that change JVM-wide state, the default
 * ProxySelector or the server's maintenance flag, restore it in finally.
 */
package com.aldarix.gamejob.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.aldarix.gamejob.AppDriver;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.config.Config;
import com.aldarix.gamejob.lib.util.SharedPreferencesUtil;
import com.aldarix.gamejob.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ProxySelector;

import stubserver.StubServer;

/** The splash: first-run notice, update types, app-key check and the start-up failure path. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() { AppDriver.freshProcess(); }

    /** The splash as MainActivity starts it on a fresh launch. */
    private static Act_Splash launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The splash is built from the intent MainActivity started it with, so it gets the same
        // extras as on a real launch.
        return Robolectric.buildActivity(Act_Splash.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
    }

    private static AlertDialog dialog() {
        // The dialog appears only after the server replies, so the helper waits for it.
        AppDriver.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog d) { return shadowOf(d).getMessage().toString(); }

    private static String button(AlertDialog d, int which) {
        View b = d.getButton(which);
        // A hidden button reads as "", which lets a test assert that the button is absent, as with
        // the forced update's negative button.
        return b.getVisibility() == View.VISIBLE ? ((android.widget.Button) b).getText().toString() : "";
    }

    /** The next start of an activity of class cls (null: an outside app), skipping other starts. */
    private static Intent started(Activity a, Class<?> cls) {
        // Starts of other classes are taken and dropped. A null cls matches an intent with no
        // component, such as a market URI, and null comes back once the queue is empty.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; )
            if (i.getComponent() == null ? cls == null : i.getComponent().getClassName().equals(cls.getName())) return i;
        return null;
    }

    private static void click(AlertDialog d, int which) {
        d.getButton(which).performClick();
        // Idling the looper runs the dismissal and click work that the button posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String serverApp(String key) { return StubServer.data().getAsJsonObject("app").get(key).getAsString(); }

    private void installedVersion(String v) {
        // Changes the versionName the package manager reports for this app, which the splash
        // compares with the server's version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = v;
    }

    @Test
    public void firstRunNoticeWaitsForOkThenInitializes() {
        Act_Splash splash = launch();
        View notice = splash.findViewById(R.id.rl_app_permission);
        AppDriver.idleUntil(notice::isShown);
        // Before OK is tapped, no app key has been stored yet.
        assertEquals("", Config.getAppKye(app));
        splash.findViewById(R.id.bt_permission_ok).performClick();
        AppDriver.idleUntil(splash::isFinishing);
        assertTrue(SharedPreferencesUtil.getBooleanSharedPreference(app, "permission", false));
        assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
        // OK stores the permission flag, and initializing stores a numeric app key.
        assertTrue(Config.getAppKye(app).matches("\\d+"));

        Act_Splash again = launch();
        AppDriver.idleUntil(again::isFinishing);
        // On the second launch the stored flag keeps the notice hidden, and the splash finishes by
        // itself.
        assertEquals(View.GONE, again.findViewById(R.id.rl_app_permission).getVisibility());
    }

    @Test
    public void forcedUpdateOffersOnlyTheStore() {
        // With version 0.8 installed, the server data must call for a forced update: only an
        // update button appears, it opens the app's own market page and finishes the splash.
        installedVersion("0.8");
        Act_Splash splash = launch();
        splash.findViewById(R.id.bt_permission_ok).performClick();
        AlertDialog d = dialog();
        assertEquals(serverApp("UpdateMsg"), message(d));
        assertEquals(app.getString(R.string.update), button(d, DialogInterface.BUTTON_POSITIVE));
        assertEquals("", button(d, DialogInterface.BUTTON_NEGATIVE));
        click(d, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=" + app.getPackageName(), started(splash, null).getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void optionalUpdateCanBeSkipped() {
        // With version 0.9.5 installed the update is optional; the skip button lets the splash
        // finish with RESULT_OK.
        installedVersion("0.9.5");
        Act_Splash splash = launch();
        splash.findViewById(R.id.bt_permission_ok).performClick();
        AlertDialog d = dialog();
        assertEquals(serverApp("UpdateMsg"), message(d));
        assertEquals(app.getString(R.string.pass), button(d, DialogInterface.BUTTON_NEGATIVE));
        click(d, DialogInterface.BUTTON_NEGATIVE);
        AppDriver.idleUntil(splash::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
    }

    @Test
    public void appKeyUnknownToServerIsClearedAndAppRestarts() {
        Config.setAppKye(app, "77");
        // A key of 77 is stored that the server does not know, and the splash is built directly
        // with isInit set.
        Act_Splash splash = Robolectric.buildActivity(Act_Splash.class, new Intent(app, Act_Splash.class).putExtra("isInit", true)).setup().get();
        splash.findViewById(R.id.bt_permission_ok).performClick();
        AppDriver.idleUntil(splash::isFinishing);
        assertEquals("", Config.getAppKye(app));
        assertNotNull(started(splash, MainActivity.class));

        // After the key is cleared and MainActivity restarted, the next start receives a new
        // numeric key other than 77.
        AppDriver.start();
        assertTrue(Config.getAppKye(app).matches("\\d+"));
        assertNotEquals("77", Config.getAppKye(app));
    }

    @Test
    public void transportErrorOffersReloadOrClose() {
        ProxySelector direct = ProxySelector.getDefault();
        // The default proxy points at an unresolvable host, so every connection fails and the
        // splash must show the err501 dialog.
        ProxySelector.setDefault(ProxySelector.of(InetSocketAddress.createUnresolved("offline.invalid", 8080)));
        try {
            Act_Splash splash = launch();
            splash.findViewById(R.id.bt_permission_ok).performClick();
            AlertDialog d = dialog();
            assertEquals(app.getString(R.string.err501), message(d));
            assertEquals(app.getString(R.string.reload), button(d, DialogInterface.BUTTON_POSITIVE));
            assertEquals(app.getString(R.string.close), button(d, DialogInterface.BUTTON_NEGATIVE));
            assertFalse(splash.isFinishing());
            click(d, DialogInterface.BUTTON_POSITIVE);
            // Reload restarts MainActivity and finishes the splash; close is only checked for its
            // label.
            assertNotNull(started(splash, MainActivity.class));
            assertTrue(splash.isFinishing());
        } finally {
            ProxySelector.setDefault(direct);
        }
    }

    @Test
    public void maintenanceShowsTheServerMessageThenCloses() throws Exception {
        Object pm = livePm();
        // The maintenance flag is set on the running server's own pm object, so the splash's
        // request sees it; finally sets it back to false for later tests.
        pm.getClass().getMethod("addProperty", String.class, Boolean.class).invoke(pm, "InMaintenance", true);
        try {
            Act_Splash splash = launch();
            splash.findViewById(R.id.bt_permission_ok).performClick();
            AlertDialog d = dialog();
            assertEquals(StubServer.data().getAsJsonObject("pm").get("Message").getAsString(), message(d));
            click(d, DialogInterface.BUTTON_POSITIVE);
            assertTrue(splash.isFinishing());
        } finally {
            pm.getClass().getMethod("addProperty", String.class, Boolean.class).invoke(pm, "InMaintenance", false);
        }
    }

    /** The running server's maintenance setting (the server lives outside Robolectric's class loader). */
    private static Object livePm() throws Exception {
        // The server's Class object is stored in the system properties under "stubserver"; its
        // private static db field is read with reflection.
        Field f = ((Class<?>) System.getProperties().get("stubserver")).getDeclaredField("db");
        f.setAccessible(true);
        Object db = f.get(null);
        // getAsJsonObject is called reflectively because db's class comes from another class
        // loader and cannot be cast to this test's JsonObject.
        return db.getClass().getMethod("getAsJsonObject", String.class).invoke(db, "pm");
    }
}
