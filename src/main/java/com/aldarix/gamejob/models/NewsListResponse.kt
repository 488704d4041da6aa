/*
 * Carries one page of news from a JSON response: regular and top news lists of NewsItemData,
 * CodePartItem categories, and the page number.
 */
package com.aldarix.gamejob.models

import com.google.gson.annotations.SerializedName
import com.aldarix.gamejob.lib.domain.CommonDomain

data class NewsListResponse(
    @SerializedName("NewsList")
    val newsList: ArrayList<NewsItemData>,
    @SerializedName("Page")
    var page: Int = 1,
    @SerializedName("NewsCategories")
    val newsCategories: ArrayList<CodePartItem>,
    @SerializedName("TopNewsList")
    val topNewsList: ArrayList<NewsItemData>
) : CommonDomain() {
}
