/*
 * Holds one spinner entry as plain serializable data: a string code, a display name, a hint, an
 * int type and two flags marking the last entry and the selected one. Every field is set and read
 * only through its getter and setter, and none of them validates its input.
 */
package com.aldarix.gamejob.lib.models;

import java.io.Serializable;

/**
 * Class ....... : SpinnerItem
 * Description .. : 스피너에 들어갈 데이터 형식을 지정한다.
 */
@SuppressWarnings("serial")
public class SpinnerItem implements Serializable {

    private String	mCode;
    private String	mName;
    private boolean mIsLast;	// 마지막 아이템 여부
    private boolean mSelected;  // 선택 여부
    private String  mHint;
    private int     mType;

    /**
     * Leaves both strings and the hint null, both flags false and the type 0 until the setters
     * fill them in.
     */
    public SpinnerItem()
    {
    }

    /**
     * Stores the numeric code in its decimal text form through setCode(int), so getCode always
     * returns a String.
     */
    public SpinnerItem(String aName, int aCode)
    {
        setName(aName);
        setCode(aCode);
    }

    public String getCode() { return mCode; }

    public void setCode(String code) { this.mCode = code; }

    /**
     * Converts the number to its decimal text, for example 7 becomes "7" and -3 becomes "-3".
     */
    public void setCode(int code) { this.mCode = Integer.toString(code); }

    public String getName() { return mName; }

    public void setName(String name) { this.mName = name; }

    public int getType() { return mType; }

    public void setType(int type) { this.mType = type; }

    public boolean isLast() { return mIsLast; }

    public void setIsLast(boolean isLast) { this.mIsLast = isLast; }

    public boolean isSelected() { return mSelected; }

    public void setSelected(boolean mSelected) { this.mSelected = mSelected; }

    public String getHint() { return mHint; }

    public void setHint(String hint) { this.mHint = hint; }
}
