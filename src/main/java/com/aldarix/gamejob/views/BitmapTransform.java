package com.aldarix.gamejob.views;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Scales the image so its longer side equals maxWidth (landscape) or maxHeight (portrait or
 * square), keeping the ratio. For example, 800x400 with max 300x300 becomes 300x150. Smaller
 * images are scaled up.
 */
public class BitmapTransform implements Transformation {

    // 이미지뷰 안에 넣을 Width, Height값 정함
    private final int maxWidth;
    private final int maxHeight;

    // 생성사 이미지뷰에 알맞는 사이즈 넣어줌
    public BitmapTransform(int maxWidth, int maxHeight){
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

        @Override
        public Bitmap transform(Bitmap source) {
                int targetWidth, targetHeight;
                double aspectRatio;
                // 넓이가 높이보다 더 큰경우 분기처리
                if (source.getWidth() > source.getHeight())
                {
                    targetWidth = maxWidth;
                    aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                    // 너비가 긴만큼 높이 비율 구하기
                    targetHeight = (int) (targetWidth * aspectRatio);
                }
                else
                {
                    targetHeight = maxHeight;
                    aspectRatio = (double) source.getWidth() / (double) source.getHeight();
                    // 높이가 긴만큼 넓이 비율 구하기
                    targetWidth = (int) (targetHeight * aspectRatio);
                }

            // 최종적으로 구해진 이미지를 비트맵에 담음
            Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
            // Picasso expects the source to be recycled whenever a different bitmap is returned.
            if (result != source) {
                    // Same bitmap is returned if sizes are the same
                    source.recycle();
            }
            return result;
        }

        @Override
        public String key() {
                // Picasso uses this key for caching, so instances with the same bounds share
                // cached results.
                return maxWidth + "x" + maxHeight;
        }
}
