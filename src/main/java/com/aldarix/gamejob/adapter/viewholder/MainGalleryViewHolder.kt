/*
 * Shows one plain gallery item. from inflates the row and sets the shared click listener, and bind
 * swaps in each new item as the view is recycled.
 */
package com.aldarix.gamejob.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.aldarix.gamejob.adapter.callback.OnClickGalleryListener
import com.aldarix.gamejob.databinding.ItemGalleryBinding
import com.aldarix.gamejob.models.GalleryItemData

class MainGalleryViewHolder(
    private val binding: ItemGalleryBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(galleryItem: GalleryItemData) {
        binding.galleryItem = galleryItem
        // Applies the item at once rather than on the next frame, so a recycled row never briefly
        // shows the previous item.
        binding.executePendingBindings()
    }

    companion object {
        fun from(parent: ViewGroup, clickListener: OnClickGalleryListener): MainGalleryViewHolder {
            val binding = ItemGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.clickListener = clickListener

            return MainGalleryViewHolder(binding)
        }
    }
}
