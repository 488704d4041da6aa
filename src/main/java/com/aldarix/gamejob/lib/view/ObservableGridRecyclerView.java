/*
 * Changes one scroll method of the observable RecyclerView; all other scrolling and scroll
 * observing stays with the parent class.
 */
package com.aldarix.gamejob.lib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

/**
 * ObservableRecyclerView that also scrolls a StaggeredGridLayoutManager to a position with the row
 * at the top.
 */
public class ObservableGridRecyclerView extends ObservableRecyclerView {

    public ObservableGridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollVerticallyToPosition(int position) {
        // scrollToPositionWithOffset with offset 0 puts the item's row at the top. Any other
        // layout manager, or none, falls back to the parent's behaviour.
        if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            super.scrollVerticallyToPosition(position);
        }
    }
}
