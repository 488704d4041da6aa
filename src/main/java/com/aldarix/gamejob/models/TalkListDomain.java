package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;
import com.aldarix.gamejob.lib.domain.CommonDomain;

import java.util.ArrayList;

/**
 * 이야기 목록 도메인 <br />
 * - 게임잡 앱 필수 API 입니다.
 */
public class TalkListDomain extends CommonDomain
{
    /**
     * 이야기 목록
     */
    @SerializedName("List")
    private ArrayList<TalkItem> mList;

    /**
     * Reads the "TalkList" key, not "List". getList returns the "List" key, and the two are
     * separate lists.
     */
    public ArrayList<TalkItem> getTalkList() {
        return mTalkList;
    }

    /**
     * Requires TalkList in the response, because the field is dereferenced with no null check.
     */
    public int getTalkListSize() {
        return mTalkList.size();
    }

    @SerializedName("CategoryCode")
    private int mCategoryCode;

    public int getCategoryCode() {
        return mCategoryCode;
    }

    /**
     * Filled from the "LastIdx" key, and 0 when it is absent.
     */
    @SerializedName("LastIdx")
    private int mLastID;

    public int getLastID() {
        return mLastID;
    }

    /**
     *
     * 카테고리 목록
     */
    @SerializedName("TalkCategories")
    private ArrayList<CodePartItem> mTalkCategories;

    /**
     *
     * 카테고리 목록
     */
    public ArrayList<CodePartItem> getTalkCategories() {
        return mTalkCategories;
    }

    /**
     *
     * 카테고리 목록 수
     */
    private int getTalkCategoriesSize() {
        return mTalkCategories.size();
    }





    /**
     * 이야기 목록
     */
    public ArrayList<TalkItem> getList()
    {
        return mList;
    }

    /**
     * 전체 이야기 목록 수
     */
    @SerializedName("TotalCnt")
    private int mTotalCnt;
    /**
     * 전체 이야기 목록 수
     */
    public int getTotalCount()
    {
        return mTotalCnt;
    }

    /**
     * 상단 이야기 목록
     **/
    @SerializedName("TopTalkList")
    private ArrayList<TalkItem> topTalkList;

    public ArrayList<TalkItem> getTopTalkList()
    {
        return topTalkList;
    }

    /**
     * 이야기 목록
     */
    @SerializedName("TalkList")
    private ArrayList<TalkItem> mTalkList;
}
