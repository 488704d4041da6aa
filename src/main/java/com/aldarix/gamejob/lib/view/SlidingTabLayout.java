/*
 * The pager drives the bar through one internal page-change listener. Scroll events move the
 * indicator and the scroll position, selection marks the chosen tab, and each event is then passed
 * on to the listener given to setOnPageChangeListener. setViewPager rebuilds every tab from the
 * adapter, so setCustomTabView and setDistributeEvenly have to be called before it.
 */
package com.aldarix.gamejob.lib.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Horizontal tab bar for a ViewPager: one tab per page title, inflated from the custom tab layout.
 * A tap selects the page, and the strip follows the pager while it scrolls.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final SlidingTabStrip mTabStrip;
    /**
     * Zero until setCustomTabView is called; setViewPager inflates whatever id is stored here.
     */
    private int mTabViewLayoutId;
    private int mTabViewTextViewId;
    private boolean mDistributeEvenly;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mViewPagerPageChangeListener;
    /**
     * One instance for the life of the view, so setViewPager can remove it from the previous pager
     * before adding it to the next.
     */
    private final InternalViewPagerListener mInternalPageListener = new InternalViewPagerListener();

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the full width when the tabs are narrower than the view, which
        // lets weighted tabs share that width.
        setFillViewport(true);
        mTabStrip = new SlidingTabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Must be called before setViewPager: every tab is inflated from layoutResId, and its title
     * goes into the TextView textViewId.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
    }

    public void setSelectedIndicatorColors(int... colors) {
        // The strip paints tab i with colors[i % colors.length], so a single colour paints every
        // tab.
        mTabStrip.setSelectedIndicatorColors(colors);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        mDistributeEvenly = distributeEvenly;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Receives each event only after the strip has been updated, so it already sees the new
        // tab state.
        mViewPagerPageChangeListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        // Clearing first means a second call, or a call with null, leaves no stale tabs and no
        // listener on the old pager.
        mTabStrip.removeAllViews();
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(mInternalPageListener);
        mViewPager = viewPager;
        // A null pager leaves an empty bar.
        if (viewPager == null) return;

        viewPager.addOnPageChangeListener(mInternalPageListener);
        PagerAdapter adapter = viewPager.getAdapter();
        // The pager must already have an adapter, or getAdapter returns null and this loop throws.
        for (int i = 0; i < adapter.getCount(); i++) {
            // attachToRoot is false so the strip generates LinearLayout params, which the cast
            // below relies on; the view is added at the end of the loop.
            View tabView = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip, false);
            ((TextView) tabView.findViewById(mTabViewTextViewId)).setText(adapter.getPageTitle(i));
            if (mDistributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                // Width 0 with weight 1 gives each tab an equal share: 4 tabs on a 1080px strip
                // get 270px each.
                lp.width = 0;
                lp.weight = 1;
            }
            // A final copy per pass, so each click handler keeps its own index.
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Changing the page makes the pager report to the internal listener, which
                    // then moves the indicator and the selection state.
                    mViewPager.setCurrentItem(position);
                }
            });
            tabView.setSelected(i == viewPager.getCurrentItem());
            mTabStrip.addView(tabView);
        }
        // Draws the indicator under the current page at once, before any scroll event arrives.
        mTabStrip.onViewPagerPageChanged(viewPager.getCurrentItem(), 0f);
    }

    /**
     * Shows the title of the tab at position in bold and every other title in normal weight.
     */
    public void setCurrentItemBold(int position) {
        // Uses the text id from setCustomTabView. A position outside the tabs leaves every title
        // in normal weight.
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            ((TextView) mTabStrip.getChildAt(i).findViewById(mTabViewTextViewId))
                    .setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        View selected = mTabStrip.getChildAt(tabIndex);
        // Example: a 200px tab at left 600 in a 1000px view scrolls to 600 - 400 = 200, putting
        // the tab's centre at 500. HorizontalScrollView clamps out-of-range values, and an index
        // with no tab does nothing.
        if (selected != null) {
            // Keeps the selected tab centred when the tabs are wider than the view.
            scrollTo(selected.getLeft() + positionOffset - (getWidth() - selected.getWidth()) / 2, 0);
        }
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        /**
         * The pager's latest scroll state, which onPageSelected checks.
         */
        private int mScrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // A page with no tab, such as one added to the adapter after setViewPager, is ignored,
            // and the outer listener is not called for that event.
            if (position >= mTabStrip.getChildCount()) return;
            mTabStrip.onViewPagerPageChanged(position, positionOffset);
            // Turns the 0-1 fraction into pixels: halfway (0.5) across a 200px tab scrolls 100px
            // further.
            scrollToTab(position, (int) (positionOffset * mTabStrip.getChildAt(position).getWidth()));
            if (mViewPagerPageChangeListener != null)
                mViewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mScrollState = state;
            if (mViewPagerPageChangeListener != null)
                mViewPagerPageChangeListener.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageSelected(int position) {
            // A page chosen without dragging gets no onPageScrolled, so the strip moves here.
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                mTabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
            // Runs in any scroll state, so the selected flag moves as soon as the pager picks the
            // new page.
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                mTabStrip.getChildAt(i).setSelected(i == position);
            }
            if (mViewPagerPageChangeListener != null)
                mViewPagerPageChangeListener.onPageSelected(position);
        }
    }
}
