/*
 * Tests of the talk board and of a talk post: filtering, the post body and comments, likes,
 * writing, editing, deleting, sharing and the login gate, plus static helpers that CommentTest
 * also uses. Most tests log in through AppDriver, create a post through the app's network layer
 * with post(), open it with detail(), act through taps, and read or answer alert dialogs with
 * message() and answer(). Screens started for a result are built from the intents recorded on the
 * caller's shadow, and their results are handed back with receiveResult. Titles carry
 * System.nanoTime() so that each run writes distinct posts to the same server.
 */
package com.aldarix.gamejob.ui.community;

import static com.aldarix.gamejob.ui.community.CommunityTabsTest.tap;
import static com.aldarix.gamejob.ui.community.CommunityTabsTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.AppDriver;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.lib.network.jkinterface.MashUpCallback;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.models.TalkWriteDomain;
import com.aldarix.gamejob.ui.MainActivity;
import com.aldarix.gamejob.ui.setting.Act_Login;
import com.aldarix.gamejob.web.AndroidBridge;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.Consumer;

/** The talk board, a post and its owner's menu, likes, writing, editing, deleting, sharing. */
@RunWith(RobolectricTestRunner.class)
public class TalkTest {
    /**
     * Prefix of the URLs the post and editor WebViews are expected to load.
     */
    static final String APP = "https://app.careerboard.example/";

    @Test
    public void boardFiltersByCategoryAndHidesWriteForTips() {
        View root = board(AppDriver.start());
        View write = root.findViewById(R.id.btnWrite);
        assertTrue(write.isShown());
        pick(root, R.id.btnSpinner, R.id.spinner, "취업팁");
        // The filter has applied once a tip is listed and a free-talk post is gone; waiting for
        // both avoids reading the board while it is half reloaded.
        AppDriver.idleUntil(() -> text(root, "면접에서 자주 나오는 질문 10가지") != null && text(root, "판교 점심 맛집 공유합니다") == null);
        assertFalse(write.isShown());
    }

    @Test
    public void detailShowsBodyCommentsAndLikeForOthers() {
        // loggedOut clears the splash's start request, so the next started activity that detail()
        // reads is the post screen.
        MainActivity main = loggedOut();
        Act_TalkDetail d = detail(main, 1);
        View root = d.getWindow().getDecorView();
        WebView body = root.findViewById(R.id.webOutput);
        assertEquals(APP + "Community/Talk/View/Content?Idx=1", shadowOf(body).getLastLoadedUrl());
        assertNotNull(text(root, "신입 서버 개발자 포트폴리오 어떻게 준비하나요?"));
        assertNotNull(text(root, "채팅 서버 하나 만들어 보시는 걸 추천해요."));
        // A logged-out viewer does not own the post, so the like button is shown and the owner's
        // "…" menu is not.
        assertTrue(root.findViewById(R.id.btnLike).isShown());
        assertFalse(root.findViewById(R.id.btnMore).isShown());
    }

    @Test
    public void likeIsCountedAndRemembered() {
        MainActivity main = AppDriver.start();
        // The post is written by a different member than the one who then likes it.
        AppDriver.login("artist02", "draw5678");
        int idx = post(main, "추천 받을 글 " + System.nanoTime());
        AppDriver.login("member01", "pass1234");
        Act_TalkDetail d = detail(main, idx);
        assertEquals("0", ((TextView) d.findViewById(R.id.txtLikeCount)).getText().toString());
        tap(d.findViewById(R.id.btnLike));
        // A like is confirmed in a dialog before the request is sent.
        answer(DialogInterface.BUTTON_POSITIVE);
        AppDriver.idleUntil(() -> "추천했습니다.".equals(message()));
        assertEquals("1", ((TextView) d.findViewById(R.id.txtLikeCount)).getText().toString());
        assertFalse(d.findViewById(R.id.btnLike).isClickable());
        // Opening the same post again shows the like still spent, so it is kept past the screen
        // that made it.
        assertFalse(detail(main, idx).findViewById(R.id.btnLike).isClickable());
        // The leading digit of idx names another post, e.g. idx 57 gives '5' - '0' = 5; that post
        // must still be likeable, which shows the like is kept per post.
        assertTrue(detail(main, Integer.toString(idx).charAt(0) - '0').findViewById(R.id.btnLike).isClickable());
    }

    @Test
    public void writePostAppearsInBoard() {
        MainActivity main = loggedIn();
        View root = board(main);
        tap(root.findViewById(R.id.btnWrite));
        // Act_Write is started for a result; the intent is kept so the result can be handed back
        // to main later.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        Act_Write w = Robolectric.buildActivity(Act_Write.class, started.intent).setup().get();
        View wr = w.getWindow().getDecorView();
        assertEquals(APP + "Community/Talk/Write-Content-Editor", shadowOf((WebView) w.findViewById(R.id.webInput)).getLastLoadedUrl());
        // Waits until the write screen shows 게임개발자 before a category is picked.
        AppDriver.idleUntil(() -> text(wr, "게임개발자") != null);
        String title = "새 글 " + System.nanoTime();
        ((EditText) w.findViewById(R.id.etTitle)).setText(title);
        pick(wr, R.id.btnCate, R.id.spinner, "자유수다");
        register(w, "<p>본문</p>");
        AppDriver.idleUntil(w::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
        // Robolectric does not deliver results by itself; the board reloads only after main
        // receives RESULT_OK.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        // root is the board view fetched before writing, so the new title must appear in that same
        // list.
        AppDriver.idleUntil(() -> text(root, title) != null);
    }

    @Test
    public void editPostShowsNewTitle() {
        MainActivity main = loggedIn();
        String title = "수정 전 " + System.nanoTime();
        Act_TalkDetail d = detail(main, post(main, title));
        menu(d, "수정");
        Intent edit = shadowOf(d).getNextStartedActivityForResult().intent;
        Act_Write w = Robolectric.buildActivity(Act_Write.class, edit).setup().get();
        assertEquals(title, ((EditText) w.findViewById(R.id.etTitle)).getText().toString());
        WebView editor = w.findViewById(R.id.webInput);
        // The editor gets the post's body through loadDataWithBaseURL; post() wrote it as the
        // title wrapped in <p>, which is what is looked for here.
        AppDriver.idleUntil(() -> shadowOf(editor).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(editor).getLastLoadDataWithBaseURL().data.contains("<p>" + title + "</p>"));
        ((EditText) w.findViewById(R.id.etTitle)).setText("수정 후 " + title);
        AppDriver.idleUntil(() -> text(w.getWindow().getDecorView(), "자유수다") != null);
        register(w, "<p>고친 본문</p>");
        AppDriver.idleUntil(w::isFinishing);
        // Handing RESULT_OK back to the detail makes it reload, and it marks its own result with
        // refresh=true for whoever opened it.
        shadowOf(d).receiveResult(edit, Activity.RESULT_OK, null);
        AppDriver.idleUntil(() -> text(d.getWindow().getDecorView(), "수정 후 " + title) != null);
        assertTrue(shadowOf(d).getResultIntent().getBooleanExtra("refresh", false));
    }

    @Test
    public void deletePostClosesAndIsGone() {
        MainActivity main = loggedIn();
        int idx = post(main, "지울 글 " + System.nanoTime());
        Act_TalkDetail d = detail(main, idx);
        menu(d, "삭제");
        // Deleting is confirmed in a dialog.
        answer(DialogInterface.BUTTON_POSITIVE);
        AppDriver.idleUntil(d::isFinishing);
        assertTrue(shadowOf(d).getResultIntent().getBooleanExtra("refresh", false));
        // send() formats a failure as "fail rc message", so this checks that the server now
        // answers -1 for the deleted idx.
        assertEquals("fail -1 존재하지 않거나 삭제된 게시글입니다.", send(cb -> NetworkManager.newInstance(main).TalkDetail(cb, idx, null, 17)));
    }

    @Test
    public void shareSendsPostLink() {
        MainActivity main = AppDriver.start();
        Act_TalkDetail d = detail(main, 3);
        tap(d.findViewById(R.id.btnShare));
        AppDriver.idleUntil(() -> shadowOf(d).peekNextStartedActivity() != null);
        // The share goes through a chooser whose EXTRA_INTENT holds the send intent with the text.
        Intent send = shadowOf(d).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String t = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(t.startsWith("[업계소식] 올해 게임 업계 채용 동향\n"));
        // %2F is an encoded "/", so the link carries the path community/talk/3.
        assertTrue(t.contains("community%2Ftalk%2F3"));
    }

    @Test
    public void writingAndLikingNeedLogin() {
        MainActivity main = loggedOut();
        tap(board(main).findViewById(R.id.btnWrite));
        // Logged out, the write button opens Act_Login instead of the write screen.
        assertEquals(Act_Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Act_TalkDetail d = detail(main, 1);
        tap(d.findViewById(R.id.btnLike));
        assertEquals(Act_Login.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void writeRefusesMissingTitleCategoryOrBody() {
        MainActivity main = loggedIn();
        NavigationManager.goTalkWrite(main, null, null, false);
        Act_Write w = Robolectric.buildActivity(Act_Write.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        View wr = w.getWindow().getDecorView();
        AppDriver.idleUntil(() -> text(wr, "게임개발자") != null);
        // Checks run in the order title, category, body: each register call fixes one field and
        // expects the next message, and the screen must stay open throughout.
        register(w, "<p>본문</p>");
        assertEquals("제목을 입력해 주세요.", message());
        ((EditText) w.findViewById(R.id.etTitle)).setText("제목");
        register(w, "<p>본문</p>");
        assertEquals("카테고리를 선택해 주세요.", message());
        pick(wr, R.id.btnCate, R.id.spinner, "Q&A");
        register(w, "");
        assertEquals("내용을 입력해 주세요.", message());
        assertFalse(w.isFinishing());
    }

    // ---- helpers shared with CommentTest ----

    /** A start with no login, with the splash's own start request cleared. */
    static MainActivity loggedOut() {
        // Without clearing, the splash's start request would be read first by helpers that take
        // the next started activity.
        MainActivity main = AppDriver.start();
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** Opens the talk board and waits for its first page; returns the board's view. */
    static View board(MainActivity main) {
        NavigationManager.goTalkList(main);
        // The board is the fragment in R.id.container; its view is returned even before rows
        // arrive, and the wait below covers that.
        View v = main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        AppDriver.idleUntil(() -> ((RecyclerView) v.findViewById(R.id.recyView)).getAdapter().getItemCount() > 0);
        return v;
    }

    /**
     * Starts the app and logs in as member01.
     */
    static MainActivity loggedIn() {
        MainActivity main = AppDriver.start();
        AppDriver.login("member01", "pass1234");
        return main;
    }

    /** Opens a talk post as the program does and waits until it has loaded. */
    static Act_TalkDetail detail(Activity from, int idx) {
        NavigationManager.goTalkDetail(from, idx);
        // from must be the activity that started the post screen, since its shadow holds the
        // recorded intent.
        Act_TalkDetail d = Robolectric.buildActivity(Act_TalkDetail.class, shadowOf(from).getNextStartedActivityForResult().intent).setup().get();
        // layTalkBottom becoming visible is the sign the post has loaded.
        AppDriver.idleUntil(() -> d.findViewById(R.id.layTalkBottom).isShown());
        return d;
    }

    /** A talk post by the logged-in member, written through the app's network layer; returns its idx. */
    public static int post(Context c, String title) {
        // The other arguments are passed as they stand; the reply JSON is parsed into
        // TalkWriteDomain to get the new post's idx.
        String json = send(cb -> NetworkManager.newInstance(c).TalkWrite(cb, "", title, "12", "<p>" + title + "</p>", "0", null, 23));
        return new Gson().fromJson(json, TalkWriteDomain.class).getIdx();
    }

    /** Runs one request of the app's network layer; returns the reply, or "fail code message". */
    static String send(Consumer<MashUpCallback> request) {
        // A one-slot array lets the callback write the reply from an anonymous class; either
        // branch fills it, so the wait below ends on success or failure.
        String[] out = new String[1];
        request.accept(new MashUpCallback() {
            @Override public void onMashUpCallbackSuccess(int code, String json, Object o) { out[0] = json; }
            @Override public void onMashUpCallbackFail(int code, int rc, String msg) { out[0] = "fail " + rc + " " + msg; }
        });
        AppDriver.idleUntil(() -> out[0] != null);
        return out[0];
    }

    /** Opens a SpinnerView with its toggle and taps the row named name. */
    static void pick(View root, int toggle, int spinner, String name) {
        // The toggle opens the spinner, settle() lets its opening animation finish, and the row is
        // tapped only once it is shown.
        tap(root.findViewById(toggle));
        View s = root.findViewById(spinner);
        settle();
        AppDriver.idleUntil(() -> text(s, name) != null);
        tap(text(s, name));
        // The second settle lets the spinner close before the caller goes on.
        settle();
    }

    /** Lets animations run to their end. */
    static void settle() {
        // Advances the main looper clock by 500 ms, running every task due in that span.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /** Taps "register"; the editor page would answer through the bridge, so the test plays it. */
    static void register(Act_Write w, String html) {
        tap(w.findViewById(R.id.btnReg));
        WebView web = w.findViewById(R.id.webInput);
        // Tapping register makes the screen ask its editor page for the body by loading this
        // javascript URL; Robolectric runs no script.
        assertEquals("javascript:getContentValue()", shadowOf(web).getLastLoadedUrl());
        ((AndroidBridge) shadowOf(web).getJavascriptInterface("android")).contents_value(html);
        AppDriver.idleUntil(() -> true);
    }

    /** Picks an entry of the owner's "…" menu. */
    public static void menu(Act_TalkDetail d, String item) {
        // The menu is only shown to the post's owner, so the caller must be logged in as the
        // author.
        assertTrue(d.findViewById(R.id.btnMore).isShown());
        tap(d.findViewById(R.id.btnMore));
        // The menu opens as a PopupWindow, found as the latest one the application shadow
        // recorded.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppDriver.idleUntil(() -> text(pop.getContentView(), item) != null);
        ListView list = (ListView) CommunityTabsTest.find(pop.getContentView(), v -> v instanceof ListView);
        // Every row whose text equals item is clicked; performItemClick gets a null view, which
        // the listener here must tolerate.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (item.equals(list.getAdapter().getItem(i).toString())) list.performItemClick(null, i, 0);
    }

    public static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        AppDriver.idleUntil(() -> true);
    }

    static String message() {
        AlertDialog a = ShadowAlertDialog.getLatestAlertDialog();
        // Gives null when no dialog exists or the latest one has been closed, so waits can poll
        // it.
        return a == null || !a.isShowing() ? null : shadowOf(a).getMessage().toString();
    }
}
