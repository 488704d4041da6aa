/*
 * Holds one company's profile as parsed by Gson: name and id, founding year, staff count, type,
 * money figures, business text, games, contacts, and a GI count with a GoodsItem list. Most
 * getters return the fields as parsed, so a missing string reads as null. getCGames decodes
 * numeric HTML references and maps null to "", and the two _String getters format the counts as
 * text.
 */
package com.aldarix.gamejob.models;

import android.text.Html;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CompanyInfoDomain extends CommonItem {
    @SerializedName("C_Name") private String mCompanyName;
    @SerializedName("C_ID") private String mCID;
    @SerializedName("Boss_Name") private String mBossName;
    @SerializedName("Open_Year") private String mOpenYear;
    /**
     * Stays 0 when the key is absent, and getWorkerCnt_String then yields "0".
     */
    @SerializedName("Worker_Cnt") private int mWorkerCnt;
    @SerializedName("C_Type") private String mCType;
    @SerializedName("Capital") private String mCapital;
    @SerializedName("Sale") private String mSale;
    @SerializedName("Business") private String mBusiness;
    @SerializedName("C_Game") private String mCGames;
    @SerializedName("Address") private String mAddress;
    @SerializedName("HomePage") private String mHomePage;
    @SerializedName("Email") private String mEmail;
    @SerializedName("C_Phone") private String mCPhone;
    @SerializedName("GI_Cnt") private int mGICnt;
    @SerializedName("GI_List") private ArrayList<GoodsItem> mGIList;
    /**
     * Starts as "" instead of null, so getMobileWebUrl returns "" unless the JSON supplies another
     * value.
     */
    @SerializedName("Mobile_Web_URL") private String mMobileWebUrl = "";

    public String getCompanyName() {
        return mCompanyName;
    }

    public String getCID() {
        return mCID;
    }

    public String getBossName() {
        return mBossName;
    }

    public String getOpenYear() {
        return mOpenYear;
    }

    public int getWorkerCnt() {
        return mWorkerCnt;
    }

    public String getWorkerCnt_String() {
        return Integer.toString(mWorkerCnt);
    }

    public String getCType() {
        return mCType;
    }

    public String getCapital() {
        return mCapital;
    }

    public String getSale() {
        return mSale;
    }

    public String getBusiness() {
        return mBusiness;
    }

    /**
     * Decodes HTML only when the text holds a numeric character reference, for example "&#39;"
     * becomes an apostrophe. Text without "&#", including named entities like "&amp;", is returned
     * unchanged. Null reads as empty.
     */
    public String getCGames() {
        if (mCGames != null) {
            if (mCGames.contains("&#")) {
                // Html.fromHtml also parses any tags in the text, so markup around the entity is
                // dropped, not only the entity decoded.
                return Html.fromHtml(mCGames).toString();
            } else {
                return mCGames;
            }
        } else {
            return "";
        }
    }

    public String getAddress() {
        return mAddress;
    }

    public String getHomePage() {
        return mHomePage;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getCPhone() {
        return mCPhone;
    }

    public int getGICnt() {
        return mGICnt;
    }

    /**
     * Decimal form of the count; for example, 12 gives "12".
     */
    public String getGICnt_String() {
        return Integer.toString(mGICnt);
    }

    public ArrayList<GoodsItem> getGIList() {
        return mGIList;
    }

    public String getMobileWebUrl() {
        return mMobileWebUrl;
    }
}
