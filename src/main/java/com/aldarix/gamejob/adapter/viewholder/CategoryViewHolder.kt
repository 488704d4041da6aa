/*
 * Holder for one category row that passes the category, its adapter position and a click listener
 * to a data-bound layout. The listener is set once in from(), while bind sets the item and
 * position on each bind.
 */
package com.aldarix.gamejob.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldarix.gamejob.adapter.callback.OnClickCategoryListener
import com.aldarix.gamejob.databinding.ItemCategoryBinding
import com.aldarix.gamejob.models.CategoryItem

class CategoryViewHolder(
    private val binding: ItemCategoryBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(category: CategoryItem) {
        // The position is read on each bind, so a recycled holder gets the position of its current
        // item.
        binding.position = adapterPosition
        binding.category = category
        // Applies the bindings at once rather than on the next frame, so a recycled row doesn't
        // briefly show its previous category.
        binding.executePendingBindings()
    }

    companion object {
        fun from(parent: ViewGroup, clickListener: OnClickCategoryListener): CategoryViewHolder {
            val binding = ItemCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).apply {
                this.clickListener = clickListener
            }

            return CategoryViewHolder(binding)
        }
    }
}
