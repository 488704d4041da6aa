/*
 * Diff rules for the mixed-row news list. Rows must share a viewType to match. Types 1 and 2 match
 * by id and type 3 by the wrapped news item's idx. Unknown types never match and are replaced.
 */
package com.aldarix.gamejob.adapter.callback

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.aldarix.gamejob.models.MainNewsItem

class MainNewsListDiffCallback: DiffUtil.ItemCallback<MainNewsItem>() {

    override fun areItemsTheSame(
        oldItem: MainNewsItem,
        newItem: MainNewsItem
    ): Boolean {
        return if (oldItem.viewType == newItem.viewType) {
            when(oldItem.viewType) {
                1, 2 -> oldItem.id == newItem.id
                // Two type 3 rows with null newsItem count as the same, since null equals null.
                3 -> oldItem.newsItem?.idx == newItem.newsItem?.idx
                else -> false
            }
        } else
            false
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(
        oldItem: MainNewsItem,
        newItem: MainNewsItem
    ): Boolean {
        return if (oldItem.viewType == newItem.viewType) {
            when(oldItem.viewType) {
                // Content for types 1 and 2 is the held list, so any element change triggers a
                // rebind.
                1 -> oldItem.newsList == newItem.newsList
                2 -> oldItem.categoryList == newItem.categoryList
                3 -> oldItem.newsItem == newItem.newsItem
                else -> false
            }
        } else
            false
    }

}
