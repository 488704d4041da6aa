package com.aldarix.gamejob;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.aldarix.gamejob.database.DBManager;
import com.aldarix.gamejob.lib.network.WebkitCookieManagerProxy;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.ui.MainActivity;
import com.aldarix.gamejob.ui.setting.Act_Login;
import com.aldarix.gamejob.ui.splash.Act_Splash;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.function.BooleanSupplier;

/** Plays the Android host's part for tests: starts the launcher, runs the splash it asks for and waits for work. */
public final class AppDriver {
    private AppDriver() {}

    /** Runs the main looper until the condition holds, letting background threads (network) finish. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** A new process starts without the singletons an earlier test left behind (session cookies, database handle,
     *  the network manager holding the first test's context). */
    public static void freshProcess() {
        ReflectionHelpers.setStaticField(WebkitCookieManagerProxy.class, "mWebkietCookieManagerProxy", null);
        ReflectionHelpers.setStaticField(NetworkManager.class, "instance", null);
        ReflectionHelpers.setStaticField(DBManager.class, "mDBManager", null);
    }

    /** Launches MainActivity as the launcher does and hands the splash's result back to it. */
    public static MainActivity start() {
        freshProcess();
        ActivityController<MainActivity> launch = Robolectric.buildActivity(MainActivity.class).create();
        // The splash that onCreate asks for; what onResume starts stays for the test to see.
        ShadowActivity.IntentForResult started = shadowOf(launch.get()).getNextStartedActivityForResult();
        MainActivity main = launch.start().postCreate(null).resume().visible().topActivityResumed(true).get();
        Act_Splash splash = Robolectric.buildActivity(Act_Splash.class, started.intent).setup().get();
        View ok = splash.findViewById(R.id.bt_permission_ok);
        idleUntil(() -> splash.isFinishing() || ok.isShown());
        if (!splash.isFinishing()) {
            ok.performClick();
            idleUntil(splash::isFinishing);
        }
        shadowOf(main).receiveResult(started.intent, shadowOf(splash).getResultCode(), shadowOf(splash).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Logs in through the login screen as a user would (after start(), so the session cookie is kept). */
    public static void login(String id, String password) {
        Act_Login login = Robolectric.buildActivity(Act_Login.class).setup().get();
        ((EditText) login.findViewById(R.id.edID)).setText(id);
        ((EditText) login.findViewById(R.id.edPW)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        idleUntil(login::isFinishing);
    }

    /** The texts of the visible text views under a view, in screen order. */
    public static void texts(View v, List<String> out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
}
