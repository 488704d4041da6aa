/*
 * Shows a paged list of community talk posts with a category spinner, pull-to-refresh and a footer
 * whose visibility follows the scroll direction. Every load goes through getData, which allows one
 * request at a time using isLock and sends mLastId as the paging cursor, where 0 means start over.
 * onMashUpCallbackSuccess parses the reply, fills the spinner from the first reply's categories,
 * and binds the page to the adapter as a fresh list or an appended page. It then moves the cursor
 * to the last item's idx. Refresh, category change, load-more, footer buttons and results from
 * other screens all feed back into this cycle.
 */
package com.aldarix.gamejob.ui.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.google.gson.Gson;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.community.TalkListAdapter;
import com.aldarix.gamejob.commonframe.Frg_Common;
import com.aldarix.gamejob.lib.models.SpinnerItem;
import com.aldarix.gamejob.lib.view.SpinnerView;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.models.CodePartItem;
import com.aldarix.gamejob.models.TalkItem;
import com.aldarix.gamejob.models.TalkListDomain;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.views.FooterView;

import java.util.ArrayList;

public class Frg_TalkMain<S extends Scrollable> extends Frg_Common implements View.OnClickListener, ObservableScrollViewCallbacks, SwipeRefreshLayout.OnRefreshListener, TalkListAdapter.OnLoadMoreListener, FooterView.OnButtonClick, SpinnerView.OnShowChanged, SpinnerView.OnSpinnerItemSelected {

    private ObservableRecyclerView mRecyclerView;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TalkListAdapter mAdapter;
    private ProgressBar mProgress;
    private FooterView mFvFooter;
    private ImageView mImgToggle;
    private SpinnerView mSpinner;
    private TextView mTvCateName;


    /**
     * Scroll offset recorded when a scroll gesture begins; onScrollChanged compares later offsets
     * against it to tell the direction.
     */
    private int mFirstPosition = 0;
    /**
     * Paging cursor: the idx of the last talk item bound so far, or 0 when the next reply should
     * replace the list instead of being appended.
     */
    private int mLastId = 0;

    public static Frg_TalkMain newInstance() {
        Frg_TalkMain fragment = new Frg_TalkMain();
        return fragment;
    }

    private ArrayList<CodePartItem> mTalkCategories;

    /**
     * Set when getData starts a request and cleared by the success or failure callback; refresh,
     * load-more, the spinner button and the refresh footer button all check it.
     */
    private boolean isLock = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_talk_list, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        setStatusBarActionBarTypeAndroidVersion(toolbar, true);
        ((CommonActivity) getActivity()).setSupportActionBar(toolbar);
        view.findViewById(R.id.btnBack).setOnClickListener(this);
        view.findViewById(R.id.btnMore).setVisibility(View.GONE);
        view.findViewById(R.id.btnSearch).setVisibility(View.VISIBLE);
        //첫 진입시 셋팅 옵션
        view.findViewById(R.id.btnSetting).setVisibility(View.VISIBLE);
        view.findViewById(R.id.btnSetting).setOnClickListener(this);
        view.findViewById(R.id.btnSearch).setOnClickListener(this);
        //중간에 spinner 추가.
        view.findViewById(R.id.laySpinner).setVisibility(View.VISIBLE);
        view.findViewById(R.id.btnSpinner).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.txtToolbarTitle)).setText(R.string.main_class_talk);

        mTvCateName = (TextView) view.findViewById(R.id.txtCateName);
        mImgToggle = (ImageView) view.findViewById(R.id.imgSpinner);


        // createScrollable creates mAdapter, so it must run before setOnLoadMoreListener below.
        ObservableRecyclerView r = createScrollable(view);
        r.setScrollViewCallbacks(this);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mProgress = (ProgressBar) view.findViewById(R.id.progressBar);
        mAdapter.setOnLoadMoreListener(this);
        mFvFooter = (FooterView) view.findViewById(R.id.footer);
        mFvFooter.setButtonType(FooterView.BUTTON_TYPE_TALK);
        mFvFooter.setOnButtonClick(this);
        mSpinner = (SpinnerView) view.findViewById(R.id.spinner);
        mSpinner.setVisibility(View.GONE);
        mSpinner.setOnSpinnerItemSelected(this);
        mSpinner.setOnShowChanged(this);
        mCurrentParentID = Integer.toString(300);
        mCurrentID = Integer.toString(301);

        // The first load runs last, after the recycler, spinner and footer exist, because
        // onRefresh and the reply handler use them. The spinner is still empty here, so the first
        // request sends category code "0".
        this.onRefresh();
        return view;
    }

    @Override
    public void onRefresh() {
        // Ignored while a request is in flight, since resetting the cursor then would make that
        // response be bound as a fresh list, because getData sends nothing while locked.
        if (isLock) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        mRecyclerView.scrollVerticallyTo(0);
        mLastId = 0;
        getData();
    }

    /**
     * Shows the progress bar for reloads not started by the swipe gesture. While a request is
     * running it does nothing, since onRefresh would return at once and the bar would stay
     * visible.
     */
    public void onRefresnProgress() {
        if (!isLock) {
            mProgress.setVisibility(View.VISIBLE);
            onRefresh();
        }
    }

    private void getData() {

        if (!isLock) {
            isLock = true;
            // Before the categories arrive the spinner has no items, so "0" is sent; afterwards
            // the selected category's code is used.
            String code = "0";
            if (mSpinner.getItemCount() != 0) {
                code = mSpinner.getSelectItemCode();
            }
            if (getActivity() != null) {
                // The reply comes back in onMashUpCallbackSuccess or onMashUpCallbackFail, which
                // release isLock while the fragment is running.
                NetworkManager.newInstance(getActivity()).TalkList(this, mLastId, code, 16);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // The loading row is added first; the requested page starts after mLastId.
        mAdapter.addBottomLoading();
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        if (firstScroll)
            mFirstPosition = scrollY;

        // Example: a gesture begins at 300; scrolling to 250 gives 50, which is above zero, so the
        // footer shows; scrolling to 340 gives -40, so it hides.
        if (mFirstPosition - scrollY > 0)
            mFvFooter.showFooter(true);
        else if (mFirstPosition - scrollY < 0)
            mFvFooter.hideFooter(true);

        // At the very top the footer is shown regardless of the direction.
        if (scrollY == 0)
            mFvFooter.showFooter(true);
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    protected ObservableRecyclerView createScrollable(View rootView) {
        mRecyclerView = (ObservableRecyclerView) rootView.findViewById(R.id.recyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        mRecyclerView.setHasFixedSize(false);
        mAdapter = new TalkListAdapter(getActivity(), mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        return mRecyclerView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                if (getActivity() != null)
                    ((CommonActivity) getActivity()).popBackStackFragment();
                break;
            case R.id.btnSearch:
                if (getActivity() != null)
                    NavigationManager.goTotalSearch(getActivity(), 301);
                break;
            case R.id.btnSetting:
                if (getActivity() != null) {
                    NavigationManager.goMyMenu(getActivity());
                }
                break;
            case R.id.btnSpinner:
                // The dropdown opens only once categories are loaded and no request is running, so
                // the selection cannot change while a reply is pending.
                if (mSpinner.getItemCount() != 0) {
                    if (!isLock)
                        mSpinner.toogleView();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {

            if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
                onRefresh(); //from write
            }

            // Reply from a post's detail screen: when "refresh" is set the whole list reloads;
            // otherwise only the returned counts for item idx are updated in place.
            if (requestCode == 21 && resultCode == Activity.RESULT_OK) {
                int idx = data.getIntExtra("idx", 0);
                int mReadCount = data.getIntExtra("readCount", 0);
                int mReplyCount = data.getIntExtra("replyCount", 0);
                int mRecommentCount = data.getIntExtra("recommentCount", 0);
                boolean mIsModify = data.getBooleanExtra("refresh", false);

                if (mIsModify)
                    onRefresnProgress();
                else
                    mAdapter.refreshItem(idx, mRecommentCount, mReplyCount, mReadCount);
            }
        } catch (Exception ex) {
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onButtonClick(View v, int button, boolean isSelected) {
        switch (button) {
            case FooterView.BUTTON_TOP:
                mRecyclerView.scrollVerticallyTo(0);
                break;
            case FooterView.BUTTON_WRITE:
                // writing is not offered for category "15"
                if (!mSpinner.getSelectItemCode().equals("15")) {
                    if (getActivity() != null) {
                        // The spinner's category items are passed on to the write screen.
                        NavigationManager.goTalkWrite(getActivity(), this, (ArrayList<SpinnerItem>) mSpinner.getItes(), false);
                    }
                }
                break;
            case FooterView.BUTTON_REFRESH:
                if (!isLock)
                    onRefresnProgress();
                break;
        }
    }


    @Override
    public void onShow() {
        setIsBack(true);
    }

    @Override
    public void onHide() {
        setIsBack(false);
    }

    /**
     * Closes the spinner and clears the flag that onShow set.
     */
    @Override
    public void execBack() {
        setIsBack(false);
        mSpinner.hideSpinner();
    }


    @Override
    public void onSpinnerItemSelected(int pos, int id, String code, String name) {

        // Category "15" hides the write button, matching the check in onButtonClick; any other
        // choice brings it back. In both cases the list reloads from the first page.
        if (code.equals("15")) {
            mFvFooter.hideWriteButton();
        } else {
            mFvFooter.showWriteButton();
        }
        //list reflash
        onRefresnProgress();
    }

    @Override
    public void onMashUpCallbackSuccess(int requestCode, String Json, Object mUserData) {

        // When the fragment is not running the reply is dropped before the lock, the progress bar
        // or the refresh indicator is touched.
        if (!mIsRun)
            return;

        isLock = false;
        mProgress.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);

        if (requestCode == 16) { //talk list
            TalkListDomain mDomain = new Gson().fromJson(Json, TalkListDomain.class);

            // A null parse or a result code other than 1 goes to ErrorFragmentClose with the
            // server message when there is one, otherwise with the err502 string.
            if (mDomain == null || mDomain.getResultcode() != 1) {
                if (getActivity() != null)
                    NavigationManager.ErrorFragmentClose(getActivity(), mDomain != null ? mDomain.getResultmsg() : getString(R.string.err502));
                return;
            }

            // Categories are taken only from a first-page reply while the spinner is still empty,
            // so later pages and refreshes keep the existing list and selection. The first
            // category is preselected, and the dropdown stays hidden until btnSpinner toggles it.
            if (mSpinner == null || mSpinner.getItemCount() == 0) {
                if (mLastId == 0) {
                    if (mDomain.getTalkCategories() != null) {
                        ArrayList<SpinnerItem> mItes = new ArrayList<>();
                        for (CodePartItem mItem : mDomain.getTalkCategories()) {
                            SpinnerItem sItem = new SpinnerItem();
                            sItem.setCode(mItem.getCode());
                            sItem.setName(mItem.getName());
                            mItes.add(sItem);
                        }
                        mItes.get(0).setSelected(true);
                        mSpinner.bindData(mItes, mTvCateName, mImgToggle);
                        mSpinner.setVisibility(View.GONE);
                    }
                }
            }

            // With mLastId 0 the page replaces the list; otherwise it is appended. Example: after
            // a page whose last item has idx 512, the next load-more sends 512; an empty page
            // leaves the cursor unchanged.
            mAdapter.bindData(mDomain, mLastId == 0 ? true : false);
            if (mDomain.getTalkList().size() != 0) {
                mLastId = mDomain.getTalkList().get(mDomain.getTalkList().size() - 1).getIdx();
            }
        }

        super.onMashUpCallbackSuccess(requestCode, Json, mUserData);
    }


    @Override
    public void onMashUpCallbackFail(int requestCode, int errorcode, String Msg) {

        if (!mIsRun)
            return;

        // A failure also releases the lock and stops both indicators, leaving mLastId as it was,
        // so the same page can be requested again.
        isLock = false;
        mProgress.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);

        super.onMashUpCallbackFail(requestCode, errorcode, Msg);
    }


}
