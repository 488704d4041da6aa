package com.aldarix.gamejob.models;

import com.google.gson.annotations.SerializedName;
import com.aldarix.gamejob.lib.domain.CommonDomain;

/**
 * 등록한 이야기 도메인 <br />
 * - 게임잡 앱 필수 API 입니다.
 */
public class TalkWriteDomain extends CommonDomain
{
    /**
     * 이야기 idx
     */
    @SerializedName("Idx")
    private int mIdx;

    /**
     * 이야기 idx
     */
    public int getIdx()
    {
        // Idx of the saved entry, and 0 when the response has no Idx.
        return mIdx;
    }
}
