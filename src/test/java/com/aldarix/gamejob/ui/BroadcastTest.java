/*
 * Checks that app-wide broadcasts reach activities that are already open. A scrap change sent
 * through the network manager must flip the open project screen's scrap checkbox and the stub
 * server's stored scrap list, a logout must relabel the login button of the open my-menu screen,
 * and a push intent must show a dialog only when it carries no command. Each test starts the shell
 * through AppDriver and builds the started activities with Robolectric. It then idles the main
 * looper so queued broadcasts run before anything is asserted.
 */
package com.aldarix.gamejob.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aldarix.gamejob.AppDriver;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.config.Login;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.ui.project.Act_ProjectInfo;
import com.aldarix.gamejob.ui.setting.Act_MyMenu;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;

import stubserver.StubServer;

/** The app's broadcasts (scrap, login/logout, push message) reach the screens that are open. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {
    /**
     * Rebuilt before each test, so every test starts from the shell that AppDriver.start returns.
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        main = AppDriver.start();
    }

    /**
     * Reads the stub server's member records directly, so the assertions check what the server
     * stored rather than what the screen shows. It is true only when the member with that id has a
     * ProjectScrap entry whose M_Idx matches, and false when the member or its ProjectScrap array
     * is absent.
     */
    private static boolean scrapped(String memId, int mIdx) {
        for (JsonElement m : StubServer.data().getAsJsonArray("members"))
            if (m.getAsJsonObject().get("MemId").getAsString().equals(memId) && m.getAsJsonObject().has("ProjectScrap"))
                for (JsonElement s : m.getAsJsonObject().getAsJsonArray("ProjectScrap"))
                    if (s.getAsJsonObject().get("M_Idx").getAsInt() == mIdx) return true;
        return false;
    }

    @Test
    public void scrapAndLogoutReachTheOpenScreens() {
        AppDriver.login("artist02", "draw5678");
        NavigationManager.goMyMenu(main);
        // getNextStartedActivity pops the intent that goMyMenu queued, so the menu has to be built
        // before goProjectInfo queues another start.
        Act_MyMenu menu = Robolectric.buildActivity(Act_MyMenu.class, shadowOf(main).getNextStartedActivity()).setup().get();
        NavigationManager.goProjectInfo(main, 57);
        Act_ProjectInfo project = Robolectric.buildActivity(Act_ProjectInfo.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The project screen loads its data asynchronously; waiting until the scroll view is
        // visible means the footer checkbox reflects loaded data before any scrap is sent.
        AppDriver.idleUntil(() -> project.findViewById(R.id.scroll).getVisibility() == View.VISIBLE);
        CheckBox scrap = project.findViewById(R.id.footer).findViewById(R.id.chkScrap);

        // The scrap is sent from main, not from the project screen, so the checkbox can only
        // change if the update reaches the project screen by broadcast.
        NetworkManager.newInstance(main).ScarpProject(57, true); // as a project list's scrap star does
        AppDriver.idleUntil(scrap::isChecked);
        assertEquals(true, scrapped("artist02", 57));
        NetworkManager.newInstance(main).ScarpProject(57, false);
        AppDriver.idleUntil(() -> !scrap.isChecked());
        assertFalse(scrapped("artist02", 57));

        // Idling after logout delivers its broadcast to the menu activity, which is still alive
        // behind main.
        Login.logout(main);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(menu.getString(R.string.login), ((TextView) menu.findViewById(R.id.txtBtnLogin)).getText().toString());
    }

    @Test
    public void pushMessageIsShownOnTheResumedScreenAndCommandsAreNot() {
        HashMap<String, String> map = new HashMap<>();
        map.put("CMD", "refresh");
        map.put("Msg", "명령");
        // This push carries a CMD key, which marks it as a command, so no dialog may appear.
        main.sendBroadcast(new Intent("kr.co.aldarix.com.aldarix.gamejob.lib.push").putExtra("hashMap", map));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Without CMD the same extra is a plain message, and its Msg text must become the latest
        // dialog's message.
        map.remove("CMD");
        map.put("Msg", "새 공고가 등록되었습니다.");
        main.sendBroadcast(new Intent("kr.co.aldarix.com.aldarix.gamejob.lib.push").putExtra("hashMap", map));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("새 공고가 등록되었습니다.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
