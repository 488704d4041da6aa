/*
 * Picks how a category label and the arrow beside it are drawn from two Boolean flags that data
 * binding passes in from layout attributes.
 */
package com.aldarix.gamejob.adapter.main

import android.graphics.Typeface
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter

import com.aldarix.gamejob.R

object CategoryBindingAdapters {

    @BindingAdapter("isCheckedCategory")
    @JvmStatic
    fun setCheckCategory(textView: AppCompatTextView, isChecked: Boolean) {
        if (isChecked) {
            textView.setTypeface(null, Typeface.BOLD)
        } else {
            textView.setTypeface(null, Typeface.NORMAL)
        }
        // The selected state is set in addition to the bold face, so any selector drawable or
        // color on the view can follow the same flag.
        textView.isSelected = isChecked
    }

    @BindingAdapter("isShowDialog")
    @JvmStatic
    fun setShowDialog(imageView: ImageView, isShow: Boolean) {
        if(isShow) {
            imageView.setImageResource(R.drawable.ico_arrow_angle_up)
        } else {
            imageView.setImageResource(R.drawable.ico_arrow_angle_down)
        }
    }
}
