/*
 * Lists scrapped game projects page by page and lets the user select rows and delete their scraps
 * in one request. mLastIdx is the paging cursor: 0 marks the first page, and after each bind it
 * takes the adapter's last id. List responses (request 5) set the count, the empty-state view and
 * whether paging continues. A successful bulk delete (request 35) broadcasts the removed ids,
 * resets the cursor and reloads from the first page with a progress dialog. onScrollChanged and
 * onButtonClick tie the footer's top button to the recycler's scroll position.
 */
package com.aldarix.gamejob.ui.setting;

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
import com.aldarix.gamejob.adapter.setting.ProjectSrcapListAdapter;
import com.aldarix.gamejob.lib.dialog.JKDialogHelper;
import com.aldarix.gamejob.lib.domain.CommonDomain;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.models.ProjectItem;
import com.aldarix.gamejob.models.ProjectListDomain;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.views.FooterView;
import com.aldarix.gamejob.views.GamejobProgressDialog;

import java.util.ArrayList;

/**
 * 스크랩한 게임프로젝트 목록
 */

public class Act_ProjectScrapList<S extends Scrollable> extends CommonActivity implements View.OnClickListener, ProjectSrcapListAdapter.OnLoadMoreListener
        , FooterView.OnButtonClick, ObservableScrollViewCallbacks {
    /**
     * Created in createScrollable, which onCreate calls before the first fetch, so it exists
     * before any callback uses it.
     */
    public ProjectSrcapListAdapter mAdapter;

    private ProgressBar mProgress;
    private ObservableRecyclerView mRecyclerView;
    private FooterView mFvFooter;

    /**
     * Paging cursor sent with each list request. A value of 0 means the first page and makes the
     * success handler reset the count and empty-state view.
     */
    private int mLastIdx = 0;
    /**
     * Total shown in the count text. It is set from the first page and lowered by onScrapProject
     * when the adapter reports a changed row.
     */
    private int mTotlaCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_common);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText(getString(R.string.setting_scrap_project_list));
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnSearch).setVisibility(View.GONE);
        findViewById(R.id.btnSetting).setVisibility(View.GONE);
        findViewById(R.id.btnMore).setVisibility(View.GONE);
        findViewById(R.id.btnSelect).setOnClickListener(this);
        findViewById(R.id.btnDelete).setOnClickListener(this);
        ((TextView) findViewById(R.id.txtTitle1)).setText(R.string.setting_scrap_project_list2);
        ((TextView) findViewById(R.id.txtNoItem)).setText(R.string.no_project_items);
        // Builds the recycler and adapter and registers this activity for scroll callbacks. It
        // must run before getData, since list responses bind into mAdapter.
        createScrollable().setScrollViewCallbacks(this);

        mProgress = (ProgressBar) findViewById(R.id.progress);

        // The progress bar stays visible until the first callback hides it, and the count reads 0
        // until the first page sets it.
        mProgress.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.txtCount)).setText(getString(R.string.count2, "0"));

        mFvFooter = (FooterView) findViewById(R.id.footer);
        mFvFooter.setOnButtonClick(this);
        // Only the scroll-to-top button is used, and onScrollChanged shows or hides it.
        mFvFooter.setButtonType(FooterView.BUTTON_TYPE_TOP_ONLY);

        getData(false);
    }

    /**
     * A progress dialog is passed only when mUsing is true, as for the reload after a delete. The
     * first load and paging show the progress bar or the bottom loading row instead.
     */
    private void getData(boolean mUsing) {
        NetworkManager.newInstance(this).ProjectScrapList(this, mLastIdx, mUsing ? new GamejobProgressDialog(this) : null, 5);
    }

    private void removesScrap() {
        // deleteItems returns the rows selected for removal. A null or empty result means there is
        // nothing to send, so no request is made.
        ArrayList<ProjectItem> items = mAdapter.deleteItems();
        if (items == null || items.size() == 0) {
            return;
        }

        // Each row feeds two parallel outputs: its scrap id goes into a comma-separated string,
        // and its getMIdx value into an int array. Both are handed to the delete request.
        int[] mArrPros = new int[items.size()];
        StringBuilder mSel = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            mSel.append(items.get(i).getScrapIdx());
            mSel.append(",");
            mArrPros[i] = items.get(i).getMIdx();
        }

        // Drops the trailing comma. For example, scrap ids 4 and 9 build "4,9," and become "4,9".
        if (mSel.length() != 0) {
            mSel = new StringBuilder(mSel.substring(0, mSel.length() - 1));
        }
        NetworkManager.newInstance(this).ProjectScrapDelete(this, mSel.toString(), mArrPros, new GamejobProgressDialog(this), 35);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            onBackPressed();
        } else if (id == R.id.btnSelect) {
            mAdapter.changedSelectAllItem(true);
        } else if (id == R.id.btnDelete) {
            // The confirmation dialog appears only when at least one row is selected. Its yes
            // button dismisses the dialog and starts the delete. The no button's listener is
            // empty.
            if (mAdapter.getDeleteItemCount() == 0) {
                JKDialogHelper.newInstance(this).alert(getString(R.string.no_delete_items_project));
            } else {
                JKDialogHelper.newInstance(this).alert(getString(R.string.scrap_items_delete2), getString(android.R.string.yes), getString(android.R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                        removesScrap();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
            }

        }
    }

    @Override
    public void onLoadMore() {
        // With no rows bound there is nothing to continue from, so the loading flag is reset and
        // no request is made. Otherwise a bottom loading row is added and the next page is fetched
        // from mLastIdx.
        if (mAdapter.getItemCount() == 0) {
            mAdapter.setIsLoding(false);
        } else {
            mAdapter.addBottomLoading();
            getData(false);
        }
    }

    @Override
    public void onButtonClick(View v, int type, boolean isSelected) {
        if (type == FooterView.BUTTON_TOP) {
            // The button is hidden first, then the list is scrolled to the top.
            mFvFooter.hideTopButton(true, true);

            mRecyclerView.scrollVerticallyTo(0);
        }
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    protected ObservableRecyclerView createScrollable() {
        mRecyclerView = (ObservableRecyclerView) findViewById(R.id.recyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(false);

        mAdapter = new ProjectSrcapListAdapter(this, mRecyclerView);
        mAdapter.setOnLoadMoreListener(this);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        return mRecyclerView;
    }

    @Override
    protected void onScrapProject(boolean scrap, int idx) {
        if (mAdapter.changedScrapStatus(scrap, idx)) {
            --mTotlaCount;
            ((TextView) findViewById(R.id.txtCount)).setText(getString(R.string.count2, Integer.toString(mTotlaCount)));
        }

        setResult(RESULT_OK);
    }

    @Override
    public void onMashUpCallbackSuccess(int requestCode, String returnMessage,
                                        Object tag) {
        if (!isRun()) {
            return;
        }
        mProgress.setVisibility(View.GONE);

        if (requestCode == 5) {
            ProjectListDomain mDomain = new Gson().fromJson(returnMessage.toString(),
                    ProjectListDomain.class);
            if (mDomain != null && mDomain.getResultcode() == 1) {
                // First page only: the server total sets both the count text and mTotlaCount.
                if (mLastIdx == 0) {
                    ((TextView) findViewById(R.id.txtCount)).setText(getString(R.string.count2, Integer.toString(mDomain.getTotalCount())));
                    mTotlaCount = mDomain.getTotalCount();

                    // An empty or null first page shows the empty-state view, binds the list,
                    // stops paging and returns here. That return skips the cursor update and the
                    // base-class success handler.
                    if (mDomain.getList() == null || mDomain.getList().size() == 0) {
                        findViewById(R.id.layNoItems).setVisibility(View.VISIBLE);
                        mAdapter.bindData(mDomain.getList(), 0);
                        mAdapter.setIsLoding(true);
                        return;
                    } else {
                        findViewById(R.id.layNoItems).setVisibility(View.GONE);
                    }
                }

                // Binds the page at the current cursor, then moves the cursor to the adapter's new
                // last id.
                mAdapter.bindData(mDomain.getList(), mLastIdx);
                mLastIdx = mAdapter.getLastid();

                // A page of fewer than 20 rows, or none, stops paging. For example, 14 rows end
                // it, while 20 rows leave it open for the next onLoadMore.
                if (mDomain.getList() == null || mDomain.getList().size() < 20) {
                    mAdapter.setIsLoding(true);
                }
            } else {
                NavigationManager.ErrorActivityClose(this, mDomain == null ? getString(R.string.err502) : mDomain.getResultmsg());
            }
        } else if (requestCode == 35) {
            CommonDomain mDomain = new Gson().fromJson(returnMessage.toString(),
                    CommonDomain.class);
            if (mDomain != null && mDomain.getResultcode() == 1) {
                // The tag is read as an int array of ids. It is broadcast under "gino" with type
                // "type_project" to receivers registered for this action.
                int[] mNos = (int[]) tag;

                Intent it = new Intent("com.aldarix.gamejob.scrapremoves");
                it.putExtra("gino", mNos);
                it.putExtra("type", "type_project");
                sendBroadcast(it);

                // Removed rows shift the paging, so the list scrolls to the top and the first page
                // is reloaded with a dialog. That reload also resets the count through the
                // first-page branch, and paging runs again.
                mRecyclerView.scrollVerticallyTo(0);
                mLastIdx = 0;
                mAdapter.setIsLoding(false);

                setResult(RESULT_OK);
                getData(true);
            } else {
                // A failed delete closes through ErrorFragmentClose with the server message, or
                // with err502 when nothing was parsed.
                NavigationManager.ErrorFragmentClose(this, mDomain == null ? getString(R.string.err502) : mDomain.getResultmsg());
            }
        }

        super.onMashUpCallbackSuccess(requestCode, returnMessage, tag);
    }

    @Override
    public void onMashUpCallbackFail(int arg0, int errCode, String resultMessage) {
        if (!isRun()) {
            return;
        }
        mProgress.setVisibility(View.GONE);
        // Only the progress bar is handled here; every failure, list or delete, goes to the base
        // handler.
        super.onMashUpCallbackFail(arg0, errCode, resultMessage);
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // At the very top the footer's top button is hidden; at any other offset it is shown.
        if (scrollY == 0) {
            mFvFooter.hideTopButton(true, false);
        } else {
            mFvFooter.showTopButton(true, false);
        }
    }
}
