/*
 * Tests of filtering a posting list and of scrapping (the heart check box) from the lists, the
 * detail and the company page. The tall screen from @Config lets more rows be laid out, which
 * matters because heart() only finds shown views. heart() searches a view tree for a posting's
 * check box, endSession() ends the server session behind the app's back, and scrapped() reads the
 * server's member data through StubServer.data(). The tests check the reloaded counts after
 * filtering, that a scrap reaches the server and every open screen, and the revert and login paths
 * when it cannot go through.
 */
package com.aldarix.gamejob.ui.guininfo;

import static com.aldarix.gamejob.ui.guininfo.RecruitHomeTest.find;
import static com.aldarix.gamejob.ui.guininfo.RecruitHomeTest.list;
import static com.aldarix.gamejob.ui.guininfo.RecruitHomeTest.page;
import static com.aldarix.gamejob.ui.guininfo.RecruitHomeTest.recruitTab;
import static com.aldarix.gamejob.ui.guininfo.RecruitHomeTest.str;
import static com.aldarix.gamejob.ui.guininfo.RecruitHomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.aldarix.gamejob.AppDriver;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.lib.network.jkinterface.MashUpCallback;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.models.CodePartItem;
import com.aldarix.gamejob.models.GoodsItem;
import com.aldarix.gamejob.ui.MainActivity;
import com.aldarix.gamejob.ui.dialog.Diag_SearchInList;
import com.aldarix.gamejob.ui.setting.Act_Login;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Filtering a posting list and scrapping postings from lists, the detail and the company page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GuinListFilterScrapTest {
    /** The heart of a posting shown under root: a tagged check box or the check box of a tagged row. */
    static CheckBox heart(View v, int gino) {
        Object tag = v.getTag();
        // A view matches when its tag is the GoodsItem with this gino and it is shown; a matching
        // check box is returned itself, any other matching view gives its chkScrap child.
        View c = tag instanceof GoodsItem && ((GoodsItem) tag).getGINo() == gino && v.isShown() ? v instanceof CheckBox ? v : v.findViewById(R.id.chkScrap) : null;
        if (c != null) return (CheckBox) c;
        // Otherwise children are searched depth first in order, and the first match wins; null
        // means no shown match.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            CheckBox h = heart(((ViewGroup) v).getChildAt(i), gino);
            if (h != null) return h;
        }
        return null;
    }

    /** Ends the server session in the app's cookie jar (the app itself is not told), as when a session expires. */
    static void endSession() {
        // done is set on success and on failure, so the wait below ends either way.
        boolean[] done = {false};
        NetworkManager.newInstance(RuntimeEnvironment.getApplication()).Logout(new MashUpCallback() {
            @Override
            public void onMashUpCallbackSuccess(int code, String result, Object sent) { done[0] = true; }

            @Override
            public void onMashUpCallbackFail(int code, int error, String message) { done[0] = true; }
        }, null, 3);
        AppDriver.idleUntil(() -> done[0]);
    }

    static boolean scrapped(String memId, int gino) {
        // Members without a GIScrap array are skipped; false means no entry for gino under memId.
        for (JsonElement m : StubServer.data().getAsJsonArray("members"))
            if (m.getAsJsonObject().get("MemId").getAsString().equals(memId) && m.getAsJsonObject().has("GIScrap"))
                for (JsonElement x : m.getAsJsonObject().getAsJsonArray("GIScrap")) if (x.getAsJsonObject().get("GI_No").getAsInt() == gino) return true;
        return false;
    }

    static View allList(MainActivity main) {
        // The tab is tapped by its label, the two strings joined by a space.
        tap(recruitTab(main), str(R.string.main_class_all) + " " + str(R.string.main_guni_info_home));
        return list(main, "2D 애니메이터 (Spine)");
    }

    @Test
    public void filterDialogReloadsTheListWithKeywordAndCareerYears() {
        MainActivity main = AppDriver.start();
        View list = allList(main);
        list.findViewById(R.id.btnListSearch).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        Diag_SearchInList dialog = Robolectric.buildActivity(Diag_SearchInList.class, asked.intent).setup().get();
        tap(dialog.findViewById(R.id.gridKeyword), "C++");
        ((Spinner) dialog.findViewById(R.id.spCareer)).setSelection(1);
        AppDriver.idleUntil(() -> dialog.findViewById(R.id.layCareerSub).isShown());
        ((Spinner) dialog.findViewById(R.id.spCareerYear)).setSelection(1);
        dialog.findViewById(R.id.btnSelectOK).performClick();
        // The dialog's result intent carries the chosen filters to main, which reloads the list.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        TextView total = list.findViewById(R.id.txtTotalCount);
        // The keyword and career years leave one posting.
        AppDriver.idleUntil(() -> total.getText().toString().equals(str(R.string.count, "1")));
        assertNotNull(find(list, "모바일 RPG 서버 개발자 (경력 3년 이상)"));
    }

    /** Area 서울 강남구 applied, then the first area put back to its hint: the list reloads without an area. */
    @Test
    public void areaFilterPutBackToItsHintClearsTheArea() {
        MainActivity main = AppDriver.start();
        View list = allList(main);
        TextView total = list.findViewById(R.id.txtTotalCount);
        // The unfiltered total, expected back after the area is cleared.
        String all = total.getText().toString();
        for (int round = 0; round < 2; round++) {
            AppDriver.idleUntil(() -> { // the button waits while a later page is still loading
                list.findViewById(R.id.btnListSearch).performClick();
                return shadowOf(main).peekNextStartedActivityForResult() != null;
            });
            ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
            Diag_SearchInList dialog = Robolectric.buildActivity(Diag_SearchInList.class, asked.intent).setup().get();
            AppDriver.idleUntil(() -> dialog.findViewById(R.id.layMainView).isShown());
            Spinner area = dialog.findViewById(R.id.spArea1);
            if (round == 0) {
                area.setSelection(pos(area, "서울"));
                ((Spinner) dialog.findViewById(R.id.spArea2)).setSelection(pos(dialog.findViewById(R.id.spArea2), "서울 강남구"));
            } else area.setSelection(area.getAdapter().getCount());
            dialog.findViewById(R.id.btnSelectOK).performClick();
            shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
            // Round 0 expects 2 postings in 서울 강남구; round 1 expects the original total.
            String want = round == 0 ? str(R.string.count, "2") : all;
            AppDriver.idleUntil(() -> total.getText().toString().equals(want));
        }
    }

    static int pos(Spinner s, String name) {
        // Throws an AssertionError naming the entry when the spinner has no item with that name.
        for (int i = 0; i < s.getAdapter().getCount(); i++) if (((CodePartItem) s.getAdapter().getItem(i)).getName().equals(name)) return i;
        throw new AssertionError(name);
    }

    @Test
    public void scrapFromAListReachesTheServerAndEveryOpenScreenFollows() {
        MainActivity main = AppDriver.start();
        AppDriver.login("member01", "pass1234");
        // The home page and the full list are both open so the test can see the heart follow on
        // both.
        View home = page(main), list = allList(main);
        AppDriver.idleUntil(() -> heart(home, 1009) != null);
        // The starting state is read, not assumed, so the test holds whether or not 1009 is
        // scrapped before.
        boolean was = heart(list, 1009).isChecked();
        heart(list, 1009).performClick();
        // The heart on the home page flipping shows the change reached other open screens.
        AppDriver.idleUntil(() -> heart(home, 1009).isChecked() != was);
        assertEquals(!was, scrapped("member01", 1009));
        Act_GuinInfo info = GuinInfoTest.detail(main, 1009);
        CheckBox detailHeart = info.findViewById(R.id.footer).findViewById(R.id.chkScrap);
        assertEquals(!was, detailHeart.isChecked());
        info.findViewById(R.id.layLogo).performClick();
        Act_CompanyInfo company = GuinInfoTest.open(info, Act_CompanyInfo.class, R.id.layMainView);
        CheckBox companyHeart = ((ViewGroup) company.findViewById(R.id.layGiList)).getChildAt(1).findViewById(R.id.chkScrap);
        assertEquals(!was, companyHeart.isChecked());
        // Undoing the scrap from the company page must restore every heart and the server's
        // record.
        companyHeart.performClick();
        AppDriver.idleUntil(() -> detailHeart.isChecked() == was && heart(list, 1009).isChecked() == was && heart(home, 1009).isChecked() == was);
        assertEquals(was, scrapped("member01", 1009));
    }

    @Test
    public void aFailedScrapRevertsTheHeartAndShowsTheServerMessage() {
        MainActivity main = AppDriver.start();
        AppDriver.login("member01", "pass1234");
        View list = allList(main);
        // The server session ends while the app still acts as logged in, so the next scrap fails
        // on the server.
        endSession();
        boolean was = heart(list, 1006).isChecked();
        heart(list, 1006).performClick();
        // The heart flips at once, before the server answers.
        assertEquals(!was, heart(list, 1006).isChecked());
        // The failure shows the server's message as a toast and puts the heart back.
        AppDriver.idleUntil(() -> "로그인이 필요합니다.".equals(ShadowToast.getTextOfLatestToast()) && heart(list, 1006).isChecked() == was);
    }

    @Test
    public void loggedOutScrapAndApplyGoToLogin() {
        endSession();
        MainActivity main = AppDriver.start();
        View list = allList(main);
        heart(list, 1008).performClick();
        // Logged out, the tap leaves the heart unchecked and opens Act_Login.
        assertFalse(heart(list, 1008).isChecked());
        assertEquals(Act_Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Act_GuinInfo info = GuinInfoTest.detail(main, 1008);
        info.findViewById(R.id.footer).findViewById(R.id.btnScrap).performClick();
        assertFalse(((CheckBox) info.findViewById(R.id.footer).findViewById(R.id.chkScrap)).isChecked());
        assertEquals(Act_Login.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        info.findViewById(R.id.btnMobile).performClick();
        assertEquals(Act_Login.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }
}
