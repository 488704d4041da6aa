/*
 * Loads community talk pages from the repository and keeps them as one flat list of typed rows for
 * a list screen. Public requests launch in viewModelScope and go through requestTalkListData,
 * which fetches the page after lastIdx, turns it into rows with getMainTalkList and adds them to
 * the LiveData list. A freshly built list starts with three header rows (a blank row, top topics
 * and categories). It may end with a loading row of viewType 0 or a terminal row of viewType -1. A
 * refresh resets the paging cursor, while requestMoreCommunityTalkListData pages on within
 * curCategoryCode.
 */
package com.aldarix.gamejob.ui.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldarix.gamejob.lib.models.SpinnerItem
import com.aldarix.gamejob.lib.util.JKLog
import com.aldarix.gamejob.models.CategoryItem
import com.aldarix.gamejob.models.CodePartItem
import com.aldarix.gamejob.models.MainTalkItem
import com.aldarix.gamejob.models.TalkListResponse
import com.aldarix.gamejob.repository.GameJobRepository
import com.aldarix.gamejob.ui.base.BaseViewModel
import com.aldarix.jkcommon.data.NetworkResource
import kotlinx.coroutines.launch

class MainTalkViewModel(private val gameJobRepository: GameJobRepository) : BaseViewModel() {
    private val _mainTalkListData = MutableLiveData<ArrayList<MainTalkItem>>()
    val mainTalkListData: LiveData<ArrayList<MainTalkItem>> = _mainTalkListData

    /**
     * Set when a page comes back with no talks, and cleared only by a refresh; nothing in this
     * class reads it.
     */
    var isLastList = false
    /**
     * Paging cursor: the idx of the last talk row received, sent to the repository; a refresh sets
     * it back to 0.
     */
    private var lastIdx = 0
    /**
     * Set by every fetch so requestMoreCommunityTalkListData can keep paging in the same category.
     */
    var curCategoryCode = 0
    /**
     * Replaced by a new list on each getCategoryList call, holding the same integer-coded
     * categories as the category row.
     */
    var categorySpinnerItemList : ArrayList<SpinnerItem>? = null

    companion object {
        const val CATEGORY_CODE_TALK_TIP = 15
        const val CATEGORY_CODE_TALK_DUTY = 16
    }

    private suspend fun requestTalkListData(categoryCode: Int, isRefresh: Boolean, isChangedCategory: Boolean) {
        curCategoryCode = categoryCode
        val result = try {
            val response = gameJobRepository.getCommunityTalkListData(lastIdx, categoryCode)
            // Removes the loading row that requestMoreCommunityTalkListData appended, so the new
            // rows follow the last real row.
            if (!isRefresh) hideBottomLoading()

            if (response.resultcode == 1) {
                if (response.talkList.isEmpty()) {
                    isLastList = true
                    val mainTalkItemList = getMainTalkList(response, categoryCode, isRefresh, isChangedCategory)
                    // 마지막 셀
                    mainTalkItemList.add(MainTalkItem(-1, -1, null, null, null))
                    NetworkResource.Success(mainTalkItemList)
                } else {
                    val mainTalkFullList = getMainTalkList(response, categoryCode, isRefresh, isChangedCategory)
                    NetworkResource.Success(mainTalkFullList)
                }
            } else {
                NetworkResource.Error(response.resultmsg)
            }

        } catch (e: java.lang.Exception) {
            if (!isRefresh) hideBottomLoading()
            NetworkResource.Failure(e)
        }

        // Error and Failure leave the talk rows and the paging state as they were.
        when(result) {
            is NetworkResource.Success -> {
                if (result.data.isNotEmpty()) {
                    // The terminal row has no talkItem, so a final empty page leaves lastIdx at
                    // its previous value.
                    val lastTalkItem = result.data[result.data.size - 1]
                    lastTalkItem.talkItem?.idx?.let {
                        lastIdx = it
                    }

                    // The new rows go into the list instance the LiveData already holds, and that
                    // same instance is posted again. On a refresh it is cleared first, so the
                    // header rows rebuilt by getMainTalkList take the top positions.
                    _mainTalkListData.value?.let { originList ->
                        if (isRefresh) originList.clear()
                        originList.addAll(result.data)
                        _mainTalkListData.postValue(originList)
                    } ?: run {
                        _mainTalkListData.postValue(result.data)
                    }
                }
            }
            is NetworkResource.Error -> {

            }
            is NetworkResource.Failure -> {

            }
        }
    }

    private fun getMainTalkList(response: TalkListResponse, categoryCode: Int, isRefresh: Boolean, isChangedCategory: Boolean) : ArrayList<MainTalkItem> {
        val mainTalkFullItemList = ArrayList<MainTalkItem>()

        val originListIsEmpty = _mainTalkListData.value?.isEmpty() ?: true
        // Headers are rebuilt for a plain refresh or when nothing is shown yet; a category change
        // reuses the current header rows instead.
        if (!isChangedCategory && (isRefresh || originListIsEmpty)) {
            // 첫째줄 빈 아이템 하나
            val firstEmptyTalkItem = MainTalkItem(-1, -1, null, null, null)
            mainTalkFullItemList.add(firstEmptyTalkItem)
            val categoryCodeStr = categoryCode.toString()
            // 대화주제 아이템
            val talkTopItem = MainTalkItem(0, 1, null, response.topTalkList, null)
            mainTalkFullItemList.add(talkTopItem)
            // 게임직무분류 아이템
            val categoryTalkItem = MainTalkItem(1, 2, getCategoryList(response.talkCategories, categoryCodeStr), null, null)
            mainTalkFullItemList.add(categoryTalkItem)
        } else if (isChangedCategory) {
            // The first three rows are taken as headers only when more than three rows exist;
            // otherwise the page gets no header rows. The category row is updated in place so its
            // selection follows the new code.
            _mainTalkListData.value?.let { originList ->
                if (originList.size > 3) {
                    // 첫째줄 빈 아이템 하나
                    val firstEmptyTalkItem = originList[0]
                    mainTalkFullItemList.add(firstEmptyTalkItem)
                    // 대화주제 아이템
                    val talkTopItem = originList[1]
                    mainTalkFullItemList.add(talkTopItem)
                    // 게임직무분류 아이템
                    val categoryTalkItem = originList[2]
                    categoryTalkItem.categoryList = getCategoryList(response.talkCategories, categoryCode.toString())
                    mainTalkFullItemList.add(categoryTalkItem)
                }
            }
        }
        for (index in 0 until response.talkList.size) {
            val talkItem = response.talkList[index]
            // The row index continues from the current list size. For example, with 23 rows shown
            // (3 headers and 20 talks), the next page gets 23, 24 and so on. On a refresh or an
            // empty list it starts at 3, right after the headers.
            val curIndex = if (getMainTalkListDataSize() == 0 || isRefresh) {
                3 + index
            } else {
                getMainTalkListDataSize() + index
            }
            // Talks in categories 15 and 16 get viewType 4, and all others get viewType 3.
            if (talkItem.categoryCode == CATEGORY_CODE_TALK_TIP || talkItem.categoryCode == CATEGORY_CODE_TALK_DUTY) {
                val item = MainTalkItem(curIndex, 4, null, null, talkItem)
                mainTalkFullItemList.add(item)
            } else {
                val item = MainTalkItem(curIndex, 3, null, null, talkItem)
                mainTalkFullItemList.add(item)
            }
        }

        return mainTalkFullItemList
    }

    private fun getCategoryList(categoryList: ArrayList<CodePartItem>, categoryCode: String): List<CategoryItem> {
        val categories = arrayListOf<CategoryItem>()
        this.categorySpinnerItemList = ArrayList()

        for (item in categoryList) {
            try {
                // A code that is not an integer throws here and is logged and skipped, so it
                // appears in neither list.
                val code = item.code.toInt()
                val name = item.name
                // Selection compares strings: with categoryCode 16, an item coded "16" is
                // selected, but "016" parses to 16 and is still not selected.
                val isSelected = (categoryCode == item.code)
                val categoryItem = CategoryItem(code, name, isSelected)
                categories.add(categoryItem)

                val spinnerItem = SpinnerItem()
                spinnerItem.code = item.code
                spinnerItem.name = item.name
                spinnerItem.isSelected = (categoryCode == item.code)
                this.categorySpinnerItemList?.add(spinnerItem)
            } catch (e: java.lang.NumberFormatException) {
                JKLog.e(e)
            }
        }

        return categories
    }

    private fun showBottomLoading() {
        // Does nothing when no list exists or it is empty, so a first load shows no bottom loading
        // row.
        _mainTalkListData.value?.let { originList ->
            if (originList.isNotEmpty()) {
                // 하단 로딩 아이템 (viewType 0)
                val bottomLoadingItem = MainTalkItem(-1, 0, null, null, null)

                originList.add(bottomLoadingItem)

                _mainTalkListData.postValue(originList)
            }
        }
    }

    private fun hideBottomLoading() {
        _mainTalkListData.value?.let { originList ->
            if (originList.isNotEmpty()) {
                val lastItem = originList[originList.size - 1]

                // Only a trailing viewType 0 row is removed; a terminal row or a talk row stays in
                // place.
                if (lastItem.viewType == 0) {
                    originList.removeAt(originList.size - 1)

                    _mainTalkListData.postValue(originList)
                }
            }
        }
    }

    fun requestCommunityTalkListData(categoryCode: Int, isRefresh: Boolean, isChangedCategory: Boolean = false) {
        viewModelScope.launch {
            // A refresh restarts paging from the first page and clears the end flag. Other
            // requests show the base loading indicator, which is hidden again after the fetch.
            if (isRefresh) {
                lastIdx = 0
                isLastList = false
            } else {
                showLoading()
            }

            requestTalkListData(categoryCode, isRefresh, isChangedCategory)
            if (!isRefresh) hideLoading()
        }
    }

    private fun getMainTalkListDataSize() : Int {
        return _mainTalkListData.value?.size ?: 0
    }

    fun requestMoreCommunityTalkListData() {
        // Appends the loading row before launching, so isShowingBottomLoading reports true during
        // the fetch when a list is already shown; this path does not call showLoading.
        showBottomLoading()

        viewModelScope.launch {
            requestTalkListData(curCategoryCode, false, false)
        }
    }

    /**
     * True only while the last row is the viewType 0 loading row.
     */
    fun isShowingBottomLoading(): Boolean {
        _mainTalkListData.value?.let { originList ->
            if (originList.isNotEmpty()) {
                val lastItem = originList[originList.size - 1]

                if (lastItem.viewType == 0) {
                    return true
                }
            }
        }

        return false
    }
}
