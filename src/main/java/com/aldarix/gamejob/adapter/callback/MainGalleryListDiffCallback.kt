/*
 * Diff rules for the mixed-row gallery list, keyed on viewType. Two rows can match only when their
 * viewType is equal. Types 1 and 2 are identified by id, type 3 by its wrapped gallery item's idx,
 * and any other type never matches, so DiffUtil removes and reinserts it.
 */
package com.aldarix.gamejob.adapter.callback

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.aldarix.gamejob.models.MainGalleryItem

class MainGalleryListDiffCallback: DiffUtil.ItemCallback<MainGalleryItem>() {

    override fun areItemsTheSame(
        oldItem: MainGalleryItem,
        newItem: MainGalleryItem
    ): Boolean {
        return if (oldItem.viewType == newItem.viewType) {
            when(oldItem.viewType) {
                1, 2 -> oldItem.id == newItem.id
                // If both rows have a null galleryItem, null equals null, so they count as the
                // same item.
                3 -> oldItem.galleryItem?.idx == newItem.galleryItem?.idx
                else -> false
            }
        } else
            false
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(
        oldItem: MainGalleryItem,
        newItem: MainGalleryItem
    ): Boolean {
        return if (oldItem.viewType == newItem.viewType) {
            when(oldItem.viewType) {
                // Type 1 rows compare their whole galleryList and type 2 rows their categoryList.
                // A change in any element of the list therefore rebinds the row.
                1 -> oldItem.galleryList == newItem.galleryList
                2 -> oldItem.categoryList == newItem.categoryList
                3 -> oldItem.galleryItem == newItem.galleryItem
                else -> false
            }
        } else
            false
    }

}
