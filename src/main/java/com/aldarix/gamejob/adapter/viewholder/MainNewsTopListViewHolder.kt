/*
 * Shows a nested list of news items inside one row. from builds the inner NewsTopListAdapter, and
 * bind passes the list to it and hides the header text when the list is empty.
 */
package com.aldarix.gamejob.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.aldarix.gamejob.adapter.callback.OnClickNewsListener
import com.aldarix.gamejob.adapter.main.NewsTopListAdapter
import com.aldarix.gamejob.databinding.ItemTalkTopListBinding
import com.aldarix.gamejob.models.NewsItemData

class MainNewsTopListViewHolder(private val binding: ItemTalkTopListBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(newsList: List<NewsItemData>) {
        val adapter = binding.rvTalkTopList.adapter
        // When from got a null listener, no inner adapter exists and the list is dropped here, yet
        // the header visibility below is still updated.
        if (adapter != null && adapter is NewsTopListAdapter) {
            // toMutableList makes a new list object, so the inner adapter never holds the caller's
            // list.
            adapter.submitList(newsList.toMutableList())
        }
        if (newsList.isEmpty()) {
            binding.tvTalkTop5.visibility = View.GONE
        } else {
            binding.tvTalkTop5.visibility = View.VISIBLE
        }
    }

    companion object {
        fun from(parent: ViewGroup, clickListener: OnClickNewsListener?): MainNewsTopListViewHolder {
            val binding = ItemTalkTopListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            if (clickListener != null) {
                binding.rvTalkTopList.adapter = NewsTopListAdapter(clickListener)
            }
            return MainNewsTopListViewHolder(binding)
        }
    }
}
