/*
 * Wraps a comment list parsed by Gson, along with the board type and BIdx it belongs to and a
 * LastIdx value. All of these are returned as parsed, and the list is null when its key is absent.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;
import com.aldarix.gamejob.lib.domain.CommonDomain;

import java.util.ArrayList;

public class CommentsDomain extends CommonDomain {
    @SerializedName("BoardType") private String mBoardType;
    @SerializedName("BIdx") private int mBIdx;
    @SerializedName("CommentList") private ArrayList<CommentItem> mCommentList;
    @SerializedName("LastIdx") private int mLastIdx;

    public String getBoardType() {
        return mBoardType;
    }

    public ArrayList<CommentItem> getCommentList() {
        return mCommentList;
    }

    public int getBIdx() {
        return mBIdx;
    }

    public int getLastIdx() {
        return mLastIdx;
    }
}
