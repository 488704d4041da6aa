/*
 * Holds a company entry parsed from JSON: its id, logo image, name, representative game and the
 * GoodsItem postings under GuinList. The constructors pass an optional id to CommonItem, and the
 * two-argument one also sets the inherited mIsRight flag.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SpecialItem extends CommonItem
{
    public SpecialItem()
    {
    }

    public SpecialItem(int id)
    {
        super(id);
    }

    public SpecialItem(int id, boolean isRight)
    {
        super(id);
        mIsRight = isRight;
    }

    @SerializedName("C_ID")
    private String mCID;

    public String getCID()
    {
        return mCID;
    }

    public void setCID(String cid)
    {
        mCID = cid;
    }

    /**
     *
     [필수] 고객사로고이미지
     */
    @SerializedName("C_Logo_Image")
    private String C_Logo_Image;

    /**
     *
     [필수] 기업명
     */
    @SerializedName("C_Name")
    private String C_Name;

    /**
     *
     [선택] 대표게임
     */
    @SerializedName("C_Game")
    private String CGame;

    public String getC_Logo_Image()
    {
        return C_Logo_Image;
    }

    public String getC_Name()
    {
        return C_Name;
    }

    /**
     *
     [선택] 회사  상품 정보
     */

    @SerializedName("GuinList")
    private ArrayList<GoodsItem> GuinList;

    /**
     * Returns null when the response had no GuinList key, because no default is assigned.
     */
    public ArrayList<GoodsItem> getGuinList() {
        return GuinList;
    }

    public String getCGame() {
        return CGame;
    }
}
