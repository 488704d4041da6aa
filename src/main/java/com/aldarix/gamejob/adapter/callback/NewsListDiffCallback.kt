/*
 * Diff rules for news entries, used by DiffUtil to find changed rows.
 */
package com.aldarix.gamejob.adapter.callback

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.aldarix.gamejob.models.NewsItemData

class NewsListDiffCallback: DiffUtil.ItemCallback<NewsItemData>() {

    override fun areItemsTheSame(oldItem: NewsItemData, newItem: NewsItemData): Boolean {
        // Identity is idx alone, so edits that keep idx update the row in place.
        return oldItem.idx == newItem.idx
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: NewsItemData, newItem: NewsItemData): Boolean {
        // Equals-based content check, with the related lint warning suppressed.
        return oldItem == newItem
    }

}
