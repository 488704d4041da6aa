/*
 * Diff rules for the mixed-row talk list. Rows must share a viewType to match. Types 1 and 2 match
 * by id, while types 3 and 4 both match by the wrapped talk item's idx. Unknown types never match
 * and are replaced.
 */
package com.aldarix.gamejob.adapter.callback

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.aldarix.gamejob.models.MainTalkItem

class MainTalkListDiffCallback: DiffUtil.ItemCallback<MainTalkItem>() {

    override fun areItemsTheSame(
        oldItem: MainTalkItem,
        newItem: MainTalkItem
    ): Boolean {
        return if (oldItem.viewType == newItem.viewType) {
            when(oldItem.viewType) {
                1, 2 -> oldItem.id == newItem.id
                // Because the viewType check comes first, a type 3 row and a type 4 row with the
                // same idx are still different items.
                3, 4 -> oldItem.talkItem?.idx == newItem.talkItem?.idx
                else -> false
            }
        } else
            false
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(
        oldItem: MainTalkItem,
        newItem: MainTalkItem
    ): Boolean {
        return if (oldItem.viewType == newItem.viewType) {
            when(oldItem.viewType) {
                1 -> oldItem.talkList == newItem.talkList
                2 -> oldItem.categoryList == newItem.categoryList
                // Types 3 and 4 compare the whole talkItem, so any field change rebinds the row.
                3, 4 -> oldItem.talkItem == newItem.talkItem
                else -> false
            }
        } else
            false
    }

}
