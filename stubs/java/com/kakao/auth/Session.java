// Stand-in for the Kakao login SDK (not served): the session opens with the account handed in by setAccount or the stub.sns.* properties, else the open is cancelled.
package com.kakao.auth;

import android.app.Activity;
import android.content.Intent;

import com.kakao.util.exception.KakaoException;

import java.util.ArrayList;
import java.util.List;

public class Session {
    private static final Session CURRENT = new Session();
    private static String[] account;
    private final List<ISessionCallback> callbacks = new ArrayList<>();
    private String accessToken;

    public static Session getCurrentSession() {
        return CURRENT;
    }

    /** The account the next sign-in answers with; a null id hands in none (then stub.sns.* are read, else cancel). */
    public static void setAccount(String id, String name, String token) {
        account = id == null ? null : new String[] {id, name == null ? "" : name, token == null ? "" : token};
    }

    public static String[] account() {
        String id = System.getProperty("stub.sns.id");
        return account != null || id == null ? account : new String[] {id, System.getProperty("stub.sns.name", ""), System.getProperty("stub.sns.token", "")};
    }

    public void addCallback(ISessionCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(ISessionCallback callback) {
        callbacks.remove(callback);
    }

    public boolean checkAndImplicitOpen() {
        if (isOpened()) notifyCallbacks();
        return isOpened();
    }

    public void open(AuthType authType, Activity activity) {
        String[] a = account();
        accessToken = a == null ? null : a[2];
        notifyCallbacks();
    }

    private void notifyCallbacks() {
        for (ISessionCallback callback : new ArrayList<>(callbacks)) {
            if (isOpened()) callback.onSessionOpened();
            else callback.onSessionOpenFailed(new KakaoException(KakaoException.ErrorType.CANCELED_OPERATION, "login cancelled"));
        }
    }

    public boolean isOpened() {
        return accessToken != null;
    }

    public void close() {
        accessToken = null;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public Session getTokenInfo() {
        return this;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
