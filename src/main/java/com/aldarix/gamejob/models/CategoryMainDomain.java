/*
 * Groups two GoodsItem lists and one category list parsed by Gson, and hands them out by reference
 * through plain getters.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;
import com.aldarix.gamejob.lib.domain.CommonDomain;

import java.util.ArrayList;

public class CategoryMainDomain extends CommonDomain {
    @SerializedName("GrandList") private ArrayList<GoodsItem> mGrandList;
    @SerializedName("PlusList") private ArrayList<GoodsItem> mPlusList;
    /**
     * The JSON key is "CtgrList", even though the getter is named getCodePartList.
     */
    @SerializedName("CtgrList") private ArrayList<CodePartItem> mCodePartList;

    public ArrayList<CodePartItem> getCodePartList() {
        return mCodePartList;
    }

    public ArrayList<GoodsItem> getGrandList() {
        return mGrandList;
    }

    public ArrayList<GoodsItem> getPlusList() {
        return mPlusList;
    }
}
