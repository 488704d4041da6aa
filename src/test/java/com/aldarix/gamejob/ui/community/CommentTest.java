/*
 * Robolectric tests that drive talk-post comments from start to finish. Posts and comments are
 * seeded through TalkTest's post and this class's comment helper, then the screen from TalkTest's
 * detail is checked. Robolectric records activities started for a result but does not run them, so
 * each test builds that activity from the recorded intent and passes its result back with
 * receiveResult. row scrolls the comment list until a text is laid out, then climbs to the itemRow
 * container so that row's own buttons and reply box can be reached. Post titles carry
 * System.nanoTime(), so each run writes to a post with a distinct title.
 */
package com.aldarix.gamejob.ui.community;

import static com.aldarix.gamejob.ui.community.CommunityTabsTest.tap;
import static com.aldarix.gamejob.ui.community.CommunityTabsTest.text;
import static com.aldarix.gamejob.ui.community.TalkTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.AppDriver;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.community.TalkDetailAdapter;
import com.aldarix.gamejob.config.Login;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.ui.MainActivity;
import com.aldarix.gamejob.ui.setting.Act_Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Comments on talk posts, inline replies, deleting them, the community nickname; comment paging. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    @Test
    public void writtenCommentShowsInPost() {
        MainActivity main = loggedIn();
        Act_TalkDetail d = detail(main, post(main, "댓글 받을 글 " + System.nanoTime()));
        tap(d.findViewById(R.id.btnWriteComment));
        // The detail screen only records the write screen as started for a result, so
        // Act_CommentWrite is built by hand from that same intent.
        Intent asked = shadowOf(d).getNextStartedActivityForResult().intent;
        Act_CommentWrite w = Robolectric.buildActivity(Act_CommentWrite.class, asked).setup().get();
        // Registering waits until the write screen has loaded the logged-in member's nickname, so
        // the tap lands after setup has finished.
        AppDriver.idleUntil(() -> "게임개발자".contentEquals(((TextView) w.findViewById(R.id.txtID)).getText()));
        ((EditText) w.findViewById(R.id.edComment)).setText("첫 댓글입니다");
        tap(w.findViewById(R.id.btnReg));
        // Registering closes the write screen with RESULT_OK. That result, with the original
        // intent, is handed to the detail screen so it reloads its comments.
        AppDriver.idleUntil(w::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
        shadowOf(d).receiveResult(asked, Activity.RESULT_OK, null);
        AppDriver.idleUntil(() -> text(d.getWindow().getDecorView(), "첫 댓글입니다") != null);
    }

    @Test
    public void inlineReplyShowsUnderItsComment() {
        MainActivity main = loggedIn();
        int idx = post(main, "답글 받을 글 " + System.nanoTime());
        comment(main, idx, "부모 댓글");
        Act_TalkDetail d = detail(main, idx);
        // Tapping the comment text opens the reply box inside that same row.
        tap(row(d, "부모 댓글").findViewById(R.id.tvComment));
        View box = row(d, "부모 댓글").findViewById(R.id.viewCommentWrite);
        assertTrue(box.isShown());
        ((EditText) box.findViewById(R.id.etComment)).setText("자식 답글");
        tap(box.findViewById(R.id.tvSave));
        // Two comment items show that the reply was added next to its parent, not in place of it.
        AppDriver.idleUntil(() -> comments(d) == 2);
        // A reply is told apart from its parent by its larger left padding, which is the indent
        // under the parent.
        assertTrue(row(d, "자식 답글").getPaddingLeft() > row(d, "부모 댓글").getPaddingLeft());
    }

    @Test
    public void deletedCommentIsGone() {
        MainActivity main = loggedIn();
        int idx = post(main, "댓글 지울 글 " + System.nanoTime());
        comment(main, idx, "지울 댓글");
        Act_TalkDetail d = detail(main, idx);
        // The header count shows the one seeded comment before it is deleted.
        assertEquals("1", ((TextView) d.findViewById(R.id.txtRepCount)).getText().toString());
        tap(row(d, "지울 댓글").findViewById(R.id.btnDelete));
        // Confirms the delete dialog with its positive button.
        answer(DialogInterface.BUTTON_POSITIVE);
        AppDriver.idleUntil(() -> comments(d) == 0);
        assertEquals("0", ((TextView) d.findViewById(R.id.txtRepCount)).getText().toString());
        // Opening the post again loads it afresh, so zero here means the deletion was stored and
        // not only removed from the open list.
        assertEquals(0, comments(detail(main, idx)));
    }

    @Test
    public void nicknameTakenIsRedFreeIsBlueAndKept() {
        MainActivity main = loggedIn();
        // Opens the write screen directly for post index 1, without going through a detail screen.
        NavigationManager.goCommentWrite(main, 1, false);
        Act_CommentWrite w = Robolectric.buildActivity(Act_CommentWrite.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        TextView id = w.findViewById(R.id.txtID), hint = w.findViewById(R.id.tvHintEditNickName);
        AppDriver.idleUntil(() -> "게임개발자".contentEquals(id.getText()));
        // btnChange reveals the nickname editor, which is checked next to start with the current
        // nickname.
        tap(w.findViewById(R.id.btnChange));
        EditText nick = w.findViewById(R.id.etNickName);
        assertEquals("게임개발자", nick.getText().toString());
        nick.setText("픽셀장인");
        tap(w.findViewById(R.id.btnNickNameChange));
        AppDriver.idleUntil(() -> "이미 사용 중인 닉네임입니다.".contentEquals(hint.getText()));
        assertEquals(Color.parseColor("#ff0000"), hint.getCurrentTextColor());
        // The modulo keeps the suffix to at most four digits, for example "별명1234".
        String free = "별명" + System.nanoTime() % 10000;
        nick.setText(free);
        tap(w.findViewById(R.id.btnNickNameChange));
        AppDriver.idleUntil(() -> "사용 가능한 닉네임입니다.".contentEquals(hint.getText()));
        assertEquals(Color.parseColor("#009ad0"), hint.getCurrentTextColor());
        // Once the name is accepted, it replaces the shown ID, the editor closes and Login stores
        // it.
        assertEquals(free, id.getText().toString());
        assertFalse(w.findViewById(R.id.viewEditNickName).isShown());
        assertEquals(free, Login.getNickName(w));
    }

    @Test
    public void commentingNeedsLogin() {
        MainActivity main = loggedOut();
        // Post 1 already holds the seeded comment that is tapped further down.
        Act_TalkDetail d = detail(main, 1);
        tap(d.findViewById(R.id.btnWriteComment));
        // While logged out, writing a comment opens Act_Login instead of the write screen.
        assertEquals(Act_Login.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        tap(row(d, "채팅 서버 하나 만들어 보시는 걸 추천해요.").findViewById(R.id.tvComment));
        assertEquals(Act_Login.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        // After the login redirect, the reply box of the tapped row stays hidden.
        assertFalse(row(d, "채팅 서버 하나 만들어 보시는 걸 추천해요.").findViewById(R.id.viewCommentWrite).isShown());
    }

    @Test
    public void emptyCommentOrReplyIsRefused() {
        MainActivity main = loggedIn();
        int idx = post(main, "빈 댓글 글 " + System.nanoTime());
        comment(main, idx, "댓글 하나");
        Act_TalkDetail d = detail(main, idx);
        tap(d.findViewById(R.id.btnWriteComment));
        Act_CommentWrite w = Robolectric.buildActivity(Act_CommentWrite.class, shadowOf(d).getNextStartedActivityForResult().intent).setup().get();
        // Registering with nothing typed raises an alert. message() reads it and dismisses it, and
        // the write screen stays open.
        tap(w.findViewById(R.id.btnReg));
        assertEquals("내용을 입력해 주세요.", message());
        assertFalse(w.isFinishing());
        tap(row(d, "댓글 하나").findViewById(R.id.tvComment));
        ((EditText) row(d, "댓글 하나").findViewById(R.id.etComment)).setText("   ");
        tap(row(d, "댓글 하나").findViewById(R.id.tvSave));
        assertEquals("내용을 입력해 주세요.", message());
        // The count is still one, because neither attempt added a comment.
        assertEquals(1, comments(d));
    }

    @Test
    public void commentsComeInPagesOf20() {
        MainActivity main = loggedIn();
        int idx = post(main, "댓글 많은 글 " + System.nanoTime());
        // 21 comments is one more than a page, so the first load holds 20 and the 21st only comes
        // with the second page.
        for (int n = 1; n <= 21; n++) comment(main, idx, "댓글 " + n);
        Act_TalkDetail d = detail(main, idx);
        RecyclerView rv = d.findViewById(R.id.recyView);
        TalkDetailAdapter a = (TalkDetailAdapter) rv.getAdapter();
        assertEquals(20, a.getCommentItemCount());
        // Scrolling to the last adapter item asks for the next page of comments.
        rv.scrollToPosition(a.getItemCount() - 1);
        AppDriver.idleUntil(() -> a.getCommentItemCount() == 21);
        // Scrolls again so the newly appended 21st comment is laid out and can be found by its
        // text.
        rv.scrollToPosition(a.getItemCount() - 1);
        AppDriver.idleUntil(() -> text(rv, "댓글 21") != null);
        // The 22 items are the 21 comments plus one item that is not a comment.
        assertEquals(22, a.getItemCount());
    }

    /** A comment by the logged-in member, written through the app's network layer. */
    static void comment(Activity a, int idx, String text) {
        // Only idx and text vary; every other argument is fixed for each comment this class seeds.
        // TalkTest's send supplies the callback.
        send(cb -> NetworkManager.newInstance(a).TalkCommentWrite(cb, idx, "", text, "0", null, 19));
    }

    /**
     * Counts comment items only, whereas getItemCount also includes the non-comment item (21
     * against 22 in the paging test).
     */
    static int comments(Activity d) {
        return ((TalkDetailAdapter) ((RecyclerView) d.findViewById(R.id.recyView)).getAdapter()).getCommentItemCount();
    }

    /** The comment row showing the text, scrolled into view. */
    static View row(Activity d, String comment) {
        RecyclerView rv = d.findViewById(R.id.recyView);
        // Steps through positions until the text is laid out, stopping after the last item. If the
        // text never shows, v is null and the climb below throws, which fails the test.
        for (int i = 0; text(rv, comment) == null && i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            // An always-true condition is used here only to let the list settle after each scroll.
            AppDriver.idleUntil(() -> true);
        }
        View v = text(rv, comment);
        while (v.getId() != R.id.itemRow) v = (View) v.getParent();
        return v;
    }
}
