/*
 * Shows the companies that have viewed the user's résumé as a paged list, and lets the user select
 * and delete entries. onCreate builds the toolbar, the recycler view and its adapter, then
 * requests the first page with mLastIdx at 0. Server replies arrive in onMashUpCallbackSuccess:
 * request code 5 appends a page and code 36 confirms a delete. When the adapter asks for more
 * rows, onLoadMore adds a bottom loading row and requests the next page from mLastIdx. mLastIdx is
 * the paging cursor that every fetch shares, and a confirmed delete resets it to 0 and reloads the
 * list.
 */
package com.aldarix.gamejob.ui.setting;

import android.content.DialogInterface;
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
import com.aldarix.gamejob.adapter.setting.CompanyListAdapter;
import com.aldarix.gamejob.lib.dialog.JKDialogHelper;
import com.aldarix.gamejob.lib.domain.CommonDomain;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.models.CompanyItem;
import com.aldarix.gamejob.models.CompanyListDomain;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.views.FooterView;
import com.aldarix.gamejob.views.GamejobProgressDialog;

import java.util.ArrayList;

/**
 * The activity is its own click, load-more, footer-button and scroll listener, so every listener
 * registered in onCreate and createScrollable points back here.
 */
public class Act_CompanyList<S extends Scrollable> extends CommonActivity implements View.OnClickListener, CompanyListAdapter.OnLoadMoreListener, FooterView.OnButtonClick, ObservableScrollViewCallbacks {

    /**
     * Created in createScrollable. Holds the rows and the selection that deleteItems and
     * getDeleteItemCount read.
     */
    public CompanyListAdapter mAdapter;
    private ObservableRecyclerView mRecyclerView;
    private ProgressBar mProgress;
    /**
     * Paging cursor. 0 means the first page. After each page it is set to the adapter's getLastid,
     * so the next request continues from there. The callback also uses 0 to decide whether to
     * refresh the header count and the empty view.
     */
    private int mLastIdx = 0;
    private FooterView mFvFooter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_common);

        //Toolbar 세팅
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Toolbar 제목
        TextView txtTitle = findViewById(R.id.txtToolbarTitle);
        txtTitle.setText(getString(R.string.setting_opne_resume));

        findViewById(R.id.btnBack).setOnClickListener(this);
        // Only the back button is active in this toolbar.
        findViewById(R.id.btnSearch).setVisibility(View.GONE);
        findViewById(R.id.btnSetting).setVisibility(View.GONE);
        findViewById(R.id.btnMore).setVisibility(View.GONE);

        findViewById(R.id.btnSelect).setOnClickListener(this);
        findViewById(R.id.btnDelete).setOnClickListener(this);

        TextView txtTitle1 = findViewById(R.id.txtTitle1);
        txtTitle1.setText(R.string.setting_opne_resume1);

        TextView txtNoItem = findViewById(R.id.txtNoItem);
        txtNoItem.setText(R.string.no_company_items);

        // Must run before getData, because the callbacks and onLoadMore use mAdapter and
        // mRecyclerView.
        createScrollable().setScrollViewCallbacks(Act_CompanyList.this);

        mProgress  = findViewById(R.id.progress);
        // The bar stays visible until the first reply arrives. Both the success and the fail
        // callback hide it.
        mProgress.setVisibility(View.VISIBLE);


        TextView txtCount2 = findViewById(R.id.txtCount);
        // The count reads 0 until the first page reports the server total.
        txtCount2.setText(getString(R.string.count2, "0"));

        mFvFooter = findViewById(R.id.footer);
        mFvFooter.setOnButtonClick(this);
        // Only the top button is used. onScrollChanged shows it once the list leaves position 0.
        mFvFooter.setButtonType(FooterView.BUTTON_TYPE_TOP_ONLY);

        // Passing false means no modal dialog, because the inline progress bar already covers the
        // first load.
        getData(false);
    }

    /**
     * bProgress chooses between a modal progress dialog and null. The request always uses the
     * current mLastIdx, so this one method serves the first page, each next page and the reload
     * after a delete.
     */
    private void getData(boolean bProgress) {
        GamejobProgressDialog progress = null;
        if(bProgress) {
            progress = new GamejobProgressDialog(this);
        }
        // 5: company list request
        NetworkManager.newInstance(this).CompanyList(this, mLastIdx, progress, 5);
    }

    private void removesCompany() {
        // Null or an empty selection sends no request.
        ArrayList<CompanyItem> selectList = mAdapter.deleteItems();
        if (selectList == null || selectList.size() == 0) {
            return;
        }

        StringBuilder builder = new StringBuilder();

        // Joins the read indices with commas. For example, 12, 15 and 20 build "12,15,20,", and
        // the trailing comma is then cut to give "12,15,20".
        for (int i=0; i<selectList.size(); i++) {
            builder.append(selectList.get(i).getReadIdx());
            builder.append(",");
        }

        if (builder.length() != 0) {
            builder = new StringBuilder(builder.substring(0, builder.length() - 1));
        }

        // 36: company delete request
        NetworkManager.newInstance(this).CompanyDelete(this, builder.toString(), new GamejobProgressDialog(this), 36);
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
                // With nothing selected, only an alert appears. Otherwise a confirmation is shown:
                // its yes button dismisses it and sends the delete, and its no button does
                // nothing.
                if (mAdapter.getDeleteItemCount() == 0) {
                    JKDialogHelper.newInstance(this).alert(getString(R.string.no_delete_items_company));
                } else {
                    JKDialogHelper.newInstance(this).alert(getString(R.string.scrap_items_delete3), getString(android.R.string.yes),
                            getString(android.R.string.no),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    //삭제요청
                                    removesCompany();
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
        // With no rows, the loading flag is set back to false and no request is sent.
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
     * Sets up a vertical linear layout, creates the adapter on this view and registers the
     * activity for load-more. Returns the view so onCreate can attach the scroll callbacks.
     */
    protected ObservableRecyclerView createScrollable() {
        mRecyclerView = findViewById(R.id.recyView);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(mRecyclerView.getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(false);

        mAdapter = new CompanyListAdapter(mRecyclerView);
        mAdapter.setOnLoadMoreListener(this);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        return mRecyclerView;
    }

    @Override
    public void onMashUpCallbackSuccess(int requestCode, String result, Object data) {
        // When isRun reports false, the reply is dropped entirely, including the base-class
        // handling at the end.
        if(isRun() == false) {
            return;
        }

        mProgress.setVisibility(View.GONE);

        if (requestCode == 5) {
            Gson gson = new Gson();
            // Gson parses the reply. A null result or a result code other than 1 closes the screen
            // via ErrorActivityClose, with the server message if there is one.
            CompanyListDomain listDomain = gson.fromJson(result.toString(), CompanyListDomain.class);

            if(listDomain == null || listDomain.getResultcode() != 1) {
                NavigationManager.ErrorActivityClose(this, listDomain != null ? listDomain.getResultmsg() : null);
                return;
            }

            // Only the first page updates the total count and the empty view. An empty first page
            // binds an empty list at 0, sets the loading flag to true so paging stops, and returns
            // before the base-class call.
            if (mLastIdx == 0) {
                TextView txtCount2 = findViewById(R.id.txtCount);
                txtCount2.setText(getString(R.string.count2, Integer.toString(listDomain.getTotalCount())));

                if (listDomain.getList() == null || listDomain.getList().size() == 0) {
                    findViewById(R.id.layNoItems).setVisibility(View.VISIBLE);
                    mAdapter.bindData(listDomain.getList(), 0);
                    mAdapter.setIsLoding(true);
                    return;
                } else {
                    findViewById(R.id.layNoItems).setVisibility(View.GONE);
                }
            }

            // Binds the page at the cursor it was requested from, then advances the cursor to the
            // adapter's last id.
            mAdapter.bindData(listDomain.getList(), mLastIdx);
            mLastIdx = mAdapter.getLastid();

            // A null list or one shorter than 20 counts as the last page. For example, 20 rows
            // allow another load-more, but 7 rows set the flag and stop paging.
            if (listDomain.getList() == null || listDomain.getList().size() < 20) {
                mAdapter.setIsLoding(true);
            }

        } else if (requestCode == 36) {
            Gson gson = new Gson();
            CommonDomain commonDomain = gson.fromJson(result.toString(), CommonDomain.class);

            if(commonDomain == null || commonDomain.getResultcode() != 1) {
                // A failed delete is closed through ErrorFragmentClose rather than
                // ErrorActivityClose.
                NavigationManager.ErrorFragmentClose(this, commonDomain != null ? commonDomain.getResultmsg() : null);
                return;
            }

            // After a delete the list reloads from the first page. Resetting mLastIdx before
            // getData makes that fetch refresh the total and the empty state, and paging runs again.
            mRecyclerView.scrollVerticallyTo(0);
            mLastIdx = 0;
            mAdapter.setIsLoding(false);

            getData(true);               //서버 데이타 요청

        }

        // Every reply that is not returned early above also reaches the base-class handler.
        super.onMashUpCallbackSuccess(requestCode, result, data);
    }

    @Override
    public void onMashUpCallbackFail(int requestCode, int errorcode, String message) {
        if(isRun() == false) {
            return;
        }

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
