/*
 * Runs the sign-in screen for ID/password login and for Facebook, Google, Kakao and Naver login,
 * and returns the signed-in ID to its caller with RESULT_OK. A password login sends request type
 * 2; its reply reaches onMashUpCallbackSuccess, which calls LoginSuccess. A social login starts in
 * a provider callback, which saves the display name in mLoginName and sends a join check (type
 * 46). If the account exists, the code logs in (type 48). A new user instead sees an agreement
 * popup (request code 67); its result leads to requestSocialLogin, a join (type 47) and then the
 * same type 48 login. The SocialLogin singleton holds the current gubun and the profile used
 * across these steps, so it must be initialized before any click or callback.
 */
package com.aldarix.gamejob.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.UrlQuerySanitizer;
import android.net.UrlQuerySanitizer.ParameterValuePair;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.google.gson.Gson;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.config.Config;
import com.aldarix.gamejob.config.Login;
import com.aldarix.gamejob.config.Utility;
import com.aldarix.gamejob.lib.dialog.JKDialogHelper;
import com.aldarix.gamejob.lib.domain.CommonDomain;
import com.aldarix.gamejob.lib.util.JKLog;
import com.aldarix.gamejob.managers.NavigationManager;
import com.aldarix.gamejob.managers.NetworkManager;
import com.aldarix.gamejob.managers.TrackerManager;
import com.aldarix.gamejob.models.SNSLoginDomain;
import com.aldarix.gamejob.sns.SocialLogin;
import com.aldarix.gamejob.ui.common.CommonActivity;
import com.aldarix.gamejob.views.GamejobProgressDialog;
import com.kakao.network.ErrorResult;
import com.kakao.util.exception.KakaoException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for every tappable view, as the text watcher for both input
 * fields, and as the receiver of every SocialLogin provider callback, so each of these events is
 * routed through the methods below.
 */
public class Act_Login extends CommonActivity implements View.OnClickListener, TextWatcher, SocialLogin.LoginCallback {
    /**
     * Read when logging in, and also passed to the captcha screen whenever a reply carries code
     * -107.
     */
    private EditText edID, edPW;

    /**
     * Made clickable or not only through setStatusLoginButton, depending on what onTextChanged
     * finds in the two fields.
     */
    private View btnLogin;

    /**
     * Shown only while the matching field holds text; onTextChanged sets this visibility.
     */
    private View mBtnClearID;
    private View mBtnClearPW;

    /**
     * Display name from the latest provider success callback, used as the name in SNSLoginSuccess.
     * It is reset to an empty string in onCreate, so a type 48 reply with no earlier provider
     * callback in this instance stores an empty name.
     */
    private String mLoginName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared on each creation so that a name from an earlier instance cannot reach
        // SNSLoginSuccess.
        mLoginName = "";

        // Must run before the setFacebookLoginButton and setKakaoLoginButton calls below and
        // before any click handler uses the singleton. The value 45 given here is the same one
        // LoginGoogle receives later.
        SocialLogin.getInstance().init(getApplicationContext(), this, this, getString(R.string.real_facebook_app_id), getString(R.string.real_naver_client_id), getString(R.string.real_naver_client_secret), 45);

        setContentView(R.layout.act_login);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        findViewById(R.id.btnBack).setOnClickListener(this);

        findViewById(R.id.tv_search_id).setOnClickListener(this);
        findViewById(R.id.tv_search_pwd).setOnClickListener(this);
        findViewById(R.id.tv_memberjoin).setOnClickListener(this);

        findViewById(R.id.iv_facebook_icon).setOnClickListener(this);
        findViewById(R.id.iv_google_icon).setOnClickListener(this);
        findViewById(R.id.iv_kakao_icon).setOnClickListener(this);
        findViewById(R.id.iv_naver_icon).setOnClickListener(this);

        TextView tvMemberJoin = (TextView) findViewById(R.id.tv_memberjoin);
        // Adds an underline to the join link and keeps the paint flags it already had.
        tvMemberJoin.setPaintFlags(tvMemberJoin.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Gives the SDK login buttons to SocialLogin, so that taps on the Facebook and Kakao icons
        // can be forwarded through performClickFacebookLogin and performClickKakaoLogin.
        SocialLogin.getInstance().setFacebookLoginButton(this, (LoginButton) findViewById(R.id.lb_facebook_login));
        SocialLogin.getInstance().setKakaoLoginButton(this, (com.kakao.usermgmt.LoginButton) findViewById(R.id.lb_kakao_login));

        mBtnClearID = findViewById(R.id.btnClearID);
        mBtnClearPW = findViewById(R.id.btnClearPW);

        mBtnClearID.setOnClickListener(this);
        mBtnClearPW.setOnClickListener(this);

        btnLogin = findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(this);
        // Disabled at first because both fields start empty; only onTextChanged can enable it.
        setStatusLoginButton(false);

        edID = (EditText) findViewById(R.id.edID);
        edPW = (EditText) findViewById(R.id.edPW);
        // Both fields share one watcher, so onTextChanged checks both fields again whichever one
        // changed.
        edPW.addTextChangedListener(this);
        edID.addTextChangedListener(this);
    }

    /**
     * Turns clickability and the background colour on or off together, so the button's look always
     * matches whether it responds. The click listener stays attached; only setClickable blocks
     * taps.
     */
    private void setStatusLoginButton(boolean isEnable) {
        btnLogin.setClickable(isEnable);

        if (!isEnable) {
            btnLogin.setBackgroundResource(R.color.login_disable);
        } else {
            btnLogin.setBackgroundResource(R.color.login_enable);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnBack:
            finish();
            break;

        case R.id.btnClearID:
            edID.setText("");
            break;

        case R.id.btnClearPW:
            edPW.setText("");
            break;

        case R.id.btnLogin:
            // The final 2 tags this request, so its reply reaches onMashUpCallbackSuccess or
            // onMashUpCallbackFail with type 2. The ID and password are sent as typed, without
            // trimming.
            NetworkManager.newInstance(Act_Login.this).Login(Act_Login.this, edID.getText().toString(), edPW.getText().toString(), Config.getAppKye(this), new GamejobProgressDialog(this), 2);
            break;

        case R.id.iv_facebook_icon:
            SocialLogin.getInstance().performClickFacebookLogin();
            break;

        case R.id.iv_google_icon:
            // Starts the Google sign-in directly. Its result comes back through onActivityResult
            // and SocialLogin.setActivityResult to onGoogleLoginSuccess or onGoogleLoginFail.
            SocialLogin.getInstance().LoginGoogle(45);
            break;

        case R.id.iv_kakao_icon:
            SocialLogin.getInstance().performClickKakaoLogin();
            break;

        case R.id.iv_naver_icon:
            SocialLogin.getInstance().LoginNaver();
            break;

        case R.id.tv_memberjoin:
            // The signup attempt is tracked before the join web page opens, so an attempt counts
            // even when the user leaves the page.
            TrackerManager.Firebase.sendEvent(this, "signup_try");
            NavigationManager.goPopWebView(this, getString(R.string.login_member_join_msg), NetworkManager.newInstance(this).getRegistrationUrl());
            break;

        case R.id.tv_search_id:
            NavigationManager.goPopWebView(this, getString(R.string.login_search_id_msg), NetworkManager.newInstance(this).getFindIDUrl());
            break;

        case R.id.tv_search_pwd:
            NavigationManager.goPopWebView(this, getString(R.string.login_search_pwd_msg), NetworkManager.newInstance(this).getFindPWUrl());
            break;

        default:
            break;
        }
    }

    /**
     * For permission request 2, a grant retries the Google login with the same 45. A denial shows
     * a toast and tries to open this app's details screen, then the general app settings screen if
     * that fails.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2) {
            // An empty result array, as when the permission dialog is dismissed, is handled the
            // same as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SocialLogin.getInstance().LoginGoogle(45);
            } else {
                Toast.makeText(this, getString(R.string.check_permission_account), Toast.LENGTH_LONG).show();
                try {
                    Utility.showInstalledAppDetails(getApplicationContext(), getPackageName());
                } catch (Exception e2) {
                    JKLog.e(e2);
                    // Second fallback; failures from either settings screen are only logged, so a
                    // denial never crashes the screen.
                    try {
                        startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
                    } catch (Exception e) {
                        JKLog.e(e);
                    }
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Recomputes all three views from the current text rather than from the changed range.
     * Example: ID "abc" with password "12345" has length 5, below 6, so the button is disabled;
     * typing a sixth character enables it. The lengths are not trimmed, so an ID of one space
     * counts as filled.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (edID.getText().toString().length() != 0)
            mBtnClearID.setVisibility(View.VISIBLE);
        else
            mBtnClearID.setVisibility(View.GONE);

        if (edPW.getText().toString().length() != 0)
            mBtnClearPW.setVisibility(View.VISIBLE);
        else
            mBtnClearPW.setVisibility(View.GONE);

        if (edPW.getText().toString().length() >= 6 && edID.getText().toString().length() != 0) {
            setStatusLoginButton(true);
        } else {
            setStatusLoginButton(false);
        }
    }

    /**
     * Called only after a type 2 reply with result code 1. It stores the trimmed ID through
     * Login.login and returns that ID as the "id" extra before closing the screen.
     */
    private void LoginSuccess() {
        Intent intent = new Intent();
        intent.putExtra("id", edID.getText().toString().trim());
        Login.login(this, edID.getText().toString().trim());

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Stores the ID from the server reply together with the name saved from the provider, then
     * closes the screen with RESULT_OK. The caller gets the same "id" extra as after a password
     * login.
     */
    private void SNSLoginSuccess(String id, String name) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        Login.login(this, id, name);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Handles replies by request type: 2 for password login, 46 for the join check, 47 for a
     * social join and 48 for a social login. Each branch parses the reply with Gson and shows the
     * err502 alert when parsing gives null.
     */
    @Override
    public void onMashUpCallbackSuccess(int type, String responseString, Object extra) {
        if (type == 2) {
            CommonDomain domain = null;
            domain = new Gson().fromJson(responseString, CommonDomain.class);
            if (domain == null) {
                JKDialogHelper.newInstance(Act_Login.this).alert(getString(R.string.err502));
                return;
            }
            // Code 1 means the login succeeded; -107 opens the captcha screen for the typed ID;
            // any other code shows the server's message.
            if (domain.getResultcode() == 1) {
                //Login Success..
                TrackerManager.Firebase.sendEvent(this, "login_jk_complete");
                LoginSuccess();
            } else if (domain.getResultcode() == -107) {
                NavigationManager.goCaptcha(this, edID.getText().toString());
            } else {
                JKDialogHelper.newInstance(Act_Login.this).alert(domain.getResultmsg());
            }
        } else if (type == 46) {
            CommonDomain domain = null;
            domain = new Gson().fromJson(responseString, CommonDomain.class);
            if (domain == null) {
                JKDialogHelper.newInstance(Act_Login.this).alert(getString(R.string.err502));
                return;
            }
            // Code 1 means the social account already exists, so the join step is skipped. The
            // code goes straight to a type 48 login with the id and gubun that SocialLogin kept
            // from the provider callback.
            if (domain.getResultcode() == 1) {
                NetworkManager.newInstance(getApplicationContext()).SnsLogin(Act_Login.this, SocialLogin.getInstance().getSocialId(), SocialLogin.getInstance().getCurrentGubun(), Config.getAppKye(this), 48);
            }else{
                JKDialogHelper.newInstance(Act_Login.this).alert(domain.getResultmsg());
            }
        } else if (type == 47) {
            SNSLoginDomain loginDomain = null;
            loginDomain = new Gson().fromJson(responseString, SNSLoginDomain.class);
            if (loginDomain == null) {
                JKDialogHelper.newInstance(Act_Login.this).alert(getString(R.string.err502));
                return;
            }
            // After a successful join, a signup event is sent for the current gubun. Any gubun
            // other than Facebook, Naver or Kakao is counted as Google. The same type 48 login as
            // for an existing account follows.
            if (loginDomain.getResultcode() == 1) {
                String gubun = SocialLogin.getInstance().getCurrentGubun();

                if (gubun.equals(SocialLogin.GUBUN_SOCIAL_FACEBOOK)) {
                    TrackerManager.Adbrix.retention(this, "signup_facebook");
                    TrackerManager.Firebase.sendEvent(this, "signup_facebook");
                } else if (gubun.equals(SocialLogin.GUBUN_SOCIAL_NAVER)) {
                    TrackerManager.Adbrix.retention(this, "signup_naver");
                    TrackerManager.Firebase.sendEvent(this, "signup_naver");
                } else if (gubun.equals(SocialLogin.GUBUN_SOCIAL_KAKAO)) {
                    TrackerManager.Adbrix.retention(this, "signup_kakao");
                    TrackerManager.Firebase.sendEvent(this, "signup_kakao");
                } else {
                    TrackerManager.Adbrix.retention(this, "signup_google");
                    TrackerManager.Firebase.sendEvent(this, "signup_google");
                }

                NetworkManager.newInstance(getApplicationContext()).SnsLogin(Act_Login.this, SocialLogin.getInstance().getSocialId(), gubun, Config.getAppKye(this), 48);
            } else {
                JKDialogHelper.newInstance(Act_Login.this).alert(loginDomain.getResultmsg());
            }
        } else if (type == 48) {
            SNSLoginDomain loginDomain = null;
            loginDomain = new Gson().fromJson(responseString, SNSLoginDomain.class);
            if (loginDomain == null) {
                JKDialogHelper.newInstance(Act_Login.this).alert(getString(R.string.err502));
                return;
            }
            // Sends the login event for the gubun on the same fallback rule as the signup events,
            // then finishes the screen with the mid from the reply.
            if (loginDomain.getResultcode() == 1) {
                String gubun = SocialLogin.getInstance().getCurrentGubun();

                if (gubun.equals(SocialLogin.GUBUN_SOCIAL_FACEBOOK)) {
                    TrackerManager.Firebase.sendEvent(this, "login_facebook");
                } else if (gubun.equals(SocialLogin.GUBUN_SOCIAL_NAVER)) {
                    TrackerManager.Firebase.sendEvent(this, "login_naver");
                } else if (gubun.equals(SocialLogin.GUBUN_SOCIAL_KAKAO)) {
                    TrackerManager.Firebase.sendEvent(this, "login_kakao");
                } else {
                    TrackerManager.Firebase.sendEvent(this, "login_google");
                }

                SNSLoginSuccess(loginDomain.getMid(), mLoginName);
            } else if (loginDomain.getResultcode() == -107) {
                NavigationManager.goCaptcha(this, loginDomain.getMid());
            } else {
                JKDialogHelper.newInstance(Act_Login.this).alert(loginDomain.getResultmsg());
            }
        }

        // Reached for every type, but the early returns on a null reply skip it.
        super.onMashUpCallbackSuccess(type, responseString, extra);
    }

    /**
     * Handles failed requests by the same type tags. For types 2, 47 and 48, codes -1, -3 and -7
     * show the message and -107 opens the captcha screen with whatever the ID field holds. Any
     * other code is ignored here.
     */
    @Override
    public void onMashUpCallbackFail(int type, int resultType, String resultMsg) {
        if (type == 2) {
            switch (resultType) {
            case -1:
            case -3:
            case -7:
                JKDialogHelper.newInstance(Act_Login.this).alert(resultMsg);
                break;
            case -107:
                NavigationManager.goCaptcha(this, edID.getText().toString());
                break;
            default:
                break;
            }
        } else if (type == 46) { // 있는 유저인지 체크
            switch (resultType) {
            // Code 0 shows the message. Code -1 means the social account is unknown, so the join
            // agreement page opens with request code 67, and its answer is handled in
            // onActivityResult.
            case 0:
                JKDialogHelper.newInstance(Act_Login.this).alert(resultMsg);
                break;
            case -1:
                // 신규유저일때 회원가입
                if (isFinishing() == false) {
                    NavigationManager.goPopWebView(this, "", NetworkManager.newInstance(this).getSnsJoinAgreeUrl(SocialLogin.getInstance().getCurrentGubun()), true, 67);
                }
                break;
            default:
                break;
            }
        } else if (type == 47) { // SNS로 가입
            switch (resultType) {
            case -1:
            case -3:
            case -7:
                JKDialogHelper.newInstance(Act_Login.this).alert(resultMsg);
                break;

            case -107:
                NavigationManager.goCaptcha(this, edID.getText().toString());
                break;

            default:
                break;
            }
        } else if (type == 48) { // SNS로 로그인하기
            switch (resultType) {
            case -1:
            case -3:
            case -7:
                JKDialogHelper.newInstance(Act_Login.this).alert(resultMsg);
                break;

            case -107:
                NavigationManager.goCaptcha(this, edID.getText().toString());
                break;
            default:
                break;
            }
        }

        // Called after every branch, whatever the type or code.
        super.onMashUpCallbackFail(type, resultType, resultMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to SocialLogin first, so the provider SDK flows get their results even
        // for request codes this switch ignores.
        SocialLogin.getInstance().setActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
        case 67: // 회원가입 약관 팝업창에서 전달받은 정보
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The popup returns its choices as a query string without a leading "?". A
                    // null intent or a missing extra makes this case do nothing.
                    String params = data.getStringExtra("sns_Agree_params");
                    if (params != null)
                        requestSocialLogin(params);
                }
            } else {
                // A result other than RESULT_OK ends the provider session for the current gubun,
                // so the next tap starts a fresh sign-in. Facebook is logged out through
                // LoginManager directly, while the others use the SocialLogin helpers.
                if (SocialLogin.getInstance().getCurrentGubun() == SocialLogin.GUBUN_SOCIAL_FACEBOOK)
                    LoginManager.getInstance().logOut();
                else if (SocialLogin.getInstance().getCurrentGubun() == SocialLogin.GUBUN_SOCIAL_GOOGLE)
                    SocialLogin.getInstance().logoutGoogle();
                else if (SocialLogin.getInstance().getCurrentGubun() == SocialLogin.GUBUN_SOCIAL_NAVER)
                    SocialLogin.getInstance().logoutNaver();
                else if (SocialLogin.getInstance().getCurrentGubun() == SocialLogin.GUBUN_SOCIAL_KAKAO)
                    SocialLogin.getInstance().logoutKakao();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Each provider success callback posts its work to the UI thread, whatever thread SocialLogin
     * calls from. It saves the name, sends the type 46 join check with this provider's gubun, and
     * hides the keyboard. The token, email, gender and enc values are only logged here; the later
     * join reads profile data back from SocialLogin.
     */
    @Override
    public void onFaceBookLoginSuccess(final String id, final String token, final String name, final String email, final String gender, final String enc) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JKLog.d("onFaceBookLoginSuccess id : " + id + ",name : " + name + ",email : " + email + ", gender : " + gender + ", enc : " + enc);

                    mLoginName = name;

                    NetworkManager.newInstance(getApplicationContext()).JoinCheckSocial(Act_Login.this, id, SocialLogin.GUBUN_SOCIAL_FACEBOOK, Config.getAppKye(Act_Login.this), 46);

                    // getCurrentFocus is null when no view has focus, and then there is no window
                    // token to pass, so hiding is skipped.
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        if (getCurrentFocus() != null) {
                            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        }
                    }
                } catch (Exception e) {
                    JKLog.d("onFaceBookLoginSuccess exception : " + e);
                }
            }
        });
    }

    /**
     * A provider error is logged and that provider's session is ended, so a failed attempt leaves
     * no half-open session. The Google, Naver and Kakao failure handlers below follow the same
     * pattern.
     */
    @Override
    public void onFaceBookLoginError(final FacebookException exception) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JKLog.d("onFaceBookLoginError exception : " + exception.toString());
                SocialLogin.getInstance().logoutFacebook();
            }
        });
    }

    @Override
    public void onGoogleLoginSuccess(final String id, final String token, final String name, final String email, final String gender, final String enc) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JKLog.d("onGoogleLoginSuccess id : " + id + ",name : " + name + ",email : " + email + ",gender : " + gender + ",enc : " + enc);

                    mLoginName = name;

                    NetworkManager.newInstance(getApplicationContext()).JoinCheckSocial(Act_Login.this, id, SocialLogin.GUBUN_SOCIAL_GOOGLE, Config.getAppKye(Act_Login.this), 46);

                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        if (getCurrentFocus() != null) {
                            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        }
                    }
                } catch (Exception e) {
                    JKLog.d("onGoogleLoginSuccess exception  : " + e);
                }
            }
        });
    }

    @Override
    public void onGoogleLoginFail(final int errorCode, final String errorMsg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JKLog.d("onGoogleLoginFail errorCode : " + errorCode + ",errorMsg : " + errorMsg);
                SocialLogin.getInstance().logoutGoogle();
            }
        });
    }

    @Override
    public void onNaverLoginSuccess(final String id, final String token, final String name, final String email, final String gender, final String enc) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JKLog.d("onNaverLoginSuccess id : " + id + ",name : " + name + ",email : " + email + ",gender : " + gender + ",enc : " + enc);

                    mLoginName = name;

                    NetworkManager.newInstance(getApplicationContext()).JoinCheckSocial(Act_Login.this, id, SocialLogin.GUBUN_SOCIAL_NAVER, Config.getAppKye(Act_Login.this), 46);

                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        if (getCurrentFocus() != null) {
                            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        }
                    }
                } catch (Exception e) {
                    JKLog.d("onNaverLoginSuccess exception  : " + e);
                }
            }
        });
    }

    @Override
    public void onNaverLoginFail(final String errorCode, final String errorMsg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JKLog.d("onNaverLoginFail errorCode : " + errorCode + ",errorMsg : " + errorMsg);
                SocialLogin.getInstance().logoutNaver();
            }
        });
    }

    @Override
    public void onKakaoLoginSuccess(final String id, final String token, final String name, final String email, final String gender, final String enc) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JKLog.d("onKakaoLoginSuccess id : " + id + ",name : " + name + ",email : " + email + ",gender : " + gender + ",enc : " + enc);

                // Unlike the other providers, the name is stored outside the try, so it is kept
                // even if the join check throws.
                mLoginName = name;

                try {
                    NetworkManager.newInstance(getApplicationContext()).JoinCheckSocial(Act_Login.this, id, SocialLogin.GUBUN_SOCIAL_KAKAO, Config.getAppKye(Act_Login.this), 46);

                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        if (getCurrentFocus() != null) {
                            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        }
                    }
                } catch (Exception e) {
                    JKLog.d("onKakaoLoginSuccess exception  : " + e);
                }
            }
        });
    }

    @Override
    public void onKakaoLoginFail(final KakaoException exception) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JKLog.d("onKakaoLoginFail exception errortype : " + exception.getErrorType() + ",exception : " + exception.getMessage());
                SocialLogin.getInstance().logoutKakao();
            }
        });
    }

    @Override
    public void onKakaoSessionClosed(final ErrorResult errorResult) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JKLog.d("onKakaoSessionClosed errorCode : " + errorResult.getErrorCode() + ", ErrorMessage : " + errorResult.getErrorMessage());
                SocialLogin.getInstance().logoutKakao();
            }
        });
    }

    @Override
    public void onKakaoNotSignedUp() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JKLog.d("onKakaoNotSignedUp");
                SocialLogin.getInstance().logoutKakao();
            }
        });
    }

    /**
     * Cancellation only logs: no logout, no message, and no change to mLoginName. The Google,
     * Naver and Kakao cancel handlers do the same.
     */
    @Override
    public void onFaceBookLoginCancel() {
        JKLog.d("onFaceBookLoginCancel");
    }

    @Override
    public void onGoogleLoginCancel() {
        JKLog.d("onGoogleLoginCancel");
    }

    @Override
    public void onNaverLoginCancel() {
        JKLog.d("onNaverLoginCancel");
    }

    @Override
    public void onKakaoLoginCancel() {
        JKLog.d("onKakaoLoginCancel");
    }

    /**
     * Turns the agreement string into extra join parameters and sends the type 47 join. A "?" is
     * added so that UrlQuerySanitizer parses the string as a query. "gubun" is dropped because the
     * gubun is passed on its own from SocialLogin. Example: "gubun=x&a=1&b=2" gives {a=1, b=2}. A
     * repeated name keeps its last value, because each put replaces the previous one in the
     * HashMap.
     */
    private void requestSocialLogin(String snsparams) {
        HashMap<String, String> mEtcParams = new HashMap<>();

        String queryString = "?" + snsparams;
        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(queryString);

        List<ParameterValuePair> parameterList = sanitizer.getParameterList();

        for (ParameterValuePair value : parameterList) {
            if (!value.mParameter.equals("gubun")) {
                mEtcParams.put(value.mParameter, value.mValue);
            }
        }

        // The id, gubun, name, gender, email and token all come from the SocialLogin singleton, so
        // they match the provider that last signed in. The reply comes back with type 47.
        NetworkManager.newInstance(getApplicationContext()).snsJoin(Act_Login.this, SocialLogin.getInstance().getSocialId(), SocialLogin.getInstance().getCurrentGubun(), SocialLogin.getInstance().getSocialName(), SocialLogin.getInstance().getSocialGender(),
                SocialLogin.getInstance().getSocialEmail(), SocialLogin.getInstance().getSocialAcstkn(), Config.getAppKye(this), mEtcParams, 47);
    }
}
