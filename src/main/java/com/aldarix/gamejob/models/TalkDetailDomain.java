package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;
import com.aldarix.gamejob.lib.domain.CommonDomain;

/**
 * 이야기 상세 목록 도메인 <br />
 * - 게임잡 앱 필수 API 입니다.
 */
public class TalkDetailDomain extends CommonDomain
{
    /**
     * 내용 정보
     */
    @SerializedName("Details")
    private TalkItem mDetails;

    /**
     * 댓글 목록
     */
    @SerializedName("Comments")
    private CommentsDomain mComments;

    /**
     * 내용 정보
     */
    public TalkItem getDetails()
    {
        // Null when the response has no Details object. getComments is likewise null without
        // Comments.
        return mDetails;
    }

    /**
     * 댓글 목록
     */
    public CommentsDomain getComments() {
        return mComments;
    }

}
