/*
 * Holds the option lists for a detailed search as parsed by Gson (area, career, school, pay, part,
 * device, genre, job type) and maps a selected code back to a position in a list.
 * getAreaListForSearch builds and caches a flattened area list, and getSelectAreaCodeForSearch
 * reads that cache, so it must be called afterwards.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;
import com.aldarix.gamejob.lib.domain.CommonDomain;

import java.util.ArrayList;

public class DetailSearchDataDomain extends CommonDomain {
    @SerializedName("AreaList") private ArrayList<CodePartItem> mAreaList;
    @SerializedName("CareerList") private ArrayList<CodePartItem> mCareerList;
    @SerializedName("SchoolList") private ArrayList<CodePartItem> mSchoolList;
    @SerializedName("PayList") private ArrayList<CodePartItem> mPayList;
    @SerializedName("PartList") private ArrayList<CodePartItem> mPartList;
    @SerializedName("GameDiviceList") private ArrayList<CodePartItem> mGameDiviceList;
    @SerializedName("GameGenreList") private ArrayList<CodePartItem> mGameGenreList;
    @SerializedName("JobTypeList") private ArrayList<CodePartItem> mJobTypeList;
    private ArrayList<CodePartItem> mAreaListForSearch;

    public ArrayList<CodePartItem> getAreaList() {
        return mAreaList;
    }

    /**
     * Built once and then returned as is, so later changes to mAreaList are not reflected; a null
     * or empty area list caches an empty result.
     */
    public ArrayList<CodePartItem> getAreaListForSearch() {
        if (mAreaListForSearch != null) {
            return mAreaListForSearch;
        }

        mAreaListForSearch = new ArrayList<>();

        if (mAreaList != null && !mAreaList.isEmpty()) {
            // When the first area is named "국내", its children take its place; for example, [국내{A,
            // B}, X, Y] becomes [A, B, X, Y]. The loop below starts at 1, so the first entry
            // itself never appears, whatever its name.
            if (mAreaList.get(0).getName().equals("국내")) {
                mAreaListForSearch.addAll(mAreaList.get(0).getChildList());
            }

            for (int i = 1; i < mAreaList.size(); i++) {
                mAreaListForSearch.add(mAreaList.get(i));
            }
        }

        return mAreaListForSearch;
    }

    /**
     * Returns the index of the first area whose code equals selectedCode. An empty code or no
     * match gives the last index, for example 3 for four areas. A null list gives -1, and so does
     * an empty one, since its size minus one is -1. selectedCode must not be null.
     */
    public int getSelectAreaCode(String selectedCode) {
        if (mAreaList == null) {
            return -1;
        }

        if (selectedCode.equals("")) {
            return mAreaList.size() - 1;
        }

        for (CodePartItem x : mAreaList) {
            if (selectedCode.equals(x.getCode())) {
                return mAreaList.indexOf(x);
            }
        }

        return mAreaList.size() - 1;
    }

    /**
     * Same lookup as getSelectAreaCode, but over the cached search list, so it returns -1 until
     * getAreaListForSearch has run.
     */
    public int getSelectAreaCodeForSearch(String selectedCode) {
        if (mAreaListForSearch == null) {
            return -1;
        }

        if (selectedCode.equals("")) {
            return mAreaListForSearch.size() - 1;
        }

        for (CodePartItem x : mAreaListForSearch) {
            if (selectedCode.equals(x.getCode())) {
                return mAreaListForSearch.indexOf(x);
            }
        }

        return mAreaListForSearch.size() - 1;
    }

    public ArrayList<CodePartItem> getCareerList() {
        return mCareerList;
    }

    /**
     * Same rule as the area lookup: the matching index, otherwise the last index, or -1 for a null
     * list.
     */
    public int getSelectCareerCode(String selectedCode) {
        if (mCareerList == null) {
            return -1;
        }

        if (selectedCode.equals("")) {
            return mCareerList.size() - 1;
        }

        for (CodePartItem x : mCareerList) {
            if (selectedCode.equals(x.getCode())) {
                return mCareerList.indexOf(x);
            }
        }

        return mCareerList.size() - 1;
    }

    public ArrayList<CodePartItem> getSchoolList() {
        return mSchoolList;
    }

    /**
     * Same matching rule, applied to the school list.
     */
    public int getSelectSchoolCode(String selectedCode) {
        if (mSchoolList == null) {
            return -1;
        }

        if (selectedCode.equals("")) {
            return mSchoolList.size() - 1;
        }

        for (CodePartItem x : mSchoolList) {
            if (selectedCode.equals(x.getCode())) {
                return mSchoolList.indexOf(x);
            }
        }

        return mSchoolList.size() - 1;
    }

    public ArrayList<CodePartItem> getPayList() {
        return mPayList;
    }

    /**
     * Same matching rule, applied to the pay list.
     */
    public int getSelectPayCode(String selectedCode) {
        if (mPayList == null) {
            return -1;
        }

        if (selectedCode.equals("")) {
            return mPayList.size() - 1;
        }

        for (CodePartItem x : mPayList) {
            if (selectedCode.equals(x.getCode())) {
                return mPayList.indexOf(x);
            }
        }

        return mPayList.size() - 1;
    }

    public ArrayList<CodePartItem> getPartList() {
        return mPartList;
    }

    public ArrayList<CodePartItem> getGameDiviceList() {
        return mGameDiviceList;
    }

    public ArrayList<CodePartItem> getGameGenreList() {
        return mGameGenreList;
    }

    public ArrayList<CodePartItem> getJobTypeList() {
        return mJobTypeList;
    }
}
