/*
 * Callback for a tapped news entry, passing the whole item.
 */
package com.aldarix.gamejob.adapter.callback

import com.aldarix.gamejob.models.NewsItemData

interface OnClickNewsListener {
    fun onClickNews(newsItem: NewsItemData)
}
