/*
 * Holds one scout request record that Gson fills from JSON keys such as C_ID, HR_Name and GI_No,
 * and exposes each field through a getter. The no-argument constructor sets the inherited type to
 * 149 before any field is filled. The content sentence is the only field a caller can replace
 * after parsing.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;

/**
 * 스카우트 API <br />
 * - 게임잡 앱 필수 API 입니다.
 */
public class ScoutItem extends CommonItem
{
    /**
     * 고객사(개인정보동의id)
     */
    @SerializedName("C_ID")
    private String mCID;

    /**
     * 고객사명
     */
    @SerializedName("C_Name")
    private String mCName;

    /**
     * 고객사 문구 예) 「고객사」님이 웹디자이너를 채용할 예정입니다.
     */
    @SerializedName("Content")
    private String mContent;

    /**
     * 요청일
     */
    @SerializedName("W_Date")
    private String mWDate;

    /**
     * 구인예정고용형태 예) [ 계약직 ]
     */
    @SerializedName("GI_Part")
    private String mGIPart;

    /**
     * 개인정보담당자 구분 명칭 예) 채용담당자A / 채용담당자B
     */
    @SerializedName("HR_Name")
    private String mHRName;

    /**
     * 개인정보담당자전화번호
     */
    @SerializedName("HR_Phone")
    private String mHRPhone;

    /**
     * 개인정보담당자이메일
     */
    @SerializedName("HR_Email")
    private String mHREmail;

    /**
     * 내부정보   HR_Name 구분용 번호
     */
    @SerializedName("Idx")
    private int mIdx;

    /**
     * 내부정보
     */
    @SerializedName("GI_No")
    private int mGINo;

    public int getGINo()
    {
        return mGINo;
    }

    public String getCName()
    {
        return mCName;
    }

    public String getCID()
    {
        return mCID;
    }

    public int getIdx()
    {
        return mIdx;
    }

    /**
     * Gson calls this constructor when it builds an instance, so parsed scout items carry type 149
     * just as items created in code do.
     */
    public ScoutItem() {

        setType(149);
    }

    public String getContent() {

        return mContent;
    }

    /**
     * Overwrites the server's sentence; the other fields have no setters and keep their parsed
     * values.
     */
    public void setContent(String content) {

        mContent = content;
    }

    public String getWDate() {
        return mWDate;
    }

    public String getGIPart() {
        return mGIPart;
    }

    public String getHRName() {
        return mHRName;
    }

    public String getHRPhone() {
        return mHRPhone;
    }

    public String getHREmail() {
        return mHREmail;
    }
}
