/*
 * Tests the keyword search fragment opened from the main toolbar's search button: posting results
 * and their detail link, searches in the other board categories, the saved keyword history and its
 * auto-save switch, the list filter dialog, and sorting with paging. Each test calls open first,
 * which sets main and s; the small helpers then look up views inside s's layout. After each
 * search, waitDone waits until the progress bar is gone and the category spinner is enabled again.
 */
package com.aldarix.gamejob.ui.search;

import static com.aldarix.gamejob.ui.Screens.confirm;
import static com.aldarix.gamejob.ui.Screens.count;
import static com.aldarix.gamejob.ui.Screens.idle;
import static com.aldarix.gamejob.ui.Screens.shown;
import static com.aldarix.gamejob.ui.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.AppDriver;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.ui.MainActivity;
import com.aldarix.gamejob.ui.Screens;
import com.aldarix.gamejob.ui.dialog.Diag_SearchInList;
import com.aldarix.gamejob.ui.guininfo.Act_GuinInfo;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Keyword search, its history and its list filter, opened from the main toolbar. */
@RunWith(RobolectricTestRunner.class)
public class TotalSearchTest {
    @ClassRule
    public static final ExternalResource SPINNERS = Screens.realSpinners();

    private MainActivity main;
    private Frg_TotalSearch s;

    private void open() {
        main = AppDriver.start();
        // Clicks the search button of the fragment on top, then reads the new top fragment as the
        // search screen.
        main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.btnSearch).performClick();
        idle();
        s = (Frg_TotalSearch) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private View v(int id) { return s.getView().findViewById(id); }

    /** Waits until no request runs (the spinners unlock), also after a re-query the first layout may start. */
    private void waitDone() {
        // The second pass waits again in case the first pass ended just before a re-query started.
        for (int i = 0; i < 2; i++) {
            AppDriver.idleUntil(() -> v(R.id.progressBar).getVisibility() == View.GONE && v(R.id.spCate).isEnabled());
            idle();
        }
    }

    private void search(String keyword) {
        ((EditText) v(R.id.etKeyword)).setText(keyword);
        v(R.id.btnSearch).performClick();
        waitDone();
    }

    private List<String> rows() { return shown(v(R.id.recyView)); }

    /**
     * Texts of the first attached child only, which after a re-query is the top row.
     */
    private List<String> firstRow() { return shown(((RecyclerView) v(R.id.recyView)).getChildAt(0)); }

    /** Touches the keyword field, which opens the history panel, and returns the keywords it lists. */
    private List<String> history() {
        // A synthetic ACTION_DOWN at (1, 1) is dispatched to the keyword field. Only attached
        // history rows are read, so the returned list holds just the rows that are laid out.
        v(R.id.etKeyword).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle();
        RecyclerView rv = (RecyclerView) v(R.id.historrecyRecyView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(((TextView) rv.getChildAt(i).findViewById(R.id.txtKeyword)).getText().toString());
        return out;
    }

    @Test
    public void keywordSearchListsPostingsAndOpensOne() {
        open();
        search("서버");
        assertEquals("2건", count(s));
        tap(v(R.id.recyView), "MMORPG 게임 서버 프로그래머");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Act_GuinInfo.class.getName(), next.getComponent().getClassName());
        assertEquals(1005, next.getIntExtra("gino", 0));
    }

    /** Talk and gallery page by the last row's idx, news by page; each keeps its rows when the next page is empty. */
    @Test
    public void eachCategorySearchesItsOwnBoard() {
        open();
        // Each case selects spinner entries 1 to 3 in turn and searches a keyword expected in that
        // board; the final count check applies to the last board searched.
        String[][] cases = {{"포트폴리오", "신입 서버 개발자 포트폴리오 어떻게 준비하나요?"}, {"드래곤", "로우폴리 드래곤 모델링"}, {"재택근무", "게임 업계 재택근무 확산"}};
        for (int i = 0; i < cases.length; i++) {
            ((Spinner) v(R.id.spCate)).setSelection(i + 1);
            idle();
            search(cases[i][0]);
            assertTrue(rows().toString(), rows().contains(cases[i][1]));
        }
        assertEquals("1건", count(s));
    }

    @Test
    public void historyKeepsTwentyNewestAndIsReusedOrDeleted() {
        open();
        // Search with an empty field starts no request and saves nothing, so the progress bar
        // stays hidden and the history is empty.
        v(R.id.btnSearch).performClick();
        assertEquals(View.GONE, v(R.id.progressBar).getVisibility());
        assertEquals(List.of(), history());
        // After kw1 to kw21, searching kw5 again moves it to the front with kw21 next, and the
        // adapter holds 20 keywords.
        for (int i = 1; i <= 21; i++) search("kw" + i);
        search("kw5");
        List<String> h = history();
        assertEquals(List.of("kw5", "kw21"), h.subList(0, 2));
        RecyclerView rv = (RecyclerView) v(R.id.historrecyRecyView);
        assertEquals(20, rv.getAdapter().getItemCount());
        // Clicking the second row copies its keyword into the field; deleting the first row then
        // leaves kw21 at the top.
        rv.getChildAt(1).performClick();
        assertEquals("kw21", ((EditText) v(R.id.etKeyword)).getText().toString());
        rv.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        assertEquals("kw21", history().get(0));
        // Deleting all history asks for confirmation; after confirm the list is empty and layNone
        // is shown.
        v(R.id.btnHistoryDelete).performClick();
        confirm();
        assertEquals(0, rv.getAdapter().getItemCount());
        assertTrue(v(R.id.layNone).isShown());
    }

    @Test
    public void switchingAutoSaveOffStopsSavingKeywords() {
        open();
        search("저장됨");
        // The on/off switch also asks for confirmation. Once it is off, history lists nothing, not
        // even the keyword saved before the switch.
        v(R.id.btnHistoryOnOff).performClick();
        confirm();
        search("저장안됨");
        assertEquals(List.of(), history());
    }

    @Test
    public void listFilterNarrowsPostingResults() {
        open();
        search("게임");
        assertEquals("7건", count(s));
        // The dialog's result intent is handed back to main by hand; selecting the first career
        // entry narrows the 7 results to 3.
        v(R.id.btnListSearch).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        Diag_SearchInList dialog = Robolectric.buildActivity(Diag_SearchInList.class, started.intent).setup().get();
        AppDriver.idleUntil(() -> dialog.findViewById(R.id.layMainView).isShown());
        ((Spinner) dialog.findViewById(R.id.spCareer)).setSelection(0);
        idle();
        dialog.findViewById(R.id.btnSelectOK).performClick();
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        waitDone();
        assertEquals("3건", count(s));
        assertTrue(rows().toString(), rows().contains("Unreal 3D 캐릭터 모델러"));
        assertFalse(rows().toString(), rows().contains("MMORPG 게임 서버 프로그래머"));
    }

    @Test
    public void sortReordersPostingsAndAnEmptyNextPageKeepsTheList() {
        open();
        search("게임");
        assertTrue(firstRow().contains("Unreal 3D 캐릭터 모델러"));
        ((Spinner) v(R.id.spnOrder)).setSelection(1);
        waitDone();
        assertTrue(firstRow().contains("MMORPG 게임 서버 프로그래머"));
        RecyclerView rv = (RecyclerView) v(R.id.recyView);
        // Scrolling past the end asks for another page. That page brings no rows, so both the 7
        // rows and the "7건" count stay.
        rv.scrollBy(0, 5000);
        waitDone();
        assertEquals(7, rv.getAdapter().getItemCount());
        assertEquals("7건", count(s));
    }
}
