/*
 * Loads pages of news from the repository and merges them into one LiveData list of MainNewsItem
 * rows for a list screen. A first load or refresh builds three leading rows (placeholder, top
 * news, category title) ahead of the news rows, and later pages are appended to them. A category
 * change copies the three current leading rows when the list holds more than three items. Paging
 * state (page, isLastList, curCategoryCode) is shared by the initial and "more" requests, and a
 * refresh resets it before fetching. For a "more" request, a bottom loading row with view type 0
 * is appended before the fetch and removed once the call returns or throws.
 */
package com.aldarix.gamejob.ui.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aldarix.gamejob.lib.models.SpinnerItem
import com.aldarix.gamejob.lib.util.JKLog
import com.aldarix.gamejob.models.CategoryItem
import com.aldarix.gamejob.models.CodePartItem
import com.aldarix.gamejob.models.MainNewsItem
import com.aldarix.gamejob.models.NewsItemData
import com.aldarix.gamejob.models.NewsListResponse
import com.aldarix.gamejob.repository.GameJobRepository
import com.aldarix.gamejob.ui.base.BaseViewModel
import com.aldarix.jkcommon.data.NetworkResource
import kotlinx.coroutines.launch

/**
 * 게임잡 소식 목록 뷰모델
 *
 */
class MainNewsViewModel(
    private val gameJobRepository: GameJobRepository
) : BaseViewModel() {

    // 게임잡 소식 목록 데이터
    private val _mainNewsListData = MutableLiveData<ArrayList<MainNewsItem>>()
    /**
     * Later loads mutate this same ArrayList instance in place and post it again, so observers
     * receive the same object each time.
     */
    val mainNewsListData: LiveData<ArrayList<MainNewsItem>> = _mainNewsListData
    
    // 뉴스 카테고리 코드
    var curCategoryCode: Int = 0
    // 다음 페이지 데이터 요청 파라미터
    private var page: Int = 1
    // 마지막 뉴스 데이터 여부
    var isLastList: Boolean = false
    // 뉴스 카테고리 리스트
    var categorySpinnerItemList: ArrayList<SpinnerItem>? = null

    /**
     * 게임잡 소식 목록 데이터 요청
     */
    fun requestCommunityNewsListData(categoryCode: Int, isRefresh: Boolean, changeCategory: Boolean = false) {
        // A refresh skips the full-screen loading indicator; any other call shows it before the
        // fetch and hides it after the fetch finishes.
        viewModelScope.launch {
            if(isRefresh) {
                // Resetting here, before the fetch, makes a refresh request page 1 again and
                // allows paging to resume after an earlier end of list.
                page = 1
                isLastList = false
            } else {
                showLoading()
            }

            requestNewsListData(categoryCode, isRefresh, changeCategory)

            if (!isRefresh) {
                hideLoading()
            }
        }
    }

    /**
     * 게임잡 소식 목록 데이터 추가 요청
     */
    fun requestMoreCommunityNewsListData() {
        // Called before launching, so the loading row is appended at once; it is added only when
        // the list already has rows.
        showBottomLoading()

        viewModelScope.launch {
            // Reuses the last stored category and passes false for refresh and category change, so
            // the new rows are appended to the current list.
            requestNewsListData(curCategoryCode, false, false)
        }
    }

    /**
     * 소식 목록 데이터 요청
     */
    private suspend fun requestNewsListData(categoryCode: Int, isRefresh: Boolean, isChangingCategory: Boolean) {
        // Stored before the fetch, so a later "more" request uses this category even if this
        // request fails.
        curCategoryCode = categoryCode

        val result = try {
            val res: NewsListResponse = gameJobRepository.getCommunityNewsListData(page, categoryCode)

            // This runs only if the repository call returned. On an exception the catch block
            // removes the loading row.
            if (!isRefresh) {
                hideBottomLoading()
            }

            if (res.resultcode == 1){
                // An empty page marks the end of the list. It still yields one view type -1 item,
                // and the post step skips only empty data, so this row is appended (or, on a
                // first load or refresh, follows the rebuilt leading rows).
                if (res.newsList.isEmpty()) {
                    isLastList = true

                    val list = getMainNewsList(res, categoryCode, isRefresh, isChangingCategory)
                    list.add(
                        MainNewsItem(
                            -1,
                            -1,
                            null,
                            null,
                            null
                        )
                    )

                    NetworkResource.Success(list)
                } else {
                    // The next page comes from the server's page number, e.g. a response for page
                    // 3 makes the next request ask for page 4; an empty page leaves the counter
                    // unchanged.
                    page = res.page + 1
                    val list = getMainNewsList(res, categoryCode, isRefresh, isChangingCategory)

                    NetworkResource.Success(list)
                }
            } else {
                NetworkResource.Error(res.resultmsg)

            }
        } catch (e: Exception) {
            if (!isRefresh) {
                hideBottomLoading()
            }
            NetworkResource.Failure(e)
        }

        // Error and Failure results leave the list and the paging state unchanged.
        when (result) {
            is NetworkResource.Success -> {
                if (result.data.isNotEmpty()) {
                    val list = _mainNewsListData.value

                    if (list != null) {
                        // Clearing and refilling keeps the same list instance. Without isRefresh,
                        // rows built for a category change are appended after the current rows.
                        if (isRefresh) {
                            list.clear()
                        }

                        list.addAll(result.data)
                        _mainNewsListData.postValue(list)
                    } else {
                        // On the first successful load there is no list yet, so the built list
                        // becomes the value itself.
                        _mainNewsListData.postValue(result.data)
                    }
                }
            }

            is NetworkResource.Error -> {
            }

            is NetworkResource.Failure -> {
            }
        }
    }

    /**
     * 메인 소식 뷰 타입에 따른 데이터 목록 생성
     */
    private fun getMainNewsList(response: NewsListResponse, categoryCode: Int, isRefresh: Boolean, isChangingCategory: Boolean): ArrayList<MainNewsItem> {
        val mainNewsList = ArrayList<MainNewsItem>()

        val curMainNewsList = _mainNewsListData.value

        // 현재 목록이 비어 있는지 여부
        val isNoCurMainNewsList = curMainNewsList?.isEmpty() != false

        when {
            // Category change wins over refresh. The third row's category list is updated in
            // place, so that existing object also changes.
            isChangingCategory -> {
                curMainNewsList?.let { list ->
                    if (list.size > 3) {
                        mainNewsList.add(list[0])
                        mainNewsList.add(list[1])
                        list[2].categoryList = getCategoryList(response.newsCategories, categoryCode.toString())
                        mainNewsList.add(list[2])
                    }
                }
            }
            
            // Leading rows use the ids -1, 0 and 1 with view types -1, 1 and 2; only the top row
            // carries topNewsList and only the title row carries categories.
            isRefresh || isNoCurMainNewsList -> {
                // place holder
                mainNewsList.add(MainNewsItem(-1, -1, null, null, null))
    
                // 상단 주요 소식
                mainNewsList.add(MainNewsItem(0, 1, null, response.topNewsList, null))
    
                // 카테고리 타이틀
                mainNewsList.add(MainNewsItem(1, 2, getCategoryList(response.newsCategories, categoryCode.toString()), null, null))
            }
        }

        for (index in 0 until response.newsList.size) {
            val newsItem: NewsItemData = response.newsList[index]

            // A news row's first value is index + 2 when the list is empty or refreshing, else
            // index plus the current row count; e.g. with 10 current rows, the second news item
            // gets 11.
            mainNewsList.add(
                MainNewsItem(
                    if (getMainNewsListDataSize() == 0 || isRefresh) {
                        index + 2     
                    } else {
                        index + getMainNewsListDataSize()
                    },
                    3,
                    null,
                    null,
                    newsItem
                )
            )
        }

        return mainNewsList
    } 

    /**
     * 카테고리 데이터 생성
     */
    private fun getCategoryList(newsCategoryList: ArrayList<CodePartItem>, categoryCode: String) : MutableList<CategoryItem> {
        val list = mutableListOf<CategoryItem>()

        // Replaced on every call, so the spinner list always matches the categories of the latest
        // response.
        categorySpinnerItemList = ArrayList()

        newsCategoryList.forEach {
            // toInt runs before either add, so a non-numeric code is logged and skipped in both
            // lists, keeping them aligned.
            try {
                list.add(CategoryItem(
                    it.code.toInt(),
                    it.name,
                    categoryCode == it.code
                ))

                val spinnerItem = SpinnerItem().apply {
                    this.code = it.code
                    this.name = it.name
                    this.isSelected = categoryCode == it.code
                }

                categorySpinnerItemList?.add(spinnerItem)
            } catch (e: NumberFormatException) {
                JKLog.e(e)
            }
        }

        return list
    }

    /**
     * 하단 로딩 보여주기
     */
    private fun showBottomLoading() {
        val curNewsList = _mainNewsListData.value

        when {
            curNewsList != null && curNewsList.isNotEmpty() -> {
                curNewsList.add(
                    MainNewsItem(
                        -1,
                        0,
                        null,
                        null,
                        null
                    )
                )

                _mainNewsListData.postValue(curNewsList!!)
            }
        }
    }

    /**
     * 하단 로딩 숨기기
     */

    private fun hideBottomLoading() {
        val curNewsList = _mainNewsListData.value

        when {
            curNewsList != null && curNewsList.isNotEmpty() -> {
                val lastItem = curNewsList[curNewsList.size - 1]
                lastItem.run {

                    // Only a trailing view type 0 row is removed, so a list ending with a news row
                    // or the end-of-list row is left as it is.
                    if (viewType == 0) {
                        curNewsList.removeAt(curNewsList.size - 1)

                        _mainNewsListData.postValue(curNewsList!!)
                    } 
                }
            }
        }
    }

    /**
     * 게임잡 소식 목록 아이템 사이즈
     */
    private fun getMainNewsListDataSize(): Int {
        // Returns 0 when no list has been posted yet.
        return _mainNewsListData.value?.let {
            _mainNewsListData.value!!.size
        } ?: 0
    }

    /**
     * 하단 로딩 아이템 보여지고 있는지 여부
     */
    fun isShowingBottomLoading(): Boolean {
        // Returns false for a missing or empty list; otherwise the result depends only on whether
        // the last row has view type 0.
        val bottomLoadingItem = _mainNewsListData.value?.let {
            if(it.isNotEmpty()) {
                it[it.size - 1]
            } else {
                return false
            }
        } ?: return false

        bottomLoadingItem.apply {
            return viewType == 0
        }
    }

}
