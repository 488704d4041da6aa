/*
 * Shows one plain talk item. from inflates the row detached from the parent and sets the click
 * listener, and bind replaces the item each time the view is reused.
 */
package com.aldarix.gamejob.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.aldarix.gamejob.adapter.callback.OnClickTalkListener
import com.aldarix.gamejob.databinding.ItemTalkBinding
import com.aldarix.gamejob.models.TalkItemData

class MainTalkViewHolder(
    private val binding: ItemTalkBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(talkItem: TalkItemData) {
        binding.talkItem = talkItem
        // Forces the pending binding through now so the row's size and content match this item.
        binding.executePendingBindings()
    }

    companion object {
        fun from(parent: ViewGroup, clickListener: OnClickTalkListener): MainTalkViewHolder {
            val binding = ItemTalkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.clickListener = clickListener

            return MainTalkViewHolder(binding)
        }
    }
}
