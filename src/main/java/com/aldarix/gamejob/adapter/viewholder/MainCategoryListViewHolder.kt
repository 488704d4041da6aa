/*
 * Row that hosts a nested list of categories. from() inflates the layout, puts a
 * CategoryListAdapter on the inner RecyclerView and sets the title, dialog listener and dialog
 * flag. bind then feeds category lists to that inner adapter. updateSelectedCategory marks a
 * category as selected and scrolls the inner list to it if needed.
 */
package com.aldarix.gamejob.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldarix.gamejob.adapter.callback.OnClickCategoryListener
import com.aldarix.gamejob.adapter.callback.ShowCategoryDialogListener
import com.aldarix.gamejob.adapter.main.CategoryListAdapter
import com.aldarix.gamejob.databinding.ItemCategoryListBinding
import com.aldarix.gamejob.models.CategoryItem

class MainCategoryListViewHolder(
    val binding: ItemCategoryListBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(categoryList: ArrayList<CategoryItem>) {
        (binding.rvCategoryList.adapter as? CategoryListAdapter)?.submitList(categoryList.toMutableList())
        binding.categoryList = categoryList
        binding.executePendingBindings()
    }

    /**
     * Needs the inner adapter set in from(); otherwise the safe cast gives null and nothing
     * happens.
     */
    fun updateSelectedCategory(category: CategoryItem, position: Int) {
        (binding.rvCategoryList.adapter as? CategoryListAdapter)?.apply{
            this.selectCategory(category)
            scrollToCategoryPosition(binding.rvCategoryList, position)
        } 
    }

    private fun scrollToCategoryPosition(recyclerView: RecyclerView, position: Int){
        recyclerView.layoutManager?.let{
            // The inner list must use a LinearLayoutManager, or this cast throws.
            val layoutManager = it as LinearLayoutManager
            // Boundary positions count as needing a scroll. With items 3 to 7 visible, position 5
            // stays put, while 3, 7 or 9 scroll.
            if (position <= layoutManager.findFirstVisibleItemPosition() ||
                position >= layoutManager.findLastVisibleItemPosition()) {
                // The scroll is posted to run 200 ms later on the view, not done at once.
                recyclerView.postDelayed({
                    recyclerView.scrollToPosition(position) },
                    200
                )
            }
        }
    }

    companion object {
        fun from(
            parent: ViewGroup,
            title: String,
            clickListener: OnClickCategoryListener,
            showCategoryDialogListener: ShowCategoryDialogListener
        ): MainCategoryListViewHolder {
            val binding = ItemCategoryListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).apply {
                // The inner adapter is made once per holder; later binds only submit new lists to
                // it.
                this.rvCategoryList.adapter = CategoryListAdapter(clickListener)
                this.title = title
                // The dialog flag starts false for each new holder.
                this.isShowDialog = false
                this.showCategoryDialogListener = showCategoryDialogListener
            }

            return MainCategoryListViewHolder(binding)
        }
    }
}
