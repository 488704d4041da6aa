/*
 * Holds one page of gallery data that Gson fills from JSON, each property taken from the key named
 * in its annotation, with common fields inherited from CommonDomain.
 */
package com.aldarix.gamejob.models

import com.google.gson.annotations.SerializedName
import com.aldarix.gamejob.lib.domain.CommonDomain

/**
 * Gson does not honour Kotlin non-null types, so a key absent from the JSON can still leave a list
 * null.
 */
data class GalleryListResponse (
    @SerializedName("GalleryList")
    val galleryList: ArrayList<GalleryItemData>,

    @SerializedName("List")
    val list: ArrayList<GalleryItemData>,

    @SerializedName("CategoryCode")
    val categoryCode: Int,

    @SerializedName("LastIdx")
    val lastIdx: Int,

    @SerializedName("TotalCnt")
    val totalCnt: Int,

    @SerializedName("GalleryCategories")
    val galleryCategories: ArrayList<CodePartItem>,

    @SerializedName("TopGalleryList")
    val topGalleryList: ArrayList<GalleryItemData>
): CommonDomain()
