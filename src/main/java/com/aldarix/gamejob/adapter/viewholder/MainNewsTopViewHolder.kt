/*
 * Shows one news item in the top layout. from wires the click listener once, and bind writes the
 * item and its current adapter position into the layout.
 */
package com.aldarix.gamejob.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.aldarix.gamejob.adapter.callback.OnClickNewsListener
import com.aldarix.gamejob.databinding.ItemNewsTopBinding
import com.aldarix.gamejob.models.NewsItemData

class MainNewsTopViewHolder(
    private val binding: ItemNewsTopBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(newsItem: NewsItemData) {
        binding.newsItem = newsItem
        // The position is read at bind time, so if rows move without a rebind the stored value
        // goes stale.
        binding.position = adapterPosition
        binding.executePendingBindings()
    }

    companion object {
        fun from(parent: ViewGroup, clickListener: OnClickNewsListener): MainNewsTopViewHolder {
            val binding = ItemNewsTopBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.clickListener = clickListener

            return MainNewsTopViewHolder(binding)
        }
    }
}
