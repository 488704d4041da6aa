/*
 * Holds one push message as Gson maps it from the r_-prefixed data keys; every String getter turns
 * a missing value into an empty string, and both numeric getters turn a missing value into 0.
 */
package com.aldarix.gamejob.fcm.models;

import com.google.gson.annotations.SerializedName;
import com.aldarix.gamejob.models.CommonItem;

/**
 * Push Model
 */
public class FCMItem extends CommonItem {

    @SerializedName("r_title")
    private String r_title;
    @SerializedName("r_contents")
    private String r_contents;
    @SerializedName("r_type")
    private int r_type;
    @SerializedName("r_popup_url")
    private String r_popup_url;
    @SerializedName("r_popup_title")
    private String r_popup_title;
    @SerializedName("r_gi_no")
    private String gi_no;
    @SerializedName("r_company")
    private String company;
    @SerializedName("r_campaignIdx")
    private String campaignIdx;
    @SerializedName("r_campaignKey")
    private String campaignKey;
    @SerializedName("r_eventNo")
    private String eventNo;
    @SerializedName("r_appDiv")
    private String appDiv;
    @SerializedName("r_linkUrl")
    private String url;


    /**
     * The type is used as the notification id and PendingIntent request code, so two pushes with
     * equal type share both.
     */
    @Override
    public int getType() {
        return r_type;
    }

    /**
     * A null type resets to 0; any other string must be a decimal integer, so "7" gives 7 while
     * "a" makes Integer.valueOf throw NumberFormatException.
     */
    public void setType(String type) {
        if(type == null) {
            r_type = 0;
        }else{
            r_type = Integer.valueOf(type);
        }
    }

    public String getTitle() {
        return r_title == null ? "" : r_title;
    }

    public void setTitle(String title) {
        this.r_title = title;
    }

    public String getContents() {
        return r_contents == null ? "" : r_contents;
    }

    public void setContents(String contents) {
        this.r_contents = contents;
    }


    public String getPopupUrl() {
        return r_popup_url == null ? "" : r_popup_url;
    }

    public String getPopupTitle() {
        return r_popup_title == null ? "" : r_popup_title;
    }

    /**
     * gi_no arrives as a string; null or "" gives 0, "123" gives 123, and non-numeric text makes
     * parseInt throw.
     */
    public int getGiNo() {
        return gi_no == null || gi_no.equals("") ? 0 :Integer.parseInt(gi_no);
    }

    public String getCompany() {
        return company == null ? "" : company;
    }

    public String getCampaignIdx() {
        return campaignIdx == null ? "" : campaignIdx;
    }

    public String getCampaignKey() {
        return campaignKey == null ? "" : campaignKey;
    }

    public String getEventNo() {
        return eventNo == null ? "" : eventNo;
    }

    public String getAppDiv() {
        return appDiv == null ? "" : appDiv;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }
}
