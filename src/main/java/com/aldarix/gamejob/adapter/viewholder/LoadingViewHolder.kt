/*
 * Holder for a loading row; it only inflates its layout and takes no data or listener.
 */
package com.aldarix.gamejob.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldarix.gamejob.databinding.ItemLoadingBinding

/**
 * Has no bind method; MainTalkListAdapter skips it when binding, so the layout shows as inflated.
 */
class LoadingViewHolder(
    binding: ItemLoadingBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun from(parent: ViewGroup): LoadingViewHolder {

            val binding = ItemLoadingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return LoadingViewHolder(binding)
        }
    }
}
