/*
 * Holds one application record parsed by Gson: a company id and name, a GI number and title, an
 * interview text, and lists of resumes and code parts.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ApplyInfoDomain extends CommonItem {
    @SerializedName("C_ID") private String mCID;
    @SerializedName("C_Name") private String mCompanyName;
    @SerializedName("GI_No") private int mGINo;
    @SerializedName("GI_Title") private String mGITitle;
    @SerializedName("InterView") private String mInterview;
    @SerializedName("Resume_List") private ArrayList<ResumeItem> mResumeList;
    @SerializedName("Part") private ArrayList<CodePartItem> mPart;

    public String getCompanyName() {
        return mCompanyName;
    }

    public String getCID() {
        return mCID;
    }

    public ArrayList<ResumeItem> getResumeList() {
        return mResumeList;
    }

    public ArrayList<CodePartItem> getPart() {
        return mPart;
    }

    public String getInterview() {
        // This is the only getter with a null guard: a missing interview reads as "", while the
        // other strings and both lists can be null.
        return mInterview == null ? "" : mInterview;
    }

    public String getGITitle() {
        return mGITitle;
    }

    public int getGINo() {
        return mGINo;
    }
}
