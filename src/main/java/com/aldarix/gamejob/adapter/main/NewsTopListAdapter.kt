/*
 * Adapter for a list of news items, built on ListAdapter with NewsListDiffCallback for diffing;
 * each row gets the same click listener.
 */
package com.aldarix.gamejob.adapter.main

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.aldarix.gamejob.adapter.callback.NewsListDiffCallback
import com.aldarix.gamejob.adapter.callback.OnClickNewsListener
import com.aldarix.gamejob.adapter.viewholder.MainNewsTopViewHolder
import com.aldarix.gamejob.models.NewsItemData

class NewsTopListAdapter(
    private val clickListener: OnClickNewsListener
) : ListAdapter<NewsItemData, MainNewsTopViewHolder>(
    NewsListDiffCallback()
) {

    /**
     * One view type only, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainNewsTopViewHolder {
        return MainNewsTopViewHolder.from(parent, clickListener)
    }

    override fun onBindViewHolder(holder: MainNewsTopViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
