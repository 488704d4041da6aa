/*
 * Tests reach the notice list and the terms screen from the main screen's left drawer, starting
 * the app through LoginTest.start. They check titles, loaded URLs and how a notice handles an app
 * link. A RecyclerView has view holders only for laid-out positions, so the helpers scroll to each
 * position and idle the main looper before looking up its holder. LoginTest's next, url and text
 * helpers take started activities and read their web view and views, and each terms URL is also
 * fetched over HTTP.
 */
package com.aldarix.gamejob.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.AppDriver;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.models.MenuItem;
import com.aldarix.gamejob.ui.MainActivity;
import com.aldarix.gamejob.ui.common.Act_CommonWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

/** Notice list, a notice, terms and policies. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTermsTest {
    private static void layout() {
        // Running 50 ms of the main looper lets pending layout and posted work finish; without it,
        // the holder lookup after a scroll can return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Opens the left drawer and taps the row of the menu code. */
    private static void leftMenu(MainActivity main, int code) {
        main.findViewById(R.id.btnMenu).performClick();
        // The search is limited to menuContainer, so a recyView elsewhere in the main layout is
        // not picked up.
        RecyclerView menu = ((ViewGroup) main.findViewById(R.id.menuContainer)).findViewById(R.id.recyView);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            layout();
            RecyclerView.ViewHolder row = menu.findViewHolderForAdapterPosition(i);
            // A row matches when its tag is a MenuItem with the requested code; rows whose holder
            // is still null are skipped.
            if (row != null && row.itemView.getTag() instanceof MenuItem && ((MenuItem) row.itemView.getTag()).getCode() == code) {
                // The click goes to the row's btnJobHome child, which carries the listener, not to
                // itemView.
                row.itemView.findViewById(R.id.btnJobHome).performClick();
                return;
            }
        }
        // Reached only after every adapter position was tried without a match.
        fail("no left menu row " + code);
    }

    private static RecyclerView noticeRows(MainActivity main) {
        // After the drawer tap the container must hold the notice list; any other fragment makes
        // this cast throw.
        Frg_NoticeList<?> list = (Frg_NoticeList<?>) main.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView rows = list.getView().findViewById(R.id.recyView);
        // Items load from the server asynchronously, so the wait for a non-empty adapter must come
        // before layout and row lookups.
        AppDriver.idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        layout();
        return rows;
    }

    private static String row(RecyclerView rows, int i) {
        // Works only for positions already laid out; noticeRows's layout step covers the first
        // rows.
        return ((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtName)).getText().toString();
    }

    @Test
    public void noticeListFromLeftMenu() {
        MainActivity main = LoginTest.start();
        leftMenu(main, -103);
        RecyclerView rows = noticeRows(main);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("정기 점검 안내", row(rows, 0));
        assertEquals("커리어보드 앱 서비스 오픈 안내", row(rows, 3));
        Frg_NoticeList<?> list = (Frg_NoticeList<?>) main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("공지사항", ((TextView) list.getView().findViewById(R.id.txtToolbarTitle)).getText().toString());
        // onLoadMore leaves the count at 4, so all notices arrive on the first page.
        list.onLoadMore();
        assertEquals(4, rows.getAdapter().getItemCount());
    }

    @Test
    public void noticeOpensWithTitleBarAndPage() {
        MainActivity main = LoginTest.start();
        leftMenu(main, -103);
        noticeRows(main).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item).performClick();
        Act_NoticeWebView notice = LoginTest.next(main, Act_NoticeWebView.class);
        assertEquals("https://app.careerboard.example/Notice/View/Detail?Idx=4", LoginTest.url(notice));
        // The title bar appears only once the notice details have loaded, so its texts are read
        // after this wait.
        AppDriver.idleUntil(() -> notice.findViewById(R.id.layBar).isShown());
        assertEquals("정기 점검 안내", LoginTest.text(notice, R.id.txtTitle));
        // The count text must be a fixed prefix followed by a number with thousands commas, such
        // as 1,234.
        assertTrue(LoginTest.text(notice, R.id.txtCount).matches("조회 [\\d,]+"));
        String page = "https://app.careerboard.example/Notice/View/Detail?Idx=3";
        WebView web = notice.findViewById(R.id.webView);
        // The target page is URL-encoded so its own query survives as the url parameter; true
        // means the web view client handled the toapp link itself, and the next line waits for the
        // notice to load that page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "toapp://logout?url=" + Uri.encode(page)));
        AppDriver.idleUntil(() -> page.equals(LoginTest.url(notice)));
    }

    @Test
    public void termsPagesFromLeftMenu() throws Exception {
        MainActivity main = LoginTest.start();
        leftMenu(main, -104);
        Act_Conditions terms = LoginTest.next(main, Act_Conditions.class);
        // Each row gives the button id, the expected toolbar title and the expected URL.
        Object[][] pages = {
                {R.id.btnConditions1_1, "이용약관", "https://m.careerboard.example/Service/Terms"},
                {R.id.btnConditions2_1, "운영정책", "https://app.careerboard.example/Terms/Policy"},
                {R.id.btnConditions2_2, "개인정보처리방침", "https://m.careerboard.example/Service/Privacy"},
                {R.id.btnConditions2_3, "위치기반서비스 이용약관", "http://test-m.jobsite.example"},
                {R.id.btnConditions2_4, "청소년보호정책", "https://m.careerboard.example//member/MemberYouthPolicyView"},
                {R.id.btnGisaArray, "좋은일자리 정책", "http://www.jobsite.example/service_jk/Provision/Newspolicy.asp"}};
        for (Object[] page : pages) {
            // Each click's start is taken at once, so each row checks only its own button's page.
            terms.findViewById((Integer) page[0]).performClick();
            Act_CommonWebView web = LoginTest.next(terms, Act_CommonWebView.class);
            assertEquals(page[1], LoginTest.text(web, R.id.txtToolbarTitle));
            assertEquals(page[2], LoginTest.url(web));
            assertEquals(200, ((HttpURLConnection) new URL((String) page[2]).openConnection()).getResponseCode());
        }
    }
}
