package com.aldarix.gamejob.adapter.callback

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.aldarix.gamejob.models.CategoryItem

class CategoryListDiffCallback: DiffUtil.ItemCallback<CategoryItem>() {

    /**
     * Identity is the category code alone; CategoryItem equality then decides whether the chip
     * rebinds.
     */
    override fun areItemsTheSame(oldItem: CategoryItem, newItem: CategoryItem): Boolean {
        return oldItem.code == newItem.code
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: CategoryItem, newItem: CategoryItem): Boolean {
        return oldItem == newItem
    }

}
