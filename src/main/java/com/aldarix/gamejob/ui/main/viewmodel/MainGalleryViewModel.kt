package com.aldarix.gamejob.ui.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.aldarix.gamejob.lib.models.SpinnerItem
import com.aldarix.gamejob.lib.util.JKLog
import com.aldarix.gamejob.models.CategoryItem
import com.aldarix.gamejob.models.CodePartItem
import com.aldarix.gamejob.models.GalleryListResponse
import com.aldarix.gamejob.models.MainGalleryItem
import com.aldarix.gamejob.repository.GameJobRepository
import com.aldarix.gamejob.ui.base.BaseViewModel
import com.aldarix.jkcommon.data.NetworkResource

import kotlinx.coroutines.launch

class MainGalleryViewModel constructor(
    private val gameJobRepository: GameJobRepository
) : BaseViewModel() {

    var categorySpinnerItemList: ArrayList<SpinnerItem>? = null

    private var lastIdx: Int = 0

    var isLastList: Boolean = false

    private val _mainGalleryListData = MutableLiveData<ArrayList<MainGalleryItem>>()
    val mainGalleryListData: LiveData<ArrayList<MainGalleryItem>> = _mainGalleryListData

    var curCategoryCode = 0

    /**
     * 메인 > 갤러리 뷰에 사용할 갤러리 목록 데이터를 요청한다.
     *
     * @param categoryCode 갤러리 카테고리 코드
     * @param isRefresh 새로고침 대상 여부 (this.requestMoreCommunityGalleryListData()로 추가 데이터를 요청할 경우 false)
     * @param changeCategory 카테고리가 변경되었는지 여부 (true: 카테고리가 변경되었음)
     */
    private suspend fun requestGalleryListData(
        categoryCode: Int,
        isRefresh: Boolean,
        changeCategory: Boolean
    ) {
        curCategoryCode = categoryCode
        // The cast sits inside the try, so a response of another type ends up as Failure, the same
        // as a network exception.
        val responseResource = try {
            (gameJobRepository.getCommunityGalleryListData(lastIdx, categoryCode) as GalleryListResponse).let { response ->
                if (!isRefresh) hideBottomLoading()
                if (response.resultcode == 1) {
                    if (response.galleryList.isEmpty()) {
                        // An empty page ends paging. The single marker row it returns is still
                        // appended, and because it carries no gallery item, lastIdx stays where it
                        // was.
                        isLastList = true
                        getMainGalleryList(response, categoryCode, isRefresh, changeCategory).apply {
                            // 리스트 마지막 데이터인 경우임을 알리기 위해 viewtype이 -1인 MainGalleryItem 추가
                            add(MainGalleryItem(-1, -1, null, null, null))
                        }.let { arrayList ->
                            NetworkResource.Success(arrayList)
                        }
                    } else {
                        // response를 기반으로 main gallery about 리스트 생성 Model을 리턴
                        NetworkResource.Success(getMainGalleryList(response, categoryCode, isRefresh, changeCategory))
                    }
                } else {
                    // Error and Failure leave the current list and lastIdx unchanged.
                    NetworkResource.Error(response.resultmsg)
                }
            }
        } catch (e: Exception) {
            NetworkResource.Failure(e)
        }
        when (responseResource) {
            is NetworkResource.Success -> {
                // The cursor for the next page comes from the last row that carries a gallery
                // item. Header and marker rows carry none.
                if (responseResource.data.isNotEmpty()) {
                    // 다음 페이지 요청을 위한 lastIdx 설정
                    responseResource.data[responseResource.data.size - 1].galleryItem?.let { galleryItem ->
                        lastIdx = galleryItem.idx
                    }
                    // 기존 메인 갤러리 데이터를 담고 있는 리스트 참조에 접근
                    _mainGalleryListData.value.let { arrayList ->
                        if (arrayList != null) {
                            // The same list object is mutated and then posted again. Observers get
                            // the same reference each time.
                            if (isRefresh) {
                                // 새로고침인 경우 기존 아이템들을 모두 삭제
                                arrayList.clear()
                            }
                            // 신규로 내려받은 메인 갤러리 데이터 리스트를 갱신
                            arrayList.addAll(responseResource.data)
                            _mainGalleryListData.postValue(arrayList)
                        } else {
                            // 만들어 놓은 값이 없는 경우 신규로 프로퍼티 생성
                            _mainGalleryListData.postValue(responseResource.data)
                        }
                    }


                }
            }
            is NetworkResource.Error -> {
            }
            is NetworkResource.Failure -> {
                if (!isRefresh) hideBottomLoading()
            }
        }
    }

    /**
     * 갤러리 목록 응답 데이터와 카테고리 코드 정보를 기반으로 메인 > 갤러리 목록에 사용할 Model을 생성한다.
     *
     * @param response 갤러리 목록 api 응답 데이터
     * @param categoryCode 선택된 카테고리 코드
     * @param isRefresh 새로고침 데이터 여부 (true: 새로고침)
     * @param changeCategory 카테고리가 변경되었는지 여부 (true: 카테고리가 변경되었음)
     * @return 메인 > 갤러리 목록에 사용될 Model
     */
    private fun getMainGalleryList(
        response: GalleryListResponse,
        categoryCode: Int,
        isRefresh: Boolean,
        changeCategory: Boolean
    ): ArrayList<MainGalleryItem> {
        val mainGalleryListData = ArrayList<MainGalleryItem>()
        // 현재 데이터 리스트가 비어있는지 여부
        val isDataListEmpty = _mainGalleryListData.value?.isEmpty() ?: true

        // The three header rows are built only on first load or refresh, and never when the
        // category changes.
        if ((isRefresh || isDataListEmpty) && !changeCategory) {
            // 최초 로딩 또는 새로고침 상태이고, 카테고리가 변경되지 않은 상태인 경우
            // 메인 > 갤러리 상단 목록, 카테고리 UI 렌더링을 위한 기본 세팅
            mainGalleryListData.add(MainGalleryItem(-1, -1, null, null, null))
            mainGalleryListData.add(MainGalleryItem(0, 1, null, response.topGalleryList, null))
            mainGalleryListData.add(
                MainGalleryItem(1, 2, getCategoryList(response.galleryCategories, categoryCode.toString()), null, null)
            )
        } else if (changeCategory) {
            // 카테고리가 변경된 경우 기존 상단 아이템 3개를 유지
            _mainGalleryListData.value?.let { currentList ->
                if (currentList.size > 3) {
                    mainGalleryListData.add(currentList[0])
                    mainGalleryListData.add(currentList[1])
                    // 현재 가지고 있는 카테고리 리스트가 아닌 새롭게 받은 카테고리 리스트에서 현재 카테고리 상태값을 처리
                    currentList[2].categoryList = getCategoryList(response.galleryCategories, categoryCode.toString())
                    mainGalleryListData.add(currentList[2])
                }
            }
        }

        var viewType: Int

        for (i in 0 until response.galleryList.size) {
            // The first constructor argument is a running position. With 10 rows shown and a
            // 5-item page, it runs from 10 to 14. On a refresh or first load, the three header
            // rows come first, so it starts at 3.
            if (getMainGalleryListDataSize() != 0 && !isRefresh) {
                // 기존 데이터 뒤에 이어지는 인덱스
                viewType = getMainGalleryListDataSize() + i
            } else {
                // 최초 로딩 시점에서는 새로고침과 동일(데이터는 i 인덱스에 기반)
                // i값이 0인 상태부터 배열 0~2값이 이미 다른 값으로 채워져 있으므로 실제 배열에 사용될 값은 i+3
                viewType = i + 3
            }
            mainGalleryListData.add(MainGalleryItem(viewType, 3, null, null, response.galleryList[i]))
        }

        return mainGalleryListData
    }


    private fun getCategoryList(categoryList: ArrayList<CodePartItem>, categoryCode: String): List<CategoryItem> {
        val result = ArrayList<CategoryItem>()
        // The spinner list is rebuilt on every call, so it always matches the latest category
        // response.
        categorySpinnerItemList = ArrayList()
        for (i in 0 until categoryList.size) {
            // A code that is not numeric throws before either add, so that category is left out of
            // both lists.
            try {
                result.add(
                    CategoryItem(
                        categoryList[i].code.toInt(), categoryList[i].name,
                        categoryCode == categoryList[i].code
                    )
                )

                categorySpinnerItemList?.add(SpinnerItem().apply {
                    code = categoryList[i].code
                    name = categoryList[i].name
                    isSelected = categoryCode == categoryList[i].code
                })
            } catch (e: NumberFormatException) {
                JKLog.e(e)
            }
        }
        return result
    }

    private fun showBottomLoading() {
        // The loading row is added only when a list is already showing. On an empty list it does
        // nothing.
        _mainGalleryListData.value?.let { arrayList ->
            if (arrayList.isNotEmpty()) {
                arrayList.add(MainGalleryItem(-1, 0, null, null, null))
                _mainGalleryListData.postValue(arrayList)
            }
        }
    }

    private fun hideBottomLoading() {
        _mainGalleryListData.value?.let { arrayList ->
            if (arrayList.isNotEmpty()) {
                if (arrayList[arrayList.size - 1].viewType == 0) {
                    arrayList.removeAt(arrayList.size - 1)
                    _mainGalleryListData.postValue(arrayList)
                }
            }
        }
    }

    private fun getMainGalleryListDataSize(): Int {
        return _mainGalleryListData.value?.size ?: 0
    }

    fun requestCommunityGalleryListData(
        categoryCode: Int,
        isRefresh: Boolean,
        changeCategory: Boolean = false
    ) {
        viewModelScope.launch {
            if (isRefresh) {
                // A refresh restarts paging from index 0 and clears the end-of-list flag.
                lastIdx = 0
                isLastList = false
            } else {
                showLoading()
            }
            requestGalleryListData(categoryCode, isRefresh, changeCategory)
            if (!isRefresh) {
                hideLoading()
            }
        }
    }

    fun requestMoreCommunityGalleryListData() {
        // This runs before the coroutine starts, so the bottom loading row is already in place
        // when the request begins.
        showBottomLoading()
        viewModelScope.launch {
            requestGalleryListData(curCategoryCode, false, false)
        }
    }

    fun isShowingBottomLoading(): Boolean {
        val linkedList: ArrayList<MainGalleryItem>? = mainGalleryListData.value
        // This is true only when the last row is the bottom loading row.
        return if (!linkedList.isNullOrEmpty()) {
            // 마지막 아이템이 하단 로딩 아이템(viewType 0)인지 확인
            linkedList[linkedList.size - 1].viewType == 0
        } else {
            false
        }
    }
}
