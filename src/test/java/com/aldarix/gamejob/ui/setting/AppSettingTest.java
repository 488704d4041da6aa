/*
 * Drives the app settings screen, opened from My menu, under Robolectric. It checks that the two
 * push checkboxes match the member's stored Push flags and that the version labels are right, then
 * toggles each switch and waits for the stored flag or the confirmation toast to follow.
 * `settings` opens the screen and waits for it to load, `stored` reads a flag back, and
 * `toastText` reads the custom toast layout. The last test removes the logged-in account after the
 * screen loads, so the next job-match update is refused.
 */
package com.aldarix.gamejob.ui.setting;

import static com.aldarix.gamejob.ui.setting.MyMenuTest.member;
import static com.aldarix.gamejob.ui.setting.MyMenuTest.myMenu;
import static com.aldarix.gamejob.ui.setting.MyMenuTest.next;
import static com.aldarix.gamejob.ui.setting.MyMenuTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Html;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.aldarix.gamejob.AppDriver;
import com.aldarix.gamejob.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** App settings: push switches stored on the server, versions, and the switch put back on failure. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingTest {
    private static final String ID = "menu04", PW = "menu4567";

    /** Opens app settings from My menu and waits for the server's settings. */
    private static Act_AppSetting settings(String id, String pw) {
        Act_MyMenu menu = myMenu(id, pw);
        menu.findViewById(R.id.btnAppSet).performClick();
        Act_AppSetting s = next(menu, Act_AppSetting.class);
        // The checkbox assertions that follow only make sense once the settings have arrived, so
        // this waits until the event checkbox is visible before handing the screen back.
        AppDriver.idleUntil(() -> s.findViewById(R.id.chkEvent).isShown());
        return s;
    }

    /**
     * Reads Push.<key> as a boolean from the record that `member` returns for ID. It throws if the
     * record has no Push object or no such key.
     */
    private static boolean stored(String key) { return member(ID).getAsJsonObject("Push").get(key).getAsBoolean(); }

    private static String toastText() {
        Toast t = ShadowToast.getLatestToast();
        // Returns "" when no toast has been shown yet, so a polling equals check compares strings
        // instead of failing on null. The text comes from the toast's own view
        // (push_toast_contents), not from a plain toast message.
        return t == null ? "" : ((TextView) t.getView().findViewById(R.id.push_toast_contents)).getText().toString();
    }

    @Test
    public void pushSwitchesAreStoredAndVersionsShown() {
        Act_AppSetting s = settings(ID, PW);
        CheckBox event = s.findViewById(R.id.chkEvent), job = s.findViewById(R.id.chkSuitItem);
        assertEquals(stored("Event"), event.isChecked());
        assertEquals(stored("Suit"), job.isChecked());
        assertEquals("1.0", text(s, R.id.txtCurrentVer));
        // The current version is fixed at "1.0". The latest version is whatever the stub data
        // holds under app.LatestAppVer, so the test follows that data instead of a fixed string.
        assertEquals(StubServer.data().getAsJsonObject("app").get("LatestAppVer").getAsString(), text(s, R.id.txtNewVer));
        // `on` is the state expected after the click. For example, an unchecked box gives on =
        // true, so the "ok" toast text and a stored true are expected.
        boolean on = !event.isChecked();
        s.findViewById(R.id.btnEvent).performClick();
        // Html.fromHtml with flag 0 strips markup from the string resource, so it matches the
        // plain text the toast's TextView ends up showing.
        String expect = Html.fromHtml(s.getString(on ? R.string.push_alert_ok_contents1 : R.string.push_alert_cancel_contents1), 0).toString();
        AppDriver.idleUntil(() -> toastText().equals(expect));
        assertEquals(on, stored("Event"));
        boolean jobOn = !job.isChecked();
        s.findViewById(R.id.btnSuitItem).performClick();
        // The job-match switch is checked through the stored flag, not a toast. The checkbox is
        // then required to agree with what was stored.
        AppDriver.idleUntil(() -> stored("Suit") == jobOn);
        assertEquals(jobOn, job.isChecked());
    }

    @Test
    public void jobMatchSwitchOnlyForLoggedInUsers() {
        // With no credentials the menu is opened logged out, and the job-match button must stay
        // hidden.
        Act_AppSetting s = settings(null, null);
        assertFalse(s.findViewById(R.id.btnSuitItem).isShown());
    }

    /** The server refuses the job-match update (the account is gone from it): that switch goes back, the event one stays. */
    @Test
    public void refusedJobMatchUpdatePutsItsSwitchBack() {
        String id = MyMenuTest.busyMember(1);
        Act_AppSetting s = settings(id, "busy1234");
        CheckBox event = s.findViewById(R.id.chkEvent), job = s.findViewById(R.id.chkSuitItem);
        boolean e = event.isChecked();
        // The account is dropped only after the screen has loaded its settings, so the checkboxes
        // still show the old state while the next update reaches a server that no longer knows the
        // member.
        StubServer.change("members", null, "MemId", id);
        s.findViewById(R.id.btnSuitItem).performClick();
        // The checkbox flips at once on click, before any reply, so the later revert is
        // observable.
        assertTrue(job.isChecked());
        // The wait also ends if the event switch changes, so a wrong revert of the other switch
        // ends the poll early and fails the assertions below instead of waiting on.
        AppDriver.idleUntil(() -> !job.isChecked() || event.isChecked() != e);
        assertFalse(job.isChecked());
        assertEquals(e, event.isChecked());
    }
}
