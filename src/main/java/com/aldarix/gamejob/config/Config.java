/*
 * Static helpers over SharedPreferencesUtil. Nothing is cached, so each getter reads preferences
 * again and each setter writes right away.
 */
package com.aldarix.gamejob.config;

import android.content.Context;
import android.os.Build;

import com.aldarix.gamejob.config.CODES.SharedCode;
import com.aldarix.gamejob.lib.type.JKServerTypeCode;
import com.aldarix.gamejob.lib.util.SharedPreferencesUtil;

/**
 * Server selection, device description and the values kept in preferences (app key, push token,
 * posts already liked on this device).
 */
public class Config {
    /**
     * Fixed at the real server type; nothing here switches it at run time.
     */
    public static final JKServerTypeCode SERVER_TYPE = JKServerTypeCode.Real;
    /**
     * Built once, when the class loads, from the manufacturer, the model and the Android release,
     * joined by spaces with "Android" before the release.
     */
    public static final String DEVICE_INFO = Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;

    public static String getAppKye(Context context) {
        return SharedPreferencesUtil.getSharedPreference(context, SharedCode.APP_KEY);
    }

    public static void setAppKye(Context context, String appKey) {
        SharedPreferencesUtil.putSharedPreference(context, SharedCode.APP_KEY, appKey);
    }

    public static String getDeviceToken(Context context) {
        return SharedPreferencesUtil.getSharedPreference(context, SharedCode.DEVICE_TOKEN);
    }

    public static void setDeviceToken(Context context, String token) {
        SharedPreferencesUtil.putSharedPreference(context, SharedCode.DEVICE_TOKEN, token);
    }

    /**
     * The liked post idxs, each followed by a comma, e.g. "12,40,".
     */
    public static String getLastRecommendIdx(Context context) {
        return SharedPreferencesUtil.getSharedPreference(context, SharedCode.IDX);
    }

    public static void setLastRecommendIdx(Context context, int idx) {
        // Appends to the stored string: "12," with idx 40 becomes "12,40,". The idx is appended
        // even if it is already in the list.
        SharedPreferencesUtil.putSharedPreference(context, SharedCode.IDX, getLastRecommendIdx(context) + idx + ",");
    }
}
