/*
 * Robolectric tests for the My menu screen. AppDriver starts the main activity, logs in if asked,
 * and opens the menu from the toolbar button. Expected values are read from StubServer's JSON
 * data, so the counters are checked against the server's list sizes rather than fixed numbers.
 * Each check after a tap takes the started intent from the shadow's queue, so checks must follow
 * their clicks in order. busyMember adds its own member, so the overflow test leaves the shared
 * members untouched.
 */
package com.aldarix.gamejob.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.aldarix.gamejob.AppDriver;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.ui.MainActivity;
import com.aldarix.gamejob.ui.common.Act_CommonWebView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import stubserver.StubServer;

/** My menu: counters, web pages, sibling apps, terms, and its rules. */
@RunWith(RobolectricTestRunner.class)
public class MyMenuTest {

    /** Starts the app, logs in when id is given and opens My menu from the main screen's toolbar. */
    static Act_MyMenu myMenu(String id, String pw) {
        MainActivity main = AppDriver.start();
        // Logging in after start but before the click means the menu is created in the logged-in
        // state; a null id leaves the user logged out.
        if (id != null) AppDriver.login(id, pw);
        main.findViewById(R.id.btnSetting).performClick();
        return next(main, Act_MyMenu.class);
    }

    /** The screen the activity started, created as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the oldest intent not yet taken, so two calls after one
        // click do not see the same start.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        // Building with the captured intent passes its extras, such as the page to load, to the
        // new activity; setup runs create, start and resume.
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /** The member as the stand-in server holds it now. */
    static JsonObject member(String id) {
        // Linear scan of the members array that returns the first entry whose MemId matches, or
        // null if none does.
        for (JsonElement e : StubServer.data().getAsJsonArray("members"))
            if (e.getAsJsonObject().get("MemId").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    /**
     * A list the member lacks counts as zero; for example, a busyMember has no GIScrap, so its
     * scrap counter is expected to read "0".
     */
    static int size(JsonObject o, String list) { return o.has(list) ? o.getAsJsonArray(list).size() : 0; }

    /** A member of its own on the server, with n scout offers and n - 1 applications; its password is busy1234. */
    static String busyMember(int n) {
        // nanoTime modulo 1000000 gives up to six digits, such as busy123456, which makes a clash
        // with an earlier run's member unlikely.
        String id = "busy" + System.nanoTime() % 1000000;
        // Gson's parseString is lenient, so the single-quoted JSON is accepted.
        JsonObject m = JsonParser.parseString("{'MemId': '" + id + "', 'Password': 'busy1234', 'NickName': '" + id + "', 'Scout': [], 'OnPass': []}").getAsJsonObject();
        for (int i = 1; i <= n; i++) {
            m.getAsJsonArray("Scout").add(JsonParser.parseString("{'Idx': " + i + ", 'C_ID': 'corp04', 'GI_No': 1008, 'Part': '21', 'Content': '제안 " + i + "', 'Date': -1}"));
            // Since i < n skips the last pass, n = 100 yields 100 Scout entries and 99 OnPass
            // entries.
            if (i < n) m.getAsJsonArray("OnPass").add(JsonParser.parseString("{'Pass_No': " + i + ", 'GI_No': 1008, 'Pass_Date': -1}"));
        }
        // The member goes to StubServer.change for the members data before its id is returned, so
        // the login in myMenu can find it.
        StubServer.change("members", m.toString(), null, null);
        return id;
    }

    @Test
    public void dashboardShowsMyCounts() {
        Act_MyMenu menu = myMenu("member01", "pass1234");
        // The counters fill in only after the server answers, so the test waits until the
        // application count and the community block are both visible before reading them.
        AppDriver.idleUntil(() -> menu.findViewById(R.id.txtVoluntrayCount).isShown() && menu.findViewById(R.id.layComCount).isShown());
        JsonObject m = member("member01");
        int talks = 0;
        // The community count is not a member field, so it is the number of talks entries whose
        // MemId is member01.
        for (JsonElement t : StubServer.data().getAsJsonArray("talks")) if (t.getAsJsonObject().get("MemId").getAsString().equals("member01")) talks++;
        assertTrue(text(menu, R.id.txtLoginStatus).contains("member01"));
        // "" + int turns the server's list size into the exact text the counter must show.
        assertEquals("" + size(m, "OnPass"), text(menu, R.id.txtVoluntrayCount));
        assertEquals("" + size(m, "Scout"), text(menu, R.id.txtScoutCount));
        assertEquals("" + size(m, "GIScrap"), text(menu, R.id.txtScrapCount));
        assertEquals("" + size(m, "ProjectScrap"), text(menu, R.id.txtScrapProjectCount));
        assertEquals("" + size(m, "Resumes"), text(menu, R.id.tv_resume_count));
        assertEquals("" + size(m, "ResumeRead"), text(menu, R.id.txtResumeCount));
        assertEquals("" + talks, text(menu, R.id.txtComCount));
    }

    @Test
    public void myInfoAndResumeOpenTheirWebPages() {
        Act_MyMenu menu = myMenu("member01", "pass1234");
        menu.findViewById(R.id.btnMyInfo).performClick();
        Act_CommonWebView info = next(menu, Act_CommonWebView.class);
        assertEquals(menu.getString(R.string.setting_my_info), text(info, R.id.txtToolbarTitle));
        assertEquals("https://m.careerboard.example/Member/CheckPasswordView", shadowOf((WebView) info.findViewById(R.id.webView)).getLastLoadedUrl());
        // The info page's start has already been taken, so this next call returns the resume
        // page's start.
        menu.findViewById(R.id.layout_btn_mymenu_resume).performClick();
        Act_CommonWebView resume = next(menu, Act_CommonWebView.class);
        assertEquals("https://m.careerboard.example/Resume/ResumeInfo", shadowOf((WebView) resume.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void siblingAppOpensWhenInstalledElseItsStorePage() throws Exception {
        // Logged out: the sibling-app buttons do not need a login.
        Act_MyMenu menu = myMenu(null, null);
        menu.findViewById(R.id.btnAlbamon).performClick();
        // Nothing with that package is installed, so the button falls back to a market URI for its
        // store page.
        assertEquals("market://details?id=com.albamon.app", shadowOf(menu).getNextStartedActivity().getDataString());
        ComponentName app = new ComponentName("com.aldarix.app", "com.aldarix.app.Main");
        ShadowPackageManager pm = shadowOf(menu.getPackageManager());
        // The activity is registered with a MAIN/LAUNCHER filter, so the package manager can
        // report a launch intent for the package; the next click then starts that component
        // directly.
        pm.addActivityIfNotPresent(app);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(app, launcher);
        menu.findViewById(R.id.btnAldarix).performClick();
        assertEquals(app, shadowOf(menu).getNextStartedActivity().getComponent());
    }

    @Test
    public void termsOpenTheTermsPage() throws Exception {
        Act_MyMenu menu = myMenu(null, null);
        menu.findViewById(R.id.btnConditions).performClick();
        Act_Conditions terms = next(menu, Act_Conditions.class);
        terms.findViewById(R.id.btnConditions2_4).performClick();
        Act_CommonWebView page = next(terms, Act_CommonWebView.class);
        assertEquals(terms.getString(R.string.setting_conditions2_4), text(page, R.id.txtToolbarTitle));
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("https://m.careerboard.example//member/MemberYouthPolicyView", url);
        // The URL is opened over a real connection, so the test also requires the page to answer
        // 200.
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void countsOverNinetyNineShowAsNinetyNinePlus() {
        // busyMember(100) gives 100 scout offers and 99 applications.
        Act_MyMenu menu = myMenu(busyMember(100), "busy1234");
        AppDriver.idleUntil(() -> menu.findViewById(R.id.txtVoluntrayCount).isShown());
        // 99 does not exceed 99, so it shows as is; 100 scouts exceed it and show as "99+"; the
        // member has no scraps, so that counter shows "0".
        assertEquals("99", text(menu, R.id.txtVoluntrayCount));
        assertEquals("99+", text(menu, R.id.txtScoutCount));
        assertEquals("0", text(menu, R.id.txtScrapCount));
    }

    @Test
    public void loggedOutUserIsSentToLoginFromAccountButtons() {
        Act_MyMenu menu = myMenu(null, null);
        // Logged out, the counters stay hidden.
        assertFalse(menu.findViewById(R.id.txtVoluntrayCount).isShown());
        assertFalse(menu.findViewById(R.id.layComCount).isShown());
        // Every account button, and the login button, must open Act_Login; each click's start is
        // taken inside the loop, so each assertion checks its own button.
        for (int id : new int[] {R.id.btnVolu, R.id.btnScout, R.id.btnScrap, R.id.btnScrapProject, R.id.btnResume,
                R.id.btnCommunity, R.id.btnMyInfo, R.id.layout_btn_mymenu_resume, R.id.btnLogin}) {
            menu.findViewById(id).performClick();
            assertEquals(Act_Login.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        // Today's list and app settings open without a login.
        menu.findViewById(R.id.btnToday).performClick();
        assertEquals(Act_TodayNewly.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.btnAppSet).performClick();
        assertEquals(Act_AppSetting.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
