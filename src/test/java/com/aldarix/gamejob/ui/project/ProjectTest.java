/*
 * Exercises the project side of the app: the project home page, the category screen for a project
 * code, the project list with its filter dialog and paging, and the project detail activity with
 * scrap, share and long description. Lists are opened through NavigationManager and read from the
 * container's top fragment once their count label is no longer "0건". Activities that a screen
 * starts are built by hand from the shadow's next started intent with Robolectric.buildActivity.
 * The SPINNERS class rule from Screens wraps every test in the class.
 */
package com.aldarix.gamejob.ui.project;

import static com.aldarix.gamejob.ui.Screens.count;
import static com.aldarix.gamejob.ui.Screens.idle;
import static com.aldarix.gamejob.ui.Screens.shown;
import static com.aldarix.gamejob.ui.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.AppDriver;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.models.CodePartItem;
import com.aldarix.gamejob.ui.MainActivity;
import com.aldarix.gamejob.ui.Screens;
import com.aldarix.gamejob.ui.dialog.Diag_SearchInList;
import com.aldarix.gamejob.ui.main.Frg_CategoryMain;
import com.aldarix.gamejob.ui.main.MainProjectPageFragment;
import com.aldarix.gamejob.ui.setting.Act_Login;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** Projects: home, category screen, list with filter, detail with scrap and share, long description. */
@RunWith(RobolectricTestRunner.class)
public class ProjectTest {
    @ClassRule
    public static final ExternalResource SPINNERS = Screens.realSpinners();

    /**
     * Set by each test, through AppDriver.start or allOf201, before top, list or openInfo use it.
     */
    private MainActivity main;

    private Fragment top() { return main.getSupportFragmentManager().findFragmentById(R.id.container); }

    /** Waits for the project list now on top to show its first page. */
    private Frg_ProjectSubList list() {
        // Casts the top fragment, so it must be called right after the step that put a project
        // list on top. The count label reads "0건" until the first page arrives; the method then
        // idles once more before returning.
        Frg_ProjectSubList list = (Frg_ProjectSubList) top();
        AppDriver.idleUntil(() -> !count(list).equals("0건"));
        idle();
        return list;
    }

    private Frg_ProjectSubList allOf201() {
        main = AppDriver.start();
        // Builds a CodePartItem with code 0 under parent code 201 and hands it to
        // NavigationManager.goProjectSubList to open that list directly.
        CodePartItem all = new CodePartItem(0, "전체", 0);
        all.setParentCode(201);
        NavigationManager.goProjectSubList(main, all);
        return list();
    }

    /** Builds the activity that from started and waits for its content. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one started
        // activity; the built activity is returned once its R.id.scroll view is shown.
        T a = Robolectric.buildActivity(cls, shadowOf(from).getNextStartedActivity()).setup().get();
        AppDriver.idleUntil(() -> a.findViewById(R.id.scroll).isShown());
        return a;
    }

    private Act_ProjectInfo openInfo(int idx) {
        // Each call starts and builds a new Act_ProjectInfo, so the project is loaded again; the
        // scrap test relies on this to see the stored state.
        NavigationManager.goProjectInfo(main, idx);
        return next(main, Act_ProjectInfo.class);
    }

    /** Scrap requests end with this broadcast, whether they succeed or fail. */
    private static int scrapBroadcasts() {
        // Counts every broadcast with the scrap action sent to the application so far, so callers
        // compare it with a count taken before the click.
        return (int) shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "com.aldarix.gamejob.scrap".equals(i.getAction())).count();
    }

    /** The project tab lies outside MainFragment's pager, so its page is shown as the pager would make it. */
    @Test
    public void homeShowsOngoingProjectsAndCategories() {
        main = AppDriver.start();
        // Adds the project page to the main activity under the tag "project"; its RecyclerView is
        // then read from the top fragment.
        main.addFragment(MainProjectPageFragment.newInstance(), "project");
        RecyclerView rv = top().getView().findViewById(R.id.scroll);
        AppDriver.idleUntil(() -> shown(rv).contains("모바일 방치형 RPG 클라이언트 외주"));
        // The shown texts are used as the failure message, so a missing "3" prints what the page
        // actually showed.
        assertTrue(shown(rv).toString(), shown(rv).contains("3"));
        // Scrolls to the last row so the PC entry is shown for tap, which only finds shown views.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
        tap(rv, "PC");
        Frg_ProjectSubList list = list();
        assertEquals("1건", count(list));
        assertTrue(shown(list.getView()).contains("PC 액션 게임 QA 인력 파견"));
    }

    @Test
    public void categoryScreenListsRequestTypesAndOpensOne() {
        main = AppDriver.start();
        // Opens the category screen for code 202 with the given title. The screen counts as ready
        // once one request type row appears; the title, the other types and the all entry are then
        // checked together.
        NavigationManager.goCategoryMain(main, 202, "분야 프로젝트");
        Frg_CategoryMain screen = (Frg_CategoryMain) top();
        AppDriver.idleUntil(() -> shown(screen.getView()).contains("인력파견"));
        assertTrue(shown(screen.getView()).containsAll(List.of("분야 프로젝트", "외주개발", "공동개발", "전체")));
        tap(screen.getView(), "인력파견");
        assertEquals("1건", count(list()));
    }

    @Test
    public void projectListFiltersByGenreAndOpensAProject() {
        Frg_ProjectSubList list = allOf201();
        assertEquals("3건", count(list));
        // The filter button starts Diag_SearchInList for a result. The test builds that activity
        // from the intent, picks a keyword, and hands the dialog's result intent back to main with
        // receiveResult, because Robolectric does not deliver results between activities by
        // itself.
        list.getView().findViewById(R.id.btnListSearch).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        Diag_SearchInList dialog = Robolectric.buildActivity(Diag_SearchInList.class, started.intent).setup().get();
        AppDriver.idleUntil(() -> dialog.findViewById(R.id.layMainView).isShown());
        tap(dialog.findViewById(R.id.gridKeyword), "RPG");
        dialog.findViewById(R.id.btnSelectOK).performClick();
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        AppDriver.idleUntil(() -> count(list).equals("1건"));
        idle();
        // The count dropping to "1건" shows that the filtered query returned; the remaining row
        // must open Act_ProjectInfo with idx 55.
        tap(list.getView().findViewById(R.id.srecyView), "모바일 방치형 RPG 클라이언트 외주");
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(Act_ProjectInfo.class.getName(), detail.getComponent().getClassName());
        assertEquals(55, detail.getIntExtra("idx", 0));
    }

    @Test
    public void listAsksNoMorePagesOnceAllRowsAreShown() {
        Frg_ProjectSubList list = allOf201();
        RecyclerView rv = list.getView().findViewById(R.id.srecyView);
        // The three rows are the whole list, so calling onLoadMore directly must add neither rows
        // nor a loading row.
        assertEquals(3, rv.getAdapter().getItemCount());
        list.onLoadMore();
        assertEquals(3, rv.getAdapter().getItemCount());
    }

    @Test
    public void detailShowsTheProjectAndScrapIsStoredAndRemoved() {
        main = AppDriver.start();
        // Scrap needs a logged-in user; the login-less case is covered by
        // scrapWithoutLoginOpensLogin.
        AppDriver.login("artist02", "draw5678");
        Act_ProjectInfo a = openInfo(57);
        assertEquals("콘솔 레이싱 게임 공동개발 파트너 모집", ((TextView) a.findViewById(R.id.txtProjectTitle)).getText().toString());
        assertEquals("콘솔 / 스포츠", ((TextView) a.findViewById(R.id.txtDivice)).getText().toString());
        assertEquals("공동개발", ((TextView) a.findViewById(R.id.txtType)).getText().toString());
        boolean was = ((CheckBox) a.findViewById(R.id.chkScrap)).isChecked();
        // Clicks scrap twice, first to flip the stored state and then to restore it. After each
        // click the test waits for a new scrap broadcast and reopens the project, so the checkbox
        // shows what the reloaded project reports, not only the local toggle.
        for (boolean want : new boolean[] {!was, was}) {
            int sent = scrapBroadcasts();
            a.findViewById(R.id.btnScrap).performClick();
            AppDriver.idleUntil(() -> scrapBroadcasts() > sent);
            a = openInfo(57);
            assertEquals(want, ((CheckBox) a.findViewById(R.id.chkScrap)).isChecked());
        }
        a.findViewById(R.id.btnShare).performClick();
        // A separate effectively final variable is needed because the lambda below cannot capture
        // a, which the loop reassigned.
        Act_ProjectInfo shared = a;
        AppDriver.idleUntil(() -> shadowOf(shared).peekNextStartedActivity() != null);
        // The share click starts a chooser whose EXTRA_INTENT is the send intent. Its text has the
        // request type in brackets and the title on the first line, and a link on the second.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String[] text = send.getStringExtra(Intent.EXTRA_TEXT).split("\n");
        assertEquals("[공동개발] 콘솔 레이싱 게임 공동개발 파트너 모집", text[0]);
        // The second line is parsed as a URI whose link query parameter must begin with the
        // project's view address for idx 57.
        assertTrue(text[1], Uri.parse(text[1]).getQueryParameter("link").startsWith("http://www.careerboard.example/Project/PM_Pro_View.asp?M_Idx=57"));
    }

    @Test
    public void scrapWithoutLoginOpensLogin() {
        main = AppDriver.start();
        Act_ProjectInfo a = openInfo(55);
        // Without a login, the scrap click leaves the box unchecked and starts Act_Login instead.
        a.findViewById(R.id.btnScrap).performClick();
        assertFalse(((CheckBox) a.findViewById(R.id.chkScrap)).isChecked());
        assertEquals(Act_Login.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailButtonShowsTheLongDescription() {
        main = AppDriver.start();
        Act_ProjectInfo a = openInfo(55);
        // The detail button starts Act_ProjectInfoDetail, which is built with next from a and
        // shows the summary and the full content.
        a.findViewById(R.id.btnDetail).performClick();
        Act_ProjectInfoDetail d = next(a, Act_ProjectInfoDetail.class);
        assertEquals("방치형 RPG 신규 UI와 전투 연출 구현", ((TextView) d.findViewById(R.id.txtProjectSummary)).getText().toString());
        assertEquals("Unity 기반 방치형 RPG의 UI 화면 20종과 전투 연출을 구현합니다.", ((TextView) d.findViewById(R.id.txtProjectContent)).getText().toString());
    }
}
