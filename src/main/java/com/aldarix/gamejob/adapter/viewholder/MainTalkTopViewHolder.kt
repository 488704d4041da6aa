/*
 * Shows one talk item in the top layout. from wires the click listener once, and bind writes the
 * item plus its adapter position into the layout.
 */
package com.aldarix.gamejob.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.aldarix.gamejob.adapter.callback.OnClickTalkListener
import com.aldarix.gamejob.databinding.ItemTalkTopBinding
import com.aldarix.gamejob.models.TalkItemData

class MainTalkTopViewHolder(
    private val binding: ItemTalkTopBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(talkItem: TalkItemData) {
        binding.talkItem = talkItem
        // Taken when bind runs; adapterPosition can be RecyclerView.NO_POSITION if an adapter
        // update is pending at that moment.
        binding.position = adapterPosition
        binding.executePendingBindings()
    }

    companion object {
        fun from(parent: ViewGroup, clickListener: OnClickTalkListener): MainTalkTopViewHolder {
            val binding = ItemTalkTopBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.clickListener = clickListener

            return MainTalkTopViewHolder(binding)
        }
    }
}
