/*
 * Shows the user's scrapped job postings as a paged list and lets the user select and delete
 * scraps. onCreate sets up the toolbar, recycler view and adapter, then requests the first page
 * with mLastIdx at 0. Request code 8 appends a page, and onLoadMore continues from mLastIdx. Code
 * 35 confirms a delete: it broadcasts the removed posting numbers, resets the cursor, reloads and
 * sets RESULT_OK. mTotlaCount holds the displayed total, so onScrapGuin can lower it without a
 * reload.
 */
package com.aldarix.gamejob.ui.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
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
import com.aldarix.gamejob.adapter.setting.GuinSrcapListAdapter;
import com.aldarix.gamejob.lib.dialog.JKDialogHelper;
import com.aldarix.gamejob.lib.domain.CommonDomain;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.models.GoodsItem;
import com.aldarix.gamejob.models.GuinListDomain;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.views.FooterView;
import com.aldarix.gamejob.views.GamejobProgressDialog;

import java.util.ArrayList;

/**
 * The activity serves as its own click, load-more, footer-button and scroll listener for
 * everything registered in onCreate and createScrollable.
 */
public class Act_GuinScrapList<S extends Scrollable> extends CommonActivity implements View.OnClickListener, GuinSrcapListAdapter.OnLoadMoreListener, FooterView.OnButtonClick, ObservableScrollViewCallbacks {
    public GuinSrcapListAdapter mAdapter;
    private ObservableRecyclerView mRecyclerView;
    private ProgressBar mProgress;
    /**
     * Paging cursor. 0 marks the first page, and each page sets it to the adapter's getLastid. The
     * callback also reads 0 to decide whether to refresh the count and the empty view.
     */
    private int mLastIdx = 0;
    private FooterView mFvFooter;
    /**
     * Set from the first page's total and lowered by one each time onScrapGuin reports a row
     * change, so the header count can change without a reload.
     */
    private int mTotlaCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_common);

        //Toolbar 세팅
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Toolbar 제목
        TextView txtTitle = findViewById(R.id.txtToolbarTitle);
        txtTitle.setText(getString(R.string.setting_scrap_list_title));

        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnSearch).setVisibility(View.GONE);
        findViewById(R.id.btnSetting).setVisibility(View.GONE);
        findViewById(R.id.btnMore).setVisibility(View.GONE);

        findViewById(R.id.btnSelect).setOnClickListener(this);
        findViewById(R.id.btnDelete).setOnClickListener(this);

        TextView txtContent = findViewById(R.id.txtTitle1);
        txtContent.setText(R.string.setting_scrap_list_title2);

        TextView txtNoItem = findViewById(R.id.txtNoItem);
        txtNoItem.setText(R.string.no_guin_items);

        // Must run before getData, because the callbacks and onLoadMore rely on mAdapter and
        // mRecyclerView.
        createScrollable().setScrollViewCallbacks(Act_GuinScrapList.this);

        mProgress  = findViewById(R.id.progress);
        // The bar stays visible until a success or fail callback hides it.
        mProgress.setVisibility(View.VISIBLE);

        TextView txtCount2 = findViewById(R.id.txtCount);
        txtCount2.setText(getString(R.string.count2, "0"));

        mFvFooter = findViewById(R.id.footer);
        mFvFooter.setOnButtonClick(this);
        mFvFooter.setButtonType(FooterView.BUTTON_TYPE_TOP_ONLY);

        // No modal dialog on the first load, since the inline progress bar is showing.
        getData(false);
    }

    /**
     * bProgress picks a modal dialog or null. The request always uses the current mLastIdx, so it
     * serves the first page, the next pages and the reload after a delete.
     */
    private void getData(boolean bProgress) {
        GamejobProgressDialog progress = null;
        if(bProgress) {
            progress = new GamejobProgressDialog(this);
        }

        // 8: scrap list request
        NetworkManager.newInstance(this).GIScrapList(this, mLastIdx, progress, 8);
    }

    private void removesScrap() {
        ArrayList<GoodsItem> selectList = mAdapter.deleteItems();
        // An empty or null selection sends no delete request.
        if (selectList == null || selectList.size() == 0) {
            return;
        }

        // Posting numbers are collected in step with the scrap indices. For example, two selected
        // items with scrap indices 4 and 9 and posting numbers 100 and 200 give "4,9" and {100,
        // 200}.
        int[] ginos = new int[selectList.size()];

        StringBuilder builder = new StringBuilder();

        for (int i=0; i<selectList.size(); i++) {
            builder.append(selectList.get(i).getScrapIdx());
            builder.append(",");

            ginos[i] = selectList.get(i).getGINo();
        }

        if (builder.length() != 0) {
            builder = new StringBuilder(builder.substring(0, builder.length() - 1));
        }

        // 35: scrap delete request
        NetworkManager.newInstance(this).GIScrapDelete(this, builder.toString(), ginos, new GamejobProgressDialog(this), 35);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnSelect:
                mAdapter.changedSelectAllItem(true);
                break;
            case R.id.btnDelete:
                // With no selection, only an alert appears. Otherwise the yes button dismisses the
                // dialog and sends the delete, and the no button does nothing.
                if (mAdapter.getDeleteItemCount() == 0) {
                    JKDialogHelper.newInstance(this).alert(getString(R.string.no_delete_items));
                } else {
                    JKDialogHelper.newInstance(this).alert(getString(R.string.scrap_items_delete), getString(android.R.string.yes),
                            getString(android.R.string.no),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    //삭제요청
                                    removesScrap();
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                }
                break;
        }
    }


    @Override
    public void onLoadMore() {
        // With no rows, the loading flag is set to false and nothing is requested.
        if (mAdapter.getItemCount() == 0) {
            mAdapter.setIsLoding(false);
            return;
        }

        //리스트뒤에 바텀을 붙인다.
        mAdapter.addBottomLoading();

        getData(false);               //서버 데이타 요청
    }

    @Override
    public void onButtonClick(View v, int buttonType, boolean isSelected) {
        // 0: top button
        if (buttonType == FooterView.BUTTON_TOP) {
            mFvFooter.hideTopButton(true, true);
            mRecyclerView.scrollVerticallyTo(0);
        }
    }

    /**
     * Builds a vertical linear layout and an adapter given the context and this view, and
     * registers the activity for load-more. Returns the view for the scroll callbacks.
     */
    protected ObservableRecyclerView createScrollable() {
        mRecyclerView = findViewById(R.id.recyView);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(mRecyclerView.getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(false);

        mAdapter = new GuinSrcapListAdapter(mRecyclerView.getContext(), mRecyclerView);
        mAdapter.setOnLoadMoreListener(this);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        return mRecyclerView;
    }

    @Override
    protected void onScrapGuin(boolean bScrap, int giNo) {
        // When the adapter reports a change for this posting, the count drops by one and is
        // redrawn, for example from 12 to 11. RESULT_OK is set in every case, so the caller knows
        // scrap state may have changed.
        if (mAdapter.changedScrapStatus(bScrap, giNo)) {

            mTotlaCount--;
            TextView txtCount2 = findViewById(R.id.txtCount);
            txtCount2.setText(getString(R.string.count2, Integer.toString(mTotlaCount)));
        }

        setResult(Activity.RESULT_OK);
    }

    @Override
    public void onMashUpCallbackSuccess(int requestCode, String result, Object data) {
        // When isRun is false, the reply is ignored, base-class handling included.
        if (isRun() == false) {
            return;
        }

        mProgress.setVisibility(View.GONE);

        if (requestCode == 8) {
            Gson gson = new Gson();
            // A null parse result or a result code other than 1 closes the screen with the server
            // message via ErrorActivityClose.
            GuinListDomain listDomain = gson.fromJson(result, GuinListDomain.class);

            if (listDomain == null || listDomain.getResultcode() != 1) {
                NavigationManager.ErrorActivityClose(this, listDomain != null ? listDomain.getResultmsg() : null);
                return;
            }

            // Only the first page sets the header text and mTotlaCount from the server total. An
            // empty first page shows the empty view, binds at 0, stops paging and returns early.
            if (mLastIdx == 0) {
                TextView txtCount2 = findViewById(R.id.txtCount);
                txtCount2.setText(getString(R.string.count2, Integer.toString(listDomain.getTotalCount())));

                mTotlaCount = listDomain.getTotalCount();

                if (listDomain.getList() == null || listDomain.getList().size() == 0) {
                    findViewById(R.id.layNoItems).setVisibility(View.VISIBLE);
                    mAdapter.bindData(listDomain.getList(), 0);
                    mAdapter.setIsLoding(true);
                    return;
                } else {
                    findViewById(R.id.layNoItems).setVisibility(View.GONE);
                }
            }

            // Binds the page at its requested cursor, then advances the cursor to the adapter's
            // last id.
            mAdapter.bindData(listDomain.getList(), mLastIdx);
            mLastIdx = mAdapter.getLastid();

            // A null page or one under 20 rows is the last one. 20 rows allow another load-more,
            // but 5 rows stop paging.
            if (listDomain.getList() == null || listDomain.getList().size() < 20) {
                mAdapter.setIsLoding(true);
            }
        } else if (requestCode == 35) {
            Gson gson = new Gson();
            CommonDomain commonDomain = gson.fromJson(result, CommonDomain.class);

            if (commonDomain == null || commonDomain.getResultcode() != 1) {
                // A failed delete is closed through ErrorFragmentClose.
                NavigationManager.ErrorFragmentClose(this, commonDomain != null ? commonDomain.getResultmsg() : null);
                return;
            }

            // Sends the deleted posting numbers with type "type_guin" to any receiver of this
            // action, so other screens can update those postings.
            int[] gino = (int[]) data;
            Intent intent = new Intent("com.aldarix.gamejob.scrapremoves");
            intent.putExtra("gino", gino);
            intent.putExtra("type", "type_guin");
            sendBroadcast(intent);

            // Reset to the first page before reloading, so the total and empty state are rebuilt
            // from the server, and paging runs again. RESULT_OK tells the caller the list changed.
            mRecyclerView.scrollVerticallyTo(0);
            mLastIdx = 0;
            mAdapter.setIsLoding(false);
            setResult(Activity.RESULT_OK);

            getData(true);               //서버 데이타 요청
        }

        // Replies that are not returned early also reach the base-class handler.
        super.onMashUpCallbackSuccess(requestCode, result, data);
    }

    @Override
    public void onMashUpCallbackFail(int requestCode, int errorcode, String message) {
        if (isRun() == false) {
            return;
        }

        // Hides the bar before the base class handles the failure.
        mProgress.setVisibility(View.GONE);

        super.onMashUpCallbackFail(requestCode, errorcode, message);
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // The top button is hidden at scrollY 0 and shown at any other offset.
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

    }

}
