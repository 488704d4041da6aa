package com.aldarix.gamejob.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks
import com.aldarix.gamejob.R
import com.aldarix.gamejob.adapter.callback.DismissCategoryDialogListener
import com.aldarix.gamejob.adapter.callback.OnClickCategoryListener
import com.aldarix.gamejob.adapter.callback.ShowCategoryDialogListener
import com.aldarix.gamejob.adapter.viewholder.MainCategoryListViewHolder
import com.aldarix.gamejob.api.GameJobApiService
import com.aldarix.gamejob.models.CategoryItem
import com.aldarix.gamejob.repository.GameJobRepository

/**
 * A community tab of the main pager (talk 2, gallery 3, game news 4). Rows come from the page's view
 * model: the first page on start, the next page when the list reaches its end, a reload on refresh
 * or category change. Tabs that take posts show a write button, and a post written there reloads the tab.
 */
abstract class CommunityPageFragment<I> : CommonPageFragment() {
    var observableScrollViewCallbacks: ObservableScrollViewCallbacks? = null

    protected abstract val listData: LiveData<ArrayList<I>>
    protected abstract val isShowLoading: LiveData<Boolean>
    protected abstract val curCategoryCode: Int
    /** The request code of the page's detail screen, which asks for a reload after an edit or delete. */
    protected open val detailRequestCode = -1
    protected abstract fun canLoadMore(): Boolean
    protected abstract fun requestList(categoryCode: Int, isRefresh: Boolean, isChangedCategory: Boolean = false)
    protected abstract fun requestMore()
    protected abstract fun createAdapter(categoryListener: OnClickCategoryListener,
                                         showCategoryDialogListener: ShowCategoryDialogListener): ListAdapter<I, *>
    /** Whether the tab's write button is offered in the category; the game news tab takes no posts. */
    protected open fun canWrite(categoryCode: Int) = false
    /** Opens the write screen as request 8. */
    protected open fun goWrite() {}

    private var writeButton: View? = null

    /** The page's view model over the community API service and repository, made through a factory. */
    protected fun <V : ViewModel> pageViewModel(cls: Class<V>, make: (GameJobRepository) -> V): V =
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                make(GameJobRepository(GameJobApiService.create(requireContext()))) as T
        }).get(cls)

    /**
     * Chips in the list and the bottom sheet both land here; the list's chip row follows the
     * choice and the list reloads for that category.
     */
    private val categoryListener = object : OnClickCategoryListener {
        override fun onClickCategory(category: CategoryItem, position: Int) {
            categoryViewHolder()?.updateSelectedCategory(category, position)
            writeButton?.visibility = if (canWrite(category.code)) View.VISIBLE else View.GONE
            requestList(category.code, true, true)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val listAdapter = createAdapter(categoryListener, object : ShowCategoryDialogListener {
            override fun onShowDialog(categoryList: ArrayList<CategoryItem>) {
                showCategoryDialog(categoryList)
            }
        })

        // The list adapters set no full-span rows, so the rows are laid out one per line.
        recyclerView?.run {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
            observableScrollViewCallbacks?.let { setScrollViewCallbacks(it) }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    if (!rv.canScrollVertically(1) && listAdapter.itemCount > 0 && canLoadMore()) requestMore()
                }
            })
        }

        // The view model posts the same list object again, so a copy is submitted for diffing.
        listData.observe(viewLifecycleOwner, Observer {
            listAdapter.submitList(ArrayList(it))
            endSwipe()
        })
        isShowLoading.observe(viewLifecycleOwner, Observer {
            if (it) showProgress() else endSwipe()
        })

        writeButton = layoutInflater.inflate(R.layout.view_tab_write, viewDataBinding.root as ViewGroup, false).apply {
            visibility = if (canWrite(curCategoryCode)) View.VISIBLE else View.GONE
            setOnClickListener { if (canWrite(curCategoryCode)) goWrite() }
            (viewDataBinding.root as ViewGroup).addView(this)
        }

        onRefresh(false)
    }

    /**
     * The first load pages from the start with the view model's loading state; any later call
     * reloads the current category.
     */
    override fun getData(isRefresh: Boolean) {
        requestList(curCategoryCode, isRefresh || !listData.value.isNullOrEmpty())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == detailRequestCode && data?.getBooleanExtra("refresh", false) == true) onRefresh(false)
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) onRefresh(false)
    }

    private fun showCategoryDialog(categoryList: ArrayList<CategoryItem>) {
        categoryViewHolder()?.binding?.isShowDialog = true
        CategoryListDialogFragment.newInstance(categoryList, categoryListener, object : DismissCategoryDialogListener {
            override fun onDismiss() {
                categoryViewHolder()?.binding?.isShowDialog = false
            }
        }).show(childFragmentManager, CategoryListDialogFragment.TAG)
    }

    // The category row is always the third row of the list.
    private fun categoryViewHolder(): MainCategoryListViewHolder? =
        recyclerView?.findViewHolderForAdapterPosition(2) as? MainCategoryListViewHolder
}
