/*
 * Loads a job posting's application details over the network, builds a form from them, and submits
 * the chosen application. onCreate hides the form and requests the details under service type 13.
 * onMashUpCallbackSuccess parses the reply and only then calls initData, which fills the contact
 * toggles, the part and resume rows and the optional question field. onClick keeps those
 * selections consistent and, after a confirmation dialog, sends them with service type 14; a
 * successful reply to that shows a notice and finishes with RESULT_OK. The three view arrays and
 * mApplyInfo stay null until initData runs, so click handling depends on that order.
 */
package com.aldarix.gamejob.ui.guininfo;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.lib.dialog.JKDialogHelper;
import com.aldarix.gamejob.lib.domain.CommonDomain;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.managers.TrackerManager;
import com.aldarix.gamejob.models.ApplyInfoDomain;
import com.aldarix.gamejob.models.ResumeItem;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.views.GamejobProgressDialog;

public class Act_Apply extends CommonActivity implements View.OnClickListener {
    /**
     * Parsed reply of the details request; by the time initData reads it, the reply has resultcode
     * 1 and at least one resume.
     */
    private ApplyInfoDomain mApplyInfo;
    private ProgressBar mProgress;
    /**
     * Token extra from the launching intent, or "" when absent; it is passed with both requests.
     */
    private String addParam;
    /**
     * Form container, kept hidden until initData shows it so no half-filled form appears while
     * loading.
     */
    private View mMainView;
    /**
     * One inflated row per part; each row's tag holds the part code that is read back on submit.
     */
    private FrameLayout mPartList[];
    /**
     * One row per resume; each tag holds the resume number as a String, parsed back with
     * Integer.parseInt when submitting.
     */
    private FrameLayout mResumeList[];
    /**
     * Five contact toggles in the fixed order btnPhone, btnHP, btnEmail, btnAddress, btnHomePage;
     * that order sets the position of each digit in the flag string sent on submit.
     */
    private FrameLayout mContactsList[];
    private EditText mEtAns;
    /**
     * True once the answer text is taller than its field; the text watcher sets it and the touch
     * listener reads it.
     */
    private boolean mEditScroll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_apply);

        Toolbar toolbar = (Toolbar)  findViewById(R.id.toolbar) ;
        setSupportActionBar(toolbar);

        ((TextView) findViewById(R.id.txtToolbarTitle)).setText(getString(R.string.apply_title));
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnMore).setVisibility(View.GONE);
        findViewById(R.id.btnSearch).setVisibility(View.GONE);
        findViewById(R.id.btnSetting).setVisibility(View.GONE);

        mProgress = (ProgressBar) findViewById(R.id.progress);
        (mMainView = findViewById(R.id.layMainView)).setVisibility(View.GONE);

        // A missing gino extra yields 0, which is still sent as "0".
        int gino = getIntent().getIntExtra("gino", 0);
        if((addParam=getIntent().getStringExtra("token")) == null) addParam="";

        // 13 is the service type echoed back to onMashUpCallbackSuccess and onMashUpCallbackFail,
        // which tells this request apart from the submit request.
        NetworkManager.newInstance(this).ApplyInfo(
                this,
                Integer.toString(gino),
                addParam,
                13);
    }

    private void initData() {
        mMainView.setVisibility(View.VISIBLE);

        // Size 5 matches the five contact buttons assigned below.
        mContactsList=new FrameLayout[5];
        setTextTypeNull(R.id.txtComName, mApplyInfo.getCompanyName());
        setTextTypeNull(R.id.txtTitle, mApplyInfo.getGITitle());

        // 담당자 연락 수단
        mContactsList[0] = (FrameLayout) getView(R.id.btnPhone);
        mContactsList[1] = (FrameLayout) getView(R.id.btnHP);
        mContactsList[2] = (FrameLayout) getView(R.id.btnEmail);
        mContactsList[3] = (FrameLayout) getView(R.id.btnAddress);
        mContactsList[4] = (FrameLayout) getView(R.id.btnHomePage);
        // Every contact starts selected, so the submitted flag string is "11111" unless the user
        // turns some off.
        for(FrameLayout view:mContactsList)
        {
            view.setSelected(true);
            view.setOnClickListener(this);
        }

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null part list gives an empty array, so the loop under btnApply finds no part and
        // shows the no-part alert.
        mPartList = new FrameLayout[mApplyInfo.getPart() == null ? 0: mApplyInfo.getPart().size()];
        if (mPartList.length != 0) {
            LinearLayout layPart = (LinearLayout)findViewById(R.id.layPart);
            layPart.removeAllViews();
            for (int i = 0; i < mApplyInfo.getPart().size(); i++) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the params are set by hand because
                // the rows are inflated with a null parent.
                android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(-1, -2);
                mPartList[i] = (FrameLayout) inflater.inflate(R.layout.row_apply_part, null);
                ((TextView) mPartList[i].findViewById(R.id.txtPartName)).setText(mApplyInfo.getPart().get(i).getName());
                mPartList[i].setLayoutParams(params);
                mPartList[i].setOnClickListener(this);
                mPartList[i].setTag(mApplyInfo.getPart().get(i).getCode());
                layPart.addView(mPartList[i]);
            }
        }



        mResumeList = new FrameLayout[mApplyInfo.getResumeList() == null ? 0:mApplyInfo.getResumeList().size()];
        if(mResumeList.length !=0){
            ((TextView)findViewById(R.id.txtResumeCount)).setText(Integer.toString(mApplyInfo.getResumeList().size()));
            LinearLayout layout= (LinearLayout)findViewById(R.id.layResume);
            layout.removeAllViews();
            // Records whether any resume was flagged default, so a fallback can be applied after
            // the loop.
            boolean isSelected = false;
            for(int i=0; i< mApplyInfo.getResumeList().size(); i++){
                android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(-1, -2);
                mResumeList[i] = (FrameLayout) inflater.inflate(R.layout.row_resume, null);
                ((TextView)mResumeList[i].findViewById(R.id.txtTitle)).setText(mApplyInfo.getResumeList().get(i).getRTitle());
                ((TextView)mResumeList[i].findViewById(R.id.txtEditDate)).setText(getString(R.string.apply_title2_1, mApplyInfo.getResumeList().get(i).getEditDate()));

                // The default resume starts selected with a grey background; backgrounds are set
                // only here and do not follow later clicks.
                if(mApplyInfo.getResumeList().get(i).isDefault()){
                    mResumeList[i].findViewById(R.id.txtDefaultResume).setVisibility(View.VISIBLE);
                    mResumeList[i].setSelected(true);
                    mResumeList[i].setBackgroundColor(Color.parseColor("#f8f8f8"));
                    isSelected = true;
                }else{
                    mResumeList[i].findViewById(R.id.txtDefaultResume).setVisibility(View.GONE);
                    mResumeList[i].setSelected(false);
                    mResumeList[i].setBackgroundColor(Color.parseColor("#ffffff"));
                }

                mResumeList[i].setLayoutParams(params);
                mResumeList[i].setOnClickListener(this);
                mResumeList[i].setTag(Integer.toString(mApplyInfo.getResumeList().get(i).getRNo()));
                layout.addView(mResumeList[i]);
            }
            // With no default resume the first row is selected; index 0 exists because the
            // callback closes the screen on an empty resume list.
            if(!isSelected) mResumeList[0].setSelected(true);
        }

        setText(R.id.txtQue, mApplyInfo.getInterview());
        mEtAns = (EditText) findViewById(R.id.etAns);
        // A blank question hides the whole question-and-answer block; otherwise the answer field
        // gets scroll handling.
        if(!mApplyInfo.getInterview().trim().equals("")){
            mEtAns.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View view, MotionEvent event)
                {
                    if(mEditScroll)
                    {
                        switch(view.getId())
                        {
                            case R.id.etAns:
                            {
                                // While the answer overflows, the parent is asked not to intercept
                                // touches, so dragging scrolls the text instead of the page; the
                                // lock is released on ACTION_UP.
                                view.getParent().requestDisallowInterceptTouchEvent(true);
                                // Masking with ACTION_MASK strips the pointer index bits, so
                                // multi-touch action codes still compare correctly.
                                if((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
                                {
                                    view.getParent().requestDisallowInterceptTouchEvent(false);
                                }
                            }
                        }
                    }
                    // Returning false leaves the event to the EditText's own handling, so typing
                    // and cursor placement still work.
                    return false;
                }
            });
            mEtAns.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    // For example, a line height of 40 px with 5 lines gives 200, which exceeds a
                    // 180 px field and turns scrolling on; deleting down to 4 lines gives 160 and
                    // turns it off.
                    mEditScroll = mEtAns.getLineHeight() * mEtAns.getLineCount() > mEtAns.getHeight();
                }

                @Override
                public void afterTextChanged(Editable s)
                {
                }
            });
        }else {
            getView(R.id.layQna).setVisibility(View.GONE);
        }

        getView(R.id.btnApply).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnPhone:
            case R.id.btnHP:
            case R.id.btnEmail:
            case R.id.btnAddress:
            case R.id.btnHomePage:
            {
                // The toggle is applied first and undone below if it would leave none of btnPhone,
                // btnHP or btnEmail selected; btnAddress and btnHomePage are not counted.
                v.setSelected(!v.isSelected());

                int cnt = 0;
                for (int i = 0; i < 3; i++) {
                    if(mContactsList[i].isSelected()) cnt++;
                }
                if (cnt == 0) {
                    JKDialogHelper.newInstance(this).alert(getString(R.string.alert_contacts));
                    v.setSelected(!v.isSelected());
                }
                break;
            }
            case R.id.btnPart:
            {
                // Single-choice rule: toggle the clicked row, clear every other row, then count.
                // Clicking an unselected row leaves only it selected (count 1). Clicking the row
                // that is already the only selected one deselects it, the count is 0, and the
                // toggle is reversed, so that row stays chosen.
                v.setSelected(!v.isSelected());
                int cnt = 0;
                for(int i=0; i< mPartList.length; i++)
                {
                    if(mPartList[i] != v && mPartList[i].isSelected()) mPartList[i].setSelected(false);
                    if(mPartList[i].isSelected()) cnt++;
                }
                if(cnt == 0) v.setSelected(!v.isSelected());
                break;
            }
            // Same single-choice rule as the part rows, applied to the resume rows.
            case R.id.btnResume:{
                v.setSelected(!v.isSelected());
                int cnt = 0;
                for(int i=0; i< mResumeList.length; i++){
                    if(mResumeList[i] != v && mResumeList[i].isSelected()) mResumeList[i].setSelected(false);
                    if(mResumeList[i].isSelected()) cnt++;
                }
                if(cnt == 0) v.setSelected(!v.isSelected());
                break;
            }
            case R.id.btnApply:{
                String gPart = "";
                // The tag of the last selected row wins; under the single-choice rule at most one
                // row is selected.
                for(FrameLayout view:mPartList) if(view.isSelected()) gPart = (String)view.getTag();
                if(gPart.equals("")){
                    JKDialogHelper.newInstance(this).alert(getString(R.string.alert_no_part));
                    return;
                }
                // Copied into a final local so the dialog listener below can read it.
                final String part = gPart;

                JKDialogHelper.newInstance(this).alert(
                        getString(R.string.alert_apply_st, mApplyInfo.getCompanyName()),
                        getString(R.string.apply_title),
                        getString(android.R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String rno = "";
                                String rtitle = "";
                                // Takes the selected resume's number from its tag and finds its
                                // title by matching that number in the resume list; if no row is
                                // selected, both stay "".
                                for (FrameLayout view : mResumeList) {
                                    if (view.isSelected()) {
                                        rno = (String) view.getTag();
                                        for (ResumeItem resumeItem : mApplyInfo.getResumeList()) {
                                            if (resumeItem.getRNo() == Integer.parseInt(rno)) {
                                                rtitle = resumeItem.getRTitle();
                                            }
                                        }
                                    }
                                }

                                StringBuilder sb = new StringBuilder();
                                // Builds one digit per contact in mContactsList order; for
                                // example, keeping only phone and email gives "10100".
                                for (FrameLayout view : mContactsList) {
                                    sb.append(view.isSelected() ? "1" : "0");
                                }

                                // 14 marks this as the submit request in the callbacks.
                                NetworkManager.newInstance(Act_Apply.this).Apply(
                                        Act_Apply.this,
                                        Integer.toString(mApplyInfo.getGINo()),
                                        mApplyInfo.getCID(),
                                        mApplyInfo.getCompanyName(),
                                        rno,
                                        rtitle,
                                        sb.toString(),
                                        part,
                                        mEtAns.getText().toString(),
                                        addParam,
                                        new GamejobProgressDialog(Act_Apply.this),
                                        14);
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }
                );
                break;
            }

        }
    }

    @Override
    public void onMashUpCallbackSuccess(int serviceType, String responseString, Object extra) {
        // Hidden for both service types, since either reply ends the loading state.
        mProgress.setVisibility(View.GONE);
        if(serviceType ==13){
            mApplyInfo = new Gson().fromJson(responseString.toString(), ApplyInfoDomain.class);
            // A failed parse (null) or any resultcode other than 1 closes the screen, showing the
            // server message or err502 when nothing was parsed.
            if(mApplyInfo ==  null || mApplyInfo.getResultcode() != 1){
                NavigationManager.ErrorActivityClose(this, mApplyInfo == null ? getString(R.string.err502): mApplyInfo.getResultmsg());
                return;
            }
            // An empty resume list also closes the screen, which guarantees that initData has at
            // least one resume row.
            if(mApplyInfo.getResumeList()== null || mApplyInfo.getResumeList().size() == 0){
                NavigationManager.ErrorActivityClose(this, getString(R.string.alert_no_resume));
                return;
            }
            initData();
        }else if(serviceType == 14){
            CommonDomain commonDomain = new Gson().fromJson(responseString.toString(), CommonDomain.class);
            if(commonDomain ==  null || commonDomain.getResultcode() != 1){
                NavigationManager.ErrorActivityClose(this, commonDomain == null ? getString(R.string.err502): commonDomain.getResultmsg());
                return;
            }
            // The tracking events fire only after the server confirms the application.
            TrackerManager.Adbrix.retention(this, "job_apply_complete_mobile");
            TrackerManager.Firebase.sendEvent(this, "job_apply_complete_mobile");
            // Closing the notice sets RESULT_OK and finishes, which returns that result to the
            // caller.
            JKDialogHelper.newInstance(this).alert(getString(R.string.alert_apply), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
        // The early returns above skip this superclass call.
        super.onMashUpCallbackSuccess(serviceType, responseString, extra);
    }

    @Override
    public void onMashUpCallbackFail(int serviceType, int ErrorCode, String ErrorString) {
        super.onMashUpCallbackFail(serviceType, ErrorCode, ErrorString);
        mProgress.setVisibility(View.GONE);
        // Only ErrorCode -1 shows ErrorString. A failed details request closes the screen because
        // the form was never shown, while a failed submit only alerts and leaves the form open for
        // another try.
        if(serviceType == 13){
            if(ErrorCode == -1){
                NavigationManager.ErrorActivityClose(this, ErrorString);
            }
        }else if(serviceType == 14){
            if(ErrorCode == -1){
                JKDialogHelper.newInstance(this).alert(ErrorString);
            }
        }
    }
}
