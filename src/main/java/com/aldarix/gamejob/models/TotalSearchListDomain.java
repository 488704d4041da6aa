/*
 * Holds one unified search response: the total item count, the CPage number, and lists of talks,
 * news, gallery entries and projects. It also holds GoodsItem lists under GuinList, SwordList,
 * ShieldList and ArmorList. When a key was missing, each list getter returns a new empty list and
 * each size getter returns 0, so callers can iterate without null checks.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;
import com.aldarix.gamejob.lib.domain.CommonDomain;

import java.util.ArrayList;

/**
 * 통합 검색 아이템 도메인<br />
 * - 통합 검색 API 입니다.
 */
public class TotalSearchListDomain extends CommonDomain
{
    /**
     * 전체 항목수
     */
    @SerializedName("TotalCnt")
    private int mTotalCount;

    /**
     * 이야기 목록
     */
    @SerializedName("TalkList")
    private ArrayList<TalkItem> mTalkList;

    /**
     * 뉴스 목록
     */
    @SerializedName("NewsList")
    private ArrayList<NewsItem> mNewsList;

    /**
     * 갤러리 목록
     */
    @SerializedName("GalleryList")
    private ArrayList<GalleryItem> mGalleryList;

    /**
     * CPage
     */
    @SerializedName("CPage")
    private int mPage;

    /**
     * 프로젝트 목록
     */
    @SerializedName("ProjectList")
    private ArrayList<ProjectItem> mProjectList;

    /**
     * 총 전체 항목수
     */
    public int getTotalCount()
    {
        // 0 when the key is absent, as with the page number.
        return mTotalCount;
    }

    /**
     * 이야기 목록
     */
    public ArrayList<TalkItem> getTalkList()
    {
        // The empty list is created on each call and not stored, so items added to it are not
        // kept, and two calls return different objects.
        return (mTalkList != null) ? mTalkList : new ArrayList<TalkItem>();
    }

    /**
     * 뉴스 목록
     */
    public ArrayList<NewsItem> getNewsList()
    {
        return (mNewsList != null) ? mNewsList : new ArrayList<NewsItem>();
    }

    /**
     * 갤러리 목록
     */
    public ArrayList<GalleryItem> getGalleryList()
    {
        return (mGalleryList != null) ? mGalleryList : new ArrayList<GalleryItem>();
    }

    /**
     * CPage
     */
    public int getPage() {

        return mPage;
    }

    /**
     * 프로젝트 목록
     */
    public ArrayList<ProjectItem> getProjectList()
    {
        // When a list is present, the stored list itself is returned, so changes to it alter this
        // domain's data.
        return (mProjectList != null) ? mProjectList : new ArrayList<ProjectItem>();
    }

    /**
     * 구인검색 목록
     */
    @SerializedName("GuinList")
    private ArrayList<GoodsItem> mGuinList;

    /**
     * 구인검색 목록
     */
    public ArrayList<GoodsItem> getGuinList()
    {
        return (mGuinList != null) ? mGuinList : new ArrayList<GoodsItem>();
    }

    /**
     * 구인검색 목록 사이즈
     */
    public int getGuinListSize() {
        // Counts without creating a list; for example, a missing GuinList gives 0 and a list of
        // three gives 3.
        return (mGuinList != null) ? mGuinList.size() : 0;
    }


    /**
     * 검 목록
     */
    @SerializedName("SwordList")
    private ArrayList<GoodsItem> mSwordList;

    /**
     * 검 목록
     */
    public ArrayList<GoodsItem> getSwordList()
    {
        // SwordList, ShieldList and ArmorList follow the same pattern as GuinList: a fresh empty
        // list, or 0, when the key was missing.
        return (mSwordList != null) ? mSwordList : new ArrayList<GoodsItem>();
    }

    /**
     * 검 목록 사이즈
     */
    public int getSwordListSize() {
        return (mSwordList != null) ? mSwordList.size() : 0;
    }

    /**
     * 방패 목록
     */
    @SerializedName("ShieldList")
    private ArrayList<GoodsItem> mShieldList;

    /**
     * 방패 목록
     */
    public ArrayList<GoodsItem> getShieldList()
    {
        return (mShieldList != null) ? mShieldList : new ArrayList<GoodsItem>();
    }

    /**
     * 방패 목록 사이즈
     */
    public int getShieldListSize() {
        return (mShieldList != null) ? mShieldList.size() : 0;
    }

    /**
     * 갑옷 목록
     */
    @SerializedName("ArmorList")
    private ArrayList<GoodsItem> mArmorList;

    /**
     * 갑옷 목록
     */
    public ArrayList<GoodsItem> getArmorList()
    {
        return (mArmorList != null) ? mArmorList : new ArrayList<GoodsItem>();
    }

    /**
     * 갑옷 목록 수
     */
    public int getArmorListSize() {
        return (mArmorList != null) ? mArmorList.size() : 0;
    }
}
