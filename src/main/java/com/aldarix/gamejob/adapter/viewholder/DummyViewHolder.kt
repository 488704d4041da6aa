/*
 * Holder for an empty placeholder row; it only inflates its layout and never binds data.
 */
package com.aldarix.gamejob.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldarix.gamejob.databinding.ItemDummyBinding

/**
 * Has no bind method; MainTalkListAdapter creates it for DUMMY_VIEW_TYPE and skips it when
 * binding.
 */
class DummyViewHolder(
    binding: ItemDummyBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun from(parent: ViewGroup): DummyViewHolder {

            val binding = ItemDummyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return DummyViewHolder(binding)
        }
    }
}
