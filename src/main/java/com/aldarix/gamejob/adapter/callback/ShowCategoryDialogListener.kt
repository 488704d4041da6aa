/*
 * Callback asking the host to show a dialog listing categories.
 */
package com.aldarix.gamejob.adapter.callback

import com.aldarix.gamejob.models.CategoryItem

import java.util.ArrayList

interface ShowCategoryDialogListener {
    fun onShowDialog(categoryList: ArrayList<CategoryItem>)
}
