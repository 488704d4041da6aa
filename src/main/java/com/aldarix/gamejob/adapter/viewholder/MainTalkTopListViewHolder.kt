/*
 * Shows a nested list of talk items inside one row. from always installs a TalkTopListAdapter
 * holding the click listener, and bind sends each new list to it and toggles the header text.
 */
package com.aldarix.gamejob.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.aldarix.gamejob.adapter.callback.OnClickTalkListener
import com.aldarix.gamejob.adapter.main.TalkTopListAdapter
import com.aldarix.gamejob.databinding.ItemTalkTopListBinding
import com.aldarix.gamejob.models.TalkItemData

class MainTalkTopListViewHolder(private val binding: ItemTalkTopListBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(talkList: List<TalkItemData>) {
        val adapter = binding.rvTalkTopList.adapter
        if (adapter != null && adapter is TalkTopListAdapter) {
            // A fresh copy is passed, so later changes to the caller's list do not reach the inner
            // adapter.
            adapter.submitList(talkList.toMutableList())
        }
        // An empty list hides the header with GONE, so it takes no space; any non-empty list shows
        // it again.
        if (talkList.isEmpty()) {
            binding.tvTalkTop5.visibility = View.GONE
        } else {
            binding.tvTalkTop5.visibility = View.VISIBLE
        }
    }

    companion object {
        fun from(parent: ViewGroup, clickListener: OnClickTalkListener): MainTalkTopListViewHolder {
            val binding = ItemTalkTopListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.rvTalkTopList.adapter = TalkTopListAdapter(clickListener)

            return MainTalkTopListViewHolder(binding)
        }
    }
}
