/*
 * Shows one talk item in the tip layout. from creates the row and its click listener, which stays
 * the same across rebinds, while bind replaces only the item.
 */
package com.aldarix.gamejob.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.aldarix.gamejob.adapter.callback.OnClickTalkListener
import com.aldarix.gamejob.databinding.ItemTalkTipBinding
import com.aldarix.gamejob.models.TalkItemData

class MainTalkTipViewHolder(
    private val binding: ItemTalkTipBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(talkItem: TalkItemData) {
        binding.talkItem = talkItem
        // Applied immediately so a recycled row does not keep the previous item until the next
        // frame.
        binding.executePendingBindings()
    }

    companion object {
        fun from(parent: ViewGroup, clickListener: OnClickTalkListener): MainTalkTipViewHolder {
            val binding = ItemTalkTipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.clickListener = clickListener

            return MainTalkTipViewHolder(binding)
        }
    }
}
