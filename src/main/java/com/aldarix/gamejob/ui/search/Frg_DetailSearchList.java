/*
 * Shows a paged list of detailed-search results under a toolbar, with a search bar that slides
 * away as the list scrolls. The criteria given to newInstance, the spinner's sort choice and
 * mNextPage all feed getData, which sends request code 8. onMashUpCallbackSuccess binds each page
 * into the adapter and advances mNextPage, and the adapter's load-more callback asks for the
 * following page. mIsLock allows one request at a time: a sort change that arrives mid-request
 * sets mReloadPending, and reloadIfPending restarts from page 1 once the reply or failure unlocks.
 * Scroll callbacks toggle the footer's top button and animate the search bar and the fLay layout
 * together.
 */
package com.aldarix.gamejob.ui.search;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.google.gson.Gson;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.search.DetailSearchListAdapter;
import com.aldarix.gamejob.commonframe.Frg_Common;
import com.aldarix.gamejob.lib.util.SystemUtil;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.models.DetailSearchSendItem;
import com.aldarix.gamejob.models.GuinListDomain;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.views.FooterView;
import com.aldarix.gamejob.views.GamejobProgressDialog;
import com.nineoldandroids.view.ViewHelper;

public class Frg_DetailSearchList<S extends Scrollable> extends Frg_Common implements ObservableScrollViewCallbacks, FooterView.OnButtonClick, View.OnClickListener, AdapterView.OnItemSelectedListener, DetailSearchListAdapter.OnLoadMoreListener {

    /**
     * Shows the server's total hit count; it is filled only from a page-1 reply.
     */
    private TextView mtxtTotalCount;
    private boolean mIsLock = false; //데이터 조회 예약처리 잠금변수
    private boolean mReloadPending = false; // 조회 중 정렬 변경 시 재조회 예약
    /**
     * Created in createScrollable; all paging, scrap and load-more state lives here.
     */
    private DetailSearchListAdapter mAdapter;
    /**
     * Sent unchanged with every page request, so it must be set before the first load.
     */
    private DetailSearchSendItem mDetailSearchSendItem;
    private ObservableRecyclerView mRecyclerView; //스크롤 효과를 준 리스트뷰
    private FooterView mFvFooter;
    private Spinner mSpnOrder;

    private View mSearchBar;
    private View mFLayout;  // 프라가 머리 테투리 주는 레이아웃

    /**
     * Stores the criteria before any view exists, because getData reads them only later.
     */
    public static Frg_DetailSearchList newInstance(DetailSearchSendItem item) {
        Frg_DetailSearchList fragment = new Frg_DetailSearchList();
        fragment.setTotalSearchSendDomain(item);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_detail_search_list,
                container, false);
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        setStatusBarActionBarTypeAndroidVersion(toolbar, true);
        ((CommonActivity) getActivity()).setSupportActionBar(toolbar);
        mSearchBar = v.findViewById(R.id.searchBar);
        // Returning true consumes every touch on the search bar, so drags over it never reach the
        // list underneath.
        mSearchBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mtxtTotalCount = (TextView) v.findViewById(R.id.txtTotalCount);
        // Stays at 0 until the first page's reply arrives.
        mtxtTotalCount.setText(getString(R.string.count, "0"));

        v.findViewById(R.id.btnBack).setOnClickListener(this);
        v.findViewById(R.id.btnMore).setVisibility(View.GONE);
        v.findViewById(R.id.btnSearch).setVisibility(View.GONE);
        v.findViewById(R.id.btnSetting).setVisibility(View.GONE);
        mFLayout = v.findViewById(R.id.fLay);

        ((TextView) v.findViewById(R.id.txtToolbarTitle)).setText(getString(R.string.d_search_list_title));

        // Setup Spinner
        ArrayAdapter<CharSequence> spnAdapter = ArrayAdapter
                .createFromResource(v.getContext(), R.array.search_list_order_new,
                        R.layout.row_search_spinner);
        spnAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpnOrder = (Spinner) v.findViewById(R.id.spnOrder);
        // The listener is attached before the adapter and selection. Android reports the initial
        // selection through onItemSelected after layout, which is where the first page-1 request
        // starts.
        mSpnOrder.setOnItemSelectedListener(this);
        mSpnOrder.setAdapter(spnAdapter);
        mSpnOrder.setSelection(0);

        // createScrollable builds mAdapter, so it must run before setOnLoadMoreListener below or
        // that call would hit a null adapter.
        ObservableRecyclerView scrollable = createScrollable(v);
        scrollable.setScrollViewCallbacks(this);

        mFvFooter = (FooterView) v.findViewById(R.id.footer);
        mFvFooter.setOnButtonClick(this);
        mFvFooter.setButtonType(FooterView.BUTTON_TYPE_TOP_ONLY);

        mAdapter.setOnLoadMoreListener(this); // adapter 가 리스트의 바닥 끝에 왔는지 체크하기위한 리스너 등록

        mCurrentID = Integer.toString(402);
        mCurrentParentID = Integer.toString(-102);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    //mashUp을 구동해서 서버에 데이터를 요청하는 메소드
    private int mNextPage = 1;

    /**
     * Sends one page request unless one is already in flight; the lock is cleared only in the
     * success or failure callback. Page 1 also resets the list to the top with the search bar
     * shown. The sort code sent is the spinner position plus one, so the first entry sends "1".
     * isFull true shows a blocking progress dialog, while load-more passes false so only the
     * adapter's bottom row signals loading.
     */
    public void getData(boolean isFull) {
        if (mIsLock) return;
        mIsLock = true;
        if (mNextPage == 1) {
            mFvFooter.hideTopButton(true, true); // 처음데이터 요청일경우 동작
            mRecyclerView.scrollVerticallyTo(0);
            showSearchBar();
        }
        if (getActivity() != null) {
            NetworkManager.newInstance(getActivity()).DetailSearchlist(
                    this,
                    Integer.toString(mSpnOrder.getSelectedItemPosition() + 1),
                    mNextPage,
                    mDetailSearchSendItem,
                    isFull == true ? new GamejobProgressDialog(getActivity()) : null,
                    8
            );
        }
    }

    @Override
    public void onLoadMore() {
        // With no rows there is nothing to page past, so the adapter's loading state is reset and
        // no request is sent.
        if (mAdapter.getItemCount() == 0) {
            mAdapter.setIsLoding(false);
            return;
        }
        // The bottom loading row is added before the request is issued.
        mAdapter.addBottomLoading();
        getData(false);
    }

    @Override
    public void onButtonClick(View view, int buttonType, boolean isSelected) {
        switch (buttonType) {
            case FooterView.BUTTON_TOP:
                mFvFooter.hideTopButton(true, true);
                mRecyclerView.scrollVerticallyTo(0);
                showSearchBar();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                if (getActivity() != null)
                    ((CommonActivity) getActivity()).popBackStackFragment();
                break;
        }
    }

    @Override
    protected void onScrapGuin(boolean isScrap, int guinId) {
        mAdapter.changedScrapStatus(isScrap, guinId);
    }

    @Override
    protected void onScrapRemoves(int[] guinIds) {
        mAdapter.removesScrap(guinIds);
    }

    @Override
    protected void onLogInStateChanged(boolean loginSuccess, String snsType) {
        // A login change while a request is running is dropped rather than queued, unlike a sort
        // change.
        if (mIsLock) return;
        mNextPage = 1;
        getData(true);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // The sort change cannot be sent now. reloadIfPending replays it as a fresh page-1 load
        // after the running request ends; for example, switching sort while page 3 loads binds
        // page 3 and then requests page 1 with the new order.
        if (mIsLock) {
            mReloadPending = true;
            return;
        }
        mNextPage = 1;
        getData(true);
    }

    public void setTotalSearchSendDomain(DetailSearchSendItem domain) {
        mDetailSearchSendItem = domain;
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


    //스크롤 리스트 처리안하면 죽는다.
    protected ObservableRecyclerView createScrollable(View v) {
        // Sets mRecyclerView and mAdapter, which the scroll, paging and scrap methods all use. The
        // adapter is given the RecyclerView, and onCreateView then registers this fragment as its
        // load-more listener.
        mRecyclerView = (ObservableRecyclerView) v.findViewById(R.id.recyView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mRecyclerView.getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setHasFixedSize(false);
        mAdapter = new DetailSearchListAdapter(getActivity(), mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        mRecyclerView.setItemAnimator(animator);
        return mRecyclerView;
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // The footer's top button is hidden only at exactly 0 and shown at any other offset.
        if (scrollY == 0) {
            mFvFooter.hideTopButton(true, false);
        } else {
            mFvFooter.showTopButton(true, false);
        }
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // At the top the bar always returns, whatever the direction. Otherwise ScrollState.UP
        // hides it and DOWN restores it, each only from the opposite end state, so a bar caught
        // mid-animation matches neither check and is left alone.
        if (mRecyclerView.getCurrentScrollY() == 0) {
            showSearchBar();
        } else if (scrollState == ScrollState.UP) {
            if (searchBarIsShown()) {
                hideSearchBar();
            }
        } else if (scrollState == ScrollState.DOWN) {
            if (searchBarIsHidden()) {
                showSearchBar();
            }
        }
    }

    private boolean searchBarIsShown() {
        // Exact float comparisons: the bar counts as shown only at translation 0 and as hidden
        // only at minus its full height.
        return ViewHelper.getTranslationY(mSearchBar) == 0;
    }

    private boolean searchBarIsHidden() {
        return ViewHelper.getTranslationY(mSearchBar) == -mSearchBar.getHeight();
    }

    private void showSearchBar() {
        moveToolbar(0);
    }

    private void hideSearchBar() {
        moveToolbar(-mSearchBar.getHeight());
    }

    private void moveToolbar(float toTranslationY) {
        // When the bar is already at the target, no animator is created, so repeated show calls at
        // the top do nothing.
        if (ViewHelper.getTranslationY(mSearchBar) == toTranslationY) {
            return;
        }
        // Starts from the current offset, so reversing mid-slide continues from where the bar is.
        ValueAnimator animator = ValueAnimator
                .ofFloat(ViewHelper.getTranslationY(mSearchBar), toTranslationY)
                .setDuration(200);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Frames that arrive after mIsRun turns false are ignored.
                if (!mIsRun) return;
                float translationY = (Float) animation.getAnimatedValue();
                ViewHelper.setTranslationY(mSearchBar, translationY);
                ViewHelper.setTranslationY(mFLayout, translationY);
                // Both views move by the same amount, and fLay's height grows by the hidden
                // distance so its bottom edge stays put. Example: hiding a 56-pixel bar with a
                // screen height of 1000 and a topMargin of 100 ends at 56 + 1000 − 100 = 956
                // before Lollipop; from Lollipop on, the status bar height is also subtracted.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFLayout.getLayoutParams();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    params.height = (int) -translationY + getScreenHeight() - params.topMargin - SystemUtil.getStatusBarHeight(mSearchBar.getContext());
                } else {
                    params.height = (int) -translationY + getScreenHeight() - params.topMargin;
                }

                mFLayout.requestLayout();
            }
        });
        animator.start();
    }


    protected int getScreenHeight() {
        // Returns 0 when mIsRun is false, without touching getActivity. Otherwise it takes the
        // content view's height minus the toolbar_t2_size dimension.
        if (!mIsRun) return 0;
        return getActivity().findViewById(android.R.id.content).getHeight() - getActivity().getResources().getDimensionPixelSize(R.dimen.toolbar_t2_size);
    }


    @Override
    public void onMashUpCallbackSuccess(int requestCode, String strResult,
                                        Object addition) {
        if (!mIsRun) return;
        // Unlocked before parsing so that reloadIfPending at the end can start a new request.
        mIsLock = false;
        switch (requestCode) {
            case 8: { // 구인상세조회
                GuinListDomain domain = new Gson().fromJson(
                        strResult.toString(), GuinListDomain.class);
                // A null parse or any result code other than 1 reports the error through
                // ErrorFragmentClose and stops handling the reply.
                if (domain == null || domain.getResultcode() != 1) {
                    if (getActivity() != null) NavigationManager.ErrorFragmentClose(getActivity(), domain == null ? getString(R.string.err502) : domain.getResultmsg());
                    return;
                }

                // Only the first page sets the total. If all four lists are empty, the zero-result
                // message is shown, yet binding still continues below.
                if (domain.getCPage() == 1) {  //최초
                    mtxtTotalCount.setText(getString(R.string.count, String.valueOf(domain.getTotalCount())));
                    if (domain.getGuinListSize() == 0 && domain.getArmorListSize() == 0 && domain.getShieldListSize() == 0 && domain.getSwordListSize() == 0) {
                        if (getActivity() != null) NavigationManager.ErrorFragmentClose(getActivity(),  getString(R.string.alert_search_count_zero));
                    }
                }

                mAdapter.bindData(domain);
                // The next page is derived from the server's page number, so a reply for page 3
                // sets mNextPage to 4.
                mNextPage = domain.getCPage() + 1;
                // 20 is treated as a full page, and only the guin list is counted: a page of 19
                // guin entries marks the adapter as finished.
                if (domain.getGuinList().size() < 20) {//불러올 다음 페이지가 없으면
                    mAdapter.setIsLoding(true);
                }

            }
            break;
        }
        super.onMashUpCallbackSuccess(requestCode, strResult, addition);
        reloadIfPending();
    }


    @Override
    public void onMashUpCallbackFail(int requestCode, int errorCode,
                                     String message) {
        if (!mIsRun) return;
        // A failure also releases the lock and lets a queued sort change run.
        mIsLock = false;
        super.onMashUpCallbackFail(requestCode, errorCode, message);
        reloadIfPending();
    }

    private void reloadIfPending() {
        // Runs only when a change was queued and nothing is in flight; the flag is cleared and
        // paging restarts at page 1.
        if (!mReloadPending || mIsLock) return;
        mReloadPending = false;
        mNextPage = 1;
        getData(true);
    }


}
