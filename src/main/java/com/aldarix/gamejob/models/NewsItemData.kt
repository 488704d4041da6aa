/*
 * A single news entry read from JSON by Gson, each property bound to a capitalized key.
 */
package com.aldarix.gamejob.models

import com.google.gson.annotations.SerializedName

/**
 * With every parameter defaulted, absent keys leave idx at -1 and strings empty.
 */
data class NewsItemData(
    @SerializedName("Idx")
    var idx: Int = -1,
    @SerializedName("Subject")
    var subject: String = "",
    @SerializedName("Content")
    var content: String = "",
    @SerializedName("NewsDate")
    var newsDate: String = "",
    @SerializedName("ImagePath")
    var imagePath: String = "",
    @SerializedName("DetailsUrl")
    var detailsUrl: String = "",
    @SerializedName("NewsCategory")
    var newsCategory: String = ""
) {
}
