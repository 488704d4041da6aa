/*
 * Binds the shared community page to the gallery view model. The base fragment observes its list,
 * loading flag and current category, and forwards list, paging and category requests to the
 * gallery calls. A row tap opens the gallery detail screen. A result under request code 50 that
 * carries a true refresh extra reloads the tab. The write button shows in every category and opens
 * the write screen with the view model's category choices.
 */
package com.aldarix.gamejob.ui.main

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks
import com.aldarix.gamejob.R
import com.aldarix.gamejob.adapter.callback.OnClickCategoryListener
import com.aldarix.gamejob.adapter.callback.OnClickGalleryListener
import com.aldarix.gamejob.adapter.callback.ShowCategoryDialogListener
import com.aldarix.gamejob.adapter.main.MainGalleryListAdapter
import com.aldarix.gamejob.managers.NavigationManager
import com.aldarix.gamejob.models.GalleryItemData
import com.aldarix.gamejob.models.MainGalleryItem
import com.aldarix.gamejob.ui.main.viewmodel.MainGalleryViewModel

/** Community gallery tab of the main pager (position 3), through MainGalleryViewModel, with an upload button. */
class MainGalleryFragment : CommunityPageFragment<MainGalleryItem>() {
    /**
     * The view model is made on first use, after attachment, because the factory in pageViewModel
     * calls requireContext(). The provider returns the same instance to later calls from this
     * fragment.
     */
    private val viewModel by lazy { pageViewModel(MainGalleryViewModel::class.java) { MainGalleryViewModel(it) } }

    override val listData get() = viewModel.mainGalleryListData
    override val isShowLoading get() = viewModel.isShowLoading
    override val curCategoryCode get() = viewModel.curCategoryCode
    override val detailRequestCode = 50

    /**
     * More rows are asked for only while the view model has not reached the last page and is not
     * showing its bottom loading row.
     */
    override fun canLoadMore() = !viewModel.isLastList && !viewModel.isShowingBottomLoading()

    override fun requestList(categoryCode: Int, isRefresh: Boolean, isChangedCategory: Boolean) =
        viewModel.requestCommunityGalleryListData(categoryCode, isRefresh, isChangedCategory)

    override fun requestMore() = viewModel.requestMoreCommunityGalleryListData()

    /**
     * The title string heads the list, and category chips and the category sheet go to the
     * listeners the base class passes in.
     */
    override fun createAdapter(categoryListener: OnClickCategoryListener, showCategoryDialogListener: ShowCategoryDialogListener) =
        MainGalleryListAdapter(getString(R.string.main_class_gallery), object : OnClickGalleryListener {
            override fun onClickGallery(galleryItem: GalleryItemData) {
                NavigationManager.goGalleryDetail(this@MainGalleryFragment, galleryItem.idx)
            }
        }, categoryListener, showCategoryDialogListener)

    override fun canWrite(categoryCode: Int) = true

    /**
     * Only reached when canWrite holds, which here is every category. The last flag is true, where
     * the talk tab passes false to the same write screen.
     */
    override fun goWrite() =
        NavigationManager.goTalkWrite(requireActivity(), this, viewModel.categorySpinnerItemList, true)

    companion object {
        @JvmStatic
        fun newInstance(observableScrollViewCallbacks: ObservableScrollViewCallbacks) =
            MainGalleryFragment().apply { this.observableScrollViewCallbacks = observableScrollViewCallbacks }
    }
}
