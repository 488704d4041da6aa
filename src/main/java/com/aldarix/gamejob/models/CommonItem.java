/*
 * Base class for the list models here, adding a type number and a set of flags (dummy, first,
 * last, right, full, selected) on top of CommonDomain. Subclasses and callers set the type through
 * the constructor or setType, and the flags through setters; nothing here ties the flags to one
 * another.
 */
package com.aldarix.gamejob.models;

import com.aldarix.gamejob.lib.domain.CommonDomain;

public class CommonItem extends CommonDomain {
    /**
     * Protected so that subclasses can assign it directly, as CodePartItem's constructors do; it
     * stays 0 unless set.
     */
    protected int mType;
    /**
     * Every flag starts false, so a fresh item is not dummy, first, last, right, full or selected
     * until a setter says so.
     */
    protected boolean mIsDummy = false;
    protected boolean mIsLast = false;
    protected boolean mIsFirst = false;
    protected boolean mIsRight = false;
    protected boolean mIsFull = false;
    protected boolean mIsSelected = false;

    public CommonItem() {
        super();
    }

    public CommonItem(int type) {
        super();
        mType = type;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public int getType() {
        return mType;
    }

    public boolean isDummy() {
        return mIsDummy;
    }

    public void setDummy(boolean isDummy) {
        this.mIsDummy = isDummy;
    }

    public boolean isLast() {
        return mIsLast;
    }

    public void setIsLast(boolean isLast) {
        this.mIsLast = isLast;
    }

    public boolean isFirst() {
        return mIsFirst;
    }

    public void setIsFirst(boolean isFirst) {
        this.mIsFirst = isFirst;
    }

    public boolean isRight() {
        return mIsRight;
    }

    public void setIsRight(boolean isRight) {
        this.mIsRight = isRight;
    }

    public boolean isFull() {
        return mIsFull;
    }

    public void setIsFull(boolean isFull) {
        this.mIsFull = isFull;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
    }
}
