/*
 * An activity shows the summary of one project, chosen by the intent's "idx" extra. onCreate hides
 * the scroll view and the footer and sends request id 34. A successful response is parsed into a
 * ProjectItem, and initData copies its fields into the layout and reveals the content. Footer
 * buttons scroll to the top, share a short dynamic link that is cached in curShortLink, or toggle
 * the scrap state, which needs a login. onScrollChanged compares the scroll position with the
 * position where scrolling began, showing the footer when scrolling up and hiding it when
 * scrolling down.
 */
package com.aldarix.gamejob.ui.project;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.config.Login;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.models.ProjectItem;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.views.FooterView;
import com.aldarix.jkcommon.link.DynamicLink;
import com.aldarix.jkcommon.link.callback.OnCreateShortLinkListener;

public class Act_ProjectInfo extends CommonActivity implements View.OnClickListener, ObservableScrollViewCallbacks, FooterView.OnButtonClick {

    /**
     * Project index from the "idx" extra, 0 when absent. It is used for the info request and
     * passed on to the detail screen.
     */
    private int                     mIdx;

    private ProgressBar             mProgress;

    private ProjectItem             mProjectItem;

    private FooterView              mFvFooter;

    private ObservableScrollView    mScrollView;

    /**
     * Scroll offset at the start of a scroll gesture, the reference that onScrollChanged uses to
     * tell scroll direction.
     */
    private int                     mFirstPosition = 0;

    /**
     * Cached short share link. An empty string means none has been made yet, and it is reset to
     * empty on a failed creation and in onDestroy.
     */
    private String curShortLink = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_project_info);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mProgress = (ProgressBar)findViewById(R.id.progress);

        mIdx = getIntent().getIntExtra("idx",0);

        TextView txtTitle = (TextView)findViewById(R.id.txtToolbarTitle);
        txtTitle.setText(getString(R.string.projcet_title));

        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnMore).setVisibility(View.GONE);
        findViewById(R.id.btnSearch).setVisibility(View.GONE);
        findViewById(R.id.btnSetting).setVisibility(View.GONE);
        findViewById(R.id.btnDetail).setOnClickListener(this);

        mFvFooter = (FooterView)findViewById(R.id.footer);
        // Initial button type. initData replaces it according to whether the project has ended.
        mFvFooter.setButtonType(FooterView.BUTTON_TYPE_ETC);
        mFvFooter.setETCText(getString(R.string.projcet_etc));
        mFvFooter.setEndText(getString(R.string.projcet_end));
        mFvFooter.setOnButtonClick(this);

        mScrollView = (ObservableScrollView)findViewById(R.id.scroll);
        mScrollView.setScrollViewCallbacks(this);
        // The content stays hidden until initData has filled it.
        mScrollView.setVisibility(View.GONE);

        try {
            // The try/catch means a layout without rowBanner, where findViewById returns null,
            // only logs a stack trace and does not end onCreate.
            findViewById(R.id.rowBanner).setVisibility(View.GONE);
        } catch (Exception err) {
            err.printStackTrace();
        }

        onRefresh();
        // The footer stays hidden until initData calls showFooter.
        mFvFooter.hideFooter(false);
    }

    @Override
    protected void onDestroy() {
        curShortLink = "";
        super.onDestroy();
    }

    private void onRefresh()
    {
        // Request id 34 is the id both callbacks check.
        NetworkManager.newInstance(this).ProjectInfo(this, mIdx, 34);
    }

    /**
     * Runs only after a response has been parsed with result code 1, so mProjectItem is set. Each
     * getter feeds one text view through the inherited setTextTypeNull.
     */
    private void initData()
    {
        //상세정보
        setTextTypeNull(R.id.txtProjectTitle,   mProjectItem.getProjectTitle());

        //담당업무,직종
        String divice = mProjectItem.getGameDivice();
        // The genre is appended only when it is non-null and non-empty. For example, device "PC"
        // and genre "RPG" give "PC / RPG".
        if(mProjectItem.getGameGenre()!=null && !mProjectItem.getGameGenre().equals("")){
            divice = divice + " / "+mProjectItem.getGameGenre();
        }
        setTextTypeNull(R.id.txtDivice,         divice);

        //개발단체 // 계약유형,근무형태
        setTextTypeNull(R.id.txtType, mProjectItem.getReqType());
        setTextTypeNull(R.id.txtPosition, mProjectItem.getWorkType());
        // The member count is formatted into a string resource.
        setTextTypeNull(R.id.txtWorker, getString(R.string.projcet_title2_4_0, String.valueOf(mProjectItem.getMemberCnt())));
        setTextTypeNull(R.id.txtPay,            mProjectItem.getPay());

        //개발기간
        setTextTypeNull(R.id.txtStartDate,      mProjectItem.getReqStartDate());
        setTextTypeNull(R.id.txtEndDate,        mProjectItem.getReqEndDate());
        setTextTypeNull(R.id.txtWorkDate,        mProjectItem.getProjectPeriod());

        //담당자 정보
        setTextTypeNull(R.id.txtOper,           mProjectItem.getHRName());
        setTextTypeNull(R.id.txtPhone,          mProjectItem.getHRPhone());
        setTextTypeNull(R.id.txtCompanyName,    mProjectItem.getHRCName());
        setTextTypeNull(R.id.txtHP,             mProjectItem.getHRCellPhone());
        setTextTypeNull(R.id.txtEmail,          mProjectItem.getHREmail());

        // The END footer is shown for ended projects and the ETC footer otherwise.
        if(mProjectItem.isEnd()){
            mFvFooter.setButtonType(FooterView.BUTTON_TYPE_END);
        }else {
            mFvFooter.setButtonType(FooterView.BUTTON_TYPE_ETC);
        }

        // The scrap checkbox starts from the server's scrap flag.
        mFvFooter.setScrapChecked(mProjectItem.isScrap());
        mScrollView.setVisibility(View.VISIBLE);
        mFvFooter.showFooter(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.btnBack: {
                onBackPressed();
            }
            break;
            case R.id.btnDetail: {
                NavigationManager.goProjectInfoDetail(this,mIdx);
            }
            break;

        }
    }

    @Override
    public void onButtonClick(View view, int type, boolean check) {
        switch (type) {
            case FooterView.BUTTON_TOP: {
                mFvFooter.hideTopButton(true, true);
                mScrollView.scrollVerticallyTo(0);
            }
            break;
            case FooterView.BUTTON_SHARE: {
                if(curShortLink.isEmpty()) {//짧은 url 이 이미 저장되어 있으면 바로 보내주고, 아니면 새로 만들어서 보내준다.
                    // The button is disabled while the link is being created so that repeat taps
                    // cannot start a second request, and both callbacks enable it again.
                    view.setClickable(false);
                    view.setEnabled(false);
                    // The share title is a resource format filled with the request type and the
                    // project title.
                    String shareTitle = getString(R.string.share_url_title_format, mProjectItem.getReqType(), mProjectItem.getProjectTitle());
                    DynamicLink.createShortDynamicLink(NetworkManager.newInstance(this).getProjectShareUrl(mProjectItem.getMIdx()), shareTitle,new OnCreateShortLinkListener() {
                        @Override
                        public void onSuccess(ShortDynamicLink shortDynamicLink) {
                            view.setClickable(true);
                            view.setEnabled(true);
                            // The link is cached so later taps skip creation. The isFinishing
                            // check stops the share sheet from opening while the activity is
                            // closing.
                            curShortLink = shortDynamicLink.getShortLink().toString();
                            if (Act_ProjectInfo.this != null && !Act_ProjectInfo.this.isFinishing()) {
                                shareDynamicLink(shareTitle, curShortLink);
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            // Clearing the cache makes the next tap try again, and no message is
                            // shown.
                            curShortLink = "";
                            view.setClickable(true);
                            view.setEnabled(true);
                        }
                    });
                }else {
                    // The cached path passes only the project title, not the formatted share
                    // title.
                    shareDynamicLink(mProjectItem.getProjectTitle(), curShortLink);
                }
            }
            break;
            case FooterView.BUTTON_SCRAP: {
                // Without a login the checkbox is unchecked again and the login screen opens, and
                // no request is sent.
                if (!Login.isLogin(this)) {
                    mFvFooter.setScrapChecked(false);
                    NavigationManager.goLogin(this);
                    return;
                }

                //서버요청
                NetworkManager.newInstance(this).ScarpProject(mProjectItem.getMIdx(), check);
            }
            break;
        }
    }

    @Override
    protected void onScrapProject(boolean scrap, int projectIdx) {
        try {
            mFvFooter.setScrapChecked(scrap);
        } catch (Exception err) {};
    }

    @Override
    public void onMashUpCallbackSuccess(int id, String response, Object tag) {
        // Responses that arrive when isRun() is false are dropped.
        if (!isRun()) return;

        mProgress.setVisibility(View.GONE);
        if (id == 34) {
            Gson gson = new Gson();
            mProjectItem = gson.fromJson(response, ProjectItem.class);
            // A null parse result or a result code other than 1 closes the activity with the
            // err502 text or the server message, before the base handler runs.
            if (mProjectItem == null || mProjectItem.getResultcode() != 1) {
                NavigationManager.ErrorActivityClose(this,
                                        mProjectItem == null ? getString(R.string.err502) :
                                                               mProjectItem.getResultmsg());
                return;
            }
            initData();
        }

        super.onMashUpCallbackSuccess(id, response, tag);
    }

    @Override
    public void onMashUpCallbackFail(int id, int resultCode, String errorMsg) {
        // Here the base handler runs before the isRun() check, unlike in the success path.
        super.onMashUpCallbackFail(id, resultCode, errorMsg);
        if (!isRun()) return;

        mProgress.setVisibility(View.GONE);
        if (id == 34) {
            // Only a resultCode of -1 for request 34 closes the activity with the error message.
            // Other failures only hide the spinner.
            if (resultCode == -1) {
                NavigationManager.ErrorActivityClose(this,errorMsg);
                return;
            }
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        if (firstScroll) mFirstPosition = scrollY;
        if (mFirstPosition - scrollY > 0) mFvFooter.showFooter(true);
        else if (mFirstPosition - scrollY < 0) mFvFooter.hideFooter(true);

        if (scrollY == 0) {
            mFvFooter.hideTopButton(true, false);
            mFvFooter.showFooter(true);
        } else {
            mFvFooter.showTopButton(true, false);
        }
    }

    /**
     * Both touch callbacks are required by ObservableScrollViewCallbacks and do nothing.
     */
    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }
}
