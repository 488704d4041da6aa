/*
 * An activity shows the long summary and content of one project, chosen by the intent's "idx"
 * extra. onCreate hides the scroll view and sends request id 34 through ProjectInfoDetial. A
 * successful response is parsed into a ProjectItem, and initData fills the two text views and
 * shows the content. An unparsable response, a result code other than 1, or a failure with
 * resultCode -1 closes the activity with an error message.
 */
package com.aldarix.gamejob.ui.project;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.google.gson.Gson;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.models.ProjectItem;
import com.aldarix.gamejob.ui.common.CommonActivity;

public class Act_ProjectInfoDetail extends CommonActivity implements View.OnClickListener {

    /**
     * Project index from the "idx" extra, 0 when absent.
     */
    private int                     mIdx;

    private ProgressBar             mProgress;

    private ProjectItem             mProjectItem;

    private ObservableScrollView mScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_project_info_detail);

        final Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mProgress = (ProgressBar)findViewById(R.id.progress);

        mIdx = getIntent().getIntExtra("idx",0);

        TextView txtTitle = (TextView)findViewById(R.id.txtToolbarTitle);
        txtTitle.setText(getString(R.string.projcet_detail_title));

        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnMore).setVisibility(View.GONE);
        findViewById(R.id.btnSearch).setVisibility(View.GONE);
        findViewById(R.id.btnSetting).setVisibility(View.GONE);

        mScrollView = (ObservableScrollView)findViewById(R.id.scroll);
        // Hidden until initData runs.
        mScrollView.setVisibility(View.GONE);

        onRefresh();
    }

    private void onRefresh()
    {
        // Request id 34 is the id both callbacks check.
        NetworkManager.newInstance(this).ProjectInfoDetial(this, mIdx, 34);
    }

    /**
     * Called only after a parse with result code 1, so mProjectItem is set.
     */
    private void initData()
    {
        //상세정보
        setTextTypeNull(R.id.txtProjectSummary,   mProjectItem.getSummary());

        setTextTypeNull(R.id.txtProjectContent,   mProjectItem.getContent());

        mScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.btnBack: {
                onBackPressed();
            }
            break;

        }
    }

    @Override
    public void onMashUpCallbackSuccess(int id, String response, Object tag) {
        if (!isRun()) return;

        mProgress.setVisibility(View.GONE);
        if (id == 34) {
            Gson gson = new Gson();
            mProjectItem = gson.fromJson(response.toString(), ProjectItem.class);
            // The screen closes with the err502 text when nothing parsed, or with the server
            // message, and the base handler is skipped.
            if (mProjectItem == null || mProjectItem.getResultcode() != 1) {
                NavigationManager.ErrorActivityClose(this,
                        mProjectItem == null ? getString(R.string.err502) : mProjectItem.getResultmsg());
                return;
            }
            initData();
        }

        super.onMashUpCallbackSuccess(id, response, tag);
    }

    @Override
    public void onMashUpCallbackFail(int id, int resultCode, String errorMsg) {
        // The base handler runs first, even when isRun() is false.
        super.onMashUpCallbackFail(id, resultCode, errorMsg);
        if (!isRun()) return;

        mProgress.setVisibility(View.GONE);
        if (id == 34) {
            // Only resultCode -1 closes the screen, and other failures just hide the spinner.
            if (resultCode == -1) {
                NavigationManager.ErrorActivityClose(this, errorMsg);
                return;
            }
        }
    }
}
