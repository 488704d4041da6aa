/*
 * Models a node made of a code and a name, which can nest further nodes through ChildList and
 * SubChildList; it is built either by Gson or by the constructors. It also carries parent codes, a
 * date, an image resource, an item index and an expanded flag. getSubName turns the child names
 * into a short label.
 */
package com.aldarix.gamejob.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CodePartItem extends CommonItem {

    @SerializedName("Code") private String mCode;
    @SerializedName("Name") private String mName;
    @SerializedName("ChildList") private ArrayList<CodePartItem> mChildList;
    @SerializedName("SubChildList") private ArrayList<CodePartItem> mSubChildList;
    @SerializedName("subArea") private String mSubArea;
    /**
     * Until they are set or parsed, the parent codes default to -1 and "-1" and the date defaults
     * to "".
     */
    @SerializedName("p_parentCode") private int mP_ParentCode = -1;
    @SerializedName("parentCode") private String mParentCode = "-1";
    @SerializedName("date") private String mDate = "";
    @SerializedName("parentName") private String mParentName;
    @SerializedName("resImage") private int mResImage;
    @SerializedName("chilidCode") private String mChilidCode;
    private boolean isExpanded = false;

    private int itemIdx;


    public CodePartItem(int type, String name, String code) {
        super();
        this.mType = type;
        this.mCode = code;
        this.mName = name;
    }

    /**
     * Stores the int code as its decimal string, so getCodeInt returns the same number; for
     * example, 7 becomes "7" and then 7 again.
     */
    public CodePartItem(int type, String name, int code) {
        super();
        this.mType = type;
        this.mCode = Integer.toString(code);
        this.mName = name;
    }

    public CodePartItem() {

    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setCode(String code) {
        this.mCode = code;
    }

   public int getItemIdx() {
        return itemIdx;
    }

    public void setItemIdx(int itemIdx) {
        this.itemIdx = itemIdx;
    }

    public String getCode() {
        return mCode;
    }

    /**
     * Throws NumberFormatException when the code is null, as it is after the no-argument
     * constructor, or when it is not a decimal integer.
     */
    public int getCodeInt() {
        return Integer.parseInt(mCode);
    }

    /**
     * A null name reads as "", which keeps getSubName's length checks from failing on children
     * that have no name.
     */
    public String getName() {
        return mName == null ? "" : mName;
    }

    public ArrayList<CodePartItem> getChildList() { return mChildList; }

    public ArrayList<CodePartItem> getSubChildList() { return mSubChildList; }

    public String getSubArea() { return mSubArea; }

    /**
     * Joins the child names with "/" until the next name would push the length past 20, then ends
     * with " 등" instead. The context argument is not used, and mChildList must not be null.
     * Example: names of length 10, 10 and 5 give 10+10=20, which is not over 20, so "/" is added;
     * after the second name the length is 21, and 21+5>20, so the result is the first two names
     * followed by " 등". An empty list gives "".
     */
    public String getSubName(Context ctx) {
        StringBuilder mainName = new StringBuilder();

        for (int i = 0; i < mChildList.size(); i++) {
            mainName.append(mChildList.get(i).getName());
            int area_length = 0;
            if (i < mChildList.size() - 1) {
                area_length = mChildList.get(i + 1).getName().length();
            }
            if (i < mChildList.size() - 1) {
                // The "/" separator is not counted in this check, so the finished label can run a
                // little over 20 characters.
                if (mainName.length() + area_length > 20) {
                    mainName.append(" " + "등");
                    break;
                } else {
                    mainName.append("/");
                }
            } else {
                break;
            }
        }

        return mainName.toString();
    }

    public String getParentCode() {
        return mParentCode;
    }

    public void setParentCode(String parentCode) {
        this.mParentCode = parentCode;
    }

    /**
     * Both overloads write the same String field, so an int parent code is kept in decimal form.
     */
    public void setParentCode(int parentCode) {
        this.mParentCode = Integer.toString(parentCode);
    }

    public void setChildList(ArrayList<CodePartItem> childList) {
        this.mChildList = childList;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        this.mDate = date;
    }

    public int getP_ParentCode() {
        return mP_ParentCode;
    }

    public void setP_ParentCode(int p_parentCode) {
        this.mP_ParentCode = p_parentCode;
    }

    public String getParentName() {
        return mParentName;
    }

    public void setParentName(String parentName) {
        this.mParentName = parentName;
    }

    public int getResImage() {
        return mResImage;
    }

    public void setResImage(int resImage) {
        this.mResImage = resImage;
    }

    public String getChilidCode() {
        return mChilidCode;
    }

    public void setChilidCode(String chilidCode) {
        this.mChilidCode = chilidCode;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }
}
