// Stand-in for play-services-auth's GoogleAuthUtil: the token is that of the account handed to the Auth stand-in.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import com.google.android.gms.auth.api.Auth;

public final class GoogleAuthUtil {
    public static String getToken(Context context, Account account, String scope) {
        return getToken(context, account.name, scope);
    }

    public static String getToken(Context context, String accountName, String scope) {
        String[] a = Auth.account();
        return a == null ? null : a[2];
    }
}
