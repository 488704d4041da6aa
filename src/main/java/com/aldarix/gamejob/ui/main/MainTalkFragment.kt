package com.aldarix.gamejob.ui.main

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks
import com.aldarix.gamejob.R
import com.aldarix.gamejob.adapter.callback.DismissCategoryDialogListener
import com.aldarix.gamejob.adapter.callback.OnClickCategoryListener
import com.aldarix.gamejob.adapter.callback.OnClickTalkListener
import com.aldarix.gamejob.adapter.callback.ShowCategoryDialogListener
import com.aldarix.gamejob.adapter.main.MainTalkListAdapter
import com.aldarix.gamejob.adapter.viewholder.MainCategoryListViewHolder
import com.aldarix.gamejob.api.GameJobApiService
import com.aldarix.gamejob.managers.NavigationManager
import com.aldarix.gamejob.models.CategoryItem
import com.aldarix.gamejob.models.TalkItemData
import com.aldarix.gamejob.repository.GameJobRepository
import com.aldarix.gamejob.ui.main.viewmodel.MainTalkViewModel

/**
 * Community talk tab of the main pager (position 2). Rows come from MainTalkViewModel: the first
 * page on start, the next page when the list reaches its end, a reload on refresh or category
 * change.
 */
class MainTalkFragment : CommonPageFragment() {
    private var observableScrollViewCallbacks: ObservableScrollViewCallbacks? = null

    private val viewModel: MainTalkViewModel by lazy {
        val apiService = GameJobApiService.create(requireContext())
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                MainTalkViewModel(GameJobRepository(apiService)) as T
        }).get(MainTalkViewModel::class.java)
    }

    /**
     * Chips in the list and the bottom sheet both land here; the list's chip row follows the
     * choice and the list reloads for that category.
     */
    private val categoryListener = object : OnClickCategoryListener {
        override fun onClickCategory(category: CategoryItem, position: Int) {
            categoryViewHolder()?.updateSelectedCategory(category, position)
            viewModel.requestCommunityTalkListData(category.code, true, true)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val talkAdapter = MainTalkListAdapter(
            getString(R.string.main_class_talk),
            object : OnClickTalkListener {
                override fun onClickTalk(talkItem: TalkItemData) {
                    NavigationManager.goTalkDetail(this@MainTalkFragment, talkItem.idx)
                }
            },
            categoryListener,
            object : ShowCategoryDialogListener {
                override fun onShowDialog(categoryList: ArrayList<CategoryItem>) {
                    showCategoryDialog(categoryList)
                }
            }
        )

        // The list adapter sets no full-span rows, so the rows are laid out one per line.
        recyclerView?.run {
            layoutManager = LinearLayoutManager(context)
            adapter = talkAdapter
            observableScrollViewCallbacks?.let { setScrollViewCallbacks(it) }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    if (!rv.canScrollVertically(1) && talkAdapter.itemCount > 0 &&
                        !viewModel.isLastList && !viewModel.isShowingBottomLoading()) {
                        viewModel.requestMoreCommunityTalkListData()
                    }
                }
            })
        }

        // The view model posts the same list object again, so a copy is submitted for diffing.
        viewModel.mainTalkListData.observe(viewLifecycleOwner, Observer {
            talkAdapter.submitList(ArrayList(it))
            endSwipe()
        })
        viewModel.isShowLoading.observe(viewLifecycleOwner, Observer {
            if (it) showProgress() else endSwipe()
        })

        onRefresh(false)
    }

    /**
     * The first load pages from the start with the view model's loading state; any later call
     * reloads the current category.
     */
    override fun getData(isRefresh: Boolean) {
        viewModel.requestCommunityTalkListData(
            viewModel.curCategoryCode,
            isRefresh || !viewModel.mainTalkListData.value.isNullOrEmpty()
        )
    }

    /**
     * The talk detail (request 21) asks for a reload after the post was edited or deleted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 21 && data?.getBooleanExtra("refresh", false) == true) onRefresh(false)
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

    companion object {
        @JvmStatic
        fun newInstance(observableScrollViewCallbacks: ObservableScrollViewCallbacks): MainTalkFragment {
            return MainTalkFragment().apply {
                this.observableScrollViewCallbacks = observableScrollViewCallbacks
            }
        }
    }
}
