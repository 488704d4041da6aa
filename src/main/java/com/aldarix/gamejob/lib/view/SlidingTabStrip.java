package com.aldarix.gamejob.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of tabs inside SlidingTabLayout. It draws the selected-tab indicator under the tabs, moving
 * it with the pager's scroll offset.
 */
public class SlidingTabStrip extends LinearLayout {
    // Read once when a strip is created, so it must be set before the layout is inflated.
    public static int SELECTED_INDICATOR_THICKNESS_DIPS = 3;

    private final int mIndicatorThickness;
    private final Paint mIndicatorPaint = new Paint();
    private int[] mIndicatorColors = {0xFF33B5E5};
    private int mSelectedPosition;
    private float mSelectionOffset;

    SlidingTabStrip(Context context) {
        super(context);
        setWillNotDraw(false);
        mIndicatorThickness = (int) (SELECTED_INDICATOR_THICKNESS_DIPS
                * getResources().getDisplayMetrics().density);
    }

    void setSelectedIndicatorColors(int... colors) {
        mIndicatorColors = colors;
        invalidate();
    }

    void onViewPagerPageChanged(int position, float positionOffset) {
        mSelectedPosition = position;
        mSelectionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View selected = getChildAt(mSelectedPosition);
        if (selected == null || mIndicatorThickness == 0) return;

        float left = selected.getLeft();
        float right = selected.getRight();
        View next = getChildAt(mSelectedPosition + 1);
        // Between two pages the indicator sits proportionally between the two tabs.
        if (mSelectionOffset > 0f && next != null) {
            left += mSelectionOffset * (next.getLeft() - left);
            right += mSelectionOffset * (next.getRight() - right);
        }
        mIndicatorPaint.setColor(mIndicatorColors[mSelectedPosition % mIndicatorColors.length]);
        canvas.drawRect(left, getHeight() - mIndicatorThickness, right, getHeight(), mIndicatorPaint);
    }
}
