/*
 * Shows a horizontal-style list of gallery entries, handing each holder the same click listener
 * and binding the item at its position. Items are compared through the gallery diff callback when
 * a new list is submitted.
 */
package com.aldarix.gamejob.adapter.main

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.aldarix.gamejob.adapter.callback.GalleryListDiffCallback
import com.aldarix.gamejob.adapter.callback.OnClickGalleryListener
import com.aldarix.gamejob.adapter.viewholder.MainGalleryTopViewHolder
import com.aldarix.gamejob.models.GalleryItemData

class GalleryTopListAdapter(private val clickListener: OnClickGalleryListener)
    : ListAdapter<GalleryItemData, MainGalleryTopViewHolder>(GalleryListDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainGalleryTopViewHolder {
        // The listener is attached once when the holder is created, not on each bind.
        return MainGalleryTopViewHolder.from(parent, clickListener)
    }

    override fun onBindViewHolder(holder: MainGalleryTopViewHolder, position: Int) {
        getItem(position).let { gallery ->
            holder.bind(gallery)
        }
    }
}
