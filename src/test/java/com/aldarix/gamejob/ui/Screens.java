package com.aldarix.gamejob.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aldarix.gamejob.AppDriver;
import com.aldarix.gamejob.R;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Small view helpers shared by the search and project tests. */
public final class Screens {
    private static final String REAL_SPINNERS = "robolectric.useRealSpinnerSelection";

    private Screens() {}

    /** Spinners report a selection on layout, as on a device, not inside setSelection. */
    public static ExternalResource realSpinners() {
        return new ExternalResource() {
            private String was;

            @Override protected void before() { was = System.setProperty(REAL_SPINNERS, "true"); }

            @Override protected void after() {
                if (was == null) System.clearProperty(REAL_SPINNERS);
                else System.setProperty(REAL_SPINNERS, was);
            }
        };
    }

    /** Runs the main looper with the clock moving, so animations end and layouts settle. */
    public static void idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); }

    public static List<String> shown(View view) {
        List<String> out = new ArrayList<>();
        AppDriver.texts(view, out);
        return out;
    }

    /** The first shown text view under root whose text is t, or null. */
    public static TextView text(View root, String t) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(t)) return (TextView) root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            TextView f = text(((ViewGroup) root).getChildAt(i), t);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps the clickable view that holds the text t. */
    public static void tap(View root, String t) {
        View v = text(root, t);
        if (v == null) throw new AssertionError(t + " not in " + shown(root));
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /** The total-count text of a list screen. */
    public static String count(Fragment list) { return ((TextView) list.getView().findViewById(R.id.txtTotalCount)).getText().toString(); }

    /** Presses the positive button of the dialog on screen. */
    public static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
