/*
 * Holds one record that Gson builds from JSON whose keys are mapped by SerializedName, and derives
 * a display writer name from several of its name fields.
 */
package com.aldarix.gamejob.models

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin generates a no-argument constructor and keys missing
 * from the JSON keep -1 for ids and codes, empty strings for text and false for the owner flag;
 * counts and dates stay unparsed strings.
 */
data class TalkItemData(
    @SerializedName(value = "Idx") var idx: Int = -1,
    @SerializedName(value = "BIdx") var bIdx: Int = -1,
    @SerializedName(value = "CategoryCode") var categoryCode: Int = -1,
    @SerializedName(value = "RecommendCount") var recommendCount: String = "",
    @SerializedName(value = "CategoryName") var categoryName: String = "",
    @SerializedName(value = "Subject") var subject: String = "",
    @SerializedName(value = "NickName") var nickName: String = "",
    @SerializedName(value = "Writer") var writer: String = "",
    @SerializedName(value = "ReadCount") var readCount: String = "",
    @SerializedName(value = "ReplyCount") var replyCount: String = "",
    @SerializedName(value = "WriteDate") var writeDate: String = "",
    @SerializedName(value = "Content") var content: String = "",
    @SerializedName(value = "MemId") var memId: String = "",
    @SerializedName(value = "MemId2") var memId2: String = "",
    @SerializedName(value = "IsOwner") var isOwner: Boolean = false,
    @SerializedName(value = "DetailsContentUrl") var detailsContentUrl: String = "",
    @SerializedName(value = "ImageName") var imageName: String = "",
    @SerializedName(value = "ImagePath") var imagePath: String = "",
    @SerializedName(value = "Corp_Name") var corpName: String = "",
    @SerializedName(value = "Dept_Name") var deptName: String = "",
    @SerializedName(value = "Mobile_Web_URL") var mobileWebUrl: String = ""
) : CommonItem() {

    // Category 16 shows no writer; otherwise the first non-blank of writer, nickname, member id.
    fun getWriterName(): String {
        var strWriter: String = ""

        if(categoryCode == 16) return strWriter

        // isNotBlank treats whitespace as missing, so writer "  " with nickName "abc" yields
        // "abc".
        strWriter = if(writer.isNotBlank()) {
            writer
        } else if(nickName.isNotBlank()) {
            nickName
        } else if(memId.isNotBlank()) {
            memId
        } else {
            ""
        }
        // When all three fields are blank, callers get the same empty string as for category 16
        // and cannot tell the two cases apart.
        return strWriter
    }
}
