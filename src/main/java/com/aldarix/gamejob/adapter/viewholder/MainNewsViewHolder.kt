/*
 * Shows one plain news item. from inflates the row with attachToParent false, since RecyclerView
 * attaches the view itself, and sets the click listener; bind then fills the row.
 */
package com.aldarix.gamejob.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.aldarix.gamejob.adapter.callback.OnClickNewsListener
import com.aldarix.gamejob.databinding.ItemNewsBinding
import com.aldarix.gamejob.models.NewsItemData

class MainNewsViewHolder(
    private val binding: ItemNewsBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(newsItem: NewsItemData) {
        binding.newsItem = newsItem
        // Flushes the binding now so the row is measured with this item's data.
        binding.executePendingBindings()
    }

    companion object {
        fun from(parent: ViewGroup, clickListener: OnClickNewsListener): MainNewsViewHolder {
            val binding = ItemNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.clickListener = clickListener

            return MainNewsViewHolder(binding)
        }
    }
}
