/*
 * Drives the app from its start screen through the home tab, the recruit tab, the category screens
 * and the posting list, checking what each screen shows and which activity or list a tap opens.
 * The helpers find visible text with a depth-first walk of the view tree, tap the nearest ancestor
 * that has a click listener, and wait through AppDriver.idleUntil until a list's first page has
 * arrived and its bottom loading row is gone. Each test starts a fresh MainActivity with
 * AppDriver.start. Screens opened by a tap are read from the fragment filling R.id.container, so
 * top and list only give the new screen when called after the tap that opens it.
 */
package com.aldarix.gamejob.ui.guininfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.AppDriver;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.ui.MainActivity;
import com.aldarix.gamejob.ui.main.CommonPageFragment;
import com.aldarix.gamejob.ui.main.Frg_CategoryMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Home tab, recruit tab, category screens and posting lists, from the program's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RecruitHomeTest {
    /**
     * Depth-first search that returns the first shown TextView whose whole text equals the given
     * text, or null when none matches. A view that is not shown stops the search of its whole
     * subtree, because isShown is false for it and for every descendant.
     */
    static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps the text as a user would: the nearest view that reacts to a click gets it. */
    static void tap(View root, String text) {
        // Waits first, so text that only arrives with a later response can still be found, then
        // climbs from the matching view through its parents until one has a click listener.
        AppDriver.idleUntil(() -> find(root, text) != null);
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        AppDriver.idleUntil(() -> true);
    }

    /**
     * page reads the page MainFragment currently shows, while top reads whatever fragment fills
     * R.id.container; after a tap opens a list or category screen, the tests read that screen
     * through top.
     */
    static View page(MainActivity main) { return main.getMainFragment().getCurrentFragment().getView(); }

    static Fragment top(MainActivity main) { return main.getSupportFragmentManager().findFragmentById(R.id.container); }

    /**
     * Switches to the second tab by tapping its title in the sliding tab strip, then returns that
     * tab's page view.
     */
    static View recruitTab(MainActivity main) {
        tap(main.findViewById(R.id.sliding_tabs), main.getString(R.string.main_tab2));
        return page(main);
    }

    /** The list screen opened last, once its first page is shown. */
    static View list(MainActivity main, String shown) {
        // Three conditions must hold together: the top fragment is a Frg_GuinSubList, the expected
        // row text is visible in it, and the loading row is gone. This keeps the caller from
        // reading a list that is still fetching a page.
        AppDriver.idleUntil(() -> top(main) instanceof Frg_GuinSubList && find(top(main).getView(), shown) != null && !loading(top(main).getView()));
        return top(main).getView();
    }

    /** Whether the list shows its bottom loading row (a next page is being asked for). */
    static boolean loading(View list) {
        // The loading row is recognised as the last adapter item having view type 102; an empty
        // adapter counts as not loading.
        RecyclerView.Adapter<?> a = ((RecyclerView) list.findViewById(R.id.srecyView)).getAdapter();
        return a.getItemCount() > 0 && a.getItemViewType(a.getItemCount() - 1) == 102;
    }

    /** The alert dialog showing this message, once it is shown. */
    static AlertDialog dialog(String message) {
        // The message is matched by substring, so the dialog may carry more text around the string
        // looked for; only the latest dialog is checked, and only while it is showing.
        AppDriver.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains(message));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * which is a DialogInterface button constant such as BUTTON_POSITIVE; the idle afterwards lets
     * the button's handler run before the caller checks the screen.
     */
    static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        AppDriver.idleUntil(() -> true);
    }

    /**
     * Formats a string resource with the app's resources, for example str(R.string.count, "2") to
     * build the total label a list should show.
     */
    static String str(int id, Object... args) { return RuntimeEnvironment.getApplication().getString(id, args); }

    @Test
    public void homeTabShowsSpecialCompaniesAndPremiumPostingsAndOpensThem() {
        MainActivity main = AppDriver.start();
        View home = page(main);
        // Tapping the special company must start Act_CompanyInfo with its company_id extra;
        // tapping the premium posting must start Act_GuinInfo with its gino extra.
        tap(home, "픽셀웍스");
        Intent company = shadowOf(main).getNextStartedActivity();
        assertEquals(Act_CompanyInfo.class.getName(), company.getComponent().getClassName());
        assertEquals("corp01", company.getStringExtra("company_id"));
        assertNotNull(find(home, str(R.string.main_premium_title)));
        tap(home, "MMORPG 게임 서버 프로그래머");
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(Act_GuinInfo.class.getName(), detail.getComponent().getClassName());
        assertEquals(1005, detail.getIntExtra("gino", 0));
    }

    @Test
    public void recruitTabExpandsAnAreaAndOpensAJobPartListWithItsSubCategories() {
        MainActivity main = AppDriver.start();
        View recruit = recruitTab(main);
        // Tapping an area expands it in place, so its sub area appears on the same page without a
        // new screen.
        tap(recruit, "서울");
        assertNotNull(find(recruit, "서울 강남구"));
        // Tapping a job part opens a list for that part: the toolbar shows the parent part, the
        // category label shows the tapped part, and a posting of a sibling part is absent.
        tap(recruit, "서버");
        View list = list(main, "모바일 RPG 서버 개발자 (경력 3년 이상)");
        assertEquals("개발", ((TextView) list.findViewById(R.id.txtToolbarTitle)).getText().toString());
        assertEquals("서버", ((TextView) list.findViewById(R.id.txtCateName)).getText().toString());
        assertNull(find(list, "Unity 클라이언트 개발자 신입 공채"));
        // Picking the sibling sub category from the spinner re-queries the list; the wait ends
        // only when the sibling's posting shows and the earlier one is gone.
        list.findViewById(R.id.btnSpinner).performClick();
        tap(list.findViewById(R.id.spinner), "클라이언트");
        AppDriver.idleUntil(() -> find(list, "Unity 클라이언트 개발자 신입 공채") != null && find(list, "모바일 RPG 서버 개발자 (경력 3년 이상)") == null);
    }

    @Test
    public void categoryScreenListsAreasAndOpensTheAreaList() {
        MainActivity main = AppDriver.start();
        // The tapped label is the two resource strings joined by one space.
        tap(recruitTab(main), str(R.string.main_class_area) + " " + str(R.string.main_guni_info_home));
        assertTrue(top(main) instanceof Frg_CategoryMain);
        View ctgr = top(main).getView();
        // Waits for a later area row, so the category rows have arrived before one of them is
        // tapped.
        AppDriver.idleUntil(() -> find(ctgr, "일본") != null);
        tap(ctgr, "부산");
        View list = list(main, "2D 애니메이터 (Spine)");
        assertNotNull(find(list, "캐주얼 퍼즐 게임 클라이언트 (Unity)"));
        // The area's list holds two postings, so the total label must equal the count resource
        // formatted with "2".
        assertEquals(str(R.string.count, "2"), ((TextView) list.findViewById(R.id.txtTotalCount)).getText().toString());
    }

    @Test
    public void allPostingsListShowsAdSectionsTotalAndSortsByDeadline() {
        MainActivity main = AppDriver.start();
        tap(recruitTab(main), str(R.string.main_class_all) + " " + str(R.string.main_guni_info_home));
        // The list counts as loaded once the first ad section title shows; the other two section
        // titles and a total of 13 are then checked.
        View list = list(main, str(R.string.main_top_sword));
        assertNotNull(find(list, str(R.string.main_top_shield)));
        assertNotNull(find(list, str(R.string.main_top_armor)));
        assertEquals(str(R.string.count, "13"), ((TextView) list.findViewById(R.id.txtTotalCount)).getText().toString());
        ((Spinner) list.findViewById(R.id.spnOrder)).setSelection(1);
        RecyclerView rv = list.findViewById(R.id.srecyView);
        AppDriver.idleUntil(() -> firstGeneral(rv).equals("라이브 서비스 운영 GM"));
    }

    /**
     * Scans only the attached children in layout order, so it reports the first matching row on
     * screen, not in the adapter. It returns an empty string while no such row is attached, which
     * keeps the caller's equals check false.
     */
    static String firstGeneral(RecyclerView rv) {
        for (int i = 0; i < rv.getChildCount(); i++)
            if (rv.getChildViewHolder(rv.getChildAt(i)).getItemViewType() == 122)
                return ((TextView) rv.getChildAt(i).findViewById(R.id.txtTitle)).getText().toString();
        return "";
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void scrollingToTheEndAsksForTheNextPageAndAddsNothingWhenItIsEmpty() {
        // The h470dp qualifier on this test overrides the class's h2000dp, so fewer rows fit and
        // the lists must be scrolled to reach their ends.
        MainActivity main = AppDriver.start();
        View recruit = recruitTab(main);
        RecyclerView home = ((CommonPageFragment) main.getMainFragment().getCurrentFragment()).getRecyclerView();
        AppDriver.idleUntil(() -> home.getAdapter().getItemCount() > 10);
        // Scrolls the recruit page to its end, so the all-postings entry is on screen for find,
        // which skips views that are not shown.
        home.scrollToPosition(home.getAdapter().getItemCount() - 1);
        tap(recruit, str(R.string.main_class_all) + " " + str(R.string.main_guni_info_home));
        View list = list(main, str(R.string.main_top_sword));
        RecyclerView rv = list.findViewById(R.id.srecyView);
        int rows = rv.getAdapter().getItemCount();
        // A one-element array lets the anonymous observer set a flag that the lambda below reads.
        boolean[] asked = {false};
        // An insertion after the scroll shows that the next page was asked for; the wait also
        // needs the loading row to be gone before the counts are checked.
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) { asked[0] = true; }
        });
        rv.scrollToPosition(rows - 1);
        AppDriver.idleUntil(() -> asked[0] && !loading(list));
        // The row count equals the count before the scroll and the last row is still the last
        // visible one, so the empty next page added nothing.
        assertEquals(rows, rv.getAdapter().getItemCount());
        assertEquals(rows - 1, ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition());
    }

    @Test
    public void anEmptyFirstPageClosesTheListWithItsMessage() {
        MainActivity main = AppDriver.start();
        tap(recruitTab(main), str(R.string.main_class_area) + " " + str(R.string.main_guni_info_home));
        // This area has no postings, so the list's empty first page shows the alert. Pressing its
        // positive button closes the list and leaves the category screen on top, with the area
        // still listed.
        tap(top(main).getView(), "대구");
        press(dialog(str(R.string.alert_no_goin)), DialogInterface.BUTTON_POSITIVE);
        assertTrue(top(main) instanceof Frg_CategoryMain);
        assertNotNull(find(top(main).getView(), "대구"));
    }
}
