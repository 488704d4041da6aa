/*
 * Binds the shared community page to the news view model, reading its list, loading flag and
 * current category. List, paging and category requests go to the news calls. It keeps the base
 * class's defaults elsewhere: canWrite stays false, so the write button stays hidden in every
 * category, and detailRequestCode stays at -1.
 */
package com.aldarix.gamejob.ui.main

import com.aldarix.gamejob.R
import com.aldarix.gamejob.adapter.callback.OnClickCategoryListener
import com.aldarix.gamejob.adapter.callback.OnClickNewsListener
import com.aldarix.gamejob.adapter.callback.ShowCategoryDialogListener
import com.aldarix.gamejob.adapter.main.MainNewsListAdapter
import com.aldarix.gamejob.managers.NavigationManager
import com.aldarix.gamejob.models.MainNewsItem
import com.aldarix.gamejob.models.NewsItemData
import com.aldarix.gamejob.ui.main.viewmodel.MainNewsViewModel

/** Community game news tab of the main pager (position 4), through MainNewsViewModel. */
class MainNewsFragment : CommunityPageFragment<MainNewsItem>() {
    /**
     * Lazy, so the view model is made only after attachment, when the factory can call
     * requireContext().
     */
    private val viewModel by lazy { pageViewModel(MainNewsViewModel::class.java) { MainNewsViewModel(it) } }

    override val listData get() = viewModel.mainNewsListData
    override val isShowLoading get() = viewModel.isShowLoading
    override val curCategoryCode get() = viewModel.curCategoryCode

    /**
     * Paging stops once the view model reports the last page, and waits while its bottom loading
     * row is showing.
     */
    override fun canLoadMore() = !viewModel.isLastList && !viewModel.isShowingBottomLoading()

    override fun requestList(categoryCode: Int, isRefresh: Boolean, isChangedCategory: Boolean) =
        viewModel.requestCommunityNewsListData(categoryCode, isRefresh, isChangedCategory)

    override fun requestMore() = viewModel.requestMoreCommunityNewsListData()

    override fun createAdapter(categoryListener: OnClickCategoryListener, showCategoryDialogListener: ShowCategoryDialogListener) =
        MainNewsListAdapter(getString(R.string.main_class_game_news), object : OnClickNewsListener {
            // The tapped row's detail URL is passed with the news type to the detail screen.
            override fun onClickNews(newsItem: NewsItemData) {
                // 136 is the game news type Act_NewsDetail expects.
                NavigationManager.goNewsDetail(requireContext(), 136, newsItem.detailsUrl)
            }
        }, categoryListener, showCategoryDialogListener)

    companion object {
        // Unlike the other two tabs, no scroll callbacks are given, so the base class attaches
        // none to the list.
        @JvmStatic
        fun newInstance() = MainNewsFragment()
    }
}
