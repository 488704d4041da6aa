/*
 * Displays a paged, sortable and searchable list of projects for one code part, with
 * pull-to-refresh, load-more and a search bar that slides away on scroll. onCreateView wires the
 * views and builds the adapter through createScrollable; later fetches come from the sort spinner,
 * refresh, search results, login changes and load-more. Every fetch goes through getData, which
 * sends request code 8 via NetworkManager. onMashUpCallbackSuccess binds the page, records the
 * total and advances mNextPage. mIsLock is shared by all these paths, so only one request is
 * outstanding; it is set in getData and cleared by either network callback.
 */
package com.aldarix.gamejob.ui.project;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.aldarix.gamejob.adapter.project.ProjectSubListAdapter;
import com.aldarix.gamejob.commonframe.Frg_Common;
import com.aldarix.gamejob.lib.dialog.JKDialogHelper;
import com.aldarix.gamejob.lib.util.JKUtils;
import com.aldarix.gamejob.lib.util.SystemUtil;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.models.CodePartItem;
import com.aldarix.gamejob.models.ProjectListDomain;
import com.aldarix.gamejob.models.SearchResultItem;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.views.FooterView;
import com.nineoldandroids.view.ViewHelper;

/**
 * The type parameter S is not used by any member shown; the list is always the concrete
 * ObservableRecyclerView built in createScrollable.
 */
public class Frg_ProjectSubList<S extends Scrollable> extends Frg_Common implements ObservableScrollViewCallbacks,
        ProjectSubListAdapter.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, FooterView.OnButtonClick, View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * True from the moment getData sends a request until a success or fail callback arrives; while
     * it is set, refresh, sort changes, the search dialog and login-driven reloads do nothing.
     */
    private boolean mIsLock = false;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ObservableRecyclerView mRecyclerView;

    private ProgressBar mProgress;
    private TextView mtxtTotalCount;

    private View mSearchBar;
    private View mFLayout;
    private FooterView mFvFooter;

    private ProjectSubListAdapter mAdapter;

    /**
     * Supplies the code and parent code sent with every request and the toolbar title;
     * onCreateView dereferences it unconditionally, so it must be resolvable by then.
     */
    private CodePartItem mCodePart;

    /**
     * The filter sent with refresh and load-more requests; replaced by the returnData of a
     * successful callback, so it tracks the filter that produced the shown list.
     */
    private SearchResultItem mSearchResult;

    private Spinner mSpnOrder;

    /**
     * The code part travels as JSON under "data". With a null code no arguments are set, so
     * setCodePart must be called before the view is created.
     */
    public static Frg_ProjectSubList newInstance( CodePartItem code) {
        Frg_ProjectSubList fragment = new Frg_ProjectSubList();

        if(code != null) {
            Bundle args = new Bundle();
            args.putString("data", new Gson().toJson(code));

            fragment.setArguments(args);
        }

        return fragment;
    }

    /**
     * Page requested by load-more: reset to 1 on refresh or sort change, and set to the returned
     * page plus one after each non-empty page.
     */
    private int mNextPage = 1;
    /**
     * Stays true until a usable result or a failure arrives; it decides whether an empty first
     * page closes the screen with an error or offers a re-search dialog.
     */
    private boolean isFirst = true;
    /**
     * Total reported with page 1; onLoadMore stops requesting once the adapter holds this many
     * items.
     */
    private int mTotalCount =0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frg_guin_info_sublist, container, false);

       // Each new view starts with an empty filter, so a recreated view drops any earlier search.
       mSearchResult = new SearchResultItem();

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        setStatusBarActionBarTypeAndroidVersion(toolbar, true);
        ((CommonActivity) getActivity()).setSupportActionBar(toolbar);

        // Search Bar
        mSearchBar = view.findViewById(R.id.searchBar);
        // Returning true consumes every touch on the search bar, so it does not fall through to
        // the list underneath.
        mSearchBar.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mProgress = (ProgressBar) view.findViewById(R.id.progressBar);
        mtxtTotalCount = (TextView) view.findViewById(R.id.txtTotalCount);
        mtxtTotalCount.setText(getString(R.string.count, "0"));

        view.findViewById(R.id.btnBack).setOnClickListener(this);
        view.findViewById(R.id.btnMore).setVisibility(View.GONE);
        view.findViewById(R.id.btnSearch).setVisibility(View.VISIBLE);
        view.findViewById(R.id.btnSetting).setVisibility(View.VISIBLE);
        view.findViewById(R.id.btnSetting).setOnClickListener(this);
        view.findViewById(R.id.btnSearch).setOnClickListener(this);

        mFLayout = view.findViewById(R.id.fLay);

        // A code part set through setCodePart wins over the arguments; the JSON is only parsed
        // when none was set.
        if (mCodePart == null) {


            String data = getArguments().getString("data");
            if (data != null && !data.equals("")) {
                mCodePart = new Gson().fromJson(data, CodePartItem.class);
            }
        }

        ((TextView) view.findViewById(R.id.txtToolbarTitle)).setText(mCodePart.getName());

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(view.getContext(),
                R.array.search_list_order, R.layout.row_search_spinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mSpnOrder = (Spinner) view.findViewById(R.id.spnOrder);
        mSpnOrder.setOnItemSelectedListener(this);
        mSpnOrder.setAdapter(adapter);
        // Nothing else in onCreateView fetches data; the first page request is issued from
        // onItemSelected when the spinner reports its selection.
        mSpnOrder.setSelection(0);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primaryDark,
                R.color.primaryDark,
                R.color.primaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Must run before mAdapter is used below, because createScrollable is what creates
        // mAdapter and mRecyclerView.
        createScrollable(view).setScrollViewCallbacks(this);


        mFvFooter = (FooterView) view.findViewById(R.id.footer);
        mFvFooter.setOnButtonClick(this);
        mFvFooter.setButtonType(FooterView.BUTTON_TYPE_TOP_ONLY);

        mAdapter.setOnLoadMoreListener(this);

        view.findViewById(R.id.btnListSearch).setOnClickListener(this);

        // The sort spinner is made visible only when the parent code is "110"; for other codes its
        // visibility is left as the layout defines it.
        if(mCodePart.getParentCode().equals(Integer.toString(110))) {
            view.findViewById(R.id.laySpinner).setVisibility(View.VISIBLE);
        }

        // Copies the code part into fields inherited from Frg_Common.
        mCurrentID = mCodePart.getCode();
        mCurrentParentID = mCodePart.getParentCode();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onActivityResult(int requestCode, int ResultCode, Intent data) {

        // A result with code 15 and RESULT_OK carries the chosen SearchResultItem under
        // "searchInList". It is fetched as page 1; mSearchResult is only replaced when the success
        // callback hands the filter back as returnData.
        if (requestCode == 15) {

            if (ResultCode == Activity.RESULT_OK) {
                SearchResultItem sr = (SearchResultItem) data.getSerializableExtra("searchInList");


                mProgress.setVisibility(View.VISIBLE);
                getData(sr, 1);
            }
        }
        super.onActivityResult(requestCode, ResultCode, data);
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

    /**
     * Pull-to-refresh shows the search bar again and reloads page 1 with the current filter; any
     * exception is swallowed.
     */
    @Override
    public void onRefresh() {

        try {
            showSearchBar();

            if (!mIsLock) {

                mNextPage =1;

                getData(mSearchResult, 1);

            }
        } catch (Exception e) {

        }

    }

    /**
     * Does nothing while a request is in flight. Otherwise it locks before sending, so a second
     * trigger is ignored. The sort value is the spinner position plus one, for example position 0
     * sends "1". Code 8 is the request code onMashUpCallbackSuccess handles.
     */
    public void getData(SearchResultItem sr, int page) {

        if (!mIsLock) {

            mIsLock = true;

                if (getActivity() != null) {

                    NetworkManager.newInstance(getActivity()).ProjectList(this, mCodePart.getParentCode(),
                            mCodePart.getCode(), Integer.toString(mSpnOrder.getSelectedItemPosition() + 1) ,Integer.toString(page), sr, null, 8);
                }
        }

    }

    /**
     * Stops when the list is empty or complete; for example, with a total of 45 and 20 items held,
     * it adds a bottom loading row and requests mNextPage.
     */
    @Override
    public void onLoadMore() {

        if (mAdapter.getItemCount() == 0 || mTotalCount == mAdapter.getItemCount())
        {
            mAdapter.setIsLoding(false);
        }else {
            mAdapter.addBottomLoading();
            getData(mSearchResult, mNextPage);
        }
    }

    /**
     * The top button hides itself, jumps the list to the start and brings the search bar back.
     */
    @Override
    public void onButtonClick(View v, int type, boolean isSelected) {

        switch (type) {
        case FooterView.BUTTON_TOP:
            mFvFooter.hideTopButton(true, true);
           mRecyclerView.scrollVerticallyTo(0);
            showSearchBar();
            break;

        default:
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack : {
                if (getActivity() != null)
                    ((CommonActivity)getActivity()).popBackStackFragment();
                break;
            }

            case R.id.btnListSearch : {
                goSearch();
                break;
            }

            case R.id.btnSearch :
                if (getActivity() != null)
                    NavigationManager.goTotalSearch(getActivity(),200);
                break;

            case R.id.btnSetting:
                if (getActivity() != null)
                    NavigationManager.goMyMenu(getActivity());
                break;
        }
    }

    /**
     * Opens the search dialog with the current filter and parent code, but not while a request is
     * running.
     */
    private void goSearch(){
        if (!mIsLock)
            NavigationManager.showSearchDialog(this, mSearchResult, mCodePart.getParentCode(), "");
    }


    /**
     * Called through Frg_Common; the scrap change is forwarded to the adapter and any exception is
     * ignored.
     */
    @Override
    protected void onScrapProject(boolean isChange, int gino) {
        try {
            mAdapter.changedScrapStatus(isChange, gino);
        }
        catch (Exception e) {

        }
    }

    @Override
    protected void onScrapProjectRemoves(int[] gino) {

        try {
            mAdapter.removesScrap(gino);
        }
        catch (Exception e) {

        }
    }

    /**
     * A login change reloads from page 1 with the spinner on; skipped if a request is already
     * running.
     */
    @Override
    protected void onLogInStateChanged(boolean isLogIn, String exceptAuthAction) {

        try {
            if(!mIsLock) {
                mProgress.setVisibility(View.VISIBLE);
                onRefresh();
            }
        }
        catch (Exception e) {

        }
    }

    /**
     * A sort change restarts paging at page 1. The spinner is shown even when the lock causes the
     * request to be skipped.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {


        mProgress.setVisibility(View.VISIBLE);

        if (!mIsLock) {

            mNextPage = 1;

            getData(mSearchResult, 1);

        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


    /**
     * Must be called before the view is created to take effect, because onCreateView only reads
     * mCodePart once.
     */
    public void setCodePart(CodePartItem code){

        mCodePart = code;
    }

//-----------------------------------------------------------ObservableScrollViewCallbacks
    protected ObservableRecyclerView createScrollable(@NonNull View view) {
        ObservableRecyclerView scrollable = mRecyclerView = (ObservableRecyclerView) view
                .findViewById(R.id.srecyView);

        scrollable.setLayoutManager(new LinearLayoutManager(view.getContext()));
        scrollable.setHasFixedSize(false);
        mAdapter = new ProjectSubListAdapter(getActivity(), scrollable);
        scrollable.setAdapter(mAdapter);
        scrollable.setItemAnimator(new DefaultItemAnimator());
        return scrollable;
    }

    /**
     * At the very top the scroll-to-top button is hidden and the search bar is forced visible; any
     * other offset shows the button.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

        if (scrollY == 0) {
            mFvFooter.hideTopButton(true, false);
            showSearchBar();
        } else
            mFvFooter.showTopButton(true, false);
    }

    @Override
    public void onDownMotionEvent() {

    }

    /**
     * On finger release at scroll 0 the bar is always shown. Otherwise an UP scroll hides a fully
     * shown bar and a DOWN scroll reveals a fully hidden one. Bars caught mid-animation are left
     * alone.
     */
    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        if (mRecyclerView.getCurrentScrollY() == 0) {
            showSearchBar();
            return;
        }

        if (scrollState == ScrollState.UP) {
            if (searchBarIsShown())
                hideSearchBar();

        } else if (scrollState == ScrollState.DOWN) {
            if (searchBarIsHidden())
                showSearchBar();
        }
    }

    /**
     * Exact float comparison: true only when the bar rests exactly at its shown position, not
     * partway through an animation.
     */
    private boolean searchBarIsShown() {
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

    /**
     * Animates over 200 ms from the bar's current offset to the target, or does nothing if it is
     * already there. Each frame shifts the search bar and fLay by the same amount and grows fLay's
     * height so its bottom stays put. Example below API 21: offset -56, screen height 1000, top
     * margin 56 gives 56 + 1000 - 56 = 1000.
     */
    private void moveToolbar(float toTranslationY) {
        if (ViewHelper.getTranslationY(mSearchBar) == toTranslationY)
            return;

        ValueAnimator animator = ValueAnimator
                .ofFloat(ViewHelper.getTranslationY(mSearchBar), toTranslationY)
                .setDuration(200);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // Frames arriving after the fragment stops running are dropped, since
                // getScreenHeight needs the activity.
                if (!mIsRun) {
                    return;
                }
                float translationY = (float) animation.getAnimatedValue();
                ViewHelper.setTranslationY(mSearchBar, translationY);
                ViewHelper.setTranslationY(mFLayout, translationY);

                android.widget.FrameLayout.LayoutParams lp = (android.widget.FrameLayout.LayoutParams) mFLayout
                        .getLayoutParams();

                if (Build.VERSION.SDK_INT >= 21) {
                    lp.height = (int) (-translationY) + getScreenHeight() - lp.topMargin
                            - SystemUtil.getStatusBarHeight(mFLayout.getContext());
                }
                else
                    lp.height = (int) (-translationY) + getScreenHeight() - lp.topMargin;
                mFLayout.requestLayout();
            }
        });

        animator.start();
    }

    /**
     * Height of the activity content view minus the toolbar dimension; returns 0 when the fragment
     * is not running.
     */
    protected int getScreenHeight() {
        if(!mIsRun)
            return 0;

        return getActivity().findViewById(android.R.id.content).getHeight()
                - getActivity().getResources().getDimensionPixelSize(R.dimen.toolbar_t2_size);
    }

    @Override
    public void onMashUpCallbackSuccess(int requestCode, String callback, Object returnData) {
        // When the fragment is not running, only the lock and the indicators are reset.
        if (!mIsRun) {
            mIsLock = false;
            mProgress.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        mIsLock = false;

        mProgress.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);


        if (requestCode == 8) {

            // The callback is parsed as JSON. A null result or a result code other than 1 closes
            // the screen with the server message, or err502 when nothing parsed.
            ProjectListDomain item = new Gson().fromJson(callback.toString(), ProjectListDomain.class);
            if (item == null || item.getResultcode() != 1) {
                if (getActivity() != null)
                    NavigationManager.ErrorFragmentClose(getActivity(), (item == null) ? getString(R.string.err502) : item.getResultmsg());
                return;
            }

            // An empty first page closes the screen on the initial load. After that it asks
            // whether to search again, leaving the current list in place.
            if(item.getCPage() == 1 && item.getListSize() == 0) {
                if(isFirst) {
                    if (getActivity() != null)
                        NavigationManager.ErrorFragmentClose(getActivity(), getString(R.string.alert_no_project));
                }
                else {
                    if (getActivity() != null)
                        JKDialogHelper.newInstance(getActivity()).alert(getString(R.string.alert_no_project), getString(R.string.re_search), getString(android.R.string.cancel),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface anInterface, int arg1) {
                                    anInterface.dismiss();

                                    goSearch();
                                }
                            },
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface anInterface, int arg1) {
                                    anInterface.dismiss();
                                }
                            });
                }
                return;
            }

            mAdapter.bindData(item);
            // Adopts the filter object that produced this result, so later refresh and load-more
            // requests reuse it.
            if(mSearchResult != returnData) {
                mSearchResult = (SearchResultItem)returnData;
            }

            // Page 1 turns the loading state off, scrolls to the top and records the total that
            // onLoadMore compares against.
            if ( item.getCPage() == 1) {
                mAdapter.setIsLoding(false);
                mRecyclerView.scrollVerticallyTo(0);
                mtxtTotalCount.setText(getString(R.string.count, JKUtils.CountNumberFromat(item.getTotalCount())));
                mTotalCount = item.getTotalCount();
            }


            // An empty later page leaves mNextPage unchanged; load-more then requests the same
            // page again unless the totals match.
            if ( item.getList().size() != 0) {
                mNextPage = item.getCPage()+1;
            }

        }
        // Not reached on the early returns for request code 8 above, so isFirst stays true after
        // an error or an empty first page.
        isFirst = false;

        super.onMashUpCallbackSuccess(requestCode, callback, returnData);

    }


    /**
     * Clears the lock and indicators just like success. Clearing isFirst here means a later empty
     * first page shows the re-search dialog instead of closing the screen.
     */
    @Override
    public void onMashUpCallbackFail(int requestCode, int errorId, String errorMessage) {
        if (!mIsRun) {
            mIsLock = false;
            mProgress.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        isFirst = false;
        mIsLock = false;

        mProgress.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        super.onMashUpCallbackFail(requestCode, errorId, errorMessage);

    }
}
