/*
 * Data binding adapters for the main community list: one gives card borders a repeating color by
 * row position, the other loads a thumbnail from a URL or shows a fixed placeholder.
 */
package com.aldarix.gamejob.adapter.main

import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.google.android.material.card.MaterialCardView
import com.aldarix.gamejob.R
import com.aldarix.gamejob.lib.util.SystemUtil
import com.squareup.picasso.Picasso

object MainCommunityBindingAdapters {

    @BindingAdapter("itemStrokeColor")
    @JvmStatic
    fun setStrokeColor(cardView: MaterialCardView, position: Int) {
        // Colors repeat every five rows, so position 7 gives 7 % 5 = 2 and stroke_color_3. A
        // negative position yields a negative remainder that matches no branch, and the stroke is
        // left unchanged.
        when(position % 5) {
            0 -> {
                cardView.strokeColor = ContextCompat.getColor(cardView.context, R.color.stroke_color_1)
            }
            1 -> {
                cardView.strokeColor = ContextCompat.getColor(cardView.context, R.color.stroke_color_2)
            }
            2 -> {
                cardView.strokeColor = ContextCompat.getColor(cardView.context, R.color.stroke_color_3)
            }
            3 -> {
                cardView.strokeColor = ContextCompat.getColor(cardView.context, R.color.stroke_color_4)
            }
            4 -> {
                cardView.strokeColor = ContextCompat.getColor(cardView.context, R.color.stroke_color_5)
            }
        }
    }

    @BindingAdapter("imageUrl")
    @JvmStatic
    fun setImageUrl(imageView: ImageView, url: String?) {
        // Null, empty and whitespace-only URLs all skip loading and show the placeholder image at
        // once.
        if (url == null || url.isBlank()) {
            imageView.setImageResource(R.drawable.img_none_70)
        } else {
            // The target size is 99 by 70 converted through SystemUtil. onlyScaleDown keeps
            // smaller images from being enlarged, centerInside keeps the aspect ratio within those
            // bounds, and the same placeholder shows while loading and after a failed load.
            Picasso.with(imageView.context)
                    .load(url)
                    .resize(
                            SystemUtil.getConvertPixel(99f, imageView.context),
                            SystemUtil.getConvertPixel(70f, imageView.context)
                    )
                    .onlyScaleDown()
                    .centerInside()
                    .placeholder(R.drawable.img_none_70)
                    .error(R.drawable.img_none_70)
                    .into(imageView)
        }
    }
}
