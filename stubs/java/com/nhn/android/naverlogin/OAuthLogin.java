// Stand-in for the Naver login SDK (not served): signs in the account handed in by setAccount or the stub.sns.* properties, else reports cancel; answers the profile API from it.
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nhn.android.naverlogin.data.OAuthErrorCode;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OAuthLogin {
    private static final OAuthLogin INSTANCE = new OAuthLogin();
    private static String[] account;
    private String[] signedIn;
    private OAuthErrorCode lastError = OAuthErrorCode.NONE;

    public static OAuthLogin getInstance() {
        return INSTANCE;
    }

    /** The account the next sign-in answers with; a null id hands in none (then stub.sns.* are read, else cancel). */
    public static void setAccount(String id, String name, String token) {
        account = id == null ? null : new String[] {id, name == null ? "" : name, token == null ? "" : token};
    }

    private static String[] account() {
        String id = System.getProperty("stub.sns.id");
        return account != null || id == null ? account : new String[] {id, System.getProperty("stub.sns.name", ""), System.getProperty("stub.sns.token", "")};
    }

    /**
     * Ignores its arguments, while the Naver SDK keeps the client id, secret and name for the
     * sign-in.
     */
    public void init(Context context, String clientId, String clientSecret, String clientName) {
    }

    public void logout(Context context) {
        signedIn = null;
    }

    public void startOauthLoginActivity(Activity activity, OAuthLoginHandler handler) {
        signedIn = account();
        boolean success = signedIn != null;
        lastError = success ? OAuthErrorCode.NONE : OAuthErrorCode.CLIENT_USER_CANCEL;
        new Handler(Looper.getMainLooper()).post(() -> handler.run(success));
    }

    public String getLastErrorDesc(Context context) {
        return lastError.getDesc();
    }

    public OAuthErrorCode getLastErrorCode(Context context) {
        return lastError;
    }

    public String getAccessToken(Context context) {
        return signedIn == null ? null : signedIn[2];
    }

    /**
     * Builds the answer here without any request, and only for the profile path, while the Naver
     * SDK sends the call to any URL.
     */
    public String requestApi(Context context, String accessToken, String url) {
        if (signedIn == null || !signedIn[2].equals(accessToken) || !url.endsWith("/v1/nid/me")) return null;
        Map<String, String> profile = new HashMap<>();
        profile.put("id", signedIn[0]);
        profile.put("name", signedIn[1]);
        Map<String, Object> body = new HashMap<>();
        body.put("resultcode", "00");
        body.put("message", "success");
        body.put("response", new JSONObject(profile));
        return new JSONObject(body).toString();
    }
}
