/*
 * Drives the main news screen as one list that mixes a loading row, a top news strip, a category
 * row and single news entries. Each item's own viewType picks the holder in onCreateViewHolder.
 * onBindViewHolder checks the holder's class and binds the matching field of the item. The title
 * and the listeners given to the constructor go to the holders that need them.
 */
package com.aldarix.gamejob.adapter.main

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.aldarix.gamejob.adapter.callback.MainNewsListDiffCallback
import com.aldarix.gamejob.adapter.callback.OnClickCategoryListener
import com.aldarix.gamejob.adapter.callback.OnClickNewsListener
import com.aldarix.gamejob.adapter.callback.ShowCategoryDialogListener
import com.aldarix.gamejob.adapter.viewholder.DummyViewHolder
import com.aldarix.gamejob.adapter.viewholder.LoadingViewHolder
import com.aldarix.gamejob.adapter.viewholder.MainCategoryListViewHolder
import com.aldarix.gamejob.adapter.viewholder.MainNewsTopListViewHolder
import com.aldarix.gamejob.adapter.viewholder.MainNewsViewHolder
import com.aldarix.gamejob.models.CategoryItem
import com.aldarix.gamejob.models.MainNewsItem
import com.aldarix.gamejob.models.NewsItemData

class MainNewsListAdapter(private val title: String,
                          private val newsListener: OnClickNewsListener,
                          private val categoryListener: OnClickCategoryListener,
                          private val showCategoryDialogListener: ShowCategoryDialogListener) :
        ListAdapter<MainNewsItem, RecyclerView.ViewHolder>(MainNewsListDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            -1 -> {
                DummyViewHolder.from(parent)
            }
            LOADING_VIEW_TYPE -> {
                LoadingViewHolder.from(parent)
            }
            NEWS_TOP5_VIEW_TYPE -> {
                MainNewsTopListViewHolder.from(parent, newsListener)
            }
            CATEGORY_VIEW_TYPE -> {
                MainCategoryListViewHolder.from(parent, title, categoryListener, showCategoryDialogListener)
            }
            NEWS_VIEW_TYPE -> {
                MainNewsViewHolder.from(parent, newsListener)
            }
            else -> {
                MainNewsViewHolder.from(parent, newsListener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MainNewsTopListViewHolder) {
            getItem(position).newsList?.let {
                holder.bind(it)
            } ?: holder.bind(ArrayList<NewsItemData>())
        } else if(holder is MainCategoryListViewHolder) {
            getItem(position).categoryList?.let {
                // The holder takes an ArrayList, so the list is cast. A null category list skips
                // binding and keeps the holder's earlier content.
                holder.bind(it as ArrayList<CategoryItem>)
            }
        } else if(holder is MainNewsViewHolder) {
            // A null news item leaves the holder unbound, as do loading and dummy rows.
            getItem(position).newsItem?.let {
                holder.bind(it)
            }
        }
    }

    /**
     * The viewType stored on each item decides the row kind, so items must carry one of the
     * constants below or -1.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    companion object {
        /**
         * These values are the ones items carry as viewType, and they match the numbering the
         * gallery adapter uses for its row kinds.
         */
        const val LOADING_VIEW_TYPE = 0
        const val NEWS_TOP5_VIEW_TYPE = 1
        const val CATEGORY_VIEW_TYPE = 2
        const val NEWS_VIEW_TYPE = 3
    }
}
