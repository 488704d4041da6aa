/*
 * Checks the detailed search form reached from the left menu: checking part and platform cells,
 * the area spinner rows, the keyword field, the limit on checked parts, reset, an empty result and
 * the paging of the results list. open starts the app and drives the menu until the form is on
 * top. results presses the form's OK button and waits until the results list shows a nonzero count
 * or an alert dialog appears. One test adds postings to StubServer's data and takes them out again
 * in a finally block.
 */
package com.aldarix.gamejob.ui.search;

import static com.aldarix.gamejob.ui.Screens.confirm;
import static com.aldarix.gamejob.ui.Screens.count;
import static com.aldarix.gamejob.ui.Screens.idle;
import static com.aldarix.gamejob.ui.Screens.shown;
import static com.aldarix.gamejob.ui.Screens.tap;
import static com.aldarix.gamejob.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.AppDriver;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.ui.MainActivity;
import com.aldarix.gamejob.ui.Screens;

import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** The detailed search form from the left menu and its results. */
@RunWith(RobolectricTestRunner.class)
public class DetailSearchTest {
    @ClassRule
    public static final ExternalResource SPINNERS = Screens.realSpinners();

    private MainActivity main;

    private Fragment top() { return main.getSupportFragmentManager().findFragmentById(R.id.container); }

    /** Starts the app, opens the left menu, taps its detailed-search entry and waits for the form. */
    private Frg_DetailSearch open() {
        main = AppDriver.start();
        top().getView().findViewById(R.id.btnMenu).performClick();
        RecyclerView menu = main.findViewById(R.id.menuContainer).findViewById(R.id.recyView);
        // The server's sublists can lengthen the menu while it scrolls, so scroll and look again until the row shows.
        AppDriver.idleUntil(() -> {
            // Each pass scrolls to the current last item, idles 50 ms so newly inserted rows are
            // laid out, and looks through the attached rows. When the detailed-search row is
            // found, performClick returns whether a listener ran, and that result becomes the
            // wait's condition.
            menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int i = 0; i < menu.getChildCount(); i++) {
                TextView name = menu.getChildAt(i).findViewById(R.id.txtName);
                if (name != null && name.getText().toString().equals("상세검색")) return menu.getChildAt(i).findViewById(R.id.btnJobHome).performClick();
            }
            return false;
        });
        // The click puts the form on top of the container; the form counts as ready once its main
        // layout is shown.
        Frg_DetailSearch form = (Frg_DetailSearch) top();
        AppDriver.idleUntil(() -> form.getView().findViewById(R.id.layMain).isShown());
        return form;
    }

    /**
     * Taps a cell by its name anywhere in the form's main layout, which toggles that cell.
     */
    private static void check(Fragment form, String name) { tap(form.getView().findViewById(R.id.layMain), name); }

    /** A checked grid cell is drawn bold. */
    private static boolean bold(TextView cell) { return cell.getTypeface() != null && (cell.getTypeface().getStyle() & Typeface.BOLD) != 0; }

    private Frg_DetailSearchList results(Fragment form) {
        // A search with no result shows an alert instead of rows, so the wait accepts either
        // outcome; callers check which one they got.
        form.getView().findViewById(R.id.btnOK).performClick();
        Frg_DetailSearchList list = (Frg_DetailSearchList) top();
        AppDriver.idleUntil(() -> !count(list).equals("0건") || ShadowAlertDialog.getLatestAlertDialog() != null);
        idle();
        return list;
    }

    @Test
    public void formFindsPostingsByPartPlatformAreaAndKeyword() {
        Frg_DetailSearch form = open();
        // Checks one part cell and one platform cell, picks the first area and its second sub
        // area, then adds a second area row with the plus button.
        check(form, "서버");
        check(form, "온라인");
        ViewGroup areas = form.getView().findViewById(R.id.listArea);
        View first = areas.getChildAt(0);
        ((Spinner) first.findViewById(R.id.spArea1)).setSelection(0);
        // Idles so the choice in the first spinner is processed before the sub area spinner is
        // set.
        idle();
        ((Spinner) first.findViewById(R.id.spArea2)).setSelection(1);
        first.findViewById(R.id.btnPlus).performClick();
        // The plus button adds one row to listArea.
        assertEquals(2, areas.getChildCount());
        ((EditText) form.getView().findViewById(R.id.edKeyWord)).setText("MMORPG");
        Frg_DetailSearchList list = results(form);
        assertEquals("1건", count(list));
        assertTrue(shown(list.getView().findViewById(R.id.recyView)).contains("MMORPG 게임 서버 프로그래머"));
    }

    @Test
    public void atMostThreePartsCanBeCheckedAcrossTheGrids() {
        Frg_DetailSearch form = open();
        // The fourth cell is refused with the toast. Tapping the first cell again unchecks it,
        // which frees a slot, so the fourth can now be checked; the search then runs with three
        // parts and returns "5건".
        for (String part : new String[] {"서버", "클라이언트", "시스템기획", "원화"}) check(form, part);
        assertEquals("최대 3개까지 선택할 수 있습니다.", ShadowToast.getTextOfLatestToast());
        check(form, "서버");
        check(form, "원화");
        assertEquals("5건", count(results(form)));
    }

    @Test
    public void resetReopensAnEmptyForm() {
        Frg_DetailSearch form = open();
        check(form, "서버");
        assertTrue(bold(text(form.getView(), "서버")));
        // Reset puts a new form fragment on top instead of clearing the old one, so the test waits
        // for the new instance and checks that its cell is not bold.
        form.getView().findViewById(R.id.btnReset).performClick();
        Frg_DetailSearch again = (Frg_DetailSearch) top();
        assertNotSame(form, again);
        AppDriver.idleUntil(() -> again.getView().findViewById(R.id.layMain).isShown());
        assertFalse(bold(text(again.getView(), "서버")));
    }

    @Test
    public void noResultClosesTheListWithItsMessage() {
        Frg_DetailSearch form = open();
        ((EditText) form.getView().findViewById(R.id.edKeyWord)).setText("없는공고");
        results(form);
        assertEquals("검색 결과가 없습니다.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        assertTrue(top() instanceof Frg_DetailSearch);
    }

    @Test
    public void areaPutBackToItsHintSearchesEveryArea() {
        Frg_DetailSearch form = open();
        View row = ((ViewGroup) form.getView().findViewById(R.id.listArea)).getChildAt(0);
        Spinner area = row.findViewById(R.id.spArea1);
        area.setSelection(0);
        idle();
        ((Spinner) row.findViewById(R.id.spArea2)).setSelection(1);
        // After an area and a sub area are chosen, selecting the position equal to the adapter's
        // count puts the spinner back on its hint. The search then spans every area and returns
        // "13건".
        area.setSelection(area.getAdapter().getCount());
        idle();
        assertEquals("13건", count(results(form)));
    }

    /** 22 postings: the second page asked on scroll brings 2, and a page under 20 rows ends paging. */
    @Test
    public void aShortSecondPageEndsPaging() {
        // Copies the first posting nine times with GI_No values 1900 to 1908 and passes each copy
        // to StubServer.change. The finally block calls change with the GI_No key and each value
        // to take the copies out again.
        JsonObject p = StubServer.data().getAsJsonArray("postings").get(0).getAsJsonObject();
        for (int i = 0; i < 9; i++) {
            p.addProperty("GI_No", 1900 + i);
            StubServer.change("postings", p.toString(), null, null);
        }
        try {
            Frg_DetailSearchList list = results(open());
            assertEquals("22건", count(list));
            RecyclerView rv = list.getView().findViewById(R.id.recyView);
            // The first page holds 20 of the 22 postings. A large scroll reaches the end and at
            // once adds one row, before the second page's 2 rows bring the adapter to 22.
            assertEquals(20, rv.getAdapter().getItemCount());
            rv.scrollBy(0, 100000);
            assertEquals(21, rv.getAdapter().getItemCount());
            AppDriver.idleUntil(() -> rv.getAdapter().getItemCount() == 22);
            rv.scrollBy(0, 100000);
            idle();
            assertEquals(22, rv.getAdapter().getItemCount());
        } finally {
            for (int i = 0; i < 9; i++) StubServer.change("postings", null, "GI_No", Integer.toString(1900 + i));
        }
    }
}
