/*
 * Shows a paged, sortable list of job postings for one category and reloads it on refresh, sort
 * change, sub-category change, in-list search or login change. The category arrives as Gson JSON
 * in the arguments, and onCreateView builds the toolbar, sort spinner, swipe refresh, recycler and
 * footer. Every fetch goes through getData, which sets mIsLock so only one request runs at a time.
 * onMashUpCallbackSuccess or onMashUpCallbackFail clears the lock. A success binds the page,
 * remembers the search filter and advances mNextPage. Scroll callbacks slide the search bar and
 * the list container together with a 200 ms animation.
 */
package com.aldarix.gamejob.ui.guininfo;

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
import com.aldarix.gamejob.adapter.guininfo.GuinSubListAdapter;
import com.aldarix.gamejob.commonframe.Frg_Common;
import com.aldarix.gamejob.lib.dialog.JKDialogHelper;
import com.aldarix.gamejob.lib.models.SpinnerItem;
import com.aldarix.gamejob.lib.util.JKUtils;
import com.aldarix.gamejob.lib.util.SystemUtil;
import com.aldarix.gamejob.lib.view.SpinnerView;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.models.CodePartItem;
import com.aldarix.gamejob.models.GuinListDomain;
import com.aldarix.gamejob.models.SearchResultItem;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.views.FooterView;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class Frg_GuinSubList<S extends Scrollable> extends Frg_Common implements ObservableScrollViewCallbacks,
        GuinSubListAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, FooterView.OnButtonClick,
        View.OnClickListener, SpinnerView.OnShowChanged, SpinnerView.OnSpinnerItemSelected, AdapterView.OnItemSelectedListener {

    /*-----------------------------------------------------------------------------------------
     * Field Area
     *-----------------------------------------------------------------------------------------*/
    private boolean mIsLock = false;
    /**
     * Page that onLoadMore asks for next; it is reset to 1 on every full reload and set to the
     * loaded page plus one after a non-empty page.
     */
    private int mNextPage = 1;

    private GuinSubListAdapter mAdapter;
    private View mSearchBar, mFLayout;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private FooterView mFvFooter;
    private ObservableRecyclerView mRecyclerView;
    private SpinnerView mSpinner;
    private Spinner mSpnOrder;
    private TextView mtxtTotalCount;
    private View mView;
    /**
     * Current in-list search filter, sent with every request; it is replaced by the object handed
     * back with each successful response.
     */
    private SearchResultItem mSearchResult;
    /**
     * Category being listed; its parent code selects the request shape, and its child code holds
     * the chosen sub-category.
     */
    private CodePartItem mCodePart;
    private ProgressBar mProgress;

    // is First
    private boolean isFirst = true;


    /*-----------------------------------------------------------------------------------------
     * Initial Area
     *-----------------------------------------------------------------------------------------*/
    public static Frg_GuinSubList newInstance(CodePartItem codePart) {
        // The category is serialized to JSON under "data"; onCreateView reads it back, and with a
        // null codePart no arguments are set.
        Frg_GuinSubList frg = new Frg_GuinSubList();

        if (codePart != null) {
            Bundle bandle = new Bundle();

            Gson gson = new Gson();
            bandle.putString("data", gson.toJson(codePart));
            frg.setArguments(bandle);
        }

        return frg;
    }


    /*-----------------------------------------------------------------------------------------
     * Override Area
     *-----------------------------------------------------------------------------------------*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.frg_guin_info_sublist, container, false);

        // Starts with an empty filter so refresh and paging send a blank search until the user
        // searches.
        mSearchResult = new SearchResultItem();

        Toolbar toolbar = (Toolbar) mView.findViewById(R.id.toolbar);
        setStatusBarActionBarTypeAndroidVersion(toolbar, true);

        ((CommonActivity)getActivity()).setSupportActionBar(toolbar);

        mSearchBar = mView.findViewById(R.id.searchBar);
        // Returning true consumes every touch on the search bar, so taps do not fall through to
        // the list beneath it while the bar overlaps it.
        mSearchBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mProgress = (ProgressBar) mView.findViewById(R.id.progressBar);

        mtxtTotalCount = (TextView) mView.findViewById(R.id.txtTotalCount);
        mtxtTotalCount.setText(getString(R.string.count, "0"));


        // Top button 설정
        mView.findViewById(R.id.btnBack).setOnClickListener(this);

        // The header shows search and settings but never the more button.
        mView.findViewById(R.id.btnMore).setVisibility(View.GONE);

        mView.findViewById(R.id.btnSearch).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.btnSetting).setVisibility(View.VISIBLE);

        mView.findViewById(R.id.btnSetting).setOnClickListener(this);
        mView.findViewById(R.id.btnSearch).setOnClickListener(this);

        mSpinner = (SpinnerView) mView.findViewById(R.id.spinner);
        mFLayout = mView.findViewById(R.id.fLay);

        // mCodePart is decoded only when not already set, and everything below dereferences it, so
        // the "data" argument must hold a valid category.
        if (mCodePart == null) {
            String data = getArguments().getString("data");

            if (data != null && !data.equals("")) {
                Gson gson = new Gson();
                mCodePart = gson.fromJson(data, CodePartItem.class);
            }
        }

        //  타이틀 설정 및 상단 공고 스피너 설정
        TextView txtToolbarTitle = (TextView) mView.findViewById(R.id.txtToolbarTitle);
        txtToolbarTitle.setText(mCodePart.getName());

        ArrayAdapter adapter = ArrayAdapter.createFromResource(mView.getContext(), R.array.search_list_order_new,
                R.layout.row_search_spinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mSpnOrder = (Spinner) mView.findViewById(R.id.spnOrder);
        // The listener is attached before the adapter and selection are set, so the initial
        // selection the Spinner reports reaches onItemSelected. No other startup path calls
        // getData, so that callback loads the first page.
        mSpnOrder.setOnItemSelectedListener(this);
        mSpnOrder.setAdapter(adapter);
        mSpnOrder.setSelection(0);

        // SwipeRefresh Layout 설정
        mSwipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.refresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primaryDark,
                R.color.primaryDark, R.color.primaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // List Recycle View 설정
        ObservableRecyclerView srecyView = createScrollable(mView);
        srecyView.setScrollViewCallbacks(this);

        // Footer View 설정
        mFvFooter = (FooterView) mView.findViewById(R.id.footer);
        mFvFooter.setOnButtonClick(this);
        mFvFooter.setButtonType(FooterView.BUTTON_TYPE_TOP_ONLY);

        // The adapter calls onLoadMore when more rows are needed, which requests mNextPage.
        mAdapter.setOnLoadMoreListener(this);

        // ListSearch button 설정
        mView.findViewById(R.id.btnListSearch).setOnClickListener(this);


        // Only categories under parent code 110 have sub-categories, so only they show the
        // sub-category spinner row; getData, goSearch and the success callback branch on the same
        // test.
        if (mCodePart.getParentCode().equals(Integer.toString(110))) {
            mView.findViewById(R.id.laySpinner).setVisibility(View.VISIBLE);
        }


        // The current IDs are recorded for the shared base class.
        mCurrentID = mCodePart.getCode();
        mCurrentParentID = mCodePart.getParentCode();


        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 15 with RESULT_OK returns the filter chosen in the search dialog, and page
        // 1 is fetched with it. mSearchResult is only replaced when the response arrives.
        if (requestCode == 15 && resultCode == Activity.RESULT_OK) {
            SearchResultItem selectedItem = (SearchResultItem) data.getSerializableExtra("searchInList");

            mProgress.setVisibility(View.VISIBLE);
            getData(selectedItem, 1);

        }

        super.onActivityResult(requestCode, resultCode, data);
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

        // The child code is reset on the shared category object so the sub-category choice does
        // not carry over to a later screen built from it.
        if (mCodePart != null)
            mCodePart.setChilidCode("0");

        super.onDestroy();
    }


    /*-----------------------------------------------------------------------------------------
     * User Custom Method Area
     *-----------------------------------------------------------------------------------------*/
    private void setSpinner(ArrayList<CodePartItem> list) {
        // Builds the sub-category spinner. A leading "All" entry with code 0 is selected when the
        // child code is null, empty or "0". Otherwise the entry whose code equals the child code
        // is selected, and the list is bound hidden so that btnSpinner toggles it.
        mView.findViewById(R.id.btnSpinner).setOnClickListener(this);

        TextView txtCateName = (TextView) mView.findViewById(R.id.txtCateName);
        ImageView imgSpinner = (ImageView) mView.findViewById(R.id.imgSpinner);

        List<SpinnerItem> items = new ArrayList<>();

        SpinnerItem codePart = new SpinnerItem();
        codePart.setCode(0);
        codePart.setName(getString(R.string.spinner_all));
        if (mCodePart.getChilidCode() == null || mCodePart.getChilidCode().equals("") || mCodePart.getChilidCode().equals("0"))
            codePart.setSelected(true);
        items.add(codePart);

        for (CodePartItem item : list) {
            SpinnerItem part = new SpinnerItem();
            part.setCode(item.getCode());
            part.setName(item.getName());

            if (mCodePart.getChilidCode() != null && item.getCode().equals(mCodePart.getChilidCode()))
                part.setSelected(true);

            items.add(part);
        }

        mSpinner.bindData(items, txtCateName, imgSpinner);
        mSpinner.setVisibility(View.GONE);
        mSpinner.setOnSpinnerItemSelected(this);
        mSpinner.setOnShowChanged(this);
    }

    @Override
    public void onRefresh() {
        // A pull while locked only stops the refresh indicator. Otherwise paging restarts at 1
        // with the current filter, and exceptions are swallowed.
        try {
            if (!mIsLock) {
                mNextPage = 1;
                getData(mSearchResult, 1);

            } else
                mSwipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {

        }
    }

    /**
     * Sends one list request unless one is already pending. For parent 110, cateCode1 is the
     * category and cateCode2 is the child code, or "0" if it is null or empty. For other parents,
     * cateCode1 is empty and cateCode2 is the category. The sort value is the spinner position
     * plus one, so the first option sends "1", and 8 is the API id that onMashUpCallbackSuccess
     * checks.
     */
    public void getData(SearchResultItem searchInListItem, int page) {
        if (!mIsLock) {
            // The lock is taken before the activity check, so the request is only sent while the
            // fragment is attached.
            mIsLock = true;

            String cateCode1 = "";
            String cateCode2 = "0";

            if (mCodePart.getParentCode().equals(Integer.toString(110))) {
                cateCode1 = mCodePart.getCode();

                if (mCodePart.getChilidCode() != null && !mCodePart.getChilidCode().equals(""))
                    cateCode2 = mCodePart.getChilidCode();
                else
                    cateCode2 = "0";

            } else {
                cateCode2 = mCodePart.getCode();
            }

            if (getActivity() != null) {
                NetworkManager.newInstance(getActivity())
                        .GuinList(this,
                                mCodePart.getParentCode(),
                                cateCode1,
                                cateCode2,
                                Integer.toString(mSpnOrder.getSelectedItemPosition() + 1),
                                Integer.toString(page),
                                searchInListItem,
                                null,
                                8);
            }
        }
    }


    @Override
    public void onLoadMore() {
        // An empty list has nothing to page after, so the adapter's loading flag is cleared
        // instead of issuing a request.
        if (mAdapter.getItemCount() == 0) {
            mAdapter.setIsLoding(false);
            return;
        }

        // A loading row is appended at the bottom while the next page is fetched.
        mAdapter.addBottomLoading();

        getData(mSearchResult, mNextPage);
    }


    @Override
    public void onButtonClick(View v, int type, boolean isSelected) {
        // The top button scrolls to the first row, hides itself and brings the search bar back
        // into view.
        if (type == FooterView.BUTTON_TOP) {
            mFvFooter.hideTopButton(true, true);
            mRecyclerView.scrollVerticallyTo(0);

            showSearchBar();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                if (getActivity() != null)
                    ((CommonActivity) getActivity()).popBackStackFragment();
                break;
            case R.id.btnSpinner:
                // The sub-category list toggles only when no request is pending and setSpinner has
                // filled it.
                if (!mIsLock && mSpinner != null && mSpinner.getItemCount() != 0)
                    mSpinner.toogleView();
                break;
            case R.id.btnListSearch: {
                goSearch();
                break;
            }
            case R.id.btnSearch:
                if (getActivity() != null)
                    NavigationManager.goTotalSearch(getActivity(), 0);
                break;

            case R.id.btnSetting:
                if (getActivity() != null)
                    NavigationManager.goMyMenu(getActivity());
                break;
        }
    }

    /**
     * Opens the search dialog with the current filter. The sub-category code comes from the
     * spinner selection for parent 110 and is "0" otherwise. The dialog's result comes back
     * through onActivityResult with request code 15.
     */
    private void goSearch() {
        if (!mIsLock) {
            String subCode = "0";

            if (mCodePart.getParentCode().equals(Integer.toString(110))) {
                subCode = mSpinner.getSelectItemCode();
            }

            NavigationManager
                    .showSearchDialog(this, mSearchResult, mCodePart.getParentCode(), subCode);
        }
    }


    @Override
    protected void onScrapRemoves(int[] guinIds) {

        // Scrap changes from elsewhere are mirrored into the adapter rows, and failures are
        // ignored.
        try {
            mAdapter.removesScrap(guinIds);
        } catch (Exception e) {

        }

    }

    @Override
    protected void onScrapGuin(boolean isScrap, int newGuinId) {
        try {
            mAdapter.changedScrapStatus(isScrap, newGuinId);
        } catch (Exception e) {

        }

    }

    @Override
    protected void onLogInStateChanged(boolean isLogIn, String userId) {
        try {
            // A login change reloads the list from page 1, because the rows may depend on the
            // user, unless a request is already running.
            if (!mIsLock) {
                mProgress.setVisibility(View.VISIBLE);
                onRefresh();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The progress bar is shown even when locked; the pending request's callback hides it
        // again.
        mProgress.setVisibility(View.VISIBLE);

        if (!mIsLock) {
            mNextPage = 1;
            getData(mSearchResult, 1);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onShow() {
        // While the sub-category list is open, back handling is enabled so that execBack closes
        // the list instead of leaving the screen.
        setIsBack(true);
    }

    @Override
    public void onHide() {
        setIsBack(false);
    }

    @Override
    public void execBack() {
        setIsBack(false);
        mSpinner.hideSpinner();
    }


    @Override
    public void onSpinnerItemSelected(int flag, int index, String code, String name) {
        // A new sub-category is stored on the category object and the search filter is reset
        // before reloading from page 1.
        if (!mIsLock) {
            mCodePart.setChilidCode(code);
            mProgress.setVisibility(View.VISIBLE);
            mSearchResult.reset();
            onRefresh();

        }
    }

    /*-----------------------------------------------------------------------------------------
     * Class Area
     *-----------------------------------------------------------------------------------------*/
    protected ObservableRecyclerView createScrollable(View view) {

        // Sets up the list with a vertical layout manager and creates mAdapter bound to this
        // recycler; onCreateView depends on this order.
        mRecyclerView = (ObservableRecyclerView) view.findViewById(R.id.srecyView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(false);



        mAdapter = new GuinSubListAdapter(getActivity(), mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        return mRecyclerView;
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // mIsRun guards every UI callback that can arrive after the fragment stops running.
        if(!mIsRun){
            return;
        }

        // The footer top button appears once the list is scrolled away from the top and hides at
        // scrollY 0.
        if (scrollY == 0) {
            mFvFooter.hideTopButton(true, false);
        } else
            mFvFooter.showTopButton(true, false);


    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        try {
            // At the top the search bar is always shown. Otherwise an UP gesture hides it if it is
            // fully shown, and a DOWN gesture shows it if it is fully hidden. A bar that is
            // mid-animation is left alone.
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
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    private boolean searchBarIsShown() {
        return ViewHelper.getTranslationY(mSearchBar) == 0;
    }

    private boolean searchBarIsHidden() {
        // The bar counts as hidden only when it is moved up by exactly its own height.
        return ViewHelper.getTranslationY(mSearchBar) == -mSearchBar.getHeight();
    }

    private void showSearchBar() {
        moveToolbar(0);

    }

    private void hideSearchBar() {
        moveToolbar(-mSearchBar.getHeight());
    }

    private void moveToolbar(float toTranslationY) {
        // Nothing is started when the bar is already at the target, which prevents restarting the
        // same animation.
        if (ViewHelper.getTranslationY(mSearchBar) == toTranslationY) {
            return;
        }

        // Animates for 200 ms from the current offset to the target, moving the search bar and the
        // list container by the same amount on each frame.
        ValueAnimator animator = ValueAnimator.ofFloat(ViewHelper.getTranslationY(mSearchBar), toTranslationY).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if(!mIsRun){
                    return;
                }

                float translationY = (float) animation.getAnimatedValue();
                ViewHelper.setTranslationY(mSearchBar, translationY);

                ViewHelper.setTranslationY(mFLayout, translationY);

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFLayout.getLayoutParams();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The container grows by as much as it moves up, so its bottom stays at the
                    // screen bottom. For example, with a bar height of 100, screen height 1600 and
                    // topMargin 200, a translation of -100 gives 100 + 1600 - 200 = 1500. On
                    // Lollipop and later the status bar height is also subtracted.
                    layoutParams.height = -(int) translationY + getScreenHeight() - layoutParams.topMargin -
                            SystemUtil.getStatusBarHeight(mSearchBar.getContext());
                } else {
                    layoutParams.height = -(int) translationY + getScreenHeight() - layoutParams.topMargin;
                }

                mFLayout.requestLayout();
            }
        });
        animator.start();
    }

    protected int getScreenHeight() {
        if(!mIsRun){
            return 0;
        }

        // Usable height is the activity content view minus the toolbar_t2_size dimension; it
        // returns 0 when the fragment is not running.
        return getActivity().findViewById(android.R.id.content).getHeight() - getActivity().getResources().getDimensionPixelSize(R.dimen.toolbar_t2_size);
    }

    @Override
    public void onMashUpCallbackSuccess(int api, String result, Object obj) {
        // The lock is released before the mIsRun check, so a response that arrives while the
        // fragment is not running still unlocks later requests.
        mIsLock = false;
        if(!mIsRun){
            return;
        }

        mIsLock = false;
        mProgress.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);

        if (api == 8) {
            Gson gson = new Gson();
            GuinListDomain domain = gson.fromJson(result.toString(), GuinListDomain.class);

            // A null body or a result code other than 1 closes the screen with the server message,
            // or err502 when the body is null.
            if (domain == null || domain.getResultcode() != 1) {
                if (getActivity() != null) {
                    NavigationManager.ErrorFragmentClose(getActivity(), (domain == null) ? getString(R.string.err502) : domain.getResultmsg());
                }
                return;
            }

            if (mCodePart.getParentCode().equals(Integer.toString(110))) {
                // Spinner 설정
                if (mSpinner == null || mSpinner.getItemCount() == 0) {
                    if (domain.getCodePartList() != null) {
                        this.setSpinner(domain.getCodePartList());
                    }
                }
            }

            // A page 1 with zero items across the main list and all three extra lists counts as
            // "no results". On the first load this closes the screen. Later it shows a dialog
            // whose first button reopens the search dialog.
            if (domain.getCPage() == 1 && (domain.getListSize() + domain.getSwordListSize() + domain.getShieldListSize() + domain.getArmorListSize()) == 0) {

                if (isFirst) {
                    if (getActivity() != null) {
                        NavigationManager.ErrorFragmentClose(getActivity(), getString(R.string.alert_no_goin));
                    }
                } else {
                    if (getActivity() != null) {
                        JKDialogHelper.newInstance(getActivity()).alert(getString(R.string.alert_no_goin),
                                getString(R.string.re_search), getString(android.R.string.cancel),

                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        goSearch();
                                    }
                                },
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                }

                return;
            }

            mAdapter.bindData(domain);

            // The object returned with the response becomes the active filter, so later refreshes
            // and pages reuse the search that produced these rows.
            if (mSearchResult != obj)
                mSearchResult = (SearchResultItem) obj;

            // On page 1 the list jumps to the top and the total count label is updated.
            if (domain.getCPage() == 1) {
                mRecyclerView.scrollVerticallyTo(0);
                mtxtTotalCount.setText(getString(R.string.count, JKUtils.CountNumberFromat(domain.getTotalCount())));
            }

            // The next page advances only after a non-empty main list. For example, a non-empty
            // page 3 sets mNextPage to 4, and an empty page leaves it unchanged.
            if (domain.getList().size() != 0) {
                mNextPage = domain.getCPage() + 1;
            }
        }

        isFirst = false;
        super.onMashUpCallbackSuccess(api, result, obj);
    }

    @Override
    public void onMashUpCallbackFail(int api, int error, String errorMessage) {
        mIsLock = false;
        if(!mIsRun){
            return;
        }

        // A failure also ends the first-load phase, so a later empty page shows the re-search
        // dialog instead of closing the screen.
        isFirst = false;
        mIsLock = false;
        mProgress.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);

        super.onMashUpCallbackFail(api, error, errorMessage);
    }
}
