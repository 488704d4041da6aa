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
import com.aldarix.gamejob.adapter.callback.OnClickGalleryListener
import com.aldarix.gamejob.adapter.callback.ShowCategoryDialogListener
import com.aldarix.gamejob.adapter.main.MainGalleryListAdapter
import com.aldarix.gamejob.adapter.viewholder.MainCategoryListViewHolder
import com.aldarix.gamejob.api.GameJobApiService
import com.aldarix.gamejob.managers.NavigationManager
import com.aldarix.gamejob.models.CategoryItem
import com.aldarix.gamejob.models.GalleryItemData
import com.aldarix.gamejob.repository.GameJobRepository
import com.aldarix.gamejob.ui.main.viewmodel.MainGalleryViewModel

/**
 * Community gallery tab of the main pager (position 3). Rows come from MainGalleryViewModel: the
 * first page on start, the next page when the list reaches its end, a reload on refresh or
 * category change.
 */
class MainGalleryFragment : CommonPageFragment() {
    private var observableScrollViewCallbacks: ObservableScrollViewCallbacks? = null

    private val viewModel: MainGalleryViewModel by lazy {
        val apiService = GameJobApiService.create(requireContext())
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                MainGalleryViewModel(GameJobRepository(apiService)) as T
        }).get(MainGalleryViewModel::class.java)
    }

    /**
     * Chips in the list and the bottom sheet both land here; the list's chip row follows the
     * choice and the list reloads for that category.
     */
    private val categoryListener = object : OnClickCategoryListener {
        override fun onClickCategory(category: CategoryItem, position: Int) {
            categoryViewHolder()?.updateSelectedCategory(category, position)
            viewModel.requestCommunityGalleryListData(category.code, true, true)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val galleryAdapter = MainGalleryListAdapter(
            getString(R.string.main_class_gallery),
            object : OnClickGalleryListener {
                override fun onClickGallery(galleryItem: GalleryItemData) {
                    NavigationManager.goGalleryDetail(this@MainGalleryFragment, galleryItem.idx)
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
            adapter = galleryAdapter
            observableScrollViewCallbacks?.let { setScrollViewCallbacks(it) }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    if (!rv.canScrollVertically(1) && galleryAdapter.itemCount > 0 &&
                        !viewModel.isLastList && !viewModel.isShowingBottomLoading()) {
                        viewModel.requestMoreCommunityGalleryListData()
                    }
                }
            })
        }

        // The view model posts the same list object again, so a copy is submitted for diffing.
        viewModel.mainGalleryListData.observe(viewLifecycleOwner, Observer {
            galleryAdapter.submitList(ArrayList(it))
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
        viewModel.requestCommunityGalleryListData(
            viewModel.curCategoryCode,
            isRefresh || !viewModel.mainGalleryListData.value.isNullOrEmpty()
        )
    }

    /**
     * The gallery detail (request 50) asks for a reload after the post was edited or deleted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 50 && data?.getBooleanExtra("refresh", false) == true) onRefresh(false)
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
        fun newInstance(observableScrollViewCallbacks: ObservableScrollViewCallbacks): MainGalleryFragment {
            return MainGalleryFragment().apply {
                this.observableScrollViewCallbacks = observableScrollViewCallbacks
            }
        }
    }
}
