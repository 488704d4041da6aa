/*
 * Shows a bottom sheet of categories laid out as wrapping rows and reports which one the user
 * picks. newInstance stores the list in the arguments Bundle and gives both listeners to the
 * constructor. initData reads the list back and builds the adapter, and initView then attaches it,
 * so initData has to run first or the lateinit adapter is unset. A tap marks the chosen item,
 * closes the sheet and calls the click listener, and every dismissal also calls the dismiss
 * listener.
 */
package com.aldarix.gamejob.ui.main

import android.content.DialogInterface
import android.os.Bundle

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.aldarix.gamejob.R
import com.aldarix.gamejob.adapter.callback.DismissCategoryDialogListener
import com.aldarix.gamejob.adapter.callback.OnClickCategoryListener
import com.aldarix.gamejob.adapter.main.CategoryListAdapter
import com.aldarix.gamejob.databinding.FragmentCategoryListBinding
import com.aldarix.gamejob.models.CategoryItem
import com.aldarix.gamejob.ui.base.BaseBottomDialogFragment

/**
 * Both listeners are held as constructor fields, while the category list travels in the arguments
 * Bundle. The system rebuilds a restored sheet through the no-argument constructor, without them.
 */
class CategoryListDialogFragment(
    private val clickListener: OnClickCategoryListener? = null,
    private val dismissCategoryDialogListener: DismissCategoryDialogListener? = null
): BaseBottomDialogFragment<FragmentCategoryListBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(
            categoryList: ArrayList<CategoryItem>,
            clickListener: OnClickCategoryListener,
            dismissCategoryDialogListener: DismissCategoryDialogListener
        ) = CategoryListDialogFragment(
            clickListener = clickListener,
            dismissCategoryDialogListener = dismissCategoryDialogListener
        ).apply {
            arguments = Bundle().apply {
                putParcelableArrayList(CATEGORY_LIST_KEY, categoryList)
            }
        }

        /**
         * newInstance stores the list under this key and initData reads it back.
         */
        private const val CATEGORY_LIST_KEY = "category_list_key"
        const val TAG = "CategoryListDialogFragment"
    }

    private lateinit var categoryListAdapter: CategoryListAdapter
    private var categoryList: ArrayList<CategoryItem>? = null

    override fun initData() {
        // A sheet restored after rotation or process death has no listeners to answer, so it closes.
        if (clickListener == null) dismissAllowingStateLoss()
        arguments?.let {
            categoryList = it.getParcelableArrayList(CATEGORY_LIST_KEY)
        }

        // Wraps the caller's listener so the sheet can update the selection and close itself
        // before the caller hears of the tap.
        categoryListAdapter = CategoryListAdapter(object: OnClickCategoryListener {
            override fun onClickCategory(category: CategoryItem, position: Int) {
                // Items with the tapped code become selected and all others are cleared. With
                // codes A, B and C, a tap on B leaves only B selected.
                categoryListAdapter.currentList.forEach {
                    it.isSelected = category.code == it.code
                }
                // The flags were changed on the items in place and no new list was submitted, so
                // the whole list is redrawn to show them.
                categoryListAdapter.notifyDataSetChanged()
                dismissAllowingStateLoss()
                // This is null on a restored sheet, so the tap then only closes it.
                clickListener?.onClickCategory(category, position)
            }
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This runs on every dismissal, including the one a tap triggers, and before the base
        // class handles the dismiss.
        dismissCategoryDialogListener?.onDismiss()
        super.onDismiss(dialog)
    }

    override fun initView(viewDataBinding: FragmentCategoryListBinding) = with(viewDataBinding) {
        val flexbox = FlexboxLayoutManager(root.context)
        flexbox.flexWrap = FlexWrap.WRAP
        flexbox.flexDirection = FlexDirection.ROW
        rvCategory.layoutManager = flexbox
        rvCategory.adapter = categoryListAdapter
        // toMutableList gives the adapter its own list object, but it holds the same item objects,
        // so selection flags set later also show through categoryList.
        categoryListAdapter.submitList(categoryList?.toMutableList())
    }

    override val layoutRes: Int get() = R.layout.fragment_category_list
}
