/*
 * Shows the splash screen, sends the app's initialize request through NetworkManager, and decides
 * from the response whether to block for an update, show an error or hand control back to the
 * caller. On first launch a permission notice stays up until its OK button stores the "permission"
 * flag and starts the request; on later launches the request starts straight from onCreate. On
 * non-Real server types, setEnvironmentDomain first lets the user pick a numeric domain, saved
 * under "domain". A successful response goes to thisColse, which checks the stored app key,
 * returns RESULT_OK with extras and slides the splash up before finishing.
 */
package com.aldarix.gamejob.ui.splash;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.gson.Gson;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.config.Config;
import com.aldarix.gamejob.config.Login;
import com.aldarix.gamejob.config.Utility;
import com.aldarix.gamejob.lib.dialog.JKDialogHelper;
import com.aldarix.gamejob.lib.type.JKServerTypeCode;
import com.aldarix.gamejob.lib.util.JKLog;
import com.aldarix.gamejob.lib.util.SharedPreferencesUtil;
import com.aldarix.gamejob.lib.util.SystemUtil;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.models.AppInitializeDomain;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;

public class Act_Splash extends CommonActivity
{
    /**
     * Read from the launching intent's "isInit" extra and echoed back unchanged in the result
     * intent built by thisColse.
     */
    private boolean mIsStartInit = false;
    /**
     * Root splash view; thisColse animates it upward and then fades it out before finishing.
     */
    private RelativeLayout splash;
    /**
     * Toolbar height plus tab height, in pixels; thisColse leaves a strip this tall (plus the
     * status bar on API 21+) on screen when sliding the splash up.
     */
    private int mToolbarHeight;

    private static final String TAG = Act_Splash.class.getName();
    private static final int SLEEP_TIME = 200;
    /**
     * Request code handed to the Google Play services error dialog in checkPlayServices.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Permission notice layout; stays null if the layout has no rl_app_permission view.
     */
    private RelativeLayout mrlPermission = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);
        mIsStartInit = getIntent().getBooleanExtra("isInit", false);
        splash = findViewById(R.id.splash);
        mToolbarHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_t1_size) + getResources().getDimensionPixelSize(R.dimen.tab_height);
        // Defaults to false, so a fresh install shows the permission notice.
        boolean isPermission = SharedPreferencesUtil.getBooleanSharedPreference(getApplicationContext(), "permission", false);

        mrlPermission = (RelativeLayout)findViewById(R.id.rl_app_permission);
        if(mrlPermission != null)
        {
            // First launch: the notice is shown and the initialize request waits for its OK
            // button.
            if(!isPermission)
            {
                mrlPermission.setVisibility(View.VISIBLE);

                // The domain is only set on non-Real servers. A stored choice is applied on later
                // runs.
                if(Config.SERVER_TYPE != JKServerTypeCode.Real)
                {
                    setEnvironmentDomain();
                }
            }
            else
            {
                // Permission was already accepted, so the domain is applied before the initialize
                // request goes out.
                mrlPermission.setVisibility(View.GONE);
                if(Config.SERVER_TYPE != JKServerTypeCode.Real)
                {
                    setEnvironmentDomain();
                }
                requestNetworkInitialize();
            }
        }

        Button btOk = (Button)findViewById(R.id.bt_permission_ok);
        if(btOk != null)
        {
            btOk.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // Starts the initialize request, hides the notice, then saves the flag so
                        // later launches skip the notice; the success callback only closes the
                        // splash while this flag is true.
                        requestNetworkInitialize();
                        if(mrlPermission != null)
                            mrlPermission.setVisibility(View.GONE);
                        SharedPreferencesUtil.putSharedPreference(getApplicationContext(), "permission", true);
                    }
                    catch(Exception e)
                    {

                    }
                }
            });
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Zero animation ids turn off the window transition when leaving this activity.
        overridePendingTransition(0,0);
    }

    private void requestNetworkInitialize()
    {
        // A missing token is sent as an empty string, so Initialize always gets a non-null token.
        String gcmID = Config.getDeviceToken(getApplicationContext());
        if (gcmID == null)
            gcmID = "";

        NetworkManager mNetworkManager = NetworkManager.newInstance(this);
        // The last argument 1 is the same type value the two callbacks below test for.
        mNetworkManager.Initialize(this, gcmID, Config.DEVICE_INFO, SystemUtil.getHASH(this), 1);
    }

    private void setEnvironmentDomain()
    {
        try
        {
            // "-1" is the default and means no choice has been saved yet; any saved value, even
            // "", skips the dialog.
            String result = SharedPreferencesUtil.getSharedPreference(getApplicationContext(), "domain", "-1");
            if(result == null || result.equals("-1"))
            {
                final AlertDialog.Builder alert = new AlertDialog.Builder(Act_Splash.this, R.style.GameJobAlertDialog);
                // Test servers get one prompt message; every other non-Real type gets the staging
                // message.
                if(Config.SERVER_TYPE == JKServerTypeCode.Test)
                {
                    alert.setMessage(getString(R.string.setdomain_test_msg));
                }
                else
                {
                    alert.setMessage(getString(R.string.setdomain_stg_msg));
                }

                FrameLayout container = new FrameLayout(Act_Splash.this);
                final EditText editText = new EditText(Act_Splash.this);
                FrameLayout.LayoutParams params = new  FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(
                        (int)SystemUtil.convertDpToPixel(16, Act_Splash.this),
                        0,
                        (int)SystemUtil.convertDpToPixel(16, Act_Splash.this),
                        0);
                editText.setLayoutParams(params);
                // Number input type plus a digits-only key listener limits the field to 0–9, so
                // only digit strings or "" reach resetDomain.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER );
                editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                editText.setHint( "0 or 1 or 2 or 3 or ... 99");
                container.addView(editText);
                alert.setView(container);
                alert.setPositiveButton(getString(R.string.TEXT_SETTING), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        try
                        {
                            // An empty entry saves "" without calling resetDomain; later runs then
                            // pass "" to resetDomain at the else branch below.
                            if(editText.getText().toString().equals(""))
                            {
                                SharedPreferencesUtil.putSharedPreference(getApplicationContext(), "domain", "");
                            }
                            else
                            {
                                // The domain takes effect now and is saved for later runs; for
                                // example entering "3" calls resetDomain("3") and stores "3", so
                                // the next launch calls resetDomain("3") without asking.
                                NetworkManager.newInstance(getApplicationContext()).resetDomain(editText.getText().toString());
                                SharedPreferencesUtil.putSharedPreference(getApplicationContext(), "domain", editText.getText().toString());
                            }
                        }
                        catch (Exception e)
                        {
                            // Any failure still saves "", so the prompt is not shown again.
                            SharedPreferencesUtil.putSharedPreference(getApplicationContext(), "domain", "");
                        }
                    }
                });

                alert.setNegativeButton(getString(R.string.TEXT_CANCEL), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        // Cancel also saves "", which ends the prompting just as an empty entry
                        // does.
                        SharedPreferencesUtil.putSharedPreference(getApplicationContext(), "domain", "");
                    }
                });

                // Non-cancelable, so the dialog closes only through one of its two buttons, and
                // each button writes a value.
                alert.setCancelable(false);
                alert.show();

            }
            else
            {
                // A value was saved earlier, so it is re-applied without showing the dialog.
                String domain = SharedPreferencesUtil.getSharedPreference(getApplicationContext(), "domain");
                NetworkManager.newInstance(getApplicationContext()).resetDomain(domain);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }



    /**
     * Google Play Service Check
     * @return Google Play 서비스 사용 가능 여부
     */
    private boolean checkPlayServices()
    {
        try
        {
            boolean result = true;
            int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
            if (resultCode != ConnectionResult.SUCCESS)
            {
                if (GooglePlayServicesUtil.isUserRecoverableError(resultCode))
                {
                    GooglePlayServicesUtil.getErrorDialog(resultCode, Act_Splash.this, PLAY_SERVICES_RESOLUTION_REQUEST).show();
                }
                else
                {
                    JKLog.i(TAG, "This device is not supported.");
                    NavigationManager.ErrorAppClose(Act_Splash.this, getResources().getString(R.string.err901));
                }
                result = false;
            }

            return result;
        }
        catch (Exception e)
        {
            e.getStackTrace();
            return false;
        }
    }

    /**
     * 스플래시 화면을 닫아주고,
     * 데이터를 메인 액티비티로 밀어준다.
     */
    private void thisColse(AppInitializeDomain result)
    {
        String appkey = Config.getAppKye(Act_Splash.this);

        String resultCode = Integer.toString(result.getAppKey());
        if(!appkey.equals("") && !appkey.equals(resultCode))
        {
            Config.setAppKye(Act_Splash.this, "");
            NavigationManager.restartActivity(Act_Splash.this);
        }
        else
        {
            Login.setLogin(Act_Splash.this, result.isLogin());
            Config.setAppKye(Act_Splash.this, resultCode);
            Intent intent = new Intent();
            intent.putExtra("isInit", mIsStartInit);
            intent.putExtra("floating_event", result.getEventFloating());
            setResult(Activity.RESULT_OK, intent);
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Height is 0 before layout; the display height is used instead.
            int height = splash.getHeight();
            if(height == 0)
                height = metrics.heightPixels;

            // Example: height 1920 and mToolbarHeight 200 give 1720; with a 60 px status bar on
            // API 21+ it becomes 1660, so the splash's bottom 260 px stay visible at the top of
            // the screen.
            int yTranslate = height - mToolbarHeight;
            if (Build.VERSION.SDK_INT >= 21)
            {
                yTranslate -= SystemUtil.getStatusBarHeight(Act_Splash.this);
            }

            ViewPropertyAnimator.animate(splash).translationY(-yTranslate).setDuration(500).setListener(new Animator.AnimatorListener()
            {
                @Override
                public void onAnimationStart(Animator animator) {}

                @Override
                public void onAnimationRepeat(Animator animator) {}

                @Override
                public void onAnimationEnd(Animator animator)
                {
                    // The fade starts only after the slide ends, so the two steps never overlap.
                    ViewPropertyAnimator.animate(splash).alpha(0f).setDuration(500).setListener(new Animator.AnimatorListener()
                    {
                        @Override
                        public void onAnimationStart(Animator animator) {}

                        @Override
                        public void onAnimationRepeat(Animator animator) {}

                        @Override
                        public void onAnimationEnd(Animator animator)
                        {
                            // finish runs only after the fade, so the result set earlier is
                            // delivered when the splash is fully hidden.
                            finish();
                            overridePendingTransition(0, 0);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {}
                    });
                }

                @Override
                public void onAnimationCancel(Animator animator) {}
            }).start();
        }
    }

    /**
     * Back is consumed and nothing happens, so the user cannot leave the splash during
     * initialization; other keys go to the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void onMashUpCallbackSuccess(int type, String result, Object data)
    {
        // Type 1 is the initialize response. A resultcode other than 1, or JSON that parses to
        // null, shows a restart-or-close error and returns without calling super. Every other
        // path, including other types, reaches super.
        if (type == 1)
        {
            AppInitializeDomain appdata = new Gson().fromJson(result.toString(), AppInitializeDomain.class);
            if (appdata != null && appdata.getResultcode() == 1)
            {
                boolean isPermission = SharedPreferencesUtil.getBooleanSharedPreference(getApplicationContext(), "permission", false);
                // Update type 2 is mandatory: the only button opens the store, so the splash never
                // closes from this branch.
                if (appdata.getAppUpdateType() == 2)
                { // 필수 업데이트입니다...
                    JKDialogHelper.newInstance(Act_Splash.this).alert(appdata.getAppUpdateMsg(), getString(R.string.update), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            NavigationManager.goToStore(Act_Splash.this);
                        }
                    });

                }
                else if (appdata.getAppUpdateType() == 1 && appdata.isAppUpdateNoti())
                { // 신규 업데이트 가능
                    // Optional update with notice enabled: "update" opens the store, "pass"
                    // dismisses the dialog and continues as a normal launch.
                    JKDialogHelper.newInstance(Act_Splash.this).alert(appdata.getAppUpdateMsg(), getString(R.string.update), getString(R.string.pass),
                            new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    NavigationManager.goToStore(Act_Splash.this);
                                }
                            }, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.dismiss();
                                    // The flag is read again at click time rather than reusing the
                                    // earlier value.
                                    boolean isPermission = SharedPreferencesUtil.getBooleanSharedPreference(getApplicationContext(), "permission", false);
                                    if(isPermission)
                                        thisColse(appdata);
                                }
                            });
                }
                else
                {
                    // No update prompt; the splash closes only once the permission flag is set.
                    if(isPermission)
                        thisColse(appdata);
                }
            }
            else
            {
                if(!isFinishing())
                    NavigationManager.errorAppRestartOrClose(Act_Splash.this, appdata == null ? getString(R.string.err502) : appdata.getResultmsg());
                return;
            }
        }
        super.onMashUpCallbackSuccess(type, result, data);
    }

    @Override
    public void onMashUpCallbackFail(int type, int resultCode, String message)
    {
        // Only type 1 failures are handled here and never reach super; other types go only to
        // super.
        if (type == 1)
        {
            if (resultCode == 13)
            {
                // For result code 13 the message is stored through setAddPrm/setAddPrmMsg and
                // shown in a non-cancelable dialog whose OK button ends the process through
                // Utility.finishProcess.
                setAddPrm(true);
                setAddPrmMsg(message);
                JKDialogHelper.newInstance(this).alert(message, getString(R.string.btn_ok), (dlgItem, which) -> {
                    if(dlgItem != null)
                    {
                        if(!Act_Splash.this.isFinishing())
                        {
                            dlgItem.dismiss();
                        }
                    }
                    Utility.finishProcess(Act_Splash.this);
                }).setCancelable(false);
            }
            else
            {
                // Any other failure code shows the err501 restart-or-close dialog, skipped if the
                // activity is already finishing.
                if(!isFinishing())
                    NavigationManager.errorAppRestartOrClose(Act_Splash.this, getString(R.string.err501));
            }
        }
        else
        {
            super.onMashUpCallbackFail(type, resultCode, message);
        }
    }
}
