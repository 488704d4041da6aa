/*
 * Robolectric tests for the talk, gallery and news pages of the main screen's pager. Each test
 * reaches its page through tab, which taps the title in sliding_tabs and waits for that page's
 * fragment view. Rows are read straight from the ListAdapter's current list through rows. A filter
 * counts as applied once getCurrentList returns a different list object than the one saved before
 * the tap. One test removes talk posts from StubServer data and puts them back in finally.
 * CommentTest imports the view helpers at the end (text and tap) as well.
 */
package com.aldarix.gamejob.ui.community;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldarix.gamejob.AppDriver;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.models.MainGalleryItem;
import com.aldarix.gamejob.models.MainNewsItem;
import com.aldarix.gamejob.models.MainTalkItem;
import com.aldarix.gamejob.ui.MainActivity;
import com.aldarix.gamejob.ui.main.CategoryListDialogFragment;
import com.aldarix.gamejob.ui.main.MainFragment;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import stubserver.StubServer;

/** The talk, gallery and news tabs of the main screen (pages 2, 3, 4). */
@RunWith(RobolectricTestRunner.class)
public class CommunityTabsTest {

    @Test
    public void talkTabFiltersByChipAndOpensPost() {
        MainActivity main = AppDriver.start();
        // Page index 2 is the talk page.
        RecyclerView rv = tab(main, "토크", 2);
        AppDriver.idleUntil(() -> text(rv, "면접에서 자주 나오는 질문 10가지") != null);
        // Keeps a reference to the current list; a filter produces a new list object, which the
        // reference check below detects.
        List<MainTalkItem> rows = rows(rv);
        // Row 2 holds the category chips, and tapping a chip's text filters the posts.
        tap(text(row(rv, 2), "Q&A"));
        // The cast makes this a plain reference comparison with the saved list. Requiring more
        // than three rows makes sure posts came back, not only the fixed top rows.
        AppDriver.idleUntil(() -> (Object) rows(rv) != rows && rows(rv).size() > 3);
        // Rows without a talk item are the non-post rows. Each post row left after the filter must
        // have category code 11.
        for (MainTalkItem r : CommunityTabsTest.<MainTalkItem>rows(rv)) if (r.getTalkItem() != null) assertEquals(11, r.getTalkItem().getCategoryCode());
        tap(row(rv, 3));
        // The detail screen must receive the post at position 3 as its idx extra.
        assertOpened(main, Act_TalkDetail.class, "idx", ((MainTalkItem) rows(rv).get(3)).getTalkItem().getIdx());
    }

    /** A category without posts keeps the topic and chip rows, so another category can still be picked. */
    @Test
    public void emptyTalkCategoryKeepsTheChips() {
        List<JsonElement> industryPosts = new ArrayList<>();
        // Keeps every talk with CategoryCode 13 so the finally block can restore them.
        for (JsonElement e : StubServer.data().getAsJsonArray("talks")) if (e.getAsJsonObject().get("CategoryCode").getAsInt() == 13) industryPosts.add(e);
        // Leaves category 13 with no posts on the server for this test.
        StubServer.change("talks", null, "CategoryCode", "13");
        try {
            MainActivity main = AppDriver.start();
            RecyclerView rv = tab(main, "토크", 2);
            AppDriver.idleUntil(() -> text(rv, "면접에서 자주 나오는 질문 10가지") != null);
            List<MainTalkItem> rows = rows(rv);
            tap(text(row(rv, 2), "업계소식"));
            AppDriver.idleUntil(() -> (Object) rows(rv) != rows);
            // With no posts, only the four non-post rows remain, and the chip row is one of them.
            assertEquals(4, rows(rv).size());
            tap(text(row(rv, 2), "Q&A"));
            // The chips still work: picking Q&A brings post rows back.
            AppDriver.idleUntil(() -> rows(rv).size() > 4);
        } finally {
            // Puts each saved post back even when an assertion above failed.
            for (JsonElement e : industryPosts) StubServer.change("talks", e.toString(), null, null);
        }
    }

    @Test
    public void galleryTabFiltersBySheetAndOpensPost() {
        MainActivity main = AppDriver.start();
        RecyclerView rv = tab(main, "갤러리", 3);
        // The gallery's category control is the clickable ImageView in row 2. It opens a dialog
        // fragment under page 3's child fragment manager, tagged with
        // CategoryListDialogFragment.TAG.
        tap(find(row(rv, 2), v -> v instanceof android.widget.ImageView && v.hasOnClickListeners()));
        Fragment page = pager(main).getItemAt(3);
        DialogFragment sheet = (DialogFragment) page.getChildFragmentManager().findFragmentByTag(CategoryListDialogFragment.TAG);
        // Waits for both the sheet's dialog and its "3D" entry before the tap.
        AppDriver.idleUntil(() -> sheet.getDialog() != null && text(sheet.getDialog().getWindow().getDecorView(), "3D") != null);
        List<MainGalleryItem> rows = rows(rv);
        tap(text(sheet.getDialog().getWindow().getDecorView(), "3D"));
        AppDriver.idleUntil(() -> (Object) rows(rv) != rows && rows(rv).size() > 3);
        // After "3D" is picked, every gallery post row must have design category "2".
        for (MainGalleryItem r : CommunityTabsTest.<MainGalleryItem>rows(rv)) if (r.getGalleryItem() != null) assertEquals("2", r.getGalleryItem().getDesignCategory());
        tap(row(rv, 3));
        assertOpened(main, Act_GalleryDetail.class, "idx", ((MainGalleryItem) rows(rv).get(3)).getGalleryItem().getIdx());
    }

    /** The open category sheet survives a rotation: the screen is built again without a crash, and the
     *  restored sheet, which has no listeners to answer, closes. */
    @Test
    public void categorySheetSurvivesRecreation() {
        MainActivity main = AppDriver.start();
        RecyclerView rv = tab(main, "갤러리", 3);
        tap(find(row(rv, 2), v -> v instanceof android.widget.ImageView && v.hasOnClickListeners()));
        // The sheet must be attached before the rebuild, or the test would not cover restoring it.
        AppDriver.idleUntil(() -> pager(main).getItemAt(3).getChildFragmentManager().findFragmentByTag(CategoryListDialogFragment.TAG) != null);
        // A one-element array lets the lifecycle callback store the rebuilt activity; main keeps
        // pointing at the old instance.
        MainActivity[] rebuilt = {null};
        main.getApplication().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            // Only onActivityCreated matters here; it captures the new MainActivity instance that
            // recreate produces.
            public void onActivityCreated(android.app.Activity a, android.os.Bundle state) { if (a instanceof MainActivity) rebuilt[0] = (MainActivity) a; }
            public void onActivityStarted(android.app.Activity a) {}
            public void onActivityResumed(android.app.Activity a) {}
            public void onActivityPaused(android.app.Activity a) {}
            public void onActivityStopped(android.app.Activity a) {}
            public void onActivitySaveInstanceState(android.app.Activity a, android.os.Bundle state) {}
            public void onActivityDestroyed(android.app.Activity a) {}
        });
        main.recreate();
        AppDriver.idleUntil(() -> rebuilt[0] != null && pager(rebuilt[0]).getItemAt(3) != null);
        // The rebuilt gallery page must end up with no sheet under its tag.
        AppDriver.idleUntil(() -> pager(rebuilt[0]).getItemAt(3).getChildFragmentManager().findFragmentByTag(CategoryListDialogFragment.TAG) == null);
    }

    @Test
    public void newsTabOpensArticle() {
        MainActivity main = AppDriver.start();
        RecyclerView rv = tab(main, "뉴스", 4);
        // Page 4 is news. More than three rows means articles have loaded beyond the top rows.
        AppDriver.idleUntil(() -> rows(rv).size() > 3);
        tap(row(rv, 3));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Act_NewsDetail.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the row's DetailsUrl as its "url" extra.
        assertEquals(((MainNewsItem) rows(rv).get(3)).getNewsItem().getDetailsUrl(), next.getStringExtra("url"));
        assertTrue(next.getStringExtra("url").startsWith("https://m.careerboard.example/news/"));
    }

    /** Talk pages by LastIdx, news by Page; an empty page ends paging without repeating rows. */
    @Test
    public void tabsStopPagingAtTheEnd() {
        MainActivity main = AppDriver.start();
        for (String title : new String[] {"토크", "뉴스"}) {
            // The talk tab (page 2) and the news tab (page 4) run through the same steps.
            RecyclerView rv = tab(main, title, title.equals("토크") ? 2 : 4);
            AppDriver.idleUntil(() -> rows(rv).size() > 3);
            for (int n = 0; n < 3; n++) {
                // Each scroll to the last item asks for another page. The test waits until the
                // last item's view type is no longer 0 before the next round.
                rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
                AppDriver.idleUntil(() -> lastType(rv) != 0);
            }
            // Paging has ended once the last item's view type is -1.
            AppDriver.idleUntil(() -> lastType(rv) == -1);
            // A post row added twice across pages makes seen.add return false. Null items are
            // non-post rows and are skipped.
            Set<Object> seen = new HashSet<>();
            int n = rows(rv).size();
            for (Object r : rows(rv)) {
                Object item = r instanceof MainTalkItem ? ((MainTalkItem) r).getTalkItem() : ((MainNewsItem) r).getNewsItem();
                assertTrue("row shown twice: " + item, item == null || seen.add(item));
            }
            // Scrolling to the end once more must not load anything, so the size stays n.
            rv.scrollToPosition(n - 1);
            AppDriver.idleUntil(() -> true);
            assertEquals(n, rows(rv).size());
        }
    }

    /** Pull to refresh reloads the talk tab, so a post written meanwhile shows up. */
    @Test
    public void pullToRefreshReloadsTheTalkTab() {
        MainActivity main = AppDriver.start();
        // Logged in so that TalkTest.post can write the new post.
        AppDriver.login("member01", "pass1234");
        RecyclerView rv = tab(main, "토크", 2);
        AppDriver.idleUntil(() -> rows(rv).size() > 3);
        String title = "새로고침 " + System.nanoTime();
        TalkTest.post(main, title);
        Predicate<List<MainTalkItem>> shown = list -> list.stream().anyMatch(r -> r.getTalkItem() != null && title.equals(r.getTalkItem().getSubject()));
        // The post written after loading is not yet in the list, so only a reload can show it.
        assertFalse(shown.test(rows(rv)));

        // What the page's SwipeRefreshLayout calls when the user pulls the list down.
        ((SwipeRefreshLayout.OnRefreshListener) pager(main).getItemAt(2)).onRefresh();
        // The refresh reloads the list and the new title appears.
        AppDriver.idleUntil(() -> shown.test(rows(rv)));
    }

    // ---- helpers ----

    static com.aldarix.gamejob.adapter.MainFragmentPagerAdapter pager(MainActivity main) {
        // The MainFragment in R.id.container owns the pager adapter that holds every tab's page.
        return ((MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)).getPagerAdapter();
    }

    /** Taps a tab of the main screen and returns the list of its page. */
    static RecyclerView tab(MainActivity main, String title, int page) {
        tap(text(main.findViewById(R.id.sliding_tabs), title));
        // The page's fragment and its view may not exist yet right after the tap, so the test
        // waits for both.
        AppDriver.idleUntil(() -> pager(main).getItemAt(page) != null && pager(main).getItemAt(page).getView() != null);
        return pager(main).getItemAt(page).getView().findViewById(R.id.scroll);
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> rows(RecyclerView rv) {
        // This is an unchecked cast and only works when the page's adapter is a ListAdapter. The
        // caller chooses T, as in CommunityTabsTest.<MainTalkItem>rows.
        return ((ListAdapter<T, ?>) rv.getAdapter()).getCurrentList();
    }

    /** Scrolls a list row into view and returns it. */
    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        // The view holder exists only after layout has run for the scrolled position.
        AppDriver.idleUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static int lastType(RecyclerView rv) {
        // Returns the view type of the last adapter item; the paging test watches it for 0 and -1.
        return rv.getAdapter().getItemViewType(rv.getAdapter().getItemCount() - 1);
    }

    static void assertOpened(android.app.Activity from, Class<?> screen, String key, int idx) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing extra fail unless idx is itself -1.
        assertEquals(idx, next.getIntExtra(key, -1));
    }

    static View find(View v, Predicate<View> p) {
        // Search is depth-first in child order, and a hidden view and everything under it are
        // skipped, so only visible matches are returned.
        if (!v.isShown()) return null;
        if (p.test(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), p);
                if (f != null) return f;
            }
        return null;
    }

    static TextView text(View root, String s) {
        // EditTexts are left out so typed input never matches. contentEquals compares the
        // CharSequence without calling toString on it.
        return (TextView) find(root, v -> v instanceof TextView && !(v instanceof android.widget.EditText) && s.contentEquals(((TextView) v).getText()));
    }

    /** Taps a view as a finger would: the view itself or the nearest parent that takes clicks. */
    static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // Clicks the first view, starting from v and going up through its parents, that has a
        // click listener.
        v.performClick();
        // Lets the click's queued work run before the caller checks anything.
        AppDriver.idleUntil(() -> true);
    }
}
