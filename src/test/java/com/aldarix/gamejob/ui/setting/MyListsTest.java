/*
 * Tests the lists reached from My menu: applications, scout offers, scrapped postings and
 * projects, companies that read the resume, the member's community posts, and today's viewed
 * postings. Each list is opened from the menu, its count label is compared with the member's stub
 * data, and rows are opened, cancelled or selected and deleted. The data is then checked again.
 * `scrapper` creates fresh members so paging and delete-all tests don't disturb the shared
 * account. `holdingRequests` parks background requests so a test can observe a screen mid-request.
 * Deletions are checked through the count label, the stub data and the broadcast the scrap lists
 * send.
 */
package com.aldarix.gamejob.ui.setting;

import static com.aldarix.gamejob.ui.setting.MyMenuTest.member;
import static com.aldarix.gamejob.ui.setting.MyMenuTest.myMenu;
import static com.aldarix.gamejob.ui.setting.MyMenuTest.next;
import static com.aldarix.gamejob.ui.setting.MyMenuTest.size;
import static com.aldarix.gamejob.ui.setting.MyMenuTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.AppDriver;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.database.DBManager;
import com.aldarix.gamejob.database.DBOpenHelper;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.ui.MainActivity;
import com.aldarix.gamejob.ui.community.Act_TalkDetail;
import com.aldarix.gamejob.ui.community.TalkTest;
import com.aldarix.gamejob.ui.guininfo.Act_GuinInfo;
import com.aldarix.gamejob.ui.guininfo.Act_CompanyInfo;
import com.aldarix.gamejob.views.GamejobProgressDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The lists under My menu and the today-only rule of the viewed-postings list. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {
    /** Only these tests log in as menu04, so its lists change only here. */
    private static final String ID = "menu04", PW = "menu4567";

    /** Opens a list from My menu and waits for its first page. */
    private static <T extends Activity> T open(String id, String pw, int button, Class<T> cls) {
        // A list counts as loaded once its progress view is GONE, not merely hidden, so count and
        // row checks read the first page.
        Act_MyMenu menu = myMenu(id, pw);
        menu.findViewById(button).performClick();
        T list = next(menu, cls);
        AppDriver.idleUntil(() -> list.findViewById(R.id.progress).getVisibility() == View.GONE);
        return list;
    }

    private static View row(Activity a, int pos) {
        RecyclerView rv = a.findViewById(R.id.recyView);
        // RecyclerView binds view holders lazily, so this waits until the row at pos has been laid
        // out before returning its view.
        AppDriver.idleUntil(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        // AppDriver.texts fills `out` from the recycler view, and the tests use it to check which
        // titles are present.
        AppDriver.texts(a.findViewById(R.id.recyView), out);
        return out;
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper after the positive click lets the work posted by the dialog's
        // handler run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The ids the scrap lists announced as removed, for the given list type. */
    private static int[] removed(String type) {
        // Takes the first broadcast with the scrap-removal action. get() throws if none was sent,
        // which fails the test.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "com.aldarix.gamejob.scrapremoves".equals(i.getAction())).findFirst().get();
        assertEquals(type, sent.getStringExtra("type"));
        return sent.getIntArrayExtra("gino");
    }

    private static void waitCount(Activity a, int n) {
        // Waits for the count label to show n as formatted by count2. For example, n = 3 compares
        // against getString(count2, "3").
        AppDriver.idleUntil(() -> text(a, R.id.txtCount).equals(a.getString(R.string.count2, "" + n)));
    }

    /** Select all, delete, yes: the emptied list keeps no row under its empty message, so a tap where row 1 was opens nothing. */
    private static void deleteAllLeavesNoRow(Activity a) {
        // The position is taken from row 0 before the delete. The +1 offsets put the later touch
        // just inside where that row was.
        View first = row(a, 0);
        float x = first.getX() + 1, y = first.getY() + 1;
        a.findViewById(R.id.btnSelect).performClick();
        a.findViewById(R.id.btnDelete).performClick();
        confirm();
        waitCount(a, 0);
        assertTrue(a.findViewById(R.id.layNoItems).isShown());
        RecyclerView rv = a.findViewById(R.id.recyView);
        assertEquals(0, rv.getAdapter().getItemCount());
        // Earlier starts are cleared so the final null check only sees what the synthetic tap
        // opens.
        shadowOf(a).clearNextStartedActivities();
        // A down then an up at the old row position forms a tap. With an empty adapter it must
        // start nothing.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Scrolls to the end of the list until it holds n rows. */
    private static void scrollUntil(Activity a, int n) {
        RecyclerView rv = a.findViewById(R.id.recyView);
        // Each poll scrolls far down to trigger the next page. The equality check means a list
        // that overshoots n never ends the wait.
        AppDriver.idleUntil(() -> { rv.scrollBy(0, 100000); return rv.getAdapter().getItemCount() == n; });
    }

    /** A new member with n scrapped postings, n scrapped projects and n companies that read the resume; password prefix + "1234". */
    private static String scrapper(String prefix, int n) {
        // The id is the prefix plus up to six digits from nanoTime, so each run gets a member of
        // its own with fresh lists.
        String id = prefix + System.nanoTime() % 1000000;
        // JsonParser.parseString is lenient, which is why single-quoted JSON is accepted here.
        JsonObject m = JsonParser.parseString("{'MemId': '" + id + "', 'Password': '" + prefix + "1234', 'NickName': '" + id + "', 'GIScrap': [], 'ProjectScrap': [], 'ResumeRead': []}").getAsJsonObject();
        // Scrap_Idx and Read_Idx run from 1 to n. Every entry points at the same posting, project
        // or company, so only the index tells the entries apart.
        for (int i = 1; i <= n; i++) {
            m.getAsJsonArray("GIScrap").add(JsonParser.parseString("{'Scrap_Idx': " + i + ", 'GI_No': 1008, 'Date': -1}"));
            m.getAsJsonArray("ProjectScrap").add(JsonParser.parseString("{'Scrap_Idx': " + i + ", 'M_Idx': 55, 'Date': -1}"));
            m.getAsJsonArray("ResumeRead").add(JsonParser.parseString("{'Read_Idx': " + i + ", 'C_ID': 'corp02', 'Date': -1}"));
        }
        // The finished record is handed to the stub server's members data before anyone logs in as
        // it.
        StubServer.change("members", m.toString(), null, null);
        return id;
    }

    /** Runs the steps while background requests wait, then lets the held requests go on another thread. */
    private static void holdingRequests(Runnable steps) {
        List<Runnable> held = new ArrayList<>();
        // Background tasks are queued instead of run, so requests started inside `steps` stay
        // pending while the test looks at the screen.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        try {
            steps.run();
        } finally {
            // The executor is restored even if a step throws. The held tasks then run on a new
            // thread, and callers wait for their results with idleUntil.
            ShadowPausedAsyncTask.reset();
            new Thread(() -> held.forEach(Runnable::run)).start();
        }
    }

    /**
     * Throws if no activity was started, which fails the calling test.
     */
    private static String opened(Activity from) { return shadowOf(from).getNextStartedActivity().getComponent().getClassName(); }

    @Test
    public void applicationsListOpenCancelAndDelete() {
        Act_OnPass a = open(ID, PW, R.id.btnVolu, Act_OnPass.class);
        // The test needs at least two applications, since it cancels one and deletes another.
        int n = size(member(ID), "OnPass");
        assertEquals(a.getString(R.string.count2, "" + n), text(a, R.id.txtCount));
        View first = row(a, 0);
        first.performClick();
        // Tapping the row opens the posting detail, and the row's title is passed along as the
        // "title" extra.
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(Act_GuinInfo.class.getName(), detail.getComponent().getClassName());
        String title = ((TextView) first.findViewById(R.id.txtTitle)).getText().toString();
        assertEquals(title, detail.getStringExtra("title"));
        // Cancel and delete each remove one application. The count drops from n to n-1, then to
        // n-2, and the stored list must shrink the same way.
        first.findViewById(R.id.btnCancel).performClick();
        confirm();
        waitCount(a, n - 1);
        assertFalse(texts(a).contains(title));
        row(a, 0).findViewById(R.id.btnDelete).performClick();
        confirm();
        waitCount(a, n - 2);
        assertEquals(n - 2, size(member(ID), "OnPass"));
    }

    @Test
    public void scoutOfferReadRepliedOpenedAndDeleted() {
        Act_Scout a = open(ID, PW, R.id.btnScout, Act_Scout.class);
        int n = size(member(ID), "Scout");
        View offer = row(a, 0);
        offer.performClick();
        // Tapping an offer shows its message in a popup window, not a new screen.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals("퍼즐 게임 기획 포지션을 제안드립니다.", ((TextView) pop.getContentView().findViewById(R.id.txtContents)).getText().toString());
        offer.findViewById(R.id.btnResend).performClick();
        // The reply button starts a chooser. The mail intent it wraps carries the recipient
        // address and a reply subject.
        Intent mail = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {"hr@haneul.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("[re] 스카우트제의", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The posting button opens the offered posting, checked through its gino extra.
        offer.findViewById(R.id.btnGuin).performClick();
        assertEquals(1008, shadowOf(a).getNextStartedActivity().getIntExtra("gino", 0));
        offer.findViewById(R.id.btnDelete).performClick();
        confirm();
        waitCount(a, n - 1);
        assertEquals(n - 1, size(member(ID), "Scout"));
    }

    @Test
    public void scoutOffersLoadPageByPageOnScroll() {
        Act_Scout a = open(MyMenuTest.busyMember(100), "busy1234", R.id.btnScout, Act_Scout.class);
        // This member has 100 offers. The first page holds 20 rows and one scroll loads the next
        // 20, giving 40.
        assertEquals(a.getString(R.string.count2, "100"), text(a, R.id.txtCount));
        RecyclerView rv = a.findViewById(R.id.recyView);
        assertEquals(20, rv.getAdapter().getItemCount());
        rv.scrollBy(0, 100000);
        AppDriver.idleUntil(() -> rv.getAdapter().getItemCount() == 40);
    }

    @Test
    public void scrappedPostingSelectedAndDeletedIsAnnounced() {
        Act_GuinScrapList a = open(ID, PW, R.id.btnScrap, Act_GuinScrapList.class);
        int n = size(member(ID), "GIScrap");
        assertEquals(a.getString(R.string.count2, "" + n), text(a, R.id.txtCount));
        View first = row(a, 0);
        String title = ((TextView) first.findViewById(R.id.txtTitle)).getText().toString();
        // The row's btnScrap toggles its selection. The list-level delete then removes only the
        // selected rows.
        first.findViewById(R.id.btnScrap).performClick();
        a.findViewById(R.id.btnDelete).performClick();
        confirm();
        waitCount(a, n - 1);
        assertFalse(texts(a).contains(title));
        assertEquals(n - 1, size(member(ID), "GIScrap"));
        // The first id in the removal broadcast must no longer appear as the GI_No of any stored
        // scrap.
        int gone = removed("type_guin")[0];
        for (JsonElement e : member(ID).getAsJsonArray("GIScrap")) assertNotEquals(gone, e.getAsJsonObject().get("GI_No").getAsInt());
        deleteAllLeavesNoRow(a);
    }

    @Test
    public void scrappedProjectsSelectAllAndDelete() {
        Act_ProjectScrapList a = open(ID, PW, R.id.btnScrapProject, Act_ProjectScrapList.class);
        int n = size(member(ID), "ProjectScrap");
        assertEquals(a.getString(R.string.count2, "" + n), text(a, R.id.txtCount));
        // Binding the last row makes sure all n rows are loaded before select all, so the
        // broadcast must list all n project ids.
        row(a, n - 1);
        deleteAllLeavesNoRow(a);
        assertEquals(0, size(member(ID), "ProjectScrap"));
        assertEquals(n, removed("type_project").length);
    }

    @Test
    public void companiesThatReadMyResumeOpenAndDelete() {
        Act_CompanyList a = open(ID, PW, R.id.btnResume, Act_CompanyList.class);
        int n = size(member(ID), "ResumeRead");
        assertEquals(a.getString(R.string.count2, "" + n), text(a, R.id.txtCount));
        View first = row(a, 0);
        assertEquals("도쿄브릿지", ((TextView) first.findViewById(R.id.txtComName)).getText().toString());
        first.performClick();
        // Tapping a company row opens the company detail screen.
        assertEquals(Act_CompanyInfo.class.getName(), opened(a));
        first.findViewById(R.id.btnScrap).performClick();
        a.findViewById(R.id.btnDelete).performClick();
        confirm();
        waitCount(a, n - 1);
        assertEquals(n - 1, size(member(ID), "ResumeRead"));
        deleteAllLeavesNoRow(a);
    }

    /** A delete that fails on the network shows the error and takes its progress dialog down. */
    @Test
    public void failedDeleteClosesItsProgressDialog() {
        Act_CompanyList a = open(ID, PW, R.id.btnResume, Act_CompanyList.class);
        row(a, 0).findViewById(R.id.btnScrap).performClick();
        a.findViewById(R.id.btnDelete).performClick();
        ProxySelector direct = ProxySelector.getDefault();
        // Connections that consult the default ProxySelector are pointed at an unresolvable proxy,
        // so the delete request fails. The finally block restores direct access for later tests.
        ProxySelector.setDefault(ProxySelector.of(InetSocketAddress.createUnresolved("offline.invalid", 8080)));
        try {
            confirm();
            AppDriver.idleUntil(() -> a.getString(R.string.err500).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        } finally {
            ProxySelector.setDefault(direct);
        }
        // After the error, no progress dialog of this app's type may still be showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof GamejobProgressDialog && d.isShowing());
    }

    /** A slow delete: its progress dialog closes itself after the dialog's time-out, and the delete still lands. */
    @Test
    public void slowDeleteProgressDialogClosesAfterItsTimeOut() {
        // A fresh member with two resume reads. The delete of one must still land as a count of 1
        // once the held request runs.
        Act_CompanyList a = open(scrapper("slow", 2), "slow1234", R.id.btnResume, Act_CompanyList.class);
        row(a, 0).findViewById(R.id.btnScrap).performClick();
        a.findViewById(R.id.btnDelete).performClick();
        holdingRequests(() -> {
            confirm();
            // While the delete is held, the latest dialog must be the showing progress dialog.
            // Advancing the clock 300 ms must then close it without any reply.
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof GamejobProgressDialog && progress.isShowing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertFalse(progress.isShowing());
        });
        waitCount(a, 1);
    }

    @Test
    public void longScrapListsKeepPagingAfterADelete() {
        // 47 rows need three pages (20, 40, then 47) at the page size seen in the scout test. Two
        // rows are selected, everything is loaded, the two are deleted, and each list must settle
        // at exactly 45.
        String id = scrapper("long", 47);
        int[] buttons = {R.id.btnScrap, R.id.btnScrapProject, R.id.btnResume};
        List<Class<? extends Activity>> screens = List.of(Act_GuinScrapList.class, Act_ProjectScrapList.class, Act_CompanyList.class);
        for (int i = 0; i < 3; i++) {
            Activity a = open(id, "long1234", buttons[i], screens.get(i));
            row(a, 0).findViewById(R.id.btnScrap).performClick();
            row(a, 1).findViewById(R.id.btnScrap).performClick();
            scrollUntil(a, 47);
            a.findViewById(R.id.btnDelete).performClick();
            confirm();
            waitCount(a, 45);
            scrollUntil(a, 45);
        }
    }

    /** Select all and delete while the next page is loading: the loading row is neither deleted nor counted. */
    @Test
    public void selectAllWhileTheNextPageLoadsDeletesTheLoadedRows() {
        // 25 entries give a full first page of 20. Scrolling while requests are held adds only the
        // loading row, hence 21 items.
        String id = scrapper("load", 25);
        int[] buttons = {R.id.btnScrap, R.id.btnScrapProject, R.id.btnResume};
        List<Class<? extends Activity>> screens = List.of(Act_GuinScrapList.class, Act_ProjectScrapList.class, Act_CompanyList.class);
        for (int i = 0; i < 3; i++) {
            Activity a = open(id, "load1234", buttons[i], screens.get(i));
            RecyclerView rv = a.findViewById(R.id.recyView);
            row(a, 0);
            holdingRequests(() -> {
                rv.scrollBy(0, 100000);
                assertEquals(21, rv.getAdapter().getItemCount());
                a.findViewById(R.id.btnSelect).performClick();
                a.findViewById(R.id.btnDelete).performClick();
                confirm();
            });
            // Select all and delete removes the 20 loaded rows. The held page then brings the
            // remaining 5, so the count must end at 5 and not count the loading row.
            waitCount(a, 5);
        }
    }

    @Test
    public void myCommunityPostsListed() {
        Act_MyCommunityList a = open("member01", "pass1234", R.id.btnCommunity, Act_MyCommunityList.class);
        List<String> mine = new ArrayList<>();
        // The expected posts are the stub talks whose MemId is member01, so the count label
        // follows the data.
        for (JsonElement e : StubServer.data().getAsJsonArray("talks"))
            if (e.getAsJsonObject().get("MemId").getAsString().equals("member01")) mine.add(e.getAsJsonObject().get("Subject").getAsString());
        assertEquals(a.getString(R.string.count2, "" + mine.size()), text(a, R.id.txtCount));
        row(a, 0).performClick();
        assertEquals(Act_TalkDetail.class.getName(), opened(a));
        assertTrue(texts(a).contains(mine.get(mine.size() - 1)));
        // A post by someone else must not appear in this member's list.
        assertFalse(texts(a).contains("게임잼 팀원 구해요"));
    }

    @Test
    public void myCommunityListKeepsPagingAfterAPostIsDeletedFromItsDetail() {
        String id = MyMenuTest.busyMember(0);
        Act_MyMenu menu = myMenu(id, "busy1234");
        try {
            for (int i = 0; i < 25; i++) TalkTest.post(menu, "내 글 " + i);
            menu.findViewById(R.id.btnCommunity).performClick();
            Act_MyCommunityList a = next(menu, Act_MyCommunityList.class);
            row(a, 0).performClick();
            // The list opens the post detail for a result. The intent is kept so the detail's
            // result can be sent back to the list by hand.
            Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
            scrollUntil(a, 25);
            Act_TalkDetail d = Robolectric.buildActivity(Act_TalkDetail.class, open).setup().get();
            AppDriver.idleUntil(() -> d.findViewById(R.id.btnMore).isShown());
            TalkTest.menu(d, "삭제");
            TalkTest.answer(DialogInterface.BUTTON_POSITIVE);
            AppDriver.idleUntil(d::isFinishing);
            // Feeding the detail's result back is what tells the list that a post was deleted.
            shadowOf(a).receiveResult(open, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
            // After the delete the count is 24, and paging must still reach all 24 rows.
            waitCount(a, 24);
            scrollUntil(a, 24);
        } finally {
            // The member's test posts are removed from the stub talks even if the test fails.
            StubServer.change("talks", null, "MemId", id);
        }
    }

    @Test
    public void todaysViewedPostingsListedSelectedAndDeleted() {
        MainActivity main = AppDriver.start();
        // Opening a posting's detail records it as viewed today, which raises My menu's today
        // count to 1.
        NavigationManager.goDetail(main, 1003, "", "");
        Act_GuinInfo posting = next(main, Act_GuinInfo.class);
        AppDriver.idleUntil(() -> text(posting, R.id.txtTitle).equals("콘솔 액션 게임 전투 기획자"));
        main.findViewById(R.id.btnSetting).performClick();
        Act_MyMenu menu = next(main, Act_MyMenu.class);
        assertEquals("1", text(menu, R.id.txtTodayCount));
        menu.findViewById(R.id.btnToday).performClick();
        Act_TodayNewly today = next(menu, Act_TodayNewly.class);
        assertTrue(texts(today).contains("콘솔 액션 게임 전투 기획자"));
        today.findViewById(R.id.btnSelect).performClick();
        today.findViewById(R.id.btnDelete).performClick();
        // Deleting all of today's entries empties the list. Reopening it must still show 0, so the
        // deletion is stored and not only removed from the screen.
        confirm();
        assertEquals(today.getString(R.string.count2, "0"), text(today, R.id.txtCount));
        assertTrue(today.findViewById(R.id.layNoItems).isShown());
        menu.findViewById(R.id.btnToday).performClick();
        assertEquals(today.getString(R.string.count2, "0"), text(next(menu, Act_TodayNewly.class), R.id.txtCount));
    }

    @Test
    public void todaysListDropsPostingsNotViewedToday() {
        MainActivity main = AppDriver.start();
        // updateNewly stores a posting as viewed now. The raw insert adds one with a past date
        // straight into the history table.
        DBManager.newInstance(main).updateNewly(1001, "픽셀웍스", "오늘 본 공고", "~01.16", "", "");
        ContentValues old = new ContentValues();
        old.put(DBOpenHelper.NEWLY_HISTORY.KEY_GI_NO, 1002);
        old.put(DBOpenHelper.NEWLY_HISTORY.KEY_TITLE, "어제 본 공고");
        old.put(DBOpenHelper.NEWLY_HISTORY.KEY_DATE, "2000-01-01");
        new DBOpenHelper(main).getWritableDatabase().insert(DBOpenHelper.NEWLY_HISTORY.TABLE_NAME, null, old);
        main.findViewById(R.id.btnSetting).performClick();
        Act_MyMenu menu = next(main, Act_MyMenu.class);
        // Only the entry dated today counts, so the menu shows 1 and the list omits the old one.
        assertEquals("1", text(menu, R.id.txtTodayCount));
        menu.findViewById(R.id.btnToday).performClick();
        Act_TodayNewly today = next(menu, Act_TodayNewly.class);
        assertTrue(texts(today).contains("오늘 본 공고"));
        assertFalse(texts(today).contains("어제 본 공고"));
    }
}
