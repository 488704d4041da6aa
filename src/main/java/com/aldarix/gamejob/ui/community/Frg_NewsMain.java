/*
 * Shows a paged news list for one news type in a recycler with pull-to-refresh, a category spinner
 * and a footer holding only a scroll-to-top button. The type comes from the cateType argument set
 * by newInstance and decides which search section opens. onRefresh resets the page counter, and
 * getData sends one request tagged 60 only when isLock is clear. onMashUpCallbackSuccess fills the
 * spinner once, binds the rows and sets the next page number. Both network callbacks clear isLock
 * and hide the loading indicators.
 */
package com.aldarix.gamejob.ui.community;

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
import com.aldarix.gamejob.adapter.community.NewsListAdapter;
import com.aldarix.gamejob.commonframe.Frg_Common;
import com.aldarix.gamejob.lib.models.SpinnerItem;
import com.aldarix.gamejob.lib.view.SpinnerView;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.models.CodePartItem;
import com.aldarix.gamejob.models.NewsListDomain;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.views.FooterView;

import java.util.ArrayList;

public class Frg_NewsMain<S extends Scrollable> extends Frg_Common implements
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener ,
        NewsListAdapter.OnLoadMoreListener, ObservableScrollViewCallbacks,
        FooterView.OnButtonClick, SpinnerView.OnSpinnerItemSelected, SpinnerView.OnShowChanged {

    /**
     * Page number sent with the next request; 1 means the first page, and each non-empty response
     * sets it to its own page plus one.
     */
    private int mNextPage = 1;
    private ObservableRecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressBar mProgress;
    private FooterView mFvFooter;
    private NewsListAdapter mAdapter;
    private SpinnerView mSpinner;
    private ImageView mImgToggle;
    private TextView mTvCateName;
    /**
     * Set while a list request is pending and cleared by either callback; blocks new requests,
     * spinner toggling and progress refreshes.
     */
    private boolean isLock = false;
    /**
     * News type from the arguments; 136 selects search section 302, any other value section 303.
     */
    private int mType;

    public Frg_NewsMain() {
    }

    /**
     * Stores the news type under "cateType" for onCreateView to read.
     */
    public static Frg_NewsMain newInstance(int typeCode) {
        Frg_NewsMain fragment = new Frg_NewsMain();
        Bundle args = new Bundle();
        args.putInt("cateType", typeCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_news_list, container, false);
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        // 136 is used when the key is absent; getArguments must not be null, which newInstance
        // ensures.
        mType = getArguments().getInt("cateType", 136);
        setStatusBarActionBarTypeAndroidVersion(toolbar, true);
        ((CommonActivity) getActivity()).setSupportActionBar(toolbar);
        v.findViewById(R.id.btnBack).setOnClickListener(this);
        v.findViewById(R.id.btnMore).setVisibility(View.GONE);
        v.findViewById(R.id.btnSearch).setVisibility(View.VISIBLE);
        v.findViewById(R.id.btnSetting).setVisibility(View.VISIBLE);
        v.findViewById(R.id.btnSetting).setOnClickListener(this);
        v.findViewById(R.id.btnSearch).setOnClickListener(this);
        v.findViewById(R.id.laySpinner).setVisibility(View.VISIBLE);
        v.findViewById(R.id.btnSpinner).setOnClickListener(this);
        mTvCateName = (TextView) v.findViewById(R.id.txtCateName);
        mImgToggle = (ImageView) v.findViewById(R.id.imgSpinner);

        mCurrentParentID =  Integer.toString(300);
        ((TextView)v.findViewById(R.id.txtToolbarTitle)).setText(R.string.main_class_news);
        mCurrentID = Integer.toString(302);

        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.refresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primaryDark, R.color.primaryDark, R.color.primaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mProgress = (ProgressBar) v.findViewById(R.id.progressBar);


        // createScrollable creates mAdapter, so it runs before the load-more listener and
        // onRefresh below use it.
        final ObservableRecyclerView scrollable = createScrollable(v);
        scrollable.setScrollViewCallbacks(this);

        mFvFooter = (FooterView) v.findViewById(R.id.footer);
        // Only the top button is used; it starts hidden and onScrollChanged shows it once the list
        // leaves the top.
        mFvFooter.setButtonType(FooterView.BUTTON_TYPE_TOP_ONLY);
        mFvFooter.hideTopButton(false, false);
        mFvFooter.setOnButtonClick(this);

        mSpinner = (SpinnerView) v.findViewById(R.id.spinner);
        mSpinner.setVisibility(View.GONE);
        mSpinner.setOnSpinnerItemSelected(this);
        mSpinner.setOnShowChanged(this);

        mAdapter.setOnLoadMoreListener(this);

        // First load, sent without checking the running flag.
        onRefresh();

        return v;
    }

    @Override
    public void onShow() {
        setIsBack(true);

    }

    @Override
    public void onHide() {
        setIsBack(false);
    }

    @Override
    public void onSpinnerItemSelected(int pos, int id, String itemCode, String itemName) {
        // Selecting a category reloads from page 1 with the new code unless a request is pending.
        onRefresnProgress();
    }

    public void onRefresnProgress() {
        if(!isLock) {
            mProgress.setVisibility(View.VISIBLE);
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // The page counter and the adapter's loading state are reset even when a request is
        // pending; getData then sends nothing and the pending response sets the next page.
        mRecyclerView.scrollVerticallyTo(0);
        mNextPage = 1;
        mAdapter.setIsLoding(false);
        getData();
    }

    private void getData() {
        if(!isLock){
            isLock = true;

            // "0" is sent until the spinner has categories, then the selected code.
            String cateCode = "0";
            if(mSpinner.getItemCount() != 0) {
                cateCode = mSpinner.getSelectItemCode();
            }
            if(getActivity() != null) {
                // The result arrives in onMashUpCallbackSuccess or onMashUpCallbackFail with tag
                // 60.
                NetworkManager.newInstance(getActivity()).NewList(this, mNextPage, cateCode, 60);
            }

        }
    }

    @Override
    public void onLoadMore() {

        // Fewer than a full page loaded means there is nothing more to fetch
        if(mAdapter.getItemCount() < 20) {
            mAdapter.setIsLoding(false);
        } else {
            // Otherwise a loading row is added and the page in mNextPage is requested; e.g. 18
            // rows stop paging, 20 or more ask for the next page.
            mAdapter.addBottomLoading();
            getData();
        }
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
    public void execBack() {
        setIsBack(false);
        mSpinner.hideSpinner();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                if(getActivity() != null) {
                    ((CommonActivity) getActivity()).popBackStackFragment();
                }
                break;
            case R.id.btnSearch:
                // Type 136 opens search section 302, any other type section 303.
                if(mType == 136) {
                    if (getActivity() != null) {
                        NavigationManager.goTotalSearch(getActivity(), 302);
                    }
                } else {
                    NavigationManager.goTotalSearch(getActivity(), 303);
                }
                break;
            case R.id.btnSetting:
                if(getActivity() != null) {
                    NavigationManager.goMyMenu(getActivity());
                }
                break;
            case R.id.btnSpinner:
                // The spinner opens only once categories exist and no request is pending.
                if(mSpinner.getItemCount() != 0 && !isLock) {
                    mSpinner.toogleView();
                }
                break;
        }
    }


    /**
     * Builds the vertical recycler and its adapter; the adapter calls onLoadMore when more rows
     * are wanted.
     */
    protected ObservableRecyclerView createScrollable(View v) {

        mRecyclerView = (ObservableRecyclerView) v.findViewById(R.id.recyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
        mRecyclerView.setHasFixedSize(false);

        mAdapter = new NewsListAdapter(getActivity(), mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        return mRecyclerView;
    }

    @Override
    public void onMashUpCallbackSuccess(int tag, String jsonStr, Object etcData) {
        if(!mIsRun)return;

        isLock = false;
        mProgress.setVisibility(View.GONE);
        // The lock and indicators are cleared for every tag before parsing.
        mSwipeRefreshLayout.setRefreshing(false);

        if(tag == 60) {
            NewsListDomain result = (new Gson()).fromJson(jsonStr.toString(), NewsListDomain.class);

            if(result != null && result.getResultcode() == 1) {
                // Categories are built whenever the spinner is still empty, on any page; an empty
                // category list leaves it empty, so a later response tries again.
                if (mSpinner == null || mSpinner.getItemCount() == 0) {
                    if(result.getNewsCategories() != null) {
                        ArrayList<SpinnerItem> spinnerItems = new ArrayList<>();
                        for (CodePartItem item : result.getNewsCategories()) {
                            SpinnerItem spinnerItem = new SpinnerItem();
                            spinnerItem.setCode(item.getCode());
                            spinnerItem.setName(item.getName());
                            spinnerItems.add(spinnerItem);
                        }
                        if (!spinnerItems.isEmpty()) {
                            // The first category starts selected; the spinner itself stays hidden
                            // until toggled.
                            spinnerItems.get(0).setSelected(true);
                            mSpinner.bindData(spinnerItems, mTvCateName, mImgToggle);
                            mSpinner.setVisibility(View.GONE);
                        }
                    }
                }

                mAdapter.bindData(result, mType);
                if(result.getNewsLIstSize() != 0) {
                    // The next page is one past the page the server reports, e.g. page 3 gives 4;
                    // an empty page leaves the counter unchanged.
                    mNextPage = result.getPage() + 1;
                }
            } else {
                if(getActivity() != null) {
                    // A failed result code closes this screen through an error screen with the
                    // server message, or a generic one if parsing gave null; super is skipped.
                    NavigationManager.ErrorFragmentClose(getActivity(), (result == null ? getString(R.string.err502) : result.getResultmsg()));
                }
                return;
            }
        }
        super.onMashUpCallbackSuccess(tag, jsonStr, etcData);
    }

    @Override
    public void onMashUpCallbackFail(int tag, int errorCode, String errorMsg) {
        if(!mIsRun)return;
        isLock = false;
        mProgress.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        super.onMashUpCallbackFail(tag, errorCode, errorMsg);
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    @Override
    public void onScrollChanged(int i, boolean b, boolean b1) {

        // The top button hides at offset 0 and shows at any other offset.
        if(i == 0) {
            mFvFooter.hideTopButton(true, false);
        } else {
            mFvFooter.showTopButton(true, false);
        }

    }

    @Override
    public void onButtonClick(View v, int buttonType, boolean isSelected) {
        switch (buttonType) {
            case FooterView.BUTTON_TOP:
                // The button is hidden before the list scrolls to the top.
                mFvFooter.hideTopButton(true, true);
                mRecyclerView.scrollVerticallyTo(0);
                break;
        }
    }

}
