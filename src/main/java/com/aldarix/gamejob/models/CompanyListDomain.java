/*
 * Holds a company list parsed by Gson together with a TotalCnt value; the two are returned as
 * parsed and never checked against each other.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;
import com.aldarix.gamejob.lib.domain.CommonDomain;

import java.util.ArrayList;

public class CompanyListDomain extends CommonDomain {
    @SerializedName("TotalCnt") private int mTotalCount;
    @SerializedName("List") private ArrayList<CompanyItem> mList;

    public int getTotalCount() {
        return mTotalCount;
    }

    public ArrayList<CompanyItem> getList() {
        return mList;
    }
}
