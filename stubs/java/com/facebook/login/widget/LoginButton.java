// Stand-in for the Facebook LoginButton: a click answers its callback with the account LoginManager holds, else cancel.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.List;

public class LoginButton extends Button {
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setReadPermissions(List<String> permissions) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * A click answers the callback at once; the SDK opens a login screen whose result reaches the
     * callback through CallbackManager.
     */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (callback == null) return handled;
        String[] account = LoginManager.account();
        if (account == null) callback.onCancel();
        else callback.onSuccess(new LoginResult(new AccessToken(account[2], account[0])));
        return true;
    }
}
