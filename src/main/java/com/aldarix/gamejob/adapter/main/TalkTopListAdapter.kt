/*
 * Adapter for a list of talk items, built on ListAdapter with TalkListDiffCallback for diffing;
 * every row shares the one click listener.
 */
package com.aldarix.gamejob.adapter.main

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.aldarix.gamejob.adapter.callback.OnClickTalkListener
import com.aldarix.gamejob.adapter.callback.TalkListDiffCallback
import com.aldarix.gamejob.adapter.viewholder.MainTalkTopViewHolder
import com.aldarix.gamejob.models.TalkItemData

class TalkTopListAdapter(
    private val clickListener: OnClickTalkListener
) : ListAdapter<TalkItemData, MainTalkTopViewHolder>(
    TalkListDiffCallback()
) {

    /**
     * One view type only, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainTalkTopViewHolder {
        return MainTalkTopViewHolder.from(parent, clickListener)
    }

    override fun onBindViewHolder(holder: MainTalkTopViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
