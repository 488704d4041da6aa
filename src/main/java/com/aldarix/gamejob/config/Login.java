/*
 * Login state kept in preferences. IS_LOGIN is the flag read through isLogin. login writes the id
 * and the name, sets the flag and only then broadcasts LOGIN, so receivers of LOGIN already read
 * the new state. logout blanks the id, the name and the nickname and clears the flag before it
 * broadcasts LOGOUT.
 */
package com.aldarix.gamejob.config;

import android.content.Context;
import android.content.Intent;

import com.aldarix.gamejob.config.CODES.BroadcastCode;
import com.aldarix.gamejob.config.CODES.SharedCode;
import com.aldarix.gamejob.lib.util.SharedPreferencesUtil;

/**
 * Login state kept in preferences. login and logout announce the change with the app's LOGIN and
 * LOGOUT broadcasts.
 */
public class Login {

    public static boolean isLogin(Context context) {
        return SharedPreferencesUtil.getBooleanSharedPreference(context, SharedCode.IS_LOGIN, false);
    }

    public static void setLogin(Context context, boolean isLogin) {
        SharedPreferencesUtil.putSharedPreference(context, SharedCode.IS_LOGIN, isLogin);
    }

    public static String getLoginID(Context context) {
        return SharedPreferencesUtil.getSharedPreference(context, SharedCode.LOGIN_ID);
    }

    public static String getNickName(Context context) {
        return SharedPreferencesUtil.getSharedPreference(context, SharedCode.NICK_NAME);
    }

    public static void setNickName(Context context, String nickName) {
        SharedPreferencesUtil.putSharedPreference(context, SharedCode.NICK_NAME, nickName);
    }

    public static void login(Context context, String id) {
        // The one-argument form stores "" as the login name.
        login(context, id, "");
    }

    public static void login(Context context, String id, String name) {
        SharedPreferencesUtil.putSharedPreference(context, SharedCode.LOGIN_ID, id);
        SharedPreferencesUtil.putSharedPreference(context, SharedCode.LOGIN_NAME, name);
        setLogin(context, true);
        // The id goes with the broadcast as the "id" extra, so receivers need not read preferences
        // for it.
        context.sendBroadcast(new Intent(BroadcastCode.LOGIN).putExtra("id", id));
    }

    public static void logout(Context context) {
        // Written as "" rather than removed, so getLoginID afterwards reads back an empty string.
        SharedPreferencesUtil.putSharedPreference(context, SharedCode.LOGIN_ID, "");
        SharedPreferencesUtil.putSharedPreference(context, SharedCode.LOGIN_NAME, "");
        SharedPreferencesUtil.putSharedPreference(context, SharedCode.NICK_NAME, "");
        setLogin(context, false);
        context.sendBroadcast(new Intent(BroadcastCode.LOGOUT));
    }
}
