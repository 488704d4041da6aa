/*
 * Common ViewModel base that exposes a loading flag as LiveData, starting at false and toggled by
 * showLoading and hideLoading.
 */
package com.aldarix.gamejob.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 모든 ViewModel 의 기본 클래스
 */
open class BaseViewModel : ViewModel() {

    //로딩바
    private val _isShowLoading = MutableLiveData<Boolean>()
    val isShowLoading: LiveData<Boolean> = _isShowLoading

    init {
        hideLoading()
    }

    fun showLoading() {
        // postValue hands the value to the main thread, so these can be called from any thread and
        // observers see the change later.
        _isShowLoading.postValue(true)
    }

    fun hideLoading() {
        _isShowLoading.postValue(false)
    }

}
