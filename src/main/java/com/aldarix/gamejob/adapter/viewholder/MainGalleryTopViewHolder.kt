/*
 * Shows one gallery item in the top layout. from inflates the row and sets the click listener
 * once, then the adapter calls bind for every item the view is reused for.
 */
package com.aldarix.gamejob.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.aldarix.gamejob.adapter.callback.OnClickGalleryListener
import com.aldarix.gamejob.databinding.ItemGalleryTopBinding
import com.aldarix.gamejob.models.GalleryItemData

class MainGalleryTopViewHolder(
    private val binding: ItemGalleryTopBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(galleryItem: GalleryItemData) {
        binding.galleryItem = galleryItem
        // The position is read when bind runs and stored in the layout, so it stays fixed until
        // the next bind.
        binding.position = adapterPosition
        binding.executePendingBindings()
    }

    companion object {
        fun from(parent: ViewGroup, clickListener: OnClickGalleryListener): MainGalleryTopViewHolder {
            val binding = ItemGalleryTopBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.clickListener = clickListener

            return MainGalleryTopViewHolder(binding)
        }
    }
}
