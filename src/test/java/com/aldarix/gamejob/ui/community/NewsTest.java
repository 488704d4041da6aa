/*
 * Robolectric tests of the game news list and its article screen. start() launches the app through
 * AppDriver, opens the news list for 136, keeps the fragment's RecyclerView and waits for its
 * first rows, and every test reads from that list. The tests check the order of articles, that a
 * tap opens Act_NewsDetail with the article's page in its WebView, that an empty URL gives a toast
 * and closes the screen, and that scrolling a short list loads no further rows.
 */
package com.aldarix.gamejob.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.AppDriver;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Game news from the list's own entry, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void start() {
        main = AppDriver.start();
        // 136 is passed as it stands; the fragment's view is read on the next line, so it must
        // exist once this call returns.
        NavigationManager.goNewsList(main, 136);
        list = main.getFragment().getView().findViewById(R.id.recyView);
        // Rows arrive from the network after start-up; without this wait getChildCount() is 0 and
        // every test would see an empty list.
        AppDriver.idleUntil(() -> list.getChildCount() > 0);
    }

    @Test
    public void newsListShowsArticlesNewestFirst() {
        // Passing texts.toString() as the assertion message prints the whole shown list when the
        // order check fails.
        List<String> texts = GalleryTest.shown(list);
        assertEquals(texts.toString(), 0, texts.indexOf("QA 엔지니어가 말하는 콘솔 인증"));
        // indexOf returns -1 for a missing title, so this fails both when the older article is
        // absent and when it sits at the top.
        assertTrue(texts.indexOf("VR 아레나 정식 서비스 시작") > 0);
    }

    @Test
    public void tappingAnArticleLoadsItsPage() {
        GalleryTest.click(list, "QA 엔지니어가 말하는 콘솔 인증");
        // The tap only records the intent on main's shadow; the detail activity is built from that
        // intent, and setup() runs its lifecycle so the WebView has loaded before the URL is read.
        Act_NewsDetail detail = Robolectric.buildActivity(Act_NewsDetail.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("https://m.careerboard.example/news/6", shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void articleWithoutUrlSaysSoAndCloses() {
        // An empty string stands for an article with no URL, which is the case under test.
        NavigationManager.goNewsDetail(main, 136, "");
        Act_NewsDetail detail = Robolectric.buildActivity(Act_NewsDetail.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(main.getString(R.string.alert_no_url), ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void listShorterThanAPageAsksForNoNextPage() {
        int rows = list.getAdapter().getItemCount();
        // The test treats 20 rows as a full page, so fewer rows mean the server has nothing more
        // to send.
        assertTrue(rows < 20);
        list.scrollBy(0, 100000);
        // Scrolling far past the end would set off a next-page load; an unchanged row count shows
        // none was appended.
        assertEquals(rows, list.getAdapter().getItemCount());
    }
}
