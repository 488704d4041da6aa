/*
 * Tests writing from the talk and gallery tabs of the main screen. Both go through write(): it
 * opens the tab's page, waits for more than three rows, taps that page's write button, fills
 * Act_Write with title, category and an optional image, registers, hands the result back to main,
 * and waits for the title in row 3 of the tab's list. The gallery case logs in as a different
 * member and adds an image from GalleryTest.image().
 */
package com.aldarix.gamejob.ui.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.AppDriver;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** Writing from the main screen's talk and gallery tabs: the tab's write button, the write screen, the new post on top. */
@RunWith(RobolectricTestRunner.class)
public class WriteFromTabsTest {

    @Test
    public void talkPostWrittenFromTheTabIsOnTop() {
        MainActivity main = AppDriver.start();
        AppDriver.login("member01", "pass1234");
        String title = "탭에서 쓴 글 " + System.nanoTime();
        // 2 is the talk tab's page index; no image is sent.
        write(main, "토크", 2, title, "자유수다", null);
    }

    @Test
    public void galleryPostUploadedFromTheTabIsOnTop() {
        MainActivity main = AppDriver.start();
        AppDriver.login("artist02", "draw5678");
        write(main, "갤러리", 3, "탭에서 올린 그림 " + System.nanoTime(), "원화", GalleryTest.image());
    }

    /** Taps the tab's write button, fills the write screen (with the image, if any), registers, and sees the post first in the tab. */
    private static void write(MainActivity main, String tab, int page, String title, String category, File image) {
        RecyclerView rv = CommunityTabsTest.tab(main, tab, page);
        // More than three rows must exist, since the new post is looked for at row 3.
        AppDriver.idleUntil(() -> CommunityTabsTest.rows(rv).size() > 3);
        // The write button belongs to the view of the page fragment at index page, not to the main
        // layout.
        CommunityTabsTest.tap(CommunityTabsTest.pager(main).getItemAt(page).getView().findViewById(R.id.btnWrite));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        Act_Write w = Robolectric.buildActivity(Act_Write.class, started.intent).setup().get();
        ((EditText) w.findViewById(R.id.etTitle)).setText(title);
        TalkTest.pick(w.getWindow().getDecorView(), R.id.btnCate, R.id.spinner, category);
        if (image != null) {
            w.findViewById(R.id.iv_upload).performClick();
            Intent chooser = shadowOf(w).getNextStartedActivityForResult().intent;
            // Permission to read images is granted before the picker's result is delivered as a
            // file Uri for the image.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
            shadowOf(w).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        }
        TalkTest.register(w, "<p>" + title + "</p>");
        AppDriver.idleUntil(w::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
        // The tab list reloads only after main receives RESULT_OK for the write screen.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        // Row 3 is where the test expects the newest post once the list has reloaded.
        AppDriver.idleUntil(() -> CommunityTabsTest.text(CommunityTabsTest.row(rv, 3), title) != null);
    }
}
