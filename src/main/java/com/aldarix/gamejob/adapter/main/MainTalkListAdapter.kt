/*
 * Adapter for the main talk screen's mixed list, where each MainTalkItem carries its own view type
 * and payload fields. getItemViewType reads the item's viewType, onCreateViewHolder turns that
 * number into one of six holder kinds and hands it the listeners from the constructor, and
 * onBindViewHolder picks the payload field to pass by checking the holder's class. List updates
 * are diffed through MainTalkListDiffCallback.
 */
package com.aldarix.gamejob.adapter.main

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.aldarix.gamejob.adapter.callback.MainTalkListDiffCallback
import com.aldarix.gamejob.adapter.callback.OnClickCategoryListener
import com.aldarix.gamejob.adapter.callback.OnClickTalkListener
import com.aldarix.gamejob.adapter.callback.ShowCategoryDialogListener
import com.aldarix.gamejob.adapter.viewholder.DummyViewHolder
import com.aldarix.gamejob.adapter.viewholder.LoadingViewHolder
import com.aldarix.gamejob.adapter.viewholder.MainCategoryListViewHolder
import com.aldarix.gamejob.adapter.viewholder.MainTalkTipViewHolder
import com.aldarix.gamejob.adapter.viewholder.MainTalkTopListViewHolder
import com.aldarix.gamejob.adapter.viewholder.MainTalkViewHolder
import com.aldarix.gamejob.models.CategoryItem
import com.aldarix.gamejob.models.MainTalkItem

class MainTalkListAdapter(
    private val title: String,
    private val talkListener: OnClickTalkListener,
    private val categoryListener: OnClickCategoryListener,
    private val showCategoryDialogListener: ShowCategoryDialogListener
) : ListAdapter<MainTalkItem, RecyclerView.ViewHolder>(
    MainTalkListDiffCallback()
) {

    /**
     * Unknown view type numbers fall back to an ordinary talk row instead of failing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DUMMY_VIEW_TYPE -> DummyViewHolder.from(parent)
            LOADING_VIEW_TYPE -> LoadingViewHolder.from(parent)
            TALK_TOP5_VIEW_TYPE -> MainTalkTopListViewHolder.from(parent, talkListener)
            CATEGORY_VIEW_TYPE -> MainCategoryListViewHolder.from(
                parent,
                title,
                categoryListener,
                showCategoryDialogListener
            )
            TALK_VIEW_TYPE -> MainTalkViewHolder.from(parent, talkListener)
            TALK_TIP_VIEW_TYPE -> MainTalkTipViewHolder.from(parent, talkListener)
            else -> MainTalkViewHolder.from(parent, talkListener)
        }
    }

    /**
     * Dummy and loading holders get no data. When a row's needed field is null, most branches skip
     * bind, so a recycled holder keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is MainTalkTopListViewHolder) {
            // A null talkList still binds an empty list, so this row is always refreshed.
            getItem(position).talkList?.let { holder.bind(it) } ?: holder.bind(mutableListOf())
        } else if (holder is MainCategoryListViewHolder) {
            getItem(position).categoryList?.let { holder.bind(it as ArrayList<CategoryItem>) }
        } else if (holder is MainTalkViewHolder) {
            getItem(position).talkItem?.let { holder.bind(it) }
        } else if (holder is MainTalkTipViewHolder) {
            getItem(position).talkItem?.let { holder.bind(it) }
        }
    }

    /**
     * The item's viewType must be one of the companion constants to get its own holder; any other
     * value gets the fallback above.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    companion object {
        const val DUMMY_VIEW_TYPE = -1
        const val LOADING_VIEW_TYPE = 0
        const val TALK_TOP5_VIEW_TYPE = 1
        const val CATEGORY_VIEW_TYPE = 2
        const val TALK_VIEW_TYPE = 3
        const val TALK_TIP_VIEW_TYPE = 4
    }

}
