/*
 * Shows a paged list fetched with request 27. The first response sets the total count and the
 * empty-state view and binds the adapter. Later responses append pages when the adapter asks for
 * more through onLoadMore. mIsFirst tells the first response from later pages. mTotalCount stays
 * in step with the count text as rows are deleted (request 29) or cancelled (request 28). Each
 * callback returns early once isRun() is false and hides the progress bar. A failed list fetch
 * never reaches the base failure handler; other results do.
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
import com.aldarix.gamejob.adapter.setting.OnPassAdapter;
import com.aldarix.gamejob.lib.dialog.JKDialogHelper;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.models.CommentsDomain;
import com.aldarix.gamejob.models.OnPassDomain;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.views.GamejobProgressDialog;

public class Act_OnPass extends CommonActivity implements View.OnClickListener , OnPassAdapter.OnLoadMoreListener {
    /**
     * True until the first list response arrives. While true, onLoadMore does not fetch, because
     * onCreate already has the first request under way.
     */
    private boolean mIsFirst = true;
    private TextView mTxtCount;
    /**
     * Server total taken from the first page, lowered by one for each successful delete or cancel.
     * It drives both the count text and the empty-state view.
     */
    private int mTotalCount = 0;
    private ProgressBar mProgress;
    private OnPassAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_onpass);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ((TextView)findViewById(R.id.txtToolbarTitle)).setText(getString(R.string.onpass_title));
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnMore).setVisibility(View.GONE);
        findViewById(R.id.btnSearch).setVisibility(View.GONE);
        findViewById(R.id.btnSetting).setVisibility(View.GONE);
        findViewById(R.id.btnSetting).setVisibility(View.GONE);

        mTxtCount = (TextView)findViewById(R.id.txtCount);

        RecyclerView mRecy = (RecyclerView) findViewById(R.id.recyView);
        mRecy.setLayoutManager(new LinearLayoutManager(mRecy.getContext()));
        mRecy.setHasFixedSize(false);
        mAdapter = new OnPassAdapter(mRecy);
        mAdapter.setOnLoadMoreListener(this);
        mRecy.setAdapter(mAdapter);
        mRecy.setItemAnimator(new DefaultItemAnimator());

        mProgress = (ProgressBar) findViewById(R.id.progress);

        // The first fetch is sent only after the adapter exists, because getData reads its paging
        // cursor from the adapter.
        getData();
    }

    public void getData() {
        // The adapter's last id is the cursor for the next page, so each call continues after the
        // rows already bound.
        int mLastIdx = mAdapter.getLastid();

        NetworkManager.newInstance(this).OnPass(this, mLastIdx, 27);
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
            NetworkManager.newInstance(this).OnPassDelete(this, pos, new GamejobProgressDialog(this), 29);
        }else if(type == R.id.btnCancel){
            NetworkManager.newInstance(this).OnPassCancel(this, pos, new GamejobProgressDialog(this), 28);
        }
    }

    @Override
    public void onMashUpCallbackSuccess(int req, String returnString, Object tag) {
        if (!isRun()) {
            return;
        }
        mProgress.setVisibility(View.GONE);

        if (req == 27) {
            OnPassDomain mDomain = new Gson().fromJson(returnString.toString(), OnPassDomain.class);
            if (mDomain != null && mDomain.getResultcode() == 1) {
                if (mIsFirst) {
                    mIsFirst = false;
                    mTotalCount = mDomain.getTotalCnt();
                    mTxtCount.setText(getString(R.string.count2, Integer.toString(mTotalCount)));
                    mAdapter.bindDatas(mDomain);

                    // A total under 20 calls setIsLoding(true) so no next page is asked for. For
                    // example, a total of 12 is shown from this one response and paging stays off.
                    if (mTotalCount < 20) {
                        mAdapter.setIsLoding(true);
                    }

                    if (mTotalCount == 0) {
                        findViewById(R.id.layNoItems).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.layNoItems).setVisibility(View.GONE);
                    }
                } else {
                    // An empty later page means the list has ended. The bottom loading row is
                    // removed and setIsLoding(true) stops further requests.
                    if (mDomain.getOnPassList().size() != 0) {
                        mAdapter.addDatas(mDomain.getOnPassList());
                    } else {
                        mAdapter.removedBottomLoading();
                        mAdapter.setIsLoding(true);
                    }
                }
            } else {
                // If the first load fails there is nothing to show, so the screen closes. A
                // failure on a later page alerts, removes the bottom loading row and keeps the rows
                // already shown.
                if (mIsFirst) {
                    NavigationManager.ErrorActivityClose(this, mDomain == null ? getString(R.string.err502) : mDomain.getResultmsg());
                } else {
                    mAdapter.removedBottomLoading();
                    mAdapter.setIsLoding(false);
                    JKDialogHelper.newInstance(this).alert(mDomain == null ? getString(R.string.err502) : mDomain.getResultmsg());
                }
            }

        }else if(req == 28 || req == 29){
            // Cancel and delete answer with the same result shape and are handled the same way.
            CommentsDomain mDomain = new Gson().fromJson(returnString.toString(), CommentsDomain.class);
            if (mDomain != null && mDomain.getResultcode() == 1) {
                // One row fewer: a count of 1 becomes 0 here and the empty-state view is shown.
                --mTotalCount;
                if(mTotalCount == 0){
                    findViewById(R.id.layNoItems).setVisibility(View.VISIBLE);
                }else{
                    findViewById(R.id.layNoItems).setVisibility(View.GONE);
                }
                mTxtCount.setText(getString(R.string.count2, Integer.toString(mTotalCount)));
                // RESULT_OK tells the calling screen that the list changed.
                setResult(RESULT_OK);
                // The tag is cast to Integer and passed to deleteItem to drop the matching row
                // from the adapter.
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

        if(req == 27){
            // Only a failed first list fetch closes the screen; a later page is handled as in the
            // success path. Delete and cancel failures go to the base handler.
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
