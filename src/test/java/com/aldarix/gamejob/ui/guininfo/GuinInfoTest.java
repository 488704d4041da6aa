/*
 * Tests of the posting detail screen Act_GuinInfo and the screens it opens: the long-form page,
 * the share sheet, applying in the app or on a company homepage, and the company profile. open()
 * takes the next started intent from a screen, checks its class, builds the activity and waits for
 * a given view to show; detail(), text(), shade() and shared() build on it. The apply test reads
 * the server's member data through StubServer.data() to check what was stored.
 */
package com.aldarix.gamejob.ui.guininfo;

import static com.aldarix.gamejob.ui.guininfo.RecruitHomeTest.dialog;
import static com.aldarix.gamejob.ui.guininfo.RecruitHomeTest.press;
import static com.aldarix.gamejob.ui.guininfo.RecruitHomeTest.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aldarix.gamejob.AppDriver;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.database.DBManager;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.ui.MainActivity;
import com.aldarix.gamejob.ui.common.Act_CommonWebView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

import stubserver.StubServer;

/** Posting detail, its web page, share, apply in the app or on the homepage, company profile. */
@RunWith(RobolectricTestRunner.class)
public class GuinInfoTest {
    /**
     * Fails at once if the next started activity is of another class, so each step checks where a
     * click led.
     */
    static <T extends Activity> T open(Activity from, Class<T> cls, int shownId) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, next).setup().get();
        AppDriver.idleUntil(() -> a.findViewById(shownId).isShown());
        return a;
    }

    static Act_GuinInfo detail(MainActivity main, int gino) {
        // The two empty strings are passed as they stand.
        NavigationManager.goDetail(main, gino, "", "");
        return open(main, Act_GuinInfo.class, R.id.body);
    }

    /** The colour a choice of the apply form is drawn in, by its selected state. */
    static int shade(View v) { return ((ColorDrawable) v.getBackground().getCurrent()).getColor(); }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /** The text the share sheet was given. */
    static String shared(Activity a) {
        // The share sheet can start after a delay, so this waits for it; the chooser wraps the
        // send intent that holds the text.
        AppDriver.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void detailShowsThePostingAndRecordsItAsViewedToday() {
        Act_GuinInfo info = detail(AppDriver.start(), 1001);
        assertEquals("모바일 RPG 서버 개발자 (경력 3년 이상)", text(info, R.id.txtTitle));
        assertEquals("경력 3년이상 · 대졸", text(info, R.id.txtCarrer));
        assertEquals("서울 강남구", text(info, R.id.txtArea));
        assertEquals("연봉 5,000만원 이상", text(info, R.id.txtPay));
        assertEquals("최인사", text(info, R.id.txtHRName));
        assertEquals("2명", text(info, R.id.txtStaff));
        assertEquals("식대 지원", text(info, R.id.txtWelfare3));
        // Opening a posting stores it in the local database, read back here through
        // selectNewlys().
        assertTrue(DBManager.newInstance(info).selectNewlys().stream().anyMatch(g -> g.getGINo() == 1001));
    }

    @Test
    public void detailButtonOpensTheLongFormPage() {
        Act_GuinInfo info = detail(AppDriver.start(), 1003);
        info.findViewById(R.id.btnDetail).performClick();
        Act_CommonWebView web = open(info, Act_CommonWebView.class, R.id.webView);
        assertEquals(str(R.string.guin_detail_title), text(web, R.id.txtToolbarTitle));
        // The long-form page is loaded by giNo in the shared WebView screen.
        assertEquals("https://app.careerboard.example/Guin/View/Detail?giNo=1003", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void shareSendsTheShortLinkOfThePostingPage() {
        Act_GuinInfo info = detail(AppDriver.start(), 1002);
        info.findViewById(R.id.footer).findViewById(R.id.btnShare).performClick();
        String text = shared(info);
        // The text is "[company] title", a line break, then the short link.
        assertTrue(text, text.startsWith("[픽셀웍스] Unity 클라이언트 개발자 신입 공채\nhttps://share-link.example"));
        assertTrue(text, text.contains("recruit%2F1002"));
    }

    @Test
    public void applyInTheAppSendsPartResumeAndAnswerAndTheServerKeepsIt() {
        MainActivity main = AppDriver.start();
        AppDriver.login("artist02", "draw5678");
        Act_GuinInfo info = detail(main, 1011);
        info.findViewById(R.id.btnMobile).performClick();
        Act_Apply apply = open(info, Act_Apply.class, R.id.layMainView);
        assertEquals("VR 멀미를 줄이는 레벨 설계 방법을 적어 주세요.", text(apply, R.id.txtQue));
        apply.findViewById(R.id.btnApply).performClick();
        // Applying before a part is chosen shows alert_no_part, which must be closed before going
        // on.
        dialog(str(R.string.alert_no_part)).dismiss();
        ((ViewGroup) apply.findViewById(R.id.layPart)).getChildAt(0).performClick();
        apply.findViewById(R.id.btnHomePage).performClick();
        // btnPhone keeps its default state and gives the selected colour; btnHomePage, just
        // tapped, must now differ from it.
        int on = shade(apply.findViewById(R.id.btnPhone));
        assertNotEquals(on, shade(apply.findViewById(R.id.btnHomePage)));
        assertEquals(on, shade(((ViewGroup) apply.findViewById(R.id.layPart)).getChildAt(0)));
        // A non-zero foreground colour on the first resume frame shows a resume is already
        // selected.
        assertNotEquals(0, ((ColorDrawable) ((FrameLayout) ((ViewGroup) apply.findViewById(R.id.layResume)).getChildAt(0)).getForeground().getCurrent()).getColor());
        ((TextView) apply.findViewById(R.id.etAns)).setText("시야각을 좁힙니다.");
        apply.findViewById(R.id.btnApply).performClick();
        // Two confirmations follow: one naming the company, then the final apply prompt.
        press(dialog(str(R.string.alert_apply_st, "노바인터랙티브")), DialogInterface.BUTTON_POSITIVE);
        press(dialog(str(R.string.alert_apply)), DialogInterface.BUTTON_POSITIVE);
        assertTrue(apply.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
        JsonObject stored = null;
        // Walks the members array to the OnPass entry of artist02 for posting 1011; stored stays
        // null if none exists.
        for (JsonElement m : StubServer.data().getAsJsonArray("members"))
            if (m.getAsJsonObject().get("MemId").getAsString().equals("artist02"))
                for (JsonElement x : m.getAsJsonObject().getAsJsonArray("OnPass")) if (x.getAsJsonObject().get("GI_No").getAsInt() == 1011) stored = x.getAsJsonObject();
        assertEquals("22", stored.get("Part").getAsString());
        assertEquals(1, stored.get("R_No").getAsInt());
        // The contact choices as the server stored them, after btnHomePage was tapped.
        assertEquals("11110", stored.get("ContactInfo").getAsString());
        assertEquals("시야각을 좁힙니다.", stored.get("InterviewAnswer").getAsString());
    }

    @Test
    public void applyWithoutAResumeShowsTheMessageAndCloses() throws Exception {
        // A fresh member id per run: nanoTime mod 10^9 in base 36 after "t9", e.g. 123456789 gives
        // "t921i3v9".
        String id = "t9" + Long.toString(System.nanoTime() % 1000000000L, 36);
        // The member is registered by a form POST straight to the server; reading the reply makes
        // sure the request completed.
        HttpURLConnection c = (HttpURLConnection) new URL("http://m.careerboard.example/Member/MemberRegistView").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("MemId=" + id + "&Password=pass1234&Email=" + id + "@example.com&NickName=" + id).getBytes());
        c.getInputStream().readAllBytes();
        MainActivity main = AppDriver.start();
        AppDriver.login(id, "pass1234");
        Act_GuinInfo info = detail(main, 1008);
        info.findViewById(R.id.btnMobile).performClick();
        // open() is not used, as the apply screen may close before any view is shown.
        Intent next = shadowOf(info).getNextStartedActivity();
        Act_Apply apply = Robolectric.buildActivity(Act_Apply.class, next).setup().get();
        press(dialog(str(R.string.alert_no_resume)), DialogInterface.BUTTON_POSITIVE);
        assertTrue(apply.isFinishing());
    }

    @Test
    public void homepageApplyOpensTheCompanyHomepageInTheBrowser() {
        Act_GuinInfo info = detail(AppDriver.start(), 1004);
        assertTrue(info.findViewById(R.id.footer).findViewById(R.id.btnHomePage).isShown());
        assertFalse(info.findViewById(R.id.btnMobile).isShown());
        // btnHomepage is a separate view from the footer's btnHomePage checked above.
        info.findViewById(R.id.btnHomepage).performClick();
        Intent browser = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://bluemoon.example", browser.getDataString());
    }

    @Test
    public void closedPostingOffersNoWayToApply() {
        Act_GuinInfo info = detail(AppDriver.start(), 1014);
        View footer = info.findViewById(R.id.footer);
        assertTrue(footer.findViewById(R.id.btnEnd).isShown());
        assertFalse(footer.findViewById(R.id.btnMobile).isShown());
        assertFalse(info.findViewById(R.id.btnMobile).isShown());
        assertFalse(info.findViewById(R.id.layApplyBottom).isShown());
    }

    @Test
    public void companyProfileListsItsOpenPostingsOpensThemAndShares() {
        Act_GuinInfo info = detail(AppDriver.start(), 1001);
        info.findViewById(R.id.layLogo).performClick();
        Act_CompanyInfo company = open(info, Act_CompanyInfo.class, R.id.layMainView);
        assertEquals("정우진", text(company, R.id.txtBossName));
        ViewGroup rows = company.findViewById(R.id.layGiList);
        // The company has two open postings; row 1 is the one with gino 1002.
        assertEquals(2, rows.getChildCount());
        assertEquals("Unity 클라이언트 개발자 신입 공채", ((TextView) rows.getChildAt(1).findViewById(R.id.txtTitle)).getText().toString());
        rows.getChildAt(1).findViewById(R.id.item).performClick();
        assertEquals(1002, shadowOf(company).getNextStartedActivity().getIntExtra("gino", 0));
        company.findViewById(R.id.btnShare).performClick();
        String text = shared(company);
        assertTrue(text, text.startsWith(str(R.string.share_url_company_format, "픽셀웍스") + "\nhttps://share-link.example"));
        // The encoded company path carries the number as it stands.
        assertTrue(text, text.contains("company%2F1208800001"));
    }
}
