/*
 * Shows a paged list from request 30 and lets single rows be deleted through request 31. The first
 * response sets the total, the count text and the empty-state view and binds the list. Later
 * responses, asked for by the adapter through onLoadMore, append rows or end paging. mTotalCount
 * follows deletions so the count and the empty view stay in step. Each callback is ignored once
 * isRun() is false.
 */
package com.aldarix.gamejob.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.setting.ScoutAdapter;
import com.aldarix.gamejob.lib.dialog.JKDialogHelper;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.models.CommentsDomain;
import com.aldarix.gamejob.models.ScoutDomain;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.views.GamejobProgressDialog;

public class Act_Scout extends CommonActivity implements View.OnClickListener , ScoutAdapter.OnLoadMoreListener {
    /**
     * Guards onLoadMore, so no page is requested before the first response. The success and
     * failure handlers also use it to tell the first load from later pages.
     */
    private boolean mIsFirst = true;
    private TextView mTxtCount;
    /**
     * Starts from the server total and drops by one for each confirmed delete.
     */
    private int mTotalCount = 0;
    private ProgressBar mProgress;
    private ScoutAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_scout);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ((TextView)findViewById(R.id.txtToolbarTitle)).setText(getString(R.string.scout_title));
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnMore).setVisibility(View.GONE);
        findViewById(R.id.btnSearch).setVisibility(View.GONE);
        findViewById(R.id.btnSetting).setVisibility(View.GONE);
        findViewById(R.id.btnSetting).setVisibility(View.GONE);

        mTxtCount = (TextView)findViewById(R.id.txtCount);

        RecyclerView mRecy = (RecyclerView) findViewById(R.id.recyView);
        mRecy.setLayoutManager(new LinearLayoutManager(mRecy.getContext()));
        mAdapter = new ScoutAdapter(mRecy);
        mAdapter.setOnLoadMoreListener(this);
        mRecy.setAdapter(mAdapter);
        mRecy.setHasFixedSize(false);
        mRecy.setItemAnimator(new DefaultItemAnimator());

        mProgress = (ProgressBar) findViewById(R.id.progress);

        getData();
    }

    public void getData() {
        // The adapter's last id is sent as the cursor, so each request continues from the last
        // bound row.
        int mLastIdx = mAdapter.getLastid();

        NetworkManager.newInstance(this).ScoutList(this, mLastIdx, 30);
    }

    @Override
    public void onLoadMore() {
        if(mIsFirst){
            mAdapter.setIsLoding(false);
        }else{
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
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.btnBack){
            finish();
        }
    }

    @Override
    public void removeItem(int pos, int type) {
        if(type == R.id.btnDelete) {
            NetworkManager.newInstance(this).OnScoutDelete(this, pos, new GamejobProgressDialog(this), 31);
        }
    }

    @Override
    public void onMashUpCallbackSuccess(int req, String returnString, Object tag) {
        if (!isRun()) {
            return;
        }
        mProgress.setVisibility(View.GONE);

        if (req == 30) {
            ScoutDomain mDomain = new Gson().fromJson(returnString.toString(), ScoutDomain.class);
            if (mDomain != null && mDomain.getResultcode() == 1) {
                if (mIsFirst) {
                    mIsFirst = false;
                    mTotalCount = mDomain.getTotalCnt();
                    mTxtCount.setText(getString(R.string.count2, Integer.toString(mTotalCount)));
                    mAdapter.bindDatas(mDomain);

                    // A total under 20 turns paging off right away. For example, 7 rows arrive in
                    // this response and no further page is requested.
                    if (mTotalCount < 20) {
                        mAdapter.setIsLoding(true);
                    }

                    if (mTotalCount == 0) {
                        findViewById(R.id.layNoItems).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.layNoItems).setVisibility(View.GONE);
                    }
                } else {
                    // A later page with rows is appended. An empty page removes the loading row
                    // and turns paging off.
                    if (mDomain.getScoutList().size() != 0) {
                        mAdapter.addDatas(mDomain.getScoutList());
                    } else {
                        mAdapter.removedBottomLoading();
                        mAdapter.setIsLoding(true);
                    }
                }
            } else {
                // A failed first load closes the screen. A failure on a later page alerts, removes the
                // bottom loading row and keeps the rows already shown.
                if (mIsFirst) {
                    NavigationManager.ErrorActivityClose(this, mDomain == null ? getString(R.string.err502) : mDomain.getResultmsg());
                } else {
                    mAdapter.removedBottomLoading();
                    mAdapter.setIsLoding(false);
                    JKDialogHelper.newInstance(this).alert(mDomain == null ? getString(R.string.err502) : mDomain.getResultmsg());
                }
            }

        }else if(req == 31){
            CommentsDomain mDomain = new Gson().fromJson(returnString.toString(), CommentsDomain.class);
            if (mDomain != null && mDomain.getResultcode() == 1) {
                // Deleting the last row takes the count from 1 to 0 and shows the empty-state
                // view.
                --mTotalCount;
                if(mTotalCount == 0){
                    findViewById(R.id.layNoItems).setVisibility(View.VISIBLE);
                }else{
                    findViewById(R.id.layNoItems).setVisibility(View.GONE);
                }
                mTxtCount.setText(getString(R.string.count2, Integer.toString(mTotalCount)));
                // RESULT_OK tells the calling screen that a row was removed.
                setResult(RESULT_OK);
                // The tag is cast to Integer and passed to deleteItem to drop the matching row.
                mAdapter.deleteItem((Integer)tag);
            }else{
                JKDialogHelper.newInstance(this).alert(mDomain == null ? getString(R.string.err502) : mDomain.getResultmsg());
            }
        }

        // Reached for every request code after the local handling, including failed results.
        super.onMashUpCallbackSuccess(req, returnString, tag);
    }

    @Override
    public void onMashUpCallbackFail(int req, int errcode, String resultmessage) {
        if (!isRun()) {
            return;
        }
        mProgress.setVisibility(View.GONE);

        // Only a failed first list fetch closes the screen; a later page is handled as in the
        // success path. A delete failure goes to the base handler.
        if(req == 30){
            if (mIsFirst) {
                NavigationManager.ErrorActivityClose(this, resultmessage);
            } else {
                mAdapter.removedBottomLoading();
                mAdapter.setIsLoding(false);
                JKDialogHelper.newInstance(this).alert(resultmessage);
            }
        }else{
            super.onMashUpCallbackFail(req, errcode, resultmessage);
        }
    }
}
