/*
 * Diff rules for talk entries, used by DiffUtil to find changed rows.
 */
package com.aldarix.gamejob.adapter.callback

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.aldarix.gamejob.models.TalkItemData

class TalkListDiffCallback: DiffUtil.ItemCallback<TalkItemData>() {

    override fun areItemsTheSame(oldItem: TalkItemData, newItem: TalkItemData): Boolean {
        // Identity is idx alone, so edits that keep idx update the row in place.
        return oldItem.idx == newItem.idx
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: TalkItemData, newItem: TalkItemData): Boolean {
        // Equals-based content check, with the related lint warning suppressed.
        return oldItem == newItem
    }

}
