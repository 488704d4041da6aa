/*
 * Binds a boolean showLoading layout attribute to showing or hiding a ContentLoadingProgressBar.
 */
package com.aldarix.jkcommon.adapter

import androidx.core.widget.ContentLoadingProgressBar
import androidx.databinding.BindingAdapter

object BaseBindingAdapters {

    @JvmStatic
    @BindingAdapter("showLoading")
    fun setVisibleOrGone(progressBar: ContentLoadingProgressBar, isShowLoading: Boolean) {
        // show and hide let the bar apply its own show delay and minimum display time, instead of
        // switching visibility at once.
        if (isShowLoading) progressBar.show() else progressBar.hide()
    }

}
