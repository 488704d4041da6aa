/*
 * Shows a paged notice list fetched through NetworkManager with request code 38, with
 * pull-to-refresh and load-more. onCreateView builds the recycler list and adapter, wires the
 * footer, and ends by calling onRefresh, which resets mNextPage to 1 and calls getData. getData
 * allows one outstanding request at a time, guarded by isLock. Both network callbacks clear the
 * lock and stop the spinners. On success the JSON is parsed with Gson, given to the adapter, and
 * mNextPage is advanced from the returned page. Callbacks are ignored while mIsRun is false.
 */
package com.aldarix.gamejob.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.aldarix.gamejob.adapter.setting.NoticeListAdapter;
import com.aldarix.gamejob.commonframe.Frg_Common;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.models.NoticeListDomain;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.views.FooterView;

/**
 * 공지사항 리스트
 */
public class Frg_NoticeList<S extends Scrollable>  extends Frg_Common implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        NoticeListAdapter.OnLoadMoreListener, FooterView.OnButtonClick, ObservableScrollViewCallbacks
{
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressBar mProgress;
    private NoticeListAdapter mAdapter;
    /**
     * Page number sent in the next request; starts at 1, is reset by onRefresh, and moves forward
     * only when a response holds notices.
     */
    private int mNextPage = 1;
    private FooterView mFvFooter;
    private ObservableRecyclerView mRecyclerView;
    /**
     * True while a request is outstanding; cleared in both onMashUpCallbackSuccess and
     * onMashUpCallbackFail.
     */
    private boolean isLock = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_news_list, container, false);
        // 타이틀, 홈, 알림 버튼
        Toolbar toolbar = (Toolbar)view.findViewById(R.id.toolbar);
        setStatusBarActionBarTypeAndroidVersion(toolbar,true);

        ((CommonActivity)getActivity()).setSupportActionBar(toolbar);

        ((TextView)view.findViewById(R.id.txtToolbarTitle)).setText(getString(R.string.main_menu_notices));
        // 뒤로 가기 버튼
        view.findViewById(R.id.btnBack).setOnClickListener(this);
        // The more, search and setting buttons are unused on this screen.
        view.findViewById(R.id.btnMore).setVisibility(View.GONE);
        view.findViewById(R.id.btnSearch).setVisibility(View.GONE);
        view.findViewById(R.id.btnSetting).setVisibility(View.GONE);
        mSwipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.refresh);

        // 새로고침 표시 색상
        mSwipeRefreshLayout.setColorSchemeResources(R.color.primary,R.color.primaryDark, R.color.primaryDark,R.color.primaryDark);
        // 새로고침
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Hidden by the first network callback, whether it succeeds or fails.
        mProgress = (ProgressBar)view.findViewById(R.id.progressBar);

        // 리스트
        createScrollable(view).setScrollViewCallbacks(this);

        // 푸터 버튼
        mFvFooter = (FooterView) view.findViewById(R.id.footer);
        mFvFooter.setButtonType(FooterView.BUTTON_TYPE_TOP_ONLY);
        mFvFooter.hideTopButton(false, false);
        mFvFooter.setOnButtonClick(this);

        // This has to come after createScrollable, which is where mAdapter is created.
        mAdapter.setOnLoadMoreListener(this);
        // Inherited fields are set before the first request is sent.
        mCurrentID = Integer.toString(-103);
        mCurrentParentID = "-1";
        // Placed last because onRefresh uses mRecyclerView and mAdapter, which are built above.
        onRefresh();
        return view;
    }

    protected ObservableRecyclerView createScrollable(View view) {
        mRecyclerView = (ObservableRecyclerView)view.findViewById(R.id.recyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mRecyclerView.setHasFixedSize(false);

        mAdapter = new NoticeListAdapter(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        return mRecyclerView;
    }

    /**
     * 리스트 새로고침
     */
    @Override
    public void onRefresh() {
        // Jumps to the top before page 1 is reloaded, so the refreshed list starts in view.
        mRecyclerView.scrollVerticallyTo(0);
        mNextPage = 1;
        // Clears the adapter's loading flag so a new load-more can fire after the refresh.
        mAdapter.setIsLoding(false);
        getData();
    }

    /**
     * 서버에서 리스트를 가지고 온다.
     */
    private void getData() {
        // A call made while a request is outstanding is dropped rather than queued, so a refresh
        // during a load-more sends nothing.
        if(!isLock) {
            isLock = true;
            if(getActivity() != null)
            NetworkManager.newInstance(getActivity()).NoticeList(Frg_NoticeList.this, mNextPage, 38);
        }
    }

    /**
     * 공지사항 리스트를 더 가져와 달라고 서버에 요청한다.
     */
    @Override
    public void onLoadMore() {
        // Treats a list under 20 items as complete. Example: with 12 items, the loading flag is
        // cleared and no request is sent.
        if(mAdapter.getItemCount() < 20)
        {
            mAdapter.setIsLoding(false);
            return;
        }

        // Adds a loading row at the bottom before the next page is requested.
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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnBack:
                if(getActivity() != null)
                    ((CommonActivity)getActivity()).popBackStackFragment();
                break;

        }
    }

    @Override
    public void onMashUpCallbackSuccess(int requsetCode, String responseData, Object result) {
        if(!mIsRun)
            return;

        // Unlocking here lets the next refresh or load-more send its request.
        isLock = false;
        mProgress.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);

        // 성공
        if(requsetCode == 38)
        {
            NoticeListDomain domain = new Gson().fromJson(responseData, NoticeListDomain.class);
            // 데이터 null 또는 오류.
            if(domain == null || domain.getResultcode() != 1)
            {
                // A null parse or a result code other than 1 raises the err502 error through
                // NavigationManager and returns before the base callback runs.
                if(getActivity() != null)
                    NavigationManager.ErrorFragmentClose(getActivity(), getString(R.string.err502));
                return;
            }

            mAdapter.bindData(domain);
            if(domain.getNoticeListSize() != 0) {
                // Example: a non-empty page 3 sets mNextPage to 4. An empty page leaves it
                // unchanged, so the next load-more asks for the same page again.
                mNextPage = domain.getPage() + 1;
            }
        }

        // Reached for any request code other than 38, and for code 38 when the data is valid.
        super.onMashUpCallbackSuccess(requsetCode,responseData,result);
    }

    @Override
    public void onMashUpCallbackFail(int requsetCode, int erroCode, String erroMsg) {
        if(!mIsRun)
            return;

        isLock = false;
        mProgress.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        // 실패
        super.onMashUpCallbackFail(requsetCode,erroCode,erroMsg);
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // The top button appears only when the list is scrolled away from offset 0.
        if (scrollY == 0) {
            mFvFooter.hideTopButton(true, false);
        }
        else{
            mFvFooter.showTopButton(true, false);
        }
    }

    @Override public void onDownMotionEvent() {}

    @Override public void onUpOrCancelMotionEvent(ScrollState scrollState) {}

    @Override
    public void onButtonClick(View button, int index, boolean isSelected) {
        if (index == FooterView.BUTTON_TOP) {
            // Hides the button, then scrolls to the top, mirroring the first step of onRefresh.
            mFvFooter.hideTopButton(true, true);
            mRecyclerView.scrollVerticallyTo(0);
        }
    }
}
