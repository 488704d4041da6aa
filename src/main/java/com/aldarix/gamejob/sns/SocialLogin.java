/*
 * Wraps the Facebook, Google, Naver and Kakao login SDKs behind one shared object so that a screen
 * can start any of the four logins and get the result through a single LoginCallback. init must
 * run first: the first call sets up all four SDKs, and later calls only rebind the context,
 * activity, callback and request code and re-register the Kakao session callback. Login results
 * arrive through SDK callbacks, through setActivityResult or through tasks on a static thread
 * pool. Each success stores id, token, name, email, gender and acstkn in the instance fields
 * before calling the matching success method.
 */
package com.aldarix.gamejob.sns;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.aldarix.gamejob.R;
import com.aldarix.gamejob.config.Config;
import com.aldarix.gamejob.config.Utility;
import com.aldarix.gamejob.lib.util.JKLog;
import com.kakao.auth.AuthType;
import com.kakao.auth.ISessionCallback;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;
import com.kakao.util.exception.KakaoException;
import com.nhn.android.naverlogin.OAuthLogin;
import com.nhn.android.naverlogin.OAuthLoginHandler;
import com.nhn.android.naverlogin.data.OAuthErrorCode;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Used as a process-wide singleton through getInstance, so every screen that logs in shares the
 * same fields, buttons and callback.
 */
public class SocialLogin {
    
    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    public static SocialLogin mSocialLogin = null;
    /**
     * Static flag that makes SDK setup in init run only once per process, even when init is called
     * again from another screen.
     */
    public static Boolean mSocialInit = false;

    /**
     * Each provider reports back through its own group of methods. The four success methods take
     * the same six strings in the same order: id, token, name, email, gender, acstkn.
     */
    public interface LoginCallback {
        void onFaceBookLoginSuccess(String id, String token, String name, String email, String gender, String acstkn);
        void onFaceBookLoginCancel();
        void onFaceBookLoginError(FacebookException error);

        void onKakaoLoginSuccess(String id, String token, String name, String email, String gender, String acstkn);
        void onKakaoLoginCancel();
        void onKakaoLoginFail(KakaoException e);
        void onKakaoSessionClosed(ErrorResult errorResult);

        void onGoogleLoginSuccess(String id, String token, String name, String email, String gender, String acstkn);
        void onGoogleLoginCancel();
        void onGoogleLoginFail(int statusCode, String statusMessage);

        void onNaverLoginSuccess(String id, String token, String name, String email, String gender, String acstkn);
        void onNaverLoginCancel();
        void onNaverLoginFail(String code, String description);

        void onKakaoNotSignedUp();
    }
    /**
     * Replaced on every init call, so results go to whichever caller initialised last.
     */
    public LoginCallback mLoginCallback;

    /**
     * Provider codes stored in mCurrentGubun by each login entry point before the login starts, so
     * the caller can tell which provider is in progress.
     */
    public static String GUBUN_SOCIAL_FACEBOOK = "FB";
    public static String GUBUN_SOCIAL_NAVER = "NV";
    public static String GUBUN_SOCIAL_GOOGLE = "GL";
    public static String GUBUN_SOCIAL_KAKAO = "KA";

    public Context mContext;
    public FragmentActivity mActivity;
    /**
     * Created once in init. Facebook login results only reach registerCallback through this
     * manager, via setActivityResult.
     */
    public CallbackManager mFaceBookCallbackManager;
    public LoginButton mFaceBookLoginButton;
    public OAuthLogin mNaverOAuthLoginModule;

    private KakaoSessionCallback mKakaoSessionCallback;
    private com.kakao.usermgmt.LoginButton mKakaoLoginButton;
    public GoogleSignInOptions mGoogleSignInOptions;
    public GoogleApiClient mGoogleApiClient = null;
    /**
     * Request code given to init. setActivityResult treats a result as a Google sign-in only when
     * its request code equals this value.
     */
    public int mRequestCode_google = 0;

    /**
     * These fields hold the profile from the most recent successful login of any provider, and
     * each success overwrites all six. Kakao and Google always store an empty gender, and Kakao
     * also an empty email.
     */
    public String mSocialId = "";
    public String mSocialToken = "";
    public String mSocialName = "";
    public String mSocialGender = "";
    public String mSocialEmail = "";
    public String mSocialAcstkn = "";
    /**
     * Starts as the Facebook code until a login entry point changes it.
     */
    public String mCurrentGubun = GUBUN_SOCIAL_FACEBOOK;

    public String getSocialId() {
        return mSocialId;
    }

    public void setSocialId(String mSocialId) {
        this.mSocialId = mSocialId;
    }

    public String getSocialToken() {
        return mSocialToken;
    }

    public void setSocialToken(String mSocialToken) {
        this.mSocialToken = mSocialToken;
    }

    public String getSocialName() {
        return mSocialName;
    }

    public void setSocialName(String mSocialName) {
        this.mSocialName = mSocialName;
    }

    public String getSocialGender() {
        return mSocialGender;
    }

    public void setSocialGender(String mSocialGender) {
        this.mSocialGender = mSocialGender;
    }

    public String getSocialEmail() {
        return mSocialEmail;
    }

    public void setSocialEmail(String mSocialEmail) {
        this.mSocialEmail = mSocialEmail;
    }

    public String getSocialAcstkn() {
        return mSocialAcstkn;
    }

    public void setSocialAcstkn(String mSocialAcstkn) {
        this.mSocialAcstkn = mSocialAcstkn;
    }

    public String getCurrentGubun() {
        return mCurrentGubun;
    }

    public void setCurrentGubun(String mCurrentGubun) {
        this.mCurrentGubun = mCurrentGubun;
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SocialLogin getInstance() {
        if(mSocialLogin == null) {
            mSocialLogin = new SocialLogin();
        }
        return mSocialLogin;
    }

    /**
     * The activity is needed for Google auto-manage, the Naver app name and later login screens.
     * requestCode is saved before the one-time setup so that a second call with a different code
     * takes effect.
     */
    public void init(Context context, FragmentActivity activity, LoginCallback loginCallback, String fbApplicationId, String nClientId, String nClientSecret, int requestCode) {
        mContext = context;
        mActivity = activity;
        mLoginCallback = loginCallback;
        mRequestCode_google = requestCode;

        // Each SDK is set up in its own try block, so if one provider fails to initialise the
        // others are still set up. The failure is only logged.
        if (!mSocialInit) {
            mSocialInit = true;
            try {
                FacebookSdk.setApplicationId(fbApplicationId);
                // Must exist before setFacebookLoginButton registers its callback and before
                // setActivityResult forwards Facebook results.
                mFaceBookCallbackManager = CallbackManager.Factory.create();
            } catch (Exception e) {
                JKLog.d("SocialLogin facebook sdk init exception e : " + e);
            }

            try {
                // DEFAULT_SIGN_IN plus requestEmail makes the sign-in account carry an email,
                // which the result handler uses as a fallback when fetching a token.
                mGoogleSignInOptions = new GoogleSignInOptions
                        .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build();

                mGoogleApiClient = new GoogleApiClient
                        .Builder(mContext)
                        .enableAutoManage(mActivity, new GoogleApiClient.OnConnectionFailedListener() {
                            @Override
                            public void onConnectionFailed(ConnectionResult connectionResult) {
                                //연결 실패
                            }
                        })
                        .addApi(Auth.GOOGLE_SIGN_IN_API, mGoogleSignInOptions)
                        .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                            @Override
                            public void onConnected(Bundle connectionHint) {
                                //연결 성공
                                try {
                                    // Signs out whenever the client connects, so no earlier Google
                                    // account stays signed in when a new login starts.
                                    if(mGoogleApiClient.isConnected()) {
                                        //구글로그인 직접 로그아웃 시도
                                        Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                                    }
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void onConnectionSuspended(int i) {
                                JKLog.d("onConnectionSuspended i : " + i);
                            }
                        })
                        .build();
            } catch (Exception e) {
                JKLog.d("SocialLogin google sdk init exception e : " + e);
            }

            try {
                //네이버 초기화
                mNaverOAuthLoginModule = OAuthLogin.getInstance();
                mNaverOAuthLoginModule.init(
                        mContext,
                        nClientId,
                        nClientSecret,
                        mActivity.getString(R.string.app_name)
                );
                //app 이 실행되고 최초 한번만 호출 됨.
            } catch (Exception e) {
                JKLog.d("SocialLogin naver sdk init exception e : " + e);
            }

            try {
                //카카오 초기화
                mKakaoSessionCallback = new KakaoSessionCallback();
                // The callback is added before checkAndImplicitOpen, so a session reopened from a
                // stored token still reaches KakaoSessionCallback and triggers the profile
                // request.
                Session.getCurrentSession().addCallback(mKakaoSessionCallback);
                Session.getCurrentSession().checkAndImplicitOpen();
            } catch (Exception e) {
                JKLog.d("SocialLogin kakao sdk init exception e : " + e);
            }

        } else {
            //카카오단독 초기화
            if(mKakaoSessionCallback != null) {
                //재 콜백 등록
                destoryKakaoSession();
                Session.getCurrentSession().addCallback(mKakaoSessionCallback);
                Session.getCurrentSession().checkAndImplicitOpen();
            }
        }
    }

    //FaceBook
    public void performClickFacebookLogin() {
        // The provider code is set even when no button is registered, in which case nothing else
        // happens.
        setCurrentGubun(GUBUN_SOCIAL_FACEBOOK);
        if(mFaceBookLoginButton != null) {
            mFaceBookLoginButton.performClick();
        }
    }
    /**
     * Depends on mFaceBookCallbackManager from init, so init must run first. Any existing Facebook
     * session is logged out before the callback is registered, so the button starts from a
     * logged-out state.
     */
    public void setFacebookLoginButton(FragmentActivity activity, LoginButton loginButton) {
        mActivity = activity;
        mFaceBookLoginButton = loginButton;

        logoutFacebook();
        mFaceBookLoginButton.setReadPermissions(Arrays.asList("public_profile", "email", "user_gender"));
        mFaceBookLoginButton.registerCallback(mFaceBookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                // The login itself only gives an access token. The profile fields come from a
                // Graph "me" request that runs asynchronously, and the success callback is only
                // made when that request completes.
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                JKLog.d("facebook login onCompleted : ", response.toString());
                                try {
                                    if (loginResult != null) {
                                        // Id and token come from the access token, not from the
                                        // Graph response. Only name, email and gender are read
                                        // from the JSON, and each missing key becomes an empty
                                        // string.
                                        String id = loginResult.getAccessToken().getUserId();
                                        String token = loginResult.getAccessToken().getToken();
                                        String name = object.has("name") ? object.getString("name") : "";
                                        String email = object.has("email") ? object.getString("email") : "";
                                        String gender = object.has("gender") ? object.getString("gender") : "";
                                        // acstkn is the MD5 of the app key followed by the
                                        // provider id. For example, with app key K and id 123 the
                                        // hashed input is "K123". The other three providers build
                                        // it the same way.
                                        String acstkn = Utility.getEncryptMD5(Config.getAppKye(mActivity) + id);

                                        setSocialId(id);
                                        setSocialToken(token);
                                        setSocialName(name);
                                        setSocialEmail(email);
                                        setSocialGender(gender);
                                        setSocialAcstkn(acstkn);

                                        mLoginCallback.onFaceBookLoginSuccess(id, token, name, email, gender, acstkn);
                                    } else {
                                        mLoginCallback.onFaceBookLoginCancel();
                                    }
                                } catch (Exception e) {
                                    JKLog.d("facebook login onCompleted exception : " + e);
                                    mLoginCallback.onFaceBookLoginError(new FacebookException(e));
                                }
                            }
                        });
                Bundle parameters = new Bundle();
                // Limits the Graph response to the three fields read in onCompleted.
                parameters.putString("fields", "name, email, gender");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                JKLog.d("facebook login onCancel --- ");
                mLoginCallback.onFaceBookLoginCancel();
            }

            @Override
            public void onError(FacebookException error) {
                JKLog.d("facebook login onError --- ");
                mLoginCallback.onFaceBookLoginError(error);
            }
        });
    }
    /**
     * Errors from the SDK are ignored, so calling this when nobody is logged in has no visible
     * effect.
     */
    public void logoutFacebook() {
        try {
            //페이스북 로그아웃
            LoginManager.getInstance().logOut();
            
        } catch (Exception e) {

        }
    }

    //Google
    public void logoutGoogle() {
        try {
            // Only acts while the client is connected. The client is disconnected after signing
            // out, and LoginGoogle reconnects it on the next login.
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                //구글로그인 로그아웃 시도
                Auth.GoogleSignInApi.signOut(mGoogleApiClient);

                mGoogleApiClient.disconnect();
            }
        } catch (Exception e) {

        }
    }

    //Naver
    public void logoutNaver() {

        // The logout is queued on the shared pool and this method returns at once. With ten
        // threads, its order relative to a LoginNaver queued just after it is not guaranteed.
        mSocialExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //네이버 로그아웃
                    if(mNaverOAuthLoginModule != null && mActivity != null) {
                        mNaverOAuthLoginModule.logout(mActivity);
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    //Kakao
    public void logoutKakao() {
        try {
            //카카오 로그아웃
            UserManagement.getInstance().requestLogout(new LogoutResponseCallback() {
                @Override public void onCompleteLogout() {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Static, so it works without init. It logs out of Kakao, Facebook and Naver, each in its own
     * try block so that one failure does not skip the rest. Google is not signed out here.
     */
    public static void allLogout(final Context context) {
        try {
            //카카오 로그아웃
            UserManagement.getInstance().requestLogout(new LogoutResponseCallback() {
                @Override
                public void onCompleteLogout() {

                }
            });
        } catch (Exception e) {

            e.printStackTrace();
        }

        try {
            //페이스북 로그아웃
            LoginManager.getInstance().logOut();

        } catch (Exception e) {

            e.printStackTrace();
        }

        try {
            //네이버 로그아웃
            OAuthLogin.getInstance().logout(context);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Does nothing if init never created the Kakao callback. Otherwise it detaches the callback
     * before closing, so the close does not reach KakaoSessionCallback.
     */
    public void destoryKakaoSession() {
        if(mKakaoSessionCallback != null) {
            Session.getCurrentSession().removeCallback(mKakaoSessionCallback);
            Session.getCurrentSession().close();
        }
    }

    //Login
    public void LoginGoogle(int requestCode) {
        try {
            setCurrentGubun(GUBUN_SOCIAL_GOOGLE);

            // connect is asynchronous, so the sign-in intent can be requested before the
            // connection finishes.
            if (!mGoogleApiClient.isConnected()) {
                mGoogleApiClient.connect();
            }
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
            if (mActivity != null) {
                mActivity.startActivityForResult(signInIntent, requestCode);
            }
        } catch (Exception e) {
            JKLog.d("LoginGoogle exception e : " + e);
        }
    }

    /**
     * Runs on the shared pool. Any previous Naver session is logged out first so that the OAuth
     * screen always opens. The outcome arrives in mNaverOAuthLoginHandler.
     */
    public void LoginNaver() {
        setCurrentGubun(GUBUN_SOCIAL_NAVER);
        mSocialExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    mNaverOAuthLoginModule.logout(mActivity);

                    //로그인 시작
                    mNaverOAuthLoginModule.startOauthLoginActivity(mActivity, mNaverOAuthLoginHandler);
                } catch (Exception e) {
                    JKLog.d("LoginNaver exception e : " + e);
                }
            }
        });

    }

    /**
     * The registered Kakao button only acts as a gate here: the login is started by opening the
     * session with the KakaoTalk auth type. The outcome comes back through setActivityResult and
     * then KakaoSessionCallback.
     */
    public void performClickKakaoLogin() {
        //카카오톡 로그인 시도
        if(mKakaoLoginButton != null) {
            setCurrentGubun(GUBUN_SOCIAL_KAKAO);

            Session.getCurrentSession().open(AuthType.KAKAO_TALK, mActivity);
        }
    }

    /**
     * Replaces the shared activity as well, so later logins start from this activity.
     */
    public void setKakaoLoginButton(FragmentActivity activity, com.kakao.usermgmt.LoginButton loginButton) {
        mActivity = activity;
        mKakaoLoginButton = loginButton;
    }

    /**
     * Lets a screen that comes back to the foreground make itself the activity used for login
     * screens and app-key lookups.
     */
    public void setActivity(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Shared by every instance and created when the class loads. It runs Naver login and logout
     * and the Google result handling, so the Google callbacks run on a pool thread, not the main
     * thread.
     */
    private static ExecutorService mSocialExecutorService = Executors.newFixedThreadPool(10);

    /**
     * Must be forwarded from the hosting activity's onActivityResult. Each provider checks the
     * request code in turn, and one result can go to more than one of them. The whole method is in
     * one try block, so an exception is only logged.
     */
    public void setActivityResult(int requestCode, int resultCode, final Intent data) {
        try {
            //facebook
            if (FacebookSdk.isFacebookRequestCode(requestCode) && requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
                mFaceBookCallbackManager.onActivityResult(requestCode, resultCode, data);
            }

            //google
            if (requestCode == mRequestCode_google) {
                mSocialExecutorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Set to true only when the result succeeds and has an account. Every
                            // other path falls through to the cancel-or-fail branch below.
                            boolean unKnown = false;
                            // If data is null the result can be null. The exception from the next
                            // call is then caught below and reported as SIGN_IN_FAILED.
                            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                            if (result.isSuccess()) {
                                GoogleSignInAccount acct = result.getSignInAccount();

                                if(acct != null) {
                                    String id = acct.getId() != null ? acct.getId() : "";
                                    String name = acct.getDisplayName() != null ? acct.getDisplayName() : "";
                                    String email = acct.getEmail() != null ? acct.getEmail() : "";

                                    String token = null;
                                    if(acct.getAccount() != null) {
                                        // GoogleAuthUtil.getToken blocks on the network and may
                                        // not run on the main thread, which is why this handler
                                        // runs on the pool. The email is used only when the
                                        // account object is missing.
                                        token = GoogleAuthUtil.getToken(mContext, acct.getAccount(), "oauth2: email"); //계정
                                    } else {
                                        token = GoogleAuthUtil.getToken(mContext, email, "oauth2: email"); //이메일
                                    }

                                    // Fallback order for the token: the OAuth token, then the ID
                                    // token, then the literal "not_idtoken", so the stored token
                                    // is never null.
                                    token = token != null ? token : (acct.getIdToken() != null ? acct.getIdToken() : "not_idtoken");
                                    String gender = "";
                                    String acstkn = Utility.getEncryptMD5(Config.getAppKye(mActivity) + id);

                                    setSocialId(id);
                                    setSocialToken(token);
                                    setSocialName(name);
                                    setSocialEmail(email);
                                    setSocialGender(gender);
                                    setSocialAcstkn(acstkn);

                                    mLoginCallback.onGoogleLoginSuccess(id, token, name, email, gender, acstkn);
                                    unKnown = true;

                                    //로그아웃
                                    Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                                }
                            }

                            if(!unKnown) {
                                //실패
                                if(result.getStatus().getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                                    //로그인 취소
                                    mLoginCallback.onGoogleLoginCancel();
                                } else {
                                    mLoginCallback.onGoogleLoginFail(result.getStatus().getStatusCode(), result.getStatus().getStatusMessage());
                                }
                            }
                        } catch (Exception e) {
                            JKLog.d("socialExecutorService google login exception e : " + e);
                            mLoginCallback.onGoogleLoginFail(GoogleSignInStatusCodes.SIGN_IN_FAILED, e.toString());
                        }
                    }
                });
            }

            //kakao
            if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) {
                return;
            }
        } catch (Exception e) {
            JKLog.d("setActivityResult exception : " + e);
        }
    }

    /**
     * Naver
     */
    private OAuthLoginHandler mNaverOAuthLoginHandler = new OAuthLoginHandler() {
        @Override
        public void run(boolean success) {
            if (mNaverOAuthLoginModule != null) {
                if (success == true) {
                    // The profile is fetched in RequestApiTask, off the main thread, before any
                    // success is reported.
                    new RequestApiTask().execute(null, null, null);
                } else {
					String errorDesc = mNaverOAuthLoginModule.getLastErrorDesc(mContext);
					if(errorDesc != null && errorDesc.equals(OAuthErrorCode.CLIENT_USER_CANCEL.getDesc())) {
                        mLoginCallback.onNaverLoginCancel();
                    } else {
                        String errorCode = mNaverOAuthLoginModule.getLastErrorCode(mContext).getCode();
                        mLoginCallback.onNaverLoginFail(errorCode, mNaverOAuthLoginModule.getLastErrorDesc(mContext));
                    }
                }
            }
        }
    };

    /**
     * Fetches the Naver profile with the stored access token in the background, then parses it and
     * reports the result in onPostExecute on the main thread.
     */
    private class RequestApiTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Void... params) {
            //네이버 로그인 결과
            String url = "https://openapi.naver.com/v1/nid/me";
            String at = mNaverOAuthLoginModule.getAccessToken(mContext);
            // Returns the raw response body. The body is parsed in onPostExecute.
            return mNaverOAuthLoginModule.requestApi(mContext, at, url);
        }

        @Override
        protected void onPostExecute(String content) {
            JKLog.d("onPostExecute content : " + content);
            try {
                String id = "";
                String name = "";
                String email = "";
                String gender = "";

                // The fields are read from the "response" object of the JSON. An empty or missing
                // body, or a body without that key, leaves all four fields empty but still leads
                // to a success callback.
                if (content != null && !content.equals("")) {
                    //Naver
                    JSONObject jsonObjRoot = new JSONObject(content);
                    if (jsonObjRoot.has("response")) {

                        JSONObject jsonObjResponse = jsonObjRoot.getJSONObject("response");
                        if (jsonObjResponse != null && jsonObjResponse.length() > 0) {
                            id = jsonObjResponse.has("id") ? jsonObjResponse.getString("id") : ""; //id == sns 고유값
                            name = jsonObjResponse.has("name") ? jsonObjResponse.getString("name") : "";
                            email = jsonObjResponse.has("email") ? jsonObjResponse.getString("email") : "";
                            gender = jsonObjResponse.has("gender") ? jsonObjResponse.getString("gender") : "";
                        }
                    }
                }

                id = id != null ? id : "";
                name = name != null ? name : "";
                email = email != null ? email : "";
                gender = gender != null ? gender : "";
                String acstkn = Utility.getEncryptMD5(Config.getAppKye(mActivity) + id);
                // The token is read again from the module instead of being carried over from
                // doInBackground. Both come from the same stored access token.
                String token = mNaverOAuthLoginModule.getAccessToken(mContext);

                setSocialId(id);
                setSocialToken(token);
                setSocialName(name);
                setSocialEmail(email);
                setSocialGender(gender);
                setSocialAcstkn(acstkn);

                mLoginCallback.onNaverLoginSuccess(id, token, name, email, gender, acstkn);

            } catch (Exception e) {
                JKLog.d("Naver RequestApiTask onPostExecute exception : " + e);
                // A JSON error is reported with the exception's class name as the error code.
                mLoginCallback.onNaverLoginFail(e.getClass().getSimpleName(), e.toString());
            }
        }
    }

    /**
     * Kakao
     */
    private class KakaoSessionCallback implements ISessionCallback {
        @Override
        public void onSessionOpened() {
            UserManagement.getInstance().me(new MeV2ResponseCallback() {
                    @Override
                    public void onSuccess(MeV2Response result) {
                        // A null profile result produces no callback at all.
                        if(result != null) {
                            try {
                                // The numeric user id becomes the id string. Only the nickname is
                                // read from the profile, while email and gender are always empty.
                                String id = Long.toString(result.getId());
                                id = id != null ? id : "";
                                String token = Session.getCurrentSession().getTokenInfo().getAccessToken();
                                token = token != null ? token : "";
                                String nickname = result.getNickname();
                                nickname = nickname != null ? nickname : "";
                                String email = "";
                                String gender = "";
                                String acstkn = Utility.getEncryptMD5(Config.getAppKye(mActivity) + id);

                                setSocialId(id);
                                setSocialToken(token);
                                setSocialName(nickname);
                                setSocialEmail(email);
                                setSocialGender(gender);
                                setSocialAcstkn(acstkn);

                                mLoginCallback.onKakaoLoginSuccess(id, token, nickname, email, gender, acstkn);
                                
                            } catch (Exception e) {
                                JKLog.d("onSuccess exception : " + e);
                                mLoginCallback.onKakaoLoginFail(new KakaoException(e.toString()));
                            }
                        }
                    }
                // A session that closes during the profile request is reported separately from a
                // login failure.
                @Override
                public void onSessionClosed(ErrorResult errorResult) {
                    mLoginCallback.onKakaoSessionClosed(errorResult);
                }
            });
        }

        @Override
        public void onSessionOpenFailed(KakaoException exception) {
            // A cancel is detected by the error type's name containing CANCELED_OPERATION. Every
            // other error type is reported as a failure, and a null exception produces no
            // callback.
            if(exception != null) {
                KakaoException.ErrorType type = exception.getErrorType();
                if(type != null && type.name() != null && type.name().contains(KakaoException.ErrorType.CANCELED_OPERATION.name())) {
                    mLoginCallback.onKakaoLoginCancel();
                } else {
                    mLoginCallback.onKakaoLoginFail(exception);
                }
            }
        }
    }
}
