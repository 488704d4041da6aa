/*
 * Static wrappers that read and write single String, boolean and int values. Each call looks the
 * preferences object up again, and each put applies one key through its own editor.
 */
package com.aldarix.gamejob.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide preferences in one file named after the package. A missing String reads as "".
 */
public class SharedPreferencesUtil {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getSharedPreference(Context context, String key) {
        return getSharedPreference(context, key, "");
    }

    public static String getSharedPreference(Context context, String key, String defValue) {
        // getString throws ClassCastException if the key holds another type, for example a value
        // written by the int put.
        return getPreferences(context).getString(key, defValue);
    }

    public static boolean getBooleanSharedPreference(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static int getIntSharedPreference(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void putSharedPreference(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value, but a disk failure is not reported.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void putSharedPreference(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void putSharedPreference(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }
}
