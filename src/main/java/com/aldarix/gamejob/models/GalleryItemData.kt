/*
 * Represents one design entry in a gallery, filled by Gson from JSON where each property is
 * matched to a server key through its @SerializedName annotation instead of its Kotlin name.
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, so keys missing from the JSON keep those defaults.
 */
package com.aldarix.gamejob.models

import com.google.gson.annotations.SerializedName

/**
 * Counts and dates arrive as strings and are stored unparsed. An idx of -1, empty strings and
 * isOwner false stay in place for absent keys. Fields are var, so instances can be changed after
 * parsing.
 */
data class GalleryItemData(
    @SerializedName("idx")
    var idx: Int = -1,
    @SerializedName("Design_Category")
    var designCategory: String = "",
    @SerializedName("Design_Category_Name")
    var designCategoryName: String = "",
    @SerializedName("M_ID")
    var id: String = "",
    @SerializedName("Design_Title")
    var designTitle: String = "",
    @SerializedName("Design_Tool")
    var designTool: String = "",
    @SerializedName("Design_S_YM")
    var designSYM: String = "",
    @SerializedName("Design_E_YM")
    var designEYM: String = "",
    @SerializedName("Design_Div")
    var designDiv: String = "",
    @SerializedName("Design_Staff")
    var designStaff: String = "",
    @SerializedName("Design_Content")
    var designContent: String = "",
    @SerializedName("HtmlContent")
    var htmlContent: String = "",
    @SerializedName("Design_FileName")
    var designFileName: String = "",
    @SerializedName("Design_FilePath_Name")
    var designFilePathName: String = "",
    @SerializedName("Design_S_FilePath_Name")
    var designSFilePathName: String = "",
    @SerializedName("Design_From")
    var designFrom: String = "",
    @SerializedName("Design_Goodcount")
    var designGoodCount: String = "",
    @SerializedName("Design_Readcount")
    var designReadCount: String = "",
    @SerializedName("W_Date")
    var writeDate: String = "",
    @SerializedName("E_Date")
    var eDate: String = "",
    @SerializedName("From_Portfolio")
    var fromPortfolio: String = "",
    @SerializedName("Re_Cnt")
    var reCnt: String = "",
    @SerializedName("DetailsContentUrl")
    var detailsContentUrl: String = "",
    @SerializedName("IsOwner")
    var isOwner: Boolean = false
) : CommonItem()
