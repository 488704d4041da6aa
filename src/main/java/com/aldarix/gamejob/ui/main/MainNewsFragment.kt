package com.aldarix.gamejob.ui.main

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aldarix.gamejob.R
import com.aldarix.gamejob.adapter.callback.DismissCategoryDialogListener
import com.aldarix.gamejob.adapter.callback.OnClickCategoryListener
import com.aldarix.gamejob.adapter.callback.OnClickNewsListener
import com.aldarix.gamejob.adapter.callback.ShowCategoryDialogListener
import com.aldarix.gamejob.adapter.main.MainNewsListAdapter
import com.aldarix.gamejob.adapter.viewholder.MainCategoryListViewHolder
import com.aldarix.gamejob.api.GameJobApiService
import com.aldarix.gamejob.managers.NavigationManager
import com.aldarix.gamejob.models.CategoryItem
import com.aldarix.gamejob.models.NewsItemData
import com.aldarix.gamejob.repository.GameJobRepository
import com.aldarix.gamejob.ui.main.viewmodel.MainNewsViewModel

/**
 * Community game news tab of the main pager (position 4). Rows come from MainNewsViewModel: the
 * first page on start, the next page when the list reaches its end, a reload on refresh or
 * category change.
 */
class MainNewsFragment : CommonPageFragment() {
    private val viewModel: MainNewsViewModel by lazy {
        val apiService = GameJobApiService.create(requireContext())
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                MainNewsViewModel(GameJobRepository(apiService)) as T
        }).get(MainNewsViewModel::class.java)
    }

    /**
     * Chips in the list and the bottom sheet both land here; the list's chip row follows the
     * choice and the list reloads for that category.
     */
    private val categoryListener = object : OnClickCategoryListener {
        override fun onClickCategory(category: CategoryItem, position: Int) {
            categoryViewHolder()?.updateSelectedCategory(category, position)
            viewModel.requestCommunityNewsListData(category.code, true, true)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val newsAdapter = MainNewsListAdapter(
            getString(R.string.main_class_game_news),
            object : OnClickNewsListener {
                override fun onClickNews(newsItem: NewsItemData) {
                    // 136 is the game news type Act_NewsDetail expects.
                    NavigationManager.goNewsDetail(requireContext(), 136, newsItem.detailsUrl)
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
            adapter = newsAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    if (!rv.canScrollVertically(1) && newsAdapter.itemCount > 0 &&
                        !viewModel.isLastList && !viewModel.isShowingBottomLoading()) {
                        viewModel.requestMoreCommunityNewsListData()
                    }
                }
            })
        }

        // The view model posts the same list object again, so a copy is submitted for diffing.
        viewModel.mainNewsListData.observe(viewLifecycleOwner, Observer {
            newsAdapter.submitList(ArrayList(it))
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
        viewModel.requestCommunityNewsListData(
            viewModel.curCategoryCode,
            isRefresh || !viewModel.mainNewsListData.value.isNullOrEmpty()
        )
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
        fun newInstance(): MainNewsFragment {
            return MainNewsFragment()
        }
    }
}
