/*
 * Holds the app start-up response that Gson fills from the @SerializedName keys: an app key, the
 * login state, update notice details, a hash-validity flag and an event-floating item. The getters
 * return the parsed values as they are, with no null or range checks, so a missing string key
 * reads as null.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;
import com.aldarix.gamejob.lib.domain.CommonDomain;

public class AppInitializeDomain extends CommonDomain {
    /**
     * The three update kinds a caller can compare against getAppUpdateType; nothing here checks
     * the parsed value, so any other integer passes through unchanged.
     */
    public static final int UPDATE_NONE = 0;
    public static final int UPDATE_EXIST = 1;
    public static final int UPDATE_ENFORC = 2;

    @SerializedName("AppKey") private int mAppKey;
    @SerializedName("IsLogin") private boolean mIsLogin;
    @SerializedName("IsAppUpdateNoti") private boolean mIsAppUpdateNoti;
    @SerializedName("AppDownUrl") private String mAppDownUrl;
    @SerializedName("AppUpdateType") private int mAppUpdateType;
    @SerializedName("AppUpdateMsg") private String mAppUpdateMsg;
    @SerializedName("RecentlyAppVer") private String mRecentlyAppVer;
    @SerializedName("IsValidHashValue") private boolean mIsValidHashValue;
    @SerializedName("EventFloating") private EventFloatingItem eventFloating;

    public int getAppKey() {
        return mAppKey;
    }

    public boolean isLogin() {
        return mIsLogin;
    }

    public boolean isAppUpdateNoti() {
        return mIsAppUpdateNoti;
    }

    public String getAppDownUrl() {
        return mAppDownUrl;
    }

    public int getAppUpdateType() {
        return mAppUpdateType;
    }

    public String getAppUpdateMsg() {
        return mAppUpdateMsg;
    }

    public String getRecentlyAppVer() {
        return mRecentlyAppVer;
    }

    public boolean isValidHashValue() { return mIsValidHashValue; }

    public EventFloatingItem getEventFloating() {
        return eventFloating;
    }
}
