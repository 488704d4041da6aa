/*
 * Callback for a tapped category, with its position in the list.
 */
package com.aldarix.gamejob.adapter.callback

import com.aldarix.gamejob.models.CategoryItem

interface OnClickCategoryListener {
    fun onClickCategory(category: CategoryItem, position: Int)
}
