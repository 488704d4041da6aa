/*
 * Carries the latest app version and two push-permission flags, filled from JSON by Gson through
 * the @SerializedName keys; it offers only getters, so the values change only through
 * deserialization.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;

public class AppInfoDomain extends CommonItem {
    @SerializedName("LatestAppVer") private String LatestAppVer;
    @SerializedName("IsPermitEventPush") private boolean IsPermitEventPush;
    @SerializedName("IsPermitSuitPush") private boolean IsPermitSuitPush;

    public String getLatestAppVer() {
        return LatestAppVer;
    }

    public boolean isPermitEventPush() {
        return IsPermitEventPush;
    }

    public boolean isPermitSuitPush() {
        return IsPermitSuitPush;
    }
}
