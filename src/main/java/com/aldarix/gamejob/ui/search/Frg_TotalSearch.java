/*
 * Runs the combined search screen. The user types a keyword and picks a category, a sub-type and a
 * sort order, and the fragment requests result pages and shows them in a recycler list whose
 * search bar slides away as the list scrolls. Every request goes through getData, which sets the
 * lock that disables the spinners; onMashUpCallbackSuccess or onMashUpCallbackFail releases it, so
 * the controls stay disabled until the response comes back. mCurrentResult holds the last search's
 * keyword, sub-type, next page or cursor, and SearchResultItem; it is replaced when a new search
 * or category starts and reused by paging, refresh, sort changes and returning screens. The
 * history list and the sub-type dropdown are overlays that keep the back key captured while either
 * is open.
 */
package com.aldarix.gamejob.ui.search;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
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
import com.aldarix.gamejob.adapter.search.TotalCateSpinnerAdapter;
import com.aldarix.gamejob.adapter.search.TotalSearchListAdapter;
import com.aldarix.gamejob.commonframe.Frg_Common;
import com.aldarix.gamejob.lib.models.SpinnerItem;
import com.aldarix.gamejob.lib.util.JKUtils;
import com.aldarix.gamejob.lib.util.SystemUtil;
import com.aldarix.gamejob.lib.view.SpinnerView;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.models.CodePartItem;
import com.aldarix.gamejob.models.CurrentTotalSearchItem;
import com.aldarix.gamejob.models.HistoryItem;
import com.aldarix.gamejob.models.SearchResultItem;
import com.aldarix.gamejob.models.TotalSearchListDomain;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.views.FooterView;
import com.aldarix.gamejob.views.HistoryView;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * <pre>
 * 검색결과 통합 리스트 프레그먼트
 *
 * </pre>
 */
public class Frg_TotalSearch<S extends Scrollable> extends Frg_Common implements ObservableScrollViewCallbacks, TotalSearchListAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, FooterView.OnButtonClick, View.OnClickListener, SpinnerView.OnSpinnerItemSelected, AdapterView.OnItemSelectedListener, HistoryView.OnHistoryItemSelected {

    //region Fields
    private View mView;

    // 검색 결과 통합 어댑터
    private TotalSearchListAdapter mAdapter;

    // 카테고리 선택
    private TotalCateSpinnerAdapter mCateAdapter;

    // 정렬 선택
    private ArrayAdapter<String> orderAdapter;

    // 선택 카테고리 코드 뷰
    private TextView mTvCateName;

    // 카테고리 토글 이미지
    private ImageView mImgToggle;

    // 리스트 뷰
    private ObservableRecyclerView mRecyclerView;

    // 스와이프 리프래시
    private SwipeRefreshLayout mSwipeRefreshLayout;

    // 정렬 영역
    private View btnOrder;

    // 전체값수 object
    private TextView mtxtTotalCount;

    // 프레그먼트 검색 fab
    private View mBtnListSearch;

    // 푸터
    private FooterView mFvFooter;

    // 카테고리 펼쳐보기 스피너
    private SpinnerView mTypeSpinner;

    // 검색어 히스토리 보기 뷰
    private HistoryView mHistoryView;

    // 전체카테고리
    private Spinner mCateSpinner;

    // 정렬 스피너
    private Spinner mSpnOrder;

    // 서치 바 (검색어 상태바 )
    private View mSearchBar;

    // 키보드 포커스용 ediittext
    private EditText mEtKeyword;

    // 전체 카테고리 검색했을때 ProgressBar
    private ProgressBar mProgress;

    // 서치 바와 함께 이동하는 레이아웃
    private View mFLayout;

    // 마지막 검색 상태
    private CurrentTotalSearchItem mCurrentResult;

    // 다른 이벤트 중에 화면 기능을 멈추게 하는 변수
    private boolean mIsLock = false;

    // 정렬 스피너가 처음 생성 되는 onItemSelected 를 막기 위한 체크 변수
    private boolean isFirst = true;
    //endregion

    //region Constructor
    public static Frg_TotalSearch newInstance(int type) {
        Frg_TotalSearch frg = new Frg_TotalSearch();
        Bundle args = new Bundle();
        // The category code is stored under "cateType" and read back in onCreateView, so the
        // fragment must be built here for getArguments() to be non-null there.
        args.putInt("cateType", type);
        frg.setArguments(args);
        return frg;
    }
    //endregion

    //region View Events
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // ADJUST_RESIZE makes the window shrink for the soft keyboard, which initView opens as
        // soon as the keyword field takes focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mView = inflater.inflate(R.layout.frg_total_search, container, false);
        int type = getArguments().getInt("cateType");
        initView(type);
        // 현재 검색 상태값 객체 초기화
        mCurrentResult = new CurrentTotalSearchItem();
        // mCurrentID and mCurrentParentID are inherited from Frg_Common and are given the fixed
        // values "401" and "0" for this screen.
        mCurrentID = Integer.toString(401);
        mCurrentParentID = "0";
        return mView;
    }


    private void initView(int type) {
        mHistoryView = (HistoryView) mView.findViewById(R.id.historyView);
        // History opens at once, so recent keywords are offered before anything is typed. The show
        // and hide listener keeps back captured while history or the sub-type spinner is open.
        mHistoryView.showHistory();
        mHistoryView.setOnSpinnerItemSelected(this);
        mHistoryView.setOnShowChanged(new HistoryView.OnShowChanged() {
            @Override
            public void onShow() {
                setIsBack(true);
            }

            @Override
            public void onHide() {
                // Back is released only when both overlays are closed. setSpinner installs the
                // mirror of this check for the sub-type spinner.
                if (!mTypeSpinner.isOpen()) {
                    setIsBack(false);
                }
            }
        });

        Toolbar toolbar = (Toolbar) mView.findViewById(R.id.toolbar);
        setStatusBarActionBarTypeAndroidVersion(toolbar, true);
        ((CommonActivity) getActivity()).setSupportActionBar(toolbar);

        btnOrder = mView.findViewById(R.id.btnOrder);
        mEtKeyword = (EditText) mView.findViewById(R.id.etKeyword);
        // Focus plus showSoftKeypad opens the keyboard on entry, and onPause hides it again.
        mEtKeyword.requestFocus();
        SystemUtil.showSoftKeypad(mEtKeyword.getContext(), mEtKeyword);
        mEtKeyword.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the EditText still place the cursor and take focus after
                // the history list has been reopened.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!mHistoryView.isOpen()) {
                        mHistoryView.showHistory();
                    }
                }
                return false;
            }
        });

        mEtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int id, KeyEvent key) {
                switch (id) {
                    // The search key with empty text is consumed but starts nothing. Any other IME
                    // action returns false, so the default handling runs.
                    case EditorInfo.IME_ACTION_SEARCH:
                        if (mEtKeyword.getText().toString().length() != 0)
                            goSearch();
                        return true;

                }
                return false;
            }
        });

        mSearchBar = mView.findViewById(R.id.searchBar);
        // Consuming every touch on the search bar stops taps from falling through to the list that
        // lies beneath it while the bar is translated.
        mSearchBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mProgress = (ProgressBar) mView.findViewById(R.id.progressBar);
        mtxtTotalCount = (TextView) mView.findViewById(R.id.txtTotalCount);
        mtxtTotalCount.setText(getString(R.string.search_result_count, "0"));
        mFLayout = mView.findViewById(R.id.fLay);

        String[] spinnerItems = getResources().getStringArray(R.array.search_list_order);
        ArrayList<String> spinnerArray = new ArrayList<>(Arrays.asList(spinnerItems));
        // The order list starts from search_list_order. onItemSelected refills this same adapter
        // with search_list_order_new when category code 0 is chosen.
        orderAdapter = new ArrayAdapter<String>(mView.getContext(), R.layout.row_search_spinner2, spinnerArray);
        orderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpnOrder = (Spinner) mView.findViewById(R.id.spnOrder);
        mSpnOrder.setOnItemSelectedListener(this);
        mSpnOrder.setAdapter(orderAdapter);
        // This selection reaches onItemSelected. isFirst stops the order branch there from sending
        // a request until a first response has arrived.
        mSpnOrder.setSelection(0);


        mSwipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.refresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primaryDark, R.color.primaryDark, R.color.primaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh is disabled. Within this file, onRefresh is reached through
        // onLogInStateChanged.
        mSwipeRefreshLayout.setEnabled(false);
        // createScrollable creates mAdapter, so it has to run before setOnLoadMoreListener below;
        // otherwise that call would find no adapter.
        createScrollable(mView).setScrollViewCallbacks(this);
        mFvFooter = (FooterView) mView.findViewById(R.id.footer);
        mFvFooter.setOnButtonClick(this);
        // The footer shows only the top button. onScrollChanged shows it and hides it.
        mFvFooter.setButtonType(FooterView.BUTTON_TYPE_TOP_ONLY);
        mAdapter.setOnLoadMoreListener(this);

        mView.findViewById(R.id.btnSearch).setOnClickListener(this);
        mView.findViewById(R.id.btnClose).setOnClickListener(this);
        mBtnListSearch = mView.findViewById(R.id.btnListSearch);
        mBtnListSearch.setOnClickListener(this);
        mView.findViewById(R.id.btnSpinner).setOnClickListener(this);
        mTvCateName = (TextView) mView.findViewById(R.id.txtType);
        mImgToggle = (ImageView) mView.findViewById(R.id.imgSpinner);
        mTypeSpinner = (SpinnerView) mView.findViewById(R.id.spinner);

        mCateSpinner = (Spinner) mView.findViewById(R.id.spCate);
        // Touching the category spinner first closes the sub-type dropdown. Returning false lets
        // the Spinner still open as usual.
        mCateSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mTypeSpinner.hideSpinner();
                return false;
            }
        });

        mCateSpinner.setOnItemSelectedListener(this);
        // The third argument of each CodePartItem is the category code that is sent as
        // layer2.getCodeInt(). The order here (0, 301, 304, 302) must match the positions in the
        // switch below.
        ArrayList<CodePartItem> cates = new ArrayList<CodePartItem>();
        cates.add(new CodePartItem(0, getString(R.string.search_cate0), 0));
        cates.add(new CodePartItem(0, getString(R.string.search_cate2), 301));
        cates.add(new CodePartItem(0, getString(R.string.search_cate3), 304));
        cates.add(new CodePartItem(0, getString(R.string.search_cate4), 302));
        mCateAdapter = new TotalCateSpinnerAdapter(mCateSpinner.getContext(), cates);
        // The list-search button stays hidden until a response for code 0 or 200 shows it in
        // onMashUpCallbackSuccess.
        mBtnListSearch.setVisibility(View.GONE);
        mCateSpinner.setAdapter(mCateAdapter);

        // 카테고리 코드를 스피너 위치로 변환
        int activeType = 0;
        // Maps a category code to a spinner position. For example, 304 gives position 2, the
        // search_cate3 entry, and an unknown code falls back to position 0.
        switch (type) {
            case 0:
                activeType = 0;
                break;
            case 301:
                activeType = 1;
                break;
            case 304:
                activeType = 2;
                break;
            case 302:
                activeType = 3;
                break;
            default:
                activeType = 0;
                break;
        }
        // The selection is reported to onItemSelected. That method resets the state for this
        // category and builds its sub-type dropdown through setSpinner.
        mCateSpinner.setSelection(activeType);
    }

    private void setSpinner(ArrayList<SpinnerItem> lst) {
        // bindData receives the category label view and the toggle image along with the items. The
        // dropdown starts hidden, and btnSpinner in onClick toggles it.
        mTypeSpinner.bindData(lst, mTvCateName, mImgToggle);
        mTypeSpinner.setVisibility(View.GONE);
        mTypeSpinner.setOnSpinnerItemSelected(this);
        mTypeSpinner.setOnShowChanged(new SpinnerView.OnShowChanged() {
            @Override
            public void onShow() {
                setIsBack(true);
            }

            @Override
            public void onHide() {
                if (!mHistoryView.isOpen()) {
                    setIsBack(false);
                }
            }
        });
    }

    /**
     * getData calls this with true before each request, and both response callbacks call it with
     * false. While it is locked, the three selectors are disabled, and getData, goSearch,
     * goListSearch, onRefresh and the btnSpinner toggle do nothing.
     */
    public void setIsLock(boolean isLock) {
        mIsLock = isLock;
        if (mIsLock) {
            mSpnOrder.setEnabled(false);
            mCateSpinner.setEnabled(false);
            mTypeSpinner.setEnabled(false);
        } else {
            mSpnOrder.setEnabled(true);
            mCateSpinner.setEnabled(true);
            mTypeSpinner.setEnabled(true);
        }
    }
    //endregion

    //region Activity Events
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Request 15 returns a SearchResultItem under "searchInList". Resetting the page to 0
            // makes the response count as fresh, so it replaces the list.
            if (requestCode == 15 && resultCode == Activity.RESULT_OK) {
                SearchResultItem searchInList = (SearchResultItem) data.getSerializableExtra("searchInList");
                mProgress.setVisibility(View.VISIBLE);
                CodePartItem layer2 = (CodePartItem) mCateSpinner.getSelectedItem();
                mCurrentResult.setCurrentPageOrID(0, layer2.getCodeInt());
                getData(searchInList);
            }
            // For requests 21 and 50, a true "refresh" extra replaces the whole search state and
            // reloads it. Otherwise the returned idx and counts go to the adapter's refreshItem,
            // and each missing extra defaults to 0.
            if ((requestCode == 21 || requestCode == 50) && resultCode == Activity.RESULT_OK) {
                int idx = data.getIntExtra("idx", 0);
                int readCount = data.getIntExtra("readCount", 0);
                int commentCnt = data.getIntExtra("replyCount", 0);
                int recommentCount = data.getIntExtra("recommentCount", 0);
                if (data.getBooleanExtra("refresh", false)) {
                    mProgress.setVisibility(View.VISIBLE);
                    mCurrentResult = new CurrentTotalSearchItem();
                    getData(mCurrentResult.getSearchResult());
                } else {
                    mAdapter.refreshItem(idx, recommentCount, commentCnt, readCount);
                }
            }
        } catch (Exception e) {
            // Ignore
        }
        // Exceptions in the block above, such as a null Intent arriving with RESULT_OK, are
        // swallowed, so the superclass handler still runs for every request.
        super.onActivityResult(requestCode, resultCode, data);
    }
    //endregion

    //region LifeCycle
    @Override
    public void onPause() {
        // 키보드 제거
        SystemUtil.hideSoftInputWindow(mEtKeyword);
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
    //endregion

    //region Callbacks
    @Override
    public void onRefresh() {
        // With no stored keyword there is nothing to reload, so only the progress bar and refresh
        // indicator are cleared. Otherwise the page resets to 0, so the response replaces the
        // list.
        if (!mIsLock) {
            if (!mCurrentResult.getKeyword().equals("")) {
                CodePartItem layer2 = (CodePartItem) mCateSpinner.getSelectedItem();
                mCurrentResult.setCurrentPageOrID(0, layer2.getCodeInt());
                getData(mCurrentResult.getSearchResult());
            } else {
                mProgress.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        } else {
            mProgress.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
        }

    }

    /**
     * This is the single path to the network. An empty stored keyword means a new search, so the
     * keyword and filter come from the edit text and the sub-type spinner, and the success handler
     * then saves them. Paging, sorting and refresh reuse the saved pair even after the field has
     * been edited. The sort value sent is the position plus one, so the first order entry sends 1.
     * Request code 32 is the value that onMashUpCallbackSuccess switches on.
     */
    public void getData(SearchResultItem item) {
        if (!mIsLock) {
            // The lock is set before the call, so another trigger that arrives before the response
            // is ignored. In this file only the two response callbacks release it.
            setIsLock(true);
            String filtercode;
            String keyword;
            CodePartItem layer2 = (CodePartItem) mCateSpinner.getSelectedItem();
            if (mCurrentResult.getKeyword().equals("")) {
                keyword = mEtKeyword.getText().toString();
                filtercode = mTypeSpinner.getSelectItemCode();
            } else {
                keyword = mCurrentResult.getKeyword();
                filtercode = mCurrentResult.getSubType();
            }

            if (getActivity() != null) {
                //통합검색결과
                NetworkManager.newInstance(getActivity()).TotalSearchList(this, layer2.getCodeInt(), keyword, filtercode, mSpnOrder.getSelectedItemPosition() + 1, mCurrentResult.getCurrentPageOrID(), item, null, 32);
            }
        }
    }


    @Override
    public void onLoadMore() {
        // With an empty list or no stored keyword there is nothing to page, so the loading flag is
        // cleared and the adapter may ask again. Otherwise a loading row is appended and the next
        // page or cursor, which the previous response stored, is requested.
        if (mAdapter.getItemCount() != 0) {
            if (!mCurrentResult.getKeyword().equals("")) {
                mAdapter.addBottomLoading();
                getData(mCurrentResult.getSearchResult());
            } else {
                mAdapter.setIsLoding(false);
            }
        } else {
            mAdapter.setIsLoding(false);
        }
    }

    @Override
    public void onButtonClick(View v, int type, boolean isSelected) {
        if (type == FooterView.BUTTON_TOP) {
            // The top button scrolls to row 0 and brings the search bar back, because a scroll
            // done from code may not pass through onUpOrCancelMotionEvent.
            mFvFooter.hideTopButton(true, true);
            mRecyclerView.scrollVerticallyTo(0);
            showSearchBar();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                if (getActivity() != null) {
                    ((CommonActivity) getActivity()).popBackStackFragment();
                }
                break;
            case R.id.btnSearch:
                // An empty keyword is ignored, matching the IME search path.
                if (mEtKeyword.getText().toString().length() == 0) {
                    return;
                }
                goSearch();
                break;
            case R.id.btnListSearch:
                goListSearch();
                break;
            // 카테고리 스피너 토글
            case R.id.btnSpinner:
                // The sub-type dropdown toggles only while unlocked, and only after a category has
                // filled it with items.
                if (!mIsLock) {
                    if (mTypeSpinner != null && mTypeSpinner.getItemCount() != 0) {
                        mTypeSpinner.toogleView();
                    }
                    break;
                }
        }
    }

    /**
     * Starts a new search from the typed keyword. It saves the keyword to history, closes both
     * overlays, shows the bar and replaces mCurrentResult at page 0, so getData reads the widgets
     * and the response replaces the list.
     */
    private void goSearch() {
        if (!mIsLock) {
            mProgress.setVisibility(View.VISIBLE);
            SystemUtil.hideSoftInputWindow(mEtKeyword);
            mHistoryView.addItem(mEtKeyword.getText().toString());
            mHistoryView.hideHistory();
            mTypeSpinner.hideSpinner();
            showSearchBar();
            mCurrentResult = new CurrentTotalSearchItem();
            CodePartItem layer2 = (CodePartItem) mCateSpinner.getSelectedItem();
            mCurrentResult.setCurrentPageOrID(0, layer2.getCodeInt());
            getData(mCurrentResult.getSearchResult());
        }
    }

    private void goListSearch() {
        if (!mIsLock) {
            // This does something only after a search has completed. It passes the current
            // SearchResultItem, the category code string and "0" to the search dialog.
            if (!mCurrentResult.getKeyword().equals("")) {
                CodePartItem layer2 = (CodePartItem) mCateSpinner.getSelectedItem();
                NavigationManager.showSearchDialog(Frg_TotalSearch.this, mCurrentResult.getSearchResult(), layer2.getCode(), "0");
            }
        }
    }
    //endregion

    //region Scrap Callbacks
    @Override
    protected void onScrapGuin(boolean isScrap, int guinIdx) {
        try {
            // Scrap changes reported through Frg_Common are forwarded to the adapter. Any
            // exception is printed and not rethrown.
            mAdapter.changedScrapStatus(isScrap, guinIdx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onScrapRemoves(int[] guinIdxs) {
        try {
            mAdapter.removesScrap(guinIdxs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onScrapProject(boolean isScrap, int projectIdx) {
        try {
            // Project scraps use the same adapter methods as the guin scraps above, keyed by the
            // project index.
            mAdapter.changedScrapStatus(isScrap, projectIdx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onScrapProjectRemoves(int[] projectIdxs) {
        try {
            mAdapter.removesScrap(projectIdxs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onLogInStateChanged(final boolean isLogIn, String userId) {
        // A login change reloads the current search at page 0 through onRefresh. It is skipped
        // while a request is running.
        if (!mIsLock) {
            mProgress.setVisibility(View.VISIBLE);
            onRefresh();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A category change resets the screen. It clears the result, count, rows, sort and
        // buttons, replaces mCurrentResult at page 0 with the new code, and rebuilds the sort list
        // and sub-type dropdown. No request is sent here.
        if (parent.getId() == R.id.spCate) {
            CodePartItem item = mCateAdapter.getItem(position);
            mCurrentResult.getSearchResult().reset();
            mtxtTotalCount.setText(getString(R.string.count, "0"));
            mAdapter.removeAll();
            mSpnOrder.setSelection(0);
            btnOrder.setVisibility(View.GONE);
            mBtnListSearch.setVisibility(View.GONE);
            mCurrentResult = new CurrentTotalSearchItem();
            String[] categorys = null;
            try {
                // Code 0 gets the search_list_order_new labels, and every other category gets
                // search_list_order. The adapter is refilled in place, so mSpnOrder keeps the same
                // adapter object.
                orderAdapter.clear();
                if (item.getCode().equals(Integer.toString(0))) {

                    String[] spinnerItems = getResources().getStringArray(R.array.search_list_order_new);
                    ArrayList<String> spinnerArray = new ArrayList<>(Arrays.asList(spinnerItems));
                    orderAdapter.addAll(spinnerArray);

                } else {

                    String[] spinnerItems = getResources().getStringArray(R.array.search_list_order);
                    ArrayList<String> spinnerArray = new ArrayList<>(Arrays.asList(spinnerItems));
                    orderAdapter.addAll(spinnerArray);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The category code string must be numeric for parseInt. It becomes the page or ID
            // value, together with the category.
            mCurrentResult.setCurrentPageOrID(0, Integer.parseInt(item.getCode()));
            // Sub-type arrays exist for codes 0, 200, 301, 304 and 302. The category spinner
            // itself offers 0, 301, 304 and 302.
            if (item.getCode().equals(Integer.toString(0))) {
                categorys = getResources().getStringArray(R.array.search_array_cate0);
            } else if (item.getCode().equals(Integer.toString(200))) {
                categorys = getResources().getStringArray(R.array.search_array_cate1);
            } else if (item.getCode().equals(Integer.toString(301))) {
                categorys = getResources().getStringArray(R.array.search_array_cate2);
            } else if (item.getCode().equals(Integer.toString(304))) {
                categorys = getResources().getStringArray(R.array.search_array_cate3);
            } else if (item.getCode().equals(Integer.toString(302))) {
                categorys = getResources().getStringArray(R.array.search_array_cate4);
            }
            ArrayList<SpinnerItem> spinnerItems = new ArrayList<SpinnerItem>();
            // Each entry is split on ':' into a label and an integer code, both trimmed. For
            // example, "Name : 12" becomes SpinnerItem("Name", 12). An entry without ':' or with a
            // non-numeric code throws here.
            for (String category : categorys) {
                String per[] = category.split(":");
                spinnerItems.add(new SpinnerItem(per[0].trim(), Integer.parseInt(per[1].trim())));
            }
            // get(0) requires the chosen array to have at least one entry; that entry is marked as
            // selected.
            spinnerItems.get(0).setSelected(true);
            setSpinner(spinnerItems);

            // The bar is shown again, the top button is hidden and the loading flag is cleared, so
            // a later load-more is accepted.
            showSearchBar();
            mFvFooter.hideTopButton(false, false);
            mAdapter.setIsLoding(false);
        } else if (parent.getId() == R.id.spnOrder) {
            // An order change reloads only after the first response (isFirst) and only when a
            // keyword is stored. The page resets to 0, so the newly sorted results replace the
            // list.
            if (!isFirst && !mCurrentResult.getKeyword().equals("")) {
                mProgress.setVisibility(View.VISIBLE);
                if (!mIsLock) {
                    mProgress.setVisibility(View.VISIBLE);
                    CodePartItem layer2 = (CodePartItem) mCateSpinner.getSelectedItem();
                    mCurrentResult.setCurrentPageOrID(0, layer2.getCodeInt());
                    getData(mCurrentResult.getSearchResult());
                }
            }
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void execBack() {

        // Back first closes the sub-type dropdown. Only when the dropdown is already closed does
        // back close the history list.
        if (!mHistoryView.isOpen() && !mTypeSpinner.isOpen()) {
            setIsBack(false);
        }
        if (mTypeSpinner.isOpen()) {
            mTypeSpinner.hideSpinner();
            return;
        }
        mHistoryView.hideHistory();
    }

    @Override
    public void onSpinnerItemSelected(int tag, int position, String value, String code) {

    }

    //endregion

    //region Mash Up Callbacks
    @Override
    public void onMashUpCallbackSuccess(int requestCode, String jsonString, Object selectData) {
        // Responses that arrive while mIsRun is false return here before any view is touched.
        if (!mIsRun) return;
        mProgress.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case 32:
                TotalSearchListDomain totalSearchListDomain = new Gson().fromJson(jsonString, TotalSearchListDomain.class);
                // A null parse result or a resultcode other than 1 shows the server's resultmsg,
                // or err502 when nothing was parsed. It then releases the lock without touching
                // the list.
                if (totalSearchListDomain == null || totalSearchListDomain.getResultcode() != 1) {
                    if (getActivity() != null)
                        NavigationManager.ErrorFragmentClose(getActivity(), totalSearchListDomain == null ? getString(R.string.err502) : totalSearchListDomain.getResultmsg());
                    setIsLock(false);
                    return;
                }
                boolean isRefresh = false;
                CodePartItem layer2 = (CodePartItem) mCateSpinner.getSelectedItem();
                // A response counts as a fresh result when the page value is 0, or when it is 1
                // for cate codes 302 or 303. A fresh result scrolls the list to the top,
                // replaces the total count and lets bindData and removeAll drop the old rows.
                if (mCurrentResult.getCurrentPageOrID() == 0 || (mCurrentResult.getCurrentPageOrID() == 1 && (layer2.getCode().equals(Integer.toString(302)) || layer2.getCode().equals(Integer.toString(303))))) {
                    isRefresh = true;
                    mRecyclerView.scrollVerticallyTo(0);
                    mtxtTotalCount.setText(getString(R.string.count, JKUtils.CountNumberFromat(totalSearchListDomain.getTotalCount())));
                }
                // The response counts as empty only when all eight lists are empty. Then the
                // loading row is removed, and for a fresh result the list is cleared; otherwise
                // the adapter binds the rows and replaces them when isRefresh is set.
                if (totalSearchListDomain.getGuinListSize() == 0 && totalSearchListDomain.getArmorListSize() == 0 && totalSearchListDomain.getShieldListSize() == 0 && totalSearchListDomain.getSwordListSize() == 0 && totalSearchListDomain.getProjectList().size() == 0 && totalSearchListDomain.getTalkList().size() == 0 && totalSearchListDomain.getNewsList().size() == 0 && totalSearchListDomain.getGalleryList().size() == 0) {
                    mAdapter.removedBottomLoading();
                    if (isRefresh) {
                        mAdapter.removeAll();
                    }
                } else {
                    mAdapter.bindData(totalSearchListDomain, isRefresh, layer2.getCodeInt());
                }
                // The first successful response of a new search saves the keyword and filter that
                // were sent, so later pages send the same pair.
                if (mCurrentResult.getKeyword().equals("")) {
                    mCurrentResult.setKeyword(mEtKeyword.getText().toString());
                    mCurrentResult.setSubType(mTypeSpinner.getSelectItemCode());
                }
                // Codes 301 and 304 page by cursor, so the next request carries the adapter's
                // LastIdx. Other codes page by number: a response at 0 sets the next page to 2,
                // and each later one adds one, giving 0, 2, 3, 4.
                if (layer2.getCode().equals(Integer.toString(301)) || layer2.getCode().equals(Integer.toString(304))) {
                    mCurrentResult.setCurrentPageOrID(mAdapter.LastIdx(), layer2.getCodeInt());
                } else {
                    if (mCurrentResult.getCurrentPageOrID() == 0) {
                        mCurrentResult.setCurrentPageOrID(2, layer2.getCodeInt());
                    } else {
                        mCurrentResult.setCurrentPageOrID(mCurrentResult.getCurrentPageOrID() + 1, layer2.getCodeInt());
                    }
                }

                // The list-search and order buttons are shown only for codes 0 and 200. The other
                // known codes hide them.
                if (layer2.getCode().equals(Integer.toString(0))) {
                    mBtnListSearch.setVisibility(View.VISIBLE);
                    btnOrder.setVisibility(View.VISIBLE);
                } else if (layer2.getCode().equals(Integer.toString(200))) {
                    mBtnListSearch.setVisibility(View.VISIBLE);
                    btnOrder.setVisibility(View.VISIBLE);
                } else if (layer2.getCode().equals(Integer.toString(301))) {
                    mBtnListSearch.setVisibility(View.GONE);
                    btnOrder.setVisibility(View.GONE);
                } else if (layer2.getCode().equals(Integer.toString(303)) || layer2.getCode().equals(Integer.toString(302))) {
                    mBtnListSearch.setVisibility(View.GONE);
                    btnOrder.setVisibility(View.GONE);
                } else if (layer2.getCode().equals(Integer.toString(304))) {
                    mBtnListSearch.setVisibility(View.GONE);
                    btnOrder.setVisibility(View.GONE);
                }

                // The SearchResultItem that came back with the response becomes the current one,
                // so paging, refresh and the list-search dialog use it afterwards.
                if (mCurrentResult.getSearchResult() != selectData) {
                    mCurrentResult.setSearchResult((SearchResultItem) selectData);
                }
                mAdapter.setIsLoding(false);
                break;
        }
        // Clearing isFirst after a successful response lets order-spinner selections start reloads
        // from now on.
        isFirst = false;
        setIsLock(false);
        super.onMashUpCallbackSuccess(requestCode, jsonString, selectData);
    }


    @Override
    public void onMashUpCallbackFail(int requestCode, int statusCode, String message) {
        // On failure the lock, isFirst and both indicators are cleared, just as on success, but
        // the list and mCurrentResult are left as they were.
        isFirst = false;
        setIsLock(false);
        mProgress.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        super.onMashUpCallbackFail(requestCode, statusCode, message);
    }
    //endregion

    //region Scroll Callbacks
    protected ObservableRecyclerView createScrollable(View v) {
        // Builds the list and creates mAdapter, which initView uses right after this call.
        mRecyclerView = (ObservableRecyclerView) v.findViewById(R.id.recyView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(v.getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(false);
        mAdapter = new TotalSearchListAdapter(getActivity(), mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        return mRecyclerView;
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // The top button is hidden only at scroll offset 0, so it shows as soon as the list has
        // moved.
        if (scrollY == 0) {
            mFvFooter.hideTopButton(true, false);
        } else {
            mFvFooter.showTopButton(true, false);
        }
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // At offset 0 the bar is always shown. On UP the bar hides only if it is fully shown and
        // the list has rows; on DOWN it returns only if it is fully hidden.
        if (mRecyclerView.getCurrentScrollY() == 0) {
            showSearchBar();
        } else {
            if (scrollState == ScrollState.UP) {
                if (searchBarIsShown() && mAdapter.getItemCount() != 0) {
                    hideSearchBar();
                }
            } else if (scrollState == ScrollState.DOWN) {
                if (searchBarIsHidden()) {
                    showSearchBar();
                }
            }
        }
    }

    private boolean searchBarIsShown() {
        // The test uses exact float equality, so a bar stopped mid-animation counts as neither
        // shown nor hidden.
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
        // Returns early if the bar is already at the target, so repeated calls start no new
        // animation.
        if (ViewHelper.getTranslationY(mSearchBar) == toTranslationY) {
            return;
        }
        // A 200 ms animation moves the bar and mFLayout by the same offset on each frame.
        ValueAnimator animator = ValueAnimator.ofFloat(ViewHelper.getTranslationY(mSearchBar), toTranslationY).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Frames that arrive after the fragment stops running are skipped, because
                // getScreenHeight and getResources need a live fragment.
                if (!mIsRun) return;
                float translationY = (float) animation.getAnimatedValue();
                ViewHelper.setTranslationY(mSearchBar, translationY);
                ViewHelper.setTranslationY(mFLayout, translationY);
                FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) mFLayout.getLayoutParams();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The height grows by the distance the bar has moved up, so the content fills
                    // the freed space. For a 120px bar at -120 it is 120 + screen height -
                    // topMargin - status bar - spinner height; below Lollipop the status bar is
                    // not subtracted.
                    p.height = ((int) -translationY) + getScreenHeight() - p.topMargin - SystemUtil.getStatusBarHeight(mSearchBar.getContext()) - getResources().getDimensionPixelSize(R.dimen.total_search_spinner_height);
                } else {
                    p.height = ((int) -translationY) + getScreenHeight() - p.topMargin - getResources().getDimensionPixelSize(R.dimen.total_search_spinner_height);
                }

                mFLayout.requestLayout();
            }
        });
        animator.start();
    }

    protected int getScreenHeight() {
        // Returns 0 when mIsRun is false. Otherwise it returns the activity's content view height
        // minus the toolbar_t2_size dimension.
        if (!mIsRun) return 0;
        return getActivity().findViewById(android.R.id.content).getHeight()
                - getActivity().getResources().getDimensionPixelSize(R.dimen.toolbar_t2_size);
    }
    //endregion

    @Override
    public void onHistoryItemSelected(HistoryItem item) {
        // Picking a history entry only fills the field and puts the cursor at its end. The search
        // starts later, from btnSearch or the IME search key.
        mEtKeyword.setText(item.getName());
        mEtKeyword.setSelection(mEtKeyword.getText().length());
    }
}
