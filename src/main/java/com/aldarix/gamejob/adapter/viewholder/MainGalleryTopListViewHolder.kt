/*
 * Row that shows a heading over a nested list of gallery items, using the talk-top-list layout.
 * from() sets a GalleryTopListAdapter on the inner list only when a listener is given, and bind
 * submits items to it and hides the heading when the list is empty.
 */
package com.aldarix.gamejob.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldarix.gamejob.adapter.callback.OnClickGalleryListener
import com.aldarix.gamejob.adapter.main.GalleryTopListAdapter
import com.aldarix.gamejob.databinding.ItemTalkTopListBinding
import com.aldarix.gamejob.models.GalleryItemData

class MainGalleryTopListViewHolder(
    private val binding: ItemTalkTopListBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(galleryList: List<GalleryItemData>) {
        (binding.rvTalkTopList.adapter as? GalleryTopListAdapter)?.submitList(galleryList.toMutableList())

        // An empty list hides the heading with GONE, which also frees its space.
        if (galleryList.isEmpty()) {
            binding.tvTalkTop5.visibility = View.GONE
        } else {
            binding.tvTalkTop5.visibility = View.VISIBLE
        }
    }

    companion object {
        fun from(parent: ViewGroup, clickListener: OnClickGalleryListener?): MainGalleryTopListViewHolder {
            val binding = ItemTalkTopListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).apply {
                // With a null listener no adapter is set, so later binds only toggle the heading.
                clickListener?.let { this.rvTalkTopList.adapter = GalleryTopListAdapter(it) }
            }

            return MainGalleryTopListViewHolder(binding)
        }
    }
}
