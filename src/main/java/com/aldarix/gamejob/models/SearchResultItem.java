/*
 * Holds the search conditions a user picked, as codes and two flags, and is Serializable so it can
 * be passed as one object. Every string starts empty and both flags start true. reset puts those
 * values back and the constructor calls it, so a new item and a reset one match. An empty code
 * passed to the getSelect methods of SearchInListDomain selects the last spinner position.
 */
package com.aldarix.gamejob.models;

import java.io.Serializable;

public class SearchResultItem implements Serializable
{
    private String mAreaCode        = "";   // 지역코드(하위)
    /**
     * Kept apart from mAreaCode; the setters do not check that the two codes belong together.
     */
    private String mParentAreaCode  = "";   // 지역코드(상위)
    private String mKeyword         = "";   // 키워드
    private String mCareerCode      = "";   // 경력
    private boolean mIsCareerUp     = true; // 초과 이상 여부
    private String mCareerYearCode  = "";   // 경력년수
    private String mSchoolCode      = "";   // 학력
    private boolean mIsSchoolUp     = true; // 초과 이상 여부

    public SearchResultItem()
    {
        // Routes construction through reset so that construction and clearing share one set of
        // defaults.
        reset();
    }

    /**
     * Clears every condition at once instead of calling each setter.
     */
    public void reset()
    {
        mAreaCode       = "";   // 지역코드
        mParentAreaCode = "";   // 상위 지역코드
        mKeyword        = "";   // 키워드
        mCareerCode     = "";   // 경력
        mIsCareerUp     = true; // 초과 이상 여부
        mCareerYearCode     = "";   // 경력년수
        mSchoolCode     = "";   // 학력
        mIsSchoolUp     = true; // 초과 이상 여부
    }

    public boolean isSchoolUp()
    {
        return mIsSchoolUp;
    }

    public void setIsSchoolUp(boolean isSchoolUp)
    {
        mIsSchoolUp = isSchoolUp;
    }

    public String getSchoolCode()
    {
        return mSchoolCode;
    }

    public void setSchoolCode(String schoolCode)
    {
        mSchoolCode = schoolCode;
    }

    public String getCareerYearCode()
    {
        return mCareerYearCode;
    }

    public void setCareerYearCode(String careerYearCode) { mCareerYearCode = careerYearCode; }

    public boolean isCareerUp()
    {
        return mIsCareerUp;
    }

    public void setIsCareerUp(boolean isCareerUp)
    {
        mIsCareerUp = isCareerUp;
    }

    public String getCareerCode()
    {
        return mCareerCode;
    }

    public void setCareerCode(String careerCode)
    {
        mCareerCode = careerCode;
    }

    public String getKeyword()
    {
        return mKeyword;
    }

    public void setKeyword(String keyword)
    {
        mKeyword = keyword;
    }

    public String getParentAreaCode()
    {
        return mParentAreaCode;
    }

    public void setParentAreaCode(String parentAreaCode)
    {
        mParentAreaCode = parentAreaCode;
    }

    public String getAreaCode()
    {
        return mAreaCode;
    }

    public void setAreaCode(String areaCode)
    {
        mAreaCode = areaCode;
    }
}
