/*
 * Holds one comment parsed by Gson: ids, an owner flag, member ids, a date, the text and a
 * nickname, plus Rno, Depth, high_idx and the parent's nickname. Two public fields hold local
 * comment-writing state, which callers set directly.
 */
package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;

public class CommentItem extends CommonItem {
    @SerializedName("Idx") private int mIdx;
    @SerializedName("BIdx") private int mBIdx;
    @SerializedName("IsOwner") private boolean mIsOwner;
    @SerializedName("MemId") private String mMemId;
    @SerializedName("MemId2") private String mMemId2;
    @SerializedName("CommentDate") private String mCommentDate;
    @SerializedName("Comment") private String mComment;
    @SerializedName("NickName") private String mNickName;

    @SerializedName("Rno") private int rno = 0;
    @SerializedName("Depth") private int depth;
    @SerializedName("high_idx") private int highIndex;
    @SerializedName("Parent_NickName") private String parentNickName;

    /**
     * These are public and written directly rather than through setters; they start as false and
     * "" on every new item.
     */
    public boolean isCommentWrite = false;
    public String commentText = "";

    public CommentItem() {
    }

    /**
     * Passes the row type to CommonItem; the parsed fields stay at their defaults.
     */
    public CommentItem(int type) {
        super(type);
    }

    public int getIdx() {
        return mIdx;
    }

    public int getBIdx() {
        return mBIdx;
    }

    public boolean isOwner() {
        return mIsOwner;
    }

    public String getMemId() {
        return mMemId;
    }

    public String getMemId2() {
        return mMemId2;
    }

    public String getCommentDate() {
        return mCommentDate;
    }

    public String getComment() {
        return mComment;
    }

    public String getNickName() {
        return mNickName;
    }

    /**
     * Falls back to the member id when the nickname is null or empty; for example, nickname "" and
     * id "abc" give "abc". If both are missing, the result is null.
     */
    public String getWriter() {
        if (mNickName == null || mNickName.equals("")) {
            return mMemId;
        } else {
            return mNickName;
        }
    }

    public String getParentNickName() {
        return parentNickName;
    }

    public int getHighIndex() {
        return highIndex;
    }

    public int getDepth() {
        return depth;
    }

    public int getRno() {
        return rno;
    }
}
