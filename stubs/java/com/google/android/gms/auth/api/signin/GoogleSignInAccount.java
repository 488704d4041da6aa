// Stand-in for play-services-auth's GoogleSignInAccount: id, name and token of the handed-in account (no e-mail, so no Account).
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

public class GoogleSignInAccount {
    private final String id;
    private final String displayName;
    private final String idToken;

    public GoogleSignInAccount(String id, String displayName, String idToken) {
        this.id = id;
        this.displayName = displayName;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return null;
    }

    public Account getAccount() {
        return null;
    }

    public String getIdToken() {
        return idToken;
    }
}
