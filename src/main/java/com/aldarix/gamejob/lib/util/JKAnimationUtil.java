/*
 * Runs short view animations that slide a view by changing its FrameLayout margins or by
 * drawing-only translate animations, and that show or hide views. The margin methods drive a
 * ValueAnimator from 0 to the given pixel count and write each value into leftMargin or
 * rightMargin. The init variants also reset both margins to 0 when the animation ends. Every
 * margin-based method casts the view's layout params to FrameLayout.LayoutParams, so the view must
 * sit in a FrameLayout or the first frame throws ClassCastException.
 */
package com.aldarix.gamejob.lib.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * Class ........ : JKAnimationUtil
 */
public class JKAnimationUtil {

    /**
     * 레이아웃 이동 (rightMargin 변경)
     */
    public static void moveLeftMarginAnimation(final View view, final int pixel)
    {
        //영역 이동
        //pixel : 밀어지는 픽셀크기 , view : 대상 view
        ValueAnimator animator = ValueAnimator.ofInt(pixel);
        // With one value the animator runs from 0 to pixel over 300 ms with the default
        // ease-in-out curve, so for pixel 300 the margin reaches 150 at 150 ms.
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator)
            {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                layoutParams.rightMargin = (int) valueAnimator.getAnimatedValue();
                // Reassigning the params makes the parent lay the view out again, so the new
                // margin takes effect on this frame.
                view.setLayoutParams(layoutParams);
            }
        });
        animator.start();
    }

    /**
     * 레이아웃 이동 (leftMargin 변경)
     */
    public static void moveRightMarginAnimation(final View view, final int pixel)
    {
        //영역 이동
        //pixel : 밀어지는 픽셀크기 , view : 대상 view
        ValueAnimator animator = ValueAnimator.ofInt(pixel);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator)
            {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                // Sets leftMargin, even though the method name says right, and leaves it at pixel
                // after the animation ends.
                layoutParams.leftMargin = (int) valueAnimator.getAnimatedValue();
                view.setLayoutParams(layoutParams);
            }
        });
        animator.start();
    }

    /**
     * 레이아웃 초기화
     */
    public static void initLeftMarginAnimation(final View view, final int pixel)
    {
        //영역 이동
        //pixel : 밀어지는 픽셀크기 , view : 대상 view
        ValueAnimator animator = ValueAnimator.ofInt(pixel);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator)
            {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                layoutParams.leftMargin = (int) valueAnimator.getAnimatedValue();
                view.setLayoutParams(layoutParams);
            }
        });
        //애니메이션 종료 시 margin 초기화
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator)
            {

            }

            // Runs after a normal finish and also after a cancel, and snaps both margins to 0, so
            // the slide is only visual and the view returns to its resting place.
            @Override
            public void onAnimationEnd(Animator animator)
            {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                view.setLayoutParams(layoutParams);
            }

            @Override
            public void onAnimationCancel(Animator animator)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animator)
            {

            }
        });
        animator.start();
    }

    /**
     * 레이아웃 초기화
     */
    public static void initRightMarginAnimation(final View view, final int pixel)
    {
        //영역 이동
        //pixel : 밀어지는 픽셀크기 , view : 대상 view
        ValueAnimator animator = ValueAnimator.ofInt(pixel);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator)
            {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                layoutParams.rightMargin = (int) valueAnimator.getAnimatedValue();
                // Animates the right margin from 0 to pixel, and the end listener below then
                // resets both margins.
                view.setLayoutParams(layoutParams);
            }
        });

        //애니메이션 종료 시 margin 초기화
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator)
            {

            }

            @Override
            public void onAnimationEnd(Animator animator)
            {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                view.setLayoutParams(layoutParams);
            }

            @Override
            public void onAnimationCancel(Animator animator)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animator)
            {

            }
        });
        animator.start();
    }

    /**
     * 레이아웃 이동
     */
    public static void startTransAnimation(View view, int FromX, int ToX, int FromY, int ToY)
    {
        //영역이동
        TranslateAnimation ta = new TranslateAnimation(FromX, ToX, FromY, ToY);
        ta.setDuration(300);
        // Keeps the view drawn at its end offset after the animation, but its layout position and
        // touch area stay where they were.
        ta.setFillAfter(true);
        view.startAnimation(ta);
    }

    /**
     * 레이아웃 이동
     */
    public static void setLeftAnimation(final View view, final int pixel)
    {
        //rightMargin 변경
        Animation a = new Animation()
        {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t)
            {
                // Ignores interpolatedTime and writes the same fixed rightMargin on every frame,
                // so the view jumps on the first frame instead of sliding, and this runs for 3000
                // ms.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                params.rightMargin = pixel;
                view.setLayoutParams(params);
            }
        };
        a.setDuration(3000);
        a.setFillAfter(true);
        view.startAnimation(a);
    }

    /**
     * 레이아웃 이동
     */
    public static void setRightAnimation(final View view, final int pixel)
    {
        //leftMargin 변경
        Animation a = new Animation()
        {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t)
            {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                params.leftMargin = pixel;
                view.setLayoutParams(params);
            }
        };
        // Like setLeftAnimation, but it writes leftMargin and runs for 300 ms.
        a.setDuration(300);
        a.setFillAfter(true);
        view.startAnimation(a);
    }

    /**
     * 레이아웃 표출
     */
    public static void showTransAnimation(View view)
    {
        //하단에서 표출
        TranslateAnimation animation =new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,Animation.RELATIVE_TO_SELF,0f,
                Animation.RELATIVE_TO_SELF,1f,Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(500);
        // setAnimation only attaches the animation, which starts on the next draw, and making the
        // view visible causes that draw.
        view.setAnimation(animation);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 레이아웃 숨김
     */
    public static void hideTransAnimation(View view)
    {
        //하단으로 숨김
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,Animation.RELATIVE_TO_SELF,0f,
                Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(500);
        view.setAnimation(animation);
        view.setVisibility(View.GONE);
    }

    /**
     * 레이아웃 표출
     */
    public static void showAnimation(View view)
    {
        // All four deltas are 0, so the view does not move; the animation only runs for 500 ms
        // while the view becomes visible.
        TranslateAnimation animation =new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,Animation.RELATIVE_TO_SELF,0f,
                Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(500);
        view.setAnimation(animation);
        view.setVisibility(View.VISIBLE);
    }

    public static void showAnimation(View view, int duration)
    {
        TranslateAnimation animation =new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,Animation.RELATIVE_TO_SELF,0f,
                Animation.RELATIVE_TO_SELF,0f,Animation.RELATIVE_TO_SELF, 0f);
        // The same as the one-argument version, with the duration in milliseconds chosen by the
        // caller.
        animation.setDuration(duration);
        view.setAnimation(animation);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 레이아웃 숨김
     */
    public static void hideAnimation(View view)
    {
        // All deltas are 0, so nothing is translated before the view is set to GONE.
        TranslateAnimation animation =new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,Animation.RELATIVE_TO_SELF,0f,
                Animation.RELATIVE_TO_SELF,0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(500);
        view.setAnimation(animation);
        view.setVisibility(View.GONE);
    }
}
