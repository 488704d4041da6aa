/*
 * Shows the app's push-notification switches and version information. onCreate requests the
 * current settings with code 42. That reply reveals the event switch and, for logged-in users, the
 * suit-item switch in place of their progress bars, and fills in the latest app version. Tapping a
 * row flips its checkbox at once, records the type in mPushType and sends the new value with code
 * 43. An error reply or a failed call flips that switch back.
 */
package com.aldarix.gamejob.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.config.Login;
import com.aldarix.gamejob.lib.dialog.JKDialogHelper;
import com.aldarix.gamejob.lib.domain.CommonDomain;
import com.aldarix.gamejob.lib.util.JKUtils;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.managers.TrackerManager;
import com.aldarix.gamejob.models.AppInfoDomain;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.views.FirstPushAlert;

public class Act_AppSetting extends CommonActivity implements View.OnClickListener {

    private CheckBox chkEvent;
    private CheckBox chkSuitItem;
    private ProgressBar prgEvent;
    private ProgressBar prgSuit;

    /**
     * Holds the most recent FirstPushAlert toast so that a new one can cancel it instead of
     * stacking.
     */
    private Toast firstPushAlert;

    /** The push type of the last update sent, so a failed update reverts its own switch. */
    private int mPushType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_app_setting);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnMore).setVisibility(View.GONE);
        findViewById(R.id.btnSearch).setVisibility(View.GONE);
        findViewById(R.id.btnSetting).setVisibility(View.GONE);

        findViewById(R.id.btnEvent).setOnClickListener(this);
        findViewById(R.id.btnSuitItem).setOnClickListener(this);
        // Without login, the suit-item row is hidden, and the 42 reply also leaves its checkbox
        // untouched.
        if (!Login.isLogin(this)) { //비 로그인일때
            findViewById(R.id.btnSuitItem).setVisibility(View.GONE);
        }

        chkEvent = (CheckBox) findViewById(R.id.chkEvent);
        chkSuitItem = (CheckBox) findViewById(R.id.chkSuitItem);

        ((TextView) findViewById(R.id.txtToolbarTitle)).setText(getString(R.string.setting_setting_title));

        prgEvent = (ProgressBar) findViewById(R.id.prgEvent);
        prgSuit = (ProgressBar) findViewById(R.id.prgSuit);


        ((TextView) findViewById(R.id.txtCurrentVer)).setText(JKUtils.getCurrentAppVersionName(this));
        NetworkManager.newInstance(this).AppInfo(this, 42);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack: {
                onBackPressed();
            }
            break;
            case R.id.btnEvent: {
            	// A tap counts only once the checkbox is visible. That happens after the 42 reply
            	// or a failed request, so the switch is not toggled before its value is loaded.
            	if (chkEvent.getVisibility() == View.VISIBLE){
            		// The box is flipped before sending, so the value sent is the new state:
            		// unchecked becomes checked and sends 1.
            		chkEvent.setChecked(!chkEvent.isChecked());
                    mPushType = 1;
                    NetworkManager.newInstance(this).AppPushUpdate(this, 1, chkEvent.isChecked() ? 1 : 0, 43);
                    
                    if(chkEvent.isChecked()){
                    	TrackerManager.Firebase.sendEvent(this, "push_on_notice"); 
                    }
                    else{
                    	TrackerManager.Firebase.sendEvent(this, "push_off_notice"); 
                    }
                    

            	}
            }
            break;
            case R.id.btnSuitItem: {
            	if (chkSuitItem.getVisibility() == View.VISIBLE){
            		chkSuitItem.setChecked(!chkSuitItem.isChecked());
                    mPushType = 2;
                    NetworkManager.newInstance(this).AppPushUpdate(this, 2, chkSuitItem.isChecked() ? 1 : 0, 43);
                    
                    if(chkSuitItem.isChecked()){
                    	TrackerManager.Firebase.sendEvent(this, "push_on_job"); 
                    }
                    else{
                    	TrackerManager.Firebase.sendEvent(this, "push_off_job"); 
                    }
            	}
            }
            break;
        }
    }


    @Override
    public void onMashUpCallbackSuccess(int requestCode, String strResult, Object addition) {
        // Replies are ignored when isRun() is false.
        if (!isRun()) return;
        switch (requestCode) {
            case 42:
            {
                Gson gson = new Gson();
                AppInfoDomain domain = gson.fromJson(strResult, AppInfoDomain.class);

                // A null reply or a result code other than 1 closes the screen via
                // ErrorActivityClose, because the switches have no values to show.
                if( domain == null ){
                    NavigationManager.ErrorActivityClose(this, getString(R.string.err502));
                    return;
                }
                if ( domain.getResultcode() != 1) {
                    NavigationManager.ErrorActivityClose(this, domain.getResultmsg());
                    return;
                }
                chkEvent.setVisibility(View.VISIBLE);
                prgEvent.setVisibility(View.GONE);

                chkEvent.setChecked(domain.isPermitEventPush());

                if (Login.isLogin(this)) {
                    chkSuitItem.setVisibility(View.VISIBLE);
                    prgSuit.setVisibility(View.GONE);

                    chkSuitItem.setChecked(domain.isPermitSuitPush());
                }

                // A null or empty latest version falls back to the installed version, so both
                // labels then read the same.
                if (domain.getLatestAppVer() != null && !domain.getLatestAppVer().equals("") ) {
                    ((TextView) findViewById(R.id.txtNewVer)).setText(domain.getLatestAppVer());
                }else{
                    ((TextView) findViewById(R.id.txtNewVer)).setText(JKUtils.getCurrentAppVersionName(this));
                }
            }

                break;
            case 43:
            {
                Gson gson = new Gson();
                CommonDomain domain = gson.fromJson(strResult, CommonDomain.class);

                if (domain == null || domain.getResultcode() != 1) {
                    JKDialogHelper.newInstance(this).alert(domain == null ? getString(R.string.err502) : domain.getResultmsg());

                    // The switch to revert is chosen by addition read as an Integer: 1 reverts the
                    // event switch, 2 the suit-item switch, and any other value reverts nothing.
                    int pushType = ((Integer)addition).intValue();
                    if (pushType == 1) {
                        chkEvent.setChecked(!chkEvent.isChecked());
                    }
                    else if (pushType == 2) { // Suit Item
                        chkSuitItem.setChecked(!chkSuitItem.isChecked());
                    }
                    return;
                }
                int pushType = ((Integer)addition).intValue();

                try {
                    // Any earlier toast is cancelled first. Only the event type shows
                    // FirstPushAlert, with its new checked state.
                    if (firstPushAlert != null) {
                        firstPushAlert.cancel();
                        firstPushAlert = null;
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
                if (pushType == 1) {
                    firstPushAlert = FirstPushAlert.showToast(this, chkEvent.isChecked());
                }
            }
                break;
        }
        super.onMashUpCallbackSuccess(requestCode, strResult, addition);
    }

    @Override
    public void onMashUpCallbackFail(int requestCode, int errorCode, String message) {
        if (!isRun()) return;
        // Any failure, including a failed 42, reveals both checkboxes and hides the progress bars,
        // leaving the switches tappable with whatever state they hold.
        prgEvent.setVisibility(View.GONE);
        chkEvent.setVisibility(View.VISIBLE);

        prgSuit.setVisibility(View.GONE);
        chkSuitItem.setVisibility(View.VISIBLE);

        switch (requestCode) {
            case 43:
                // A failed update reverts the switch chosen by mPushType: 2 reverts the suit item,
                // and any other value reverts the event switch.
                if (mPushType == 2) chkSuitItem.setChecked(!chkSuitItem.isChecked());
                else chkEvent.setChecked(!chkEvent.isChecked());
                break;
        }
        super.onMashUpCallbackFail(requestCode, errorCode, message);
    }
}
