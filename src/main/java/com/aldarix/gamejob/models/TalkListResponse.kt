/*
 * Describes the JSON body of a talk-post list, which Gson maps onto these properties by the key
 * names in the annotations.
 */
package com.aldarix.gamejob.models

import com.google.gson.annotations.SerializedName
import com.aldarix.gamejob.lib.domain.CommonDomain

/**
 * Gson reads each key by its annotation string, so renaming a Kotlin property leaves parsing
 * unchanged, but editing an annotation string changes which key is read.
 */
data class TalkListResponse(
    @SerializedName("TalkList") val talkList: ArrayList<TalkItemData>,
    @SerializedName("List") val list: ArrayList<TalkItemData>,
    @SerializedName("CategoryCode") val categoryCode: Int,
    @SerializedName("LastIdx") val lastIdx: Int,
    @SerializedName("TotalCnt") val totalCnt: Int,
    @SerializedName("TalkCategories") val talkCategories: ArrayList<CodePartItem>,
    @SerializedName("TopTalkList") val topTalkList: ArrayList<TalkItemData>
): CommonDomain()
