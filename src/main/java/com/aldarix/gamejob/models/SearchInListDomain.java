/*
 * Holds the search filter code lists (keyword, area, career, school) parsed from JSON, and maps a
 * chosen code back to its position in a spinner. Each getSelect method returns -1 when its list is
 * missing. Otherwise it returns the index of the first item whose code equals the argument, or the
 * last index when the argument is empty or matches nothing. getAreaListForSearch builds and caches
 * a flattened area list once, and getSelectAreaCodeForSearch reads only that cache, so it returns
 * -1 until that builder has run.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;
import com.aldarix.gamejob.lib.domain.CommonDomain;

import java.util.ArrayList;

/**
 * 검색 필터링 리스트 도메인
 */
public class SearchInListDomain extends CommonDomain
{
    /**
     * 키워드코드 코드 목록
     */
    @SerializedName("CodeList")
    private ArrayList<CodePartItem> mKeywordCodeList;

    /**
     * 지역코드 코드 목록
     */
    @SerializedName("AreaList")
    private ArrayList<CodePartItem> mAreaList;

    /**
     * Cache for getAreaListForSearch; once built it is never rebuilt, so it does not follow later
     * changes to mAreaList.
     */
    ArrayList<CodePartItem> mAreaListForSearch;

    /**
     * 키워드코드 코드 목록
     */
    public ArrayList<CodePartItem> getKeywordCodeList()
    {
        return mKeywordCodeList;
    }

    /**
     * 검색용 지역코드 목록 (첫 항목이 "국내"이면 그 하위 지역을 펼쳐 넣는다)
     */
    public ArrayList<CodePartItem> getAreaListForSearch()
    {
        if (mAreaListForSearch != null)
        {
            return mAreaListForSearch;
        }

        mAreaListForSearch = new ArrayList<>();

        if (mAreaList != null)
        {
            // Needs a non-empty area list and, when the first entry is 국내, a non-null child list
            // for it. Example: [국내{서울, 부산}, 해외] becomes [서울, 부산, 해외].
            if (mAreaList.get(0).getName().equals("국내"))
            {
                mAreaListForSearch.addAll(mAreaList.get(0).getChildList());
            }

            // Starts at 1, so the first entry itself is never copied; its children take its place
            // only when it is 국내.
            for (int i = 1; i < mAreaList.size(); i++)
            {
                mAreaListForSearch.add(mAreaList.get(i));
            }
        }

        return mAreaListForSearch;
    }

    /**
     * 지역코드 코드 목록
     */
    public ArrayList<CodePartItem> getAreaList()
    {
        return mAreaList;
    }

    /**
     * 지역코드를 구한다.
     *
     * @param areaCode  구할 지역 코드
     *
     * @return spinner에서 지역 코드 위치
     */
    public int getSelectAreaCode(String areaCode)
    {
        if (mAreaList == null)
        {
            return -1;
        }

        // areaCode must not be null. With five areas, "" or an unknown code both return 4, and a
        // code held by the third item returns 2.
        if (areaCode.equals(""))
        {
            return mAreaList.size() - 1;
        }
        else
        {
            for (CodePartItem codePartItem : mAreaList)
            {
                if (areaCode.equals(codePartItem.getCode()))
                {
                    return mAreaList.indexOf(codePartItem);
                }
            }
        }

        return mAreaList.size() - 1;

    }

    /**
     * 검색용 지역코드를 구한다.
     *
     * @param areaCode  구할 지역 코드
     *
     * @return spinner에서 지역 코드 위치
     */
    public int getSelectAreaCodeForSearch(String areaCode)
    {
        // Reads the cache without building it, so calling this before getAreaListForSearch returns
        // -1 even when mAreaList is set.
        if (mAreaListForSearch == null)
        {
            return -1;
        }

        if (areaCode.equals(""))
        {
            return mAreaListForSearch.size() - 1;
        }
        else
        {
            for (CodePartItem codePartItem : mAreaListForSearch)
            {
                if (areaCode.equals(codePartItem.getCode()))
                {
                    return mAreaListForSearch.indexOf(codePartItem);
                }
            }
        }

        return mAreaListForSearch.size() - 1;
    }

    /**
     * 경력 구분 목록
     */
    @SerializedName("CareerList")
    private ArrayList<CodePartItem> mCareerList;

    /**
     * 경력 구분 목록
     */
    public ArrayList<CodePartItem> getCareerList()
    {
        return mCareerList;
    }

    /**
     * 경력구분코드를 구한다.
     *
     * @param careerCode 구할 경력구분코드
     *
     * @return spinner에서 경력구분코드 위치
     */
    public int getSelectCareerCode(String careerCode)
    {
        // Same lookup rule as getSelectAreaCode, applied to the career list; careerCode must not
        // be null.
        if (mCareerList == null)
        {
            return -1;
        }

        if (careerCode.equals(""))
        {
            return mCareerList.size() - 1;
        }
        else
        {
            for (CodePartItem codePartItem : mCareerList)
            {
                if (careerCode.equals(codePartItem.getCode()))
                {
                    return mCareerList.indexOf(codePartItem);
                }
            }
        }

        return mCareerList.size() - 1;
    }

    /**
     * 학력 구분 목록
     */
    @SerializedName("SchoolList")
    private ArrayList<CodePartItem> mSchoolList;

    /**
     * 학력 구분 목록
     */
    public ArrayList<CodePartItem> getSchoolList()
    {
        return mSchoolList;
    }

    /**
     * 학력구분코드를 구한다.
     *
     * @param schoolCode 구할 학력구분코드
     *
     * @return spinner에서 학력구분코드 위치
     */
    public int getSelectSchoolCode(String schoolCode)
    {
        // Same lookup rule applied to the school list; schoolCode must not be null.
        if (mSchoolList == null)
        {
            return -1;
        }

        if (schoolCode.equals(""))
        {
            return mSchoolList.size() - 1;
        }
        else
        {
            for (CodePartItem codePartItem : mSchoolList)
            {
                if (schoolCode.equals(codePartItem.getCode()))
                {
                    return mSchoolList.indexOf(codePartItem);
                }
            }
        }

        return mSchoolList.size() - 1;
    }

    /**
     * 키워드코드 코드 목록
     */
    public void setKeywordCodeList(ArrayList<CodePartItem> keywordCodeList)
    {
        mKeywordCodeList = keywordCodeList;
    }
}
