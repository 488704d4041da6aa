/*
 * Carries three code lists of CodePartItem (CodePartList, CodeGameDiviceList, CodeAreaList) and
 * two posting lists of GoodsItem (GrandList, PlusList). Each getter returns the deserialized list
 * object itself, or null when its key was absent, so callers must check for null before iterating.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;
import com.aldarix.gamejob.lib.domain.CommonDomain;

import java.util.ArrayList;

public class GuinHomeDomain extends CommonDomain {
    @SerializedName("CodePartList")
    private ArrayList<CodePartItem> mCodePartList;

    @SerializedName("CodeGameDiviceList")
    private ArrayList<CodePartItem> mCodeGameDiviceList;

    @SerializedName("CodeAreaList")
    private ArrayList<CodePartItem> mCodeAreaList;

    @SerializedName("GrandList")
    private ArrayList<GoodsItem> mGrandList;

    @SerializedName("PlusList")
    private ArrayList<GoodsItem> mPlusList;

    public ArrayList<CodePartItem> getCodePartList() {
        return mCodePartList;
    }

    public ArrayList<CodePartItem> getCodeGameDiviceList() {
        return mCodeGameDiviceList;
    }

    public ArrayList<CodePartItem> getCodeAreaList() {
        return mCodeAreaList;
    }

    public ArrayList<GoodsItem> getGrandList() {
        return mGrandList;
    }

    public ArrayList<GoodsItem> getPlusList() {
        return mPlusList;
    }
}
