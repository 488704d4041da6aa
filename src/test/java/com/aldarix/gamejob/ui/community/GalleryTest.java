/*
 * Robolectric tests for the gallery board, opened through NavigationManager.goGalleryList and
 * checked against the "gallery" array in StubServer data. Each test starts from a fresh
 * MainActivity created in @Before. Screens started for a result are built by hand from the
 * recorded intent, and their result is passed back with receiveResult. Posting goes through
 * register, which acts as the editor page by handing HTML to the AndroidBridge registered under
 * "android". upload gives each post a nanoTime title, so stored can later find that post in server
 * data by its title.
 */
package com.aldarix.gamejob.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.AppDriver;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.ui.MainActivity;
import com.aldarix.gamejob.ui.setting.Act_Login;
import com.aldarix.gamejob.web.AndroidBridge;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The gallery from the board's own entry, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Set before each test; the board and every screen are opened from here.
     */
    private MainActivity main;

    @Before
    public void start() {
        main = AppDriver.start();
    }

    @Test
    public void boardListsNewestFirstAndOpensAPost() {
        View board = board();
        JsonObject newest = null;
        // The newest post is the one with the highest idx in server data, and the board must show
        // it in its first row.
        for (JsonElement g : StubServer.data().getAsJsonArray("gallery"))
            if (newest == null || g.getAsJsonObject().get("idx").getAsInt() > newest.get("idx").getAsInt()) newest = g.getAsJsonObject();
        String title = newest.get("Design_Title").getAsString();
        assertTrue(shown(((RecyclerView) board.findViewById(R.id.recyView)).getChildAt(0)).contains(title));
        click(board, title);
        Intent detail = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Act_GalleryDetail.class.getName(), detail.getComponent().getClassName());
        // A default of 0 makes a missing extra fail this check.
        assertEquals(newest.get("idx").getAsInt(), detail.getIntExtra("idx", 0));
    }

    @Test
    public void postShowsTextCommentsAndLikeForOthers() {
        // Post 1 opened as a guest shows the like button but not the owner's "…" button.
        Activity detail = detail(1);
        List<String> texts = shown(detail.findViewById(R.id.recyView));
        assertTrue(texts.toString(), texts.contains("판타지 기사 캐릭터 원화") && texts.contains("갑옷 디테일이 멋지네요."));
        assertTrue(texts.toString(), texts.contains("기사 캐릭터 3면도입니다."));
        assertTrue(detail.findViewById(R.id.btnLike).isShown());
        assertFalse(detail.findViewById(R.id.btnMore).isShown());
    }

    @Test
    public void likeCountsOnceAndDisablesTheButton() {
        AppDriver.login("member01", "pass1234");
        Activity detail = detail(15);
        // Reads the Good count from server data before the like.
        int before = stored("idx", 15).get("Good").getAsInt();
        detail.findViewById(R.id.btnLike).performClick();
        // Confirms the like dialog with its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idleUntil(() -> !detail.findViewById(R.id.btnLike).isClickable());
        // The server count rose by exactly one, and the screen shows the new number.
        assertEquals(before + 1, stored("idx", 15).get("Good").getAsInt());
        assertTrue(shown(detail.findViewById(R.id.recyView)).contains(Integer.toString(before + 1)));
        // Another post's like button stays clickable, so the button is disabled per post only.
        assertTrue(detail(1).findViewById(R.id.btnLike).isClickable());
    }

    @Test
    public void uploadWithOnePickedImageAppearsInTheBoard() {
        AppDriver.login("artist02", "draw5678");
        String title = upload(board());
        // The stored post keeps the name of the picked file.
        assertEquals("shot.png", stored("Design_Title", title).get("FileName").getAsString());
    }

    @Test
    public void editMyPost() {
        AppDriver.login("artist02", "draw5678");
        String title = upload(board());
        // Looks up the uploaded post's idx in server data by its unique title.
        Activity detail = detail(stored("Design_Title", title).get("idx").getAsInt());
        menu(detail, R.id.menuEdit);
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        Act_Write write = Robolectric.buildActivity(Act_Write.class, edit).setup().get();
        TextView field = write.findViewById(R.id.etTitle);
        assertEquals(title, field.getText().toString());
        // Waits until the category has been filled from the existing post, so registering does not
        // fail its category check.
        AppDriver.idleUntil(() -> !((TextView) write.findViewById(R.id.txtWriteCategory)).getText().toString().isEmpty());
        field.setText(title + " v2");
        register(write, "<p><b>픽셀 성채</b> 제작 과정 &amp; 팔레트</p><p>1단계: 스케치<br>2단계: 채색</p><div>3단계: 보정</div><div>4단계: 마무리</div>"); // as the editor sends it
        // Passes the write screen's result code back with the edit intent so the detail screen
        // reloads.
        shadowOf(detail).receiveResult(edit, shadowOf(write).getResultCode(), null);
        AppDriver.idleUntil(() -> shown(detail.findViewById(R.id.recyView)).contains(title + " v2"));
        // In this worked example, tags are dropped and &amp; becomes &. Each <p>, <br> and <div>
        // boundary becomes one line break, which gives five lines.
        assertTrue(shown(detail.findViewById(R.id.recyView)).contains("픽셀 성채 제작 과정 & 팔레트\n1단계: 스케치\n2단계: 채색\n3단계: 보정\n4단계: 마무리"));
    }

    @Test
    public void deleteMyPostAndTheBoardDropsIt() {
        AppDriver.login("artist02", "draw5678");
        View board = board();
        String title = upload(board);
        click(board, title);
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        Act_GalleryDetail detail = Robolectric.buildActivity(Act_GalleryDetail.class, open).setup().get();
        // btnMore only appears for the owner once the post has loaded.
        AppDriver.idleUntil(() -> detail.findViewById(R.id.btnMore).isShown());
        menu(detail, R.id.menuDelete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idleUntil(detail::isFinishing);
        // Forwards both the result code and the result intent, so the board can drop the deleted
        // row.
        shadowOf(main).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        AppDriver.idleUntil(() -> !shown(board).contains(title));
    }

    @Test
    public void guestsAreSentToLoginToWriteOrLike() {
        // As a guest, the write button opens Act_Login.
        board().findViewById(R.id.btnWrite).performClick();
        assertEquals(Act_Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Activity detail = detail(1);
        detail.findViewById(R.id.btnLike).performClick();
        assertEquals(Act_Login.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void writeRefusesMissingTitleCategoryOrImage() {
        AppDriver.login("artist02", "draw5678");
        board().findViewById(R.id.btnWrite).performClick();
        Act_Write write = Robolectric.buildActivity(Act_Write.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        register(write, "<p>내용</p>");
        // Each register call trips one check, in the order title, category, image. message()
        // dismisses each alert so the next one can be read.
        assertEquals(main.getString(R.string.alert_write_no_title), message());
        ((TextView) write.findViewById(R.id.etTitle)).setText("제목");
        register(write, "<p>내용</p>");
        assertEquals(main.getString(R.string.alert_write_no_category), message());
        pickCategory(write);
        register(write, "<p>내용</p>");
        assertEquals(main.getString(R.string.file_not_attach_msg), message());
        // With no image attached, the write screen stays open.
        assertFalse(write.isFinishing());
    }

    @Test
    public void scrollingPastTheLastPostEndsWithTheSameRows() {
        RecyclerView list = board().findViewById(R.id.recyView);
        int rows = list.getAdapter().getItemCount();
        // Scrolls far past the last row to ask for the next page.
        list.scrollBy(0, 100000);
        // While that page loads, one extra item is shown (rows + 1).
        assertEquals(rows + 1, list.getAdapter().getItemCount());
        // The empty page removes the extra item again, leaving the same count as before.
        AppDriver.idleUntil(() -> list.getAdapter().getItemCount() == rows);
    }

    // ---- helpers ----

    /** Opens the gallery board through its entry and waits for the first page. */
    private View board() {
        NavigationManager.goGalleryList(main);
        // The board is shown in main's fragment.
        View v = main.getFragment().getView();
        RecyclerView list = v.findViewById(R.id.recyView);
        AppDriver.idleUntil(() -> list.getChildCount() > 0);
        return v;
    }

    private Activity detail(int idx) {
        NavigationManager.goGalleryDetail(main, idx);
        Activity a = Robolectric.buildActivity(Act_GalleryDetail.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        // layTalkBottom being shown is taken as the sign that the post has loaded.
        AppDriver.idleUntil(() -> a.findViewById(R.id.layTalkBottom).isShown());
        return a;
    }

    /** Writing a gallery post as a user does it: write button, title, category, an image from the file chooser, register. */
    private String upload(View board) {
        String title = "갤러리 " + System.nanoTime();
        board.findViewById(R.id.btnWrite).performClick();
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        Act_Write write = Robolectric.buildActivity(Act_Write.class, started).setup().get();
        ((TextView) write.findViewById(R.id.etTitle)).setText(title);
        pickCategory(write);
        write.findViewById(R.id.iv_upload).performClick();
        // The upload button must start a chooser for a result.
        ShadowActivity.IntentForResult chooser = shadowOf(write).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // Grants the image permission before the result arrives, so the write screen can read the
        // file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Answers the chooser with the PNG file's URI.
        shadowOf(write).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image())));
        assertEquals("shot.png", ((TextView) write.findViewById(R.id.tv_uploadname)).getText().toString());
        register(write, "<p>업로드 본문</p>");
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());
        // Tells the board the write succeeded, so it reloads and shows the new title.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        AppDriver.idleUntil(() -> shown(board).contains(title));
        return title;
    }

    /** Presses "register" and plays the editor page, which hands its HTML to the app's bridge. */
    private static void register(Act_Write write, String html) {
        write.findViewById(R.id.btnReg).performClick();
        WebView web = write.findViewById(R.id.webInput);
        // Registering asks the editor page for its content through this javascript: URL. The test
        // checks that URL, then answers through the bridge exactly as the page would.
        assertEquals("javascript:getContentValue()", shadowOf(web).getLastLoadedUrl());
        ((AndroidBridge) shadowOf(web).getJavascriptInterface("android")).contents_value(html);
        // Stops waiting once the screen finishes, which means it accepted the post, or once it
        // shows an alert, which means it refused it.
        AppDriver.idleUntil(() -> write.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    private static void pickCategory(Act_Write write) {
        write.findViewById(R.id.btnCate).performClick();
        // Waits until the category list offers "원화" before clicking it.
        AppDriver.idleUntil(() -> shown(write.findViewById(R.id.spinner)).contains("원화"));
        click(write.findViewById(R.id.spinner), "원화");
    }

    static File image() {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // An 8×8 ARGB bitmap saved as PNG gives a real image file named shot.png in the cache
            // directory. The checked exception is rethrown unchecked.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return f;
    }

    /** Taps an entry of the owner's "…" menu. */
    private static void menu(Activity detail, int id) {
        detail.findViewById(R.id.btnMore).performClick();
        // The owner's menu is a popup window, so the test waits for it to exist.
        AppDriver.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        AdapterView<?> list = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int n = 0; n < list.getCount(); n++)
            if (((MenuItem) list.getItemAtPosition(n)).getItemId() == id) list.performItemClick(null, n, id);
        // Runs the main looper's queued work so the menu action takes effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AdapterView<?> find(View v) {
        if (v instanceof AdapterView) return (AdapterView<?>) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            AdapterView<?> a = find(((ViewGroup) v).getChildAt(i));
            if (a != null) return a;
        }
        return null;
    }

    private static String message() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Dismissed so it does not stay open over later steps; its message can still be read
        // through the shadow afterwards.
        d.dismiss();
        return shadowOf(d).getMessage().toString();
    }

    /** The gallery row the server holds where key equals value. */
    private static JsonObject stored(String key, Object value) {
        for (JsonElement g : StubServer.data().getAsJsonArray("gallery"))
            if (g.getAsJsonObject().get(key).getAsString().equals(value.toString())) return g.getAsJsonObject();
        throw new AssertionError("not stored: " + value);
    }

    static List<String> shown(View v) {
        List<String> out = new ArrayList<>();
        // AppDriver.texts fills the list that the assertions then search.
        AppDriver.texts(v, out);
        return out;
    }

    /** Taps the view showing text (its nearest parent with a click listener). */
    static void click(View root, String text) {
        // Only a visible TextView whose text matches exactly is found, and EditTexts count, unlike
        // CommunityTabsTest.text.
        View v = view(root, text);
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        // v is null here when no visible view shows the text.
        if (v == null) throw new AssertionError("nothing to tap for " + text);
        v.performClick();
        // Runs the click's queued work before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View view(View v, String text) {
        // Depth-first search; the first visible TextView whose text is an exact match is returned.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = view(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
