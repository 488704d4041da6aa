/*
 * Supplies the main screen's tab pages, one per entry in titleList. createItem picks a page
 * fragment by position and treats it as a CommonPageFragment. When scrollY is positive it gives
 * the new page an initial-position argument. It hooks the page's refresh events to whatever
 * listener was last passed to setOnRefresh.
 */
package com.aldarix.gamejob.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks
import com.aldarix.gamejob.ui.main.CommonPageFragment
import com.aldarix.gamejob.ui.main.MainGalleryFragment
import com.aldarix.gamejob.ui.main.MainNewsFragment
import com.aldarix.gamejob.ui.main.MainPageFragment
import com.aldarix.gamejob.ui.main.MainProjectPageFragment
import com.aldarix.gamejob.ui.main.MainTalkFragment
import com.aldarix.gamejob.ui.main.RecruitInfoPageFragment

import java.util.ArrayList

class MainFragmentPagerAdapter(
    fm: FragmentManager,
    private val titleList: ArrayList<String>,
    private val observableScrollViewCallbacks: ObservableScrollViewCallbacks
) :
    CacheFragmentStatePagerAdapter(fm) {

    /**
     * Read only when a page is created, so changing it affects pages created afterwards and leaves
     * existing pages alone.
     */
    var scrollY: Int = 0

    override fun getCount(): Int {
        return titleList.size
    }

    /**
     * Positions 0 to 5 map to fixed pages, and any other position falls back to the main page. For
     * example, with seven titles, position 6 yields a second MainPageFragment. Every newInstance
     * result must be a CommonPageFragment, or the cast throws ClassCastException.
     */
    override fun createItem(position: Int): Fragment {
        val fragment = when(position) {
            0 -> MainPageFragment.newInstance()
            1 -> RecruitInfoPageFragment.newInstance()
            // Only the talk and gallery pages receive the scroll callbacks.
            2 -> MainTalkFragment.newInstance(observableScrollViewCallbacks)
            3 -> MainGalleryFragment.newInstance(observableScrollViewCallbacks)
            4 -> MainNewsFragment.newInstance()
            5 -> MainProjectPageFragment.newInstance()
            else -> MainPageFragment.newInstance()
        } as CommonPageFragment

        // Any positive scroll gives the page a new Bundle as its arguments, with
        // ARG_INITIAL_POSITION set to 1. At zero the arguments are left as newInstance set them.
        if (scrollY > 0) {
            val bundle = Bundle().apply {
                putInt("ARG_INITIAL_POSITION", 1)
            }
            fragment.arguments = bundle
        }

        // The forwarder reads mOnRefresh on each event, not when the page is created. A listener
        // set or cleared later therefore still applies to pages already built, and while it is
        // null, events are dropped.
        fragment.setOnRefresh(object : CommonPageFragment.OnRefresh {
            override fun onRefresh() {
                mOnRefresh?.onRefresh()
            }

            override fun onEnd() {
                mOnRefresh?.onEnd()
            }
        })

        return fragment
    }

    /**
     * Positions are valid only below getCount, which is the size of the same list.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return titleList[position]
    }

    private var mOnRefresh: CommonPageFragment.OnRefresh? = null

    fun setOnRefresh(onRefresh: CommonPageFragment.OnRefresh?) {
        mOnRefresh = onRefresh
    }

}
