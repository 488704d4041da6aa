/*
 * Describes a company entry parsed by Gson, with its name, id, read index and date, and GI count.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;

public class CompanyItem extends CommonItem {
    @SerializedName("C_Name") private String mCName;
    @SerializedName("C_ID") private String mCID;
    @SerializedName("Read_Idx") private int mReadIdx;
    @SerializedName("Read_Date") private String mReadDate;
    @SerializedName("GI_Cnt") private int mGICnt;

    public CompanyItem() {
        // Every instance starts with type 152, including those Gson builds through this
        // no-argument constructor; setType can change it later.
        super();
        setType(152);
    }

    public String getCName() {
        return mCName;
    }

    public String getCID() {
        return mCID;
    }

    public int getReadIdx() {
        return mReadIdx;
    }

    public String getReadDate() {
        return mReadDate;
    }

    public int getGICnt() {
        return mGICnt;
    }
}
