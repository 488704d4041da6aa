/*
 * Binds the shared community page to the talk view model. The base fragment observes its list,
 * loading flag and current category, and sends list, paging and category requests to the talk
 * calls. A row tap opens the talk detail screen, and a result under request code 21 with a true
 * refresh extra reloads the tab. The write button is hidden in the tips category. In other
 * categories it opens the write screen with the view model's category choices, and a successful
 * result under request 8 reloads the list.
 */
package com.aldarix.gamejob.ui.main

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks
import com.aldarix.gamejob.R
import com.aldarix.gamejob.adapter.callback.OnClickCategoryListener
import com.aldarix.gamejob.adapter.callback.OnClickTalkListener
import com.aldarix.gamejob.adapter.callback.ShowCategoryDialogListener
import com.aldarix.gamejob.adapter.main.MainTalkListAdapter
import com.aldarix.gamejob.managers.NavigationManager
import com.aldarix.gamejob.models.MainTalkItem
import com.aldarix.gamejob.models.TalkItemData
import com.aldarix.gamejob.ui.main.viewmodel.MainTalkViewModel

/** Community talk tab of the main pager (position 2), through MainTalkViewModel, with a write button. */
class MainTalkFragment : CommunityPageFragment<MainTalkItem>() {
    /**
     * Lazy, because the factory in pageViewModel needs requireContext(), which only works once the
     * fragment is attached.
     */
    private val viewModel by lazy { pageViewModel(MainTalkViewModel::class.java) { MainTalkViewModel(it) } }

    override val listData get() = viewModel.mainTalkListData
    override val isShowLoading get() = viewModel.isShowLoading
    override val curCategoryCode get() = viewModel.curCategoryCode
    override val detailRequestCode = 21

    /**
     * More rows are requested only before the last page and while no bottom loading row is
     * showing.
     */
    override fun canLoadMore() = !viewModel.isLastList && !viewModel.isShowingBottomLoading()

    override fun requestList(categoryCode: Int, isRefresh: Boolean, isChangedCategory: Boolean) =
        viewModel.requestCommunityTalkListData(categoryCode, isRefresh, isChangedCategory)

    override fun requestMore() = viewModel.requestMoreCommunityTalkListData()

    override fun createAdapter(categoryListener: OnClickCategoryListener, showCategoryDialogListener: ShowCategoryDialogListener) =
        MainTalkListAdapter(getString(R.string.main_class_talk), object : OnClickTalkListener {
            override fun onClickTalk(talkItem: TalkItemData) {
                // Opened from the fragment, with the post's idx.
                NavigationManager.goTalkDetail(this@MainTalkFragment, talkItem.idx)
            }
        }, categoryListener, showCategoryDialogListener)

    // As on the talk board, posts are not written in the tips category.
    override fun canWrite(categoryCode: Int) = categoryCode != MainTalkViewModel.CATEGORY_CODE_TALK_TIP

    /**
     * The base class checks canWrite again on each click, so this runs only outside the tips
     * category. The false flag marks the talk write mode.
     */
    override fun goWrite() =
        NavigationManager.goTalkWrite(requireActivity(), this, viewModel.categorySpinnerItemList, false)

    companion object {
        @JvmStatic
        fun newInstance(observableScrollViewCallbacks: ObservableScrollViewCallbacks) =
            MainTalkFragment().apply { this.observableScrollViewCallbacks = observableScrollViewCallbacks }
    }
}
