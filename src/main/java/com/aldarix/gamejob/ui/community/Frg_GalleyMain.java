/*
 * Shows a paged list of gallery posts in a recycler with pull-to-refresh, a category spinner and a
 * footer bar of top, refresh and write buttons. onCreateView wires the views, then onRefresh
 * resets the cursor and getData sends one list request tagged 49. onMashUpCallbackSuccess fills
 * the spinner from the first response, binds the rows and advances the cursor. The isLock flag is
 * set in getData and cleared in both network callbacks, so a new request goes out only when none
 * is pending. Scrolling up shows the footer and scrolling down hides it.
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
import com.aldarix.gamejob.adapter.community.GalleryListAdapter;
import com.aldarix.gamejob.commonframe.Frg_Common;
import com.aldarix.gamejob.lib.models.SpinnerItem;
import com.aldarix.gamejob.lib.view.SpinnerView;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.models.CodePartItem;
import com.aldarix.gamejob.models.GalleryItem;
import com.aldarix.gamejob.models.GalleryListDomain;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.views.FooterView;

import java.util.ArrayList;

public class Frg_GalleyMain<S extends Scrollable> extends Frg_Common implements
        View.OnClickListener, ObservableScrollViewCallbacks, SwipeRefreshLayout.OnRefreshListener,
        GalleryListAdapter.OnLoadMoreListener, FooterView.OnButtonClick,
        SpinnerView.OnShowChanged, SpinnerView.OnSpinnerItemSelected {

    /**
     * Scroll offset recorded at the first event of each scroll gesture; later offsets in the same
     * gesture are compared with it to decide whether the footer shows or hides.
     */
    private int mFirstPosition = 0;
    /**
     * Paging cursor sent with each request: 0 asks for the first page and makes the next response
     * count as a refresh, otherwise it holds the idx of the last row received.
     */
    private int mLastId = 0;

    private ObservableRecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressBar mProgress;
    private FooterView mFvFooter;
    private GalleryListAdapter mAdapter;
    private SpinnerView mSpinner;
    private ImageView mImgToggle;
    private TextView mTvCateName;
    /**
     * True from the moment getData sends a request until a success or failure callback arrives;
     * while set, refresh resets, spinner toggling and new requests are ignored.
     */
    private boolean isLock = false;

    public Frg_GalleyMain() {
    }

    public static Frg_GalleyMain newInstance() {
        Frg_GalleyMain fragment = new Frg_GalleyMain();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_gallery_list, container, false);
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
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
        ((TextView)v.findViewById(R.id.txtToolbarTitle)).setText(R.string.main_class_gallery);
        mTvCateName = (TextView) v.findViewById(R.id.txtCateName);
        mImgToggle = (ImageView) v.findViewById(R.id.imgSpinner);

        // createScrollable also creates mAdapter, so it must run before the load-more listener is
        // attached below and before onRefresh uses the adapter.
        final ObservableRecyclerView scrollable = createScrollable(v);
        scrollable.setScrollViewCallbacks(this);

        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.refresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mProgress = (ProgressBar) v.findViewById(R.id.progressBar);

        mAdapter.setOnLoadMoreListener(this);

        mFvFooter = (FooterView) v.findViewById(R.id.footer);
        mFvFooter.setButtonType(FooterView.BUTTON_TYPE_TALK);
        mFvFooter.setOnButtonClick(this);

        mSpinner = (SpinnerView) v.findViewById(R.id.spinner);
        mSpinner.setVisibility(View.GONE);
        mSpinner.setOnSpinnerItemSelected(this);
        mSpinner.setOnShowChanged(this);

        // Inherited identifiers for this screen; 304 is also the section the search button passes
        // to the total search.
        mCurrentParentID = Integer.toString(300);
        mCurrentID = Integer.toString(304);

        // Loads the first page at once; getData reads mSpinner, which must already be assigned
        // above.
        onRefresh();

        return v;
    }

    @Override
    public void onRefresh() {
        // Nothing is scrolled or requested unless the inherited running flag is set.
        if(!mIsRun)return;
        try {
            // Any exception from scrolling is printed and ignored so the reload still proceeds.
            mRecyclerView.scrollVerticallyTo(0);
        }catch (Exception ex) {
            ex.printStackTrace();
        }

        // While a request is pending the cursor is left unchanged and nothing is sent, so a
        // refresh during a load-more is dropped; the pull-to-refresh indicator is then stopped by
        // the pending request's callback.
        if(!isLock) {
            mLastId = 0;
            getData();
        }
    }

    /**
     * Refresh entry point for the footer button, spinner selection and returning from an edit:
     * shows the progress bar, which both network callbacks hide again.
     */
    public void onRefresnProgress() {
        if(!isLock) {
            mProgress.setVisibility(View.VISIBLE);
            onRefresh();
        }
    }

    private void getData() {

        if(!isLock){
            isLock = true;

            // "0" is sent until the first response has filled the spinner with categories; after
            // that the selected category code is used.
            String cateCode = "0";
            if(mSpinner.getItemCount() != 0) {
                cateCode = mSpinner.getSelectItemCode();
            }

            if(getActivity() != null) {
                // The response comes back through onMashUpCallbackSuccess or onMashUpCallbackFail
                // with tag 49.
                NetworkManager.newInstance(getActivity()).GalleryList(this, mLastId, cateCode, 49);
            }

        }
    }

    @Override
    public void onLoadMore() {
        // The loading row is added before getData, which sends nothing if a request is already
        // pending.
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
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    @Override
    public void onScrollChanged(int i, boolean b, boolean b1) {

        // b marks the first event of a gesture, so its offset becomes the baseline. Example:
        // baseline 500 and offset 450 give 50 and show the footer; offset 600 gives -100 and hides
        // it.
        if (b) {
            mFirstPosition = i;
        }

        if (mFirstPosition - i > 0) {
            mFvFooter.showFooter(true);
        } else if (mFirstPosition - i < 0) {
            mFvFooter.hideFooter(true);
        }

        // At offset 0 the footer is shown whatever the direction.
        if(i == 0) {
            mFvFooter.showFooter(true);
        }
    }

    /**
     * Builds the recycler with a vertical linear layout and creates mAdapter bound to it; the
     * adapter calls onLoadMore when more rows are wanted.
     */
    protected ObservableRecyclerView createScrollable(View v) {

        mRecyclerView = (ObservableRecyclerView) v.findViewById(R.id.recyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
        mRecyclerView.setHasFixedSize(false);

        mAdapter = new GalleryListAdapter(getActivity(), mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        return mRecyclerView;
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
                if(getActivity() != null) {
                    NavigationManager.goTotalSearch(getActivity(), 304);
                }
                break;
            case R.id.btnSetting:
                if(getActivity() != null) {
                    NavigationManager.goMyMenu(getActivity());
                }
                break;
            case R.id.btnSpinner:
                // The spinner opens only after categories have loaded and while no request is
                // pending, so the selection cannot change mid-load.
                if(mSpinner.getItemCount() != 0 && !isLock) {
                    mSpinner.toogleView();
                }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(!mIsRun)return;
        // A result for request code 8 reloads the whole list from the first page.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
        // Returning from a post: either reload the list or update the counts of that item
        if (requestCode == 50 && resultCode == Activity.RESULT_OK && data != null) {
            int idx = data.getIntExtra("idx", 0);
            int readCount = data.getIntExtra("readCount", 0);
            int replyCount = data.getIntExtra("replyCount", 0);
            int reComentCount = data.getIntExtra("recommentCount", 0);
            boolean isEdit = data.getBooleanExtra("refresh", false);
            // "refresh" true reloads the list with the progress bar; otherwise only the row with
            // that idx gets its counts updated in the adapter.
            if(isEdit) {
                onRefresnProgress();
            }else {
                if(mAdapter != null) {
                    mAdapter.refreshItem(idx, reComentCount, replyCount, readCount);
                }
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onButtonClick(View view, int button, boolean isSelected) {
        switch (button) {
            case FooterView.BUTTON_TOP:
                mRecyclerView.scrollVerticallyTo(0);
                break;
            case FooterView.BUTTON_REFRESH:
                if(!isLock)onRefresnProgress();
                break;
            case FooterView.BUTTON_WRITE:
                if(getActivity() != null) {
                    // The write screen receives the current spinner categories; the cast requires
                    // getItes to return an ArrayList.
                    NavigationManager.goTalkWrite(getActivity(), this, (ArrayList<SpinnerItem>)mSpinner.getItes(), true);
                }
                break;

        }
    }
    @Override
    public void onShow() {
        // The back flag is set while the spinner is open; onHide or execBack clears it.
        setIsBack(true);

    }

    @Override
    public void onHide() {
        setIsBack(false);
    }

    @Override
    public void execBack() {
        // Clears the back flag and closes the spinner.
        setIsBack(false);
        mSpinner.hideSpinner();
    }

    @Override
    public void onSpinnerItemSelected(int pos, int id, String itemCode, String itemName) {

        // Any selection reloads from the first page with the new category code, unless a request
        // is pending.
        onRefresnProgress();
    }

    @Override
    public void onMashUpCallbackSuccess(int tag, String jsonStr, Object etcData) {
        if(!mIsRun)return;
        // The lock and both loading indicators are cleared for every tag before the result is
        // parsed.
        isLock = false;
        mProgress.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        if(tag == 49) {
            GalleryListDomain result = (new Gson()).fromJson(jsonStr.toString(), GalleryListDomain.class);
            if(result != null && result.getResultcode() == 1) {
                // Categories are built only while the spinner is empty and the response answers a
                // first-page request.
                if (mSpinner == null || mSpinner.getItemCount() == 0) {
                    if(mLastId == 0) {
                        if (result.getGalleryCategories() != null) {
                            ArrayList<SpinnerItem> spinnerItems = new ArrayList<>();
                            for (CodePartItem item : result.getGalleryCategories()) {
                                SpinnerItem spinnerItem = new SpinnerItem();
                                spinnerItem.setCode(item.getCode());
                                spinnerItem.setName(item.getName());
                                spinnerItems.add(spinnerItem);
                            }
                            // The first category starts selected, so its code is sent by the next
                            // getData; the spinner itself stays hidden until toggled.
                            spinnerItems.get(0).setSelected(true);
                            mSpinner.bindData(spinnerItems, mTvCateName, mImgToggle);
                            mSpinner.setVisibility(View.GONE);
                        }
                    }
                }

                // The flag is true when mLastId is 0, i.e. when this response answers a refresh
                // rather than a load-more.
                mAdapter.bindData(result, (mLastId == 0 ? true : false));
                if(result.getGalleryLIst().size() != 0) {
                    // The cursor becomes the idx of the page's last row, e.g. a last row with idx
                    // 101 sets it to 101; an empty page keeps the old cursor.
                    mLastId = result.getGalleryLIst().get(result.getGalleryLIst().size() - 1).getIdx();
                }
            } else {
                if(getActivity() != null) {
                    // On a failed result code an error screen closes this one, showing the server
                    // message, or a generic message when parsing gave null; super is skipped.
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
        // Failure releases the lock and the indicators so the user can try again.
        isLock = false;
        mProgress.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        super.onMashUpCallbackFail(tag, errorCode, errorMsg);
    }

}
