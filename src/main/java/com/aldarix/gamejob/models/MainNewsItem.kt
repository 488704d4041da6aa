/*
 * One news row: id, view type, and nullable category, list or single-item content.
 */
package com.aldarix.gamejob.models

data class MainNewsItem(
    var id: Int = -1,
    val viewType: Int = 0,
    var categoryList: List<CategoryItem>?  = null,
    var newsList: List<NewsItemData>? = null,
    var newsItem: NewsItemData? = null
)
