/*
 * Diff rules for gallery entries, used by DiffUtil to find changed rows.
 */
package com.aldarix.gamejob.adapter.callback

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.aldarix.gamejob.models.GalleryItemData

class GalleryListDiffCallback: DiffUtil.ItemCallback<GalleryItemData>() {

    override fun areItemsTheSame(oldItem: GalleryItemData, newItem: GalleryItemData): Boolean {
        // Identity is the idx alone, so an entry whose fields change but whose idx stays the same
        // is updated in place rather than removed and reinserted.
        return oldItem.idx == newItem.idx
    }

    /**
     * Content compares with equals, and the annotation silences the lint warning about using
     * equals here.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: GalleryItemData, newItem: GalleryItemData): Boolean {
        return oldItem == newItem
    }

}
