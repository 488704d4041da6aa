/*
 * Shows a row of categories and keeps exactly the tapped category's code marked as selected. Each
 * holder gets a wrapper listener that first updates the selection flags here and only then
 * forwards the tap and its position to the listener given to the constructor.
 */
package com.aldarix.gamejob.adapter.main

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.aldarix.gamejob.adapter.callback.CategoryListDiffCallback
import com.aldarix.gamejob.adapter.callback.OnClickCategoryListener
import com.aldarix.gamejob.adapter.viewholder.CategoryViewHolder
import com.aldarix.gamejob.models.CategoryItem

class CategoryListAdapter(private val clickListener: OnClickCategoryListener)
    : ListAdapter<CategoryItem, CategoryViewHolder>(CategoryListDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        // The selection update runs before the outer listener, so that listener already sees the
        // new flags in currentList.
        return CategoryViewHolder.from(parent, object: OnClickCategoryListener{
            override fun onClickCategory(category: CategoryItem, position: Int) {
                selectCategory(category)
                clickListener.onClickCategory(category, position)
            }
        })
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        getItem(position).let { category ->
            holder.bind(category)
        }
    }

    /**
     * Clicking code B in a list with codes A, B and C leaves only B selected. Items that share a
     * code are all selected, and an empty list changes nothing but is still redrawn.
     */
    fun selectCategory(category: CategoryItem) {
        for(i in 0 until currentList.size) {
            currentList[i].isSelected = currentList[i].code == category.code
        }
        // The flags are changed on the existing items instead of submitting a new list, so a full
        // rebind is requested to redraw every row.
        notifyDataSetChanged()
    }
}
