/*
 * Runs the main screen: a five-tab ViewPager under a header toolbar that slides between
 * translationY 0 (shown) and -toolbarHeight (hidden). Scroll and touch callbacks from the visible
 * page's grid list move the header. propagateToolbarState then scrolls every other page's list so
 * a tab switch lines up with the header. Refresh callbacks from pages raise touch-eating lock
 * views and lock the drawer until onEnd. The selected tab is saved on pause and restored in
 * initView, and the floating banner is shown or hidden through MainActivity unless a search
 * fragment fills the container.
 */
package com.aldarix.gamejob.ui.main

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks
import com.github.ksoichiro.android.observablescrollview.ScrollState
import com.aldarix.gamejob.R
import com.aldarix.gamejob.adapter.MainFragmentPagerAdapter
import com.aldarix.gamejob.databinding.FragmentMainBinding
import com.aldarix.gamejob.lib.util.SharedPreferencesUtil
import com.aldarix.gamejob.lib.view.ObservableGridRecyclerView
import com.aldarix.gamejob.lib.view.SlidingTabStrip
import com.aldarix.gamejob.managers.NavigationManager
import com.aldarix.gamejob.ui.MainActivity
import com.aldarix.gamejob.ui.common.CommonActivity
import com.aldarix.gamejob.ui.common.CommonFragment
import com.aldarix.gamejob.ui.search.Frg_TotalSearch
import com.nineoldandroids.view.ViewHelper
import com.nineoldandroids.view.ViewPropertyAnimator
import kotlin.jvm.JvmStatic

class MainFragment : CommonFragment(), ObservableScrollViewCallbacks, CommonPageFragment.OnRefresh, View.OnClickListener {
    private var baseTranslationY: Int = 0
    private lateinit var viewDataBinding: FragmentMainBinding

    private var viewPager: ViewPager? = null
    private var headerView: View? = null
    private var mDrawerLayout: DrawerLayout? = null

    var pagerAdapter: MainFragmentPagerAdapter? = null

    /**
     * scrollY recorded at the first scroll event of a gesture; later events compare against it to
     * choose whether to show or hide the banner.
     */
    private var firstPosition = 0
    /**
     * Index of the selected tab, set in onPageSelected, saved in onPause and mapped to a search
     * category in onClick.
     */
    private var curMenuIndex: Int = 0

    /**
     * Overlays that consume every touch while a page refresh is running.
     */
    private var lockView1: View? = null
    private var lockView2: View? = null

    companion object {
        /**
         * Pixel height of the header toolbar, held in the companion so all instances share it. It
         * is both the hidden translation distance and the scroll threshold for hiding.
         */
        var toolbarHeight = 0

        @JvmStatic
        fun newInstance(): MainFragment {
            return MainFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Shared static on SlidingTabStrip, assigned before initView configures the tab strip, so
        // it applies to every strip.
        SlidingTabStrip.SELECTED_INDICATOR_THICKNESS_DIPS = 3

        activity?.let {
            toolbarHeight = it.resources.getDimensionPixelSize(R.dimen.toolbar_t1_size)
        }

        // The binding must exist before initView, which reads the pager, header and tab views from
        // it.
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_main, container, false)
        viewDataBinding.run {
            lifecycleOwner = this@MainFragment
            setStatusBarActionBarTypeAndroidVersion(statusBar, false)
            initView()

        }
        return viewDataBinding.root
    }

    override fun onPause() {
        super.onPause()

        hideFloatingBanner()

        activity?.let {
            // Stored under "main_menu_index", the same key initView reads to restore the tab.
            SharedPreferencesUtil.putSharedPreference(it, "main_menu_index", curMenuIndex)
        }
    }

    /**
     * Banner direction example: first event at scrollY 500, later 450 gives a difference of 50 >
     * 0, so the banner shows; 550 gives -50, so it hides; an equal value changes nothing. Reaching
     * scrollY 0 always shows it.
     */
    override fun onScrollChanged(scrollY: Int, firstScroll: Boolean, dragging: Boolean) {
        if (firstScroll) {
            firstPosition = scrollY
        }
        if (firstPosition - scrollY > 0) {
            showFloatingBanner()
        } else if (firstPosition - scrollY < 0) {
            hideFloatingBanner()
        }

        if (scrollY == 0) {
            showFloatingBanner()
        }
        if (headerView == null) return
        val translationY = ViewHelper.getTranslationY(headerView)
        // Runs only when the header is fully hidden and the list is back inside the toolbar band.
        // Example: toolbarHeight 150, translation -150, scrollY 80 gives -150 < 80 < 150, so the
        // header returns.
        if (translationY < scrollY && scrollY < toolbarHeight && translationY == -toolbarHeight.toFloat()) {

            val curFragment = currentFragment ?: return
            val v = curFragment.view ?: return
            // Each page layout must contain an ObservableGridRecyclerView with id scroll, or the
            // !! throws.
            val recyclerView = v.findViewById<ObservableGridRecyclerView>(R.id.scroll)!!
            // Acts only when the event's scrollY matches the current page's list position.
            if (scrollY == recyclerView.currentScrollY) {
                if(scrollY==0){
                    // At the very top the header snaps to 0 without animation; cancelling first
                    // stops a running slide from overriding the snap.
                    ViewPropertyAnimator.animate(headerView).cancel()
                    ViewHelper.setTranslationY(headerView, 0.0f)
                    propagateToolbarState(true)
                }else {
                    showToolbar()
                }
            }
        }
    }

    /**
     * On release, a DOWN gesture shows the header. UP hides it only when the list has scrolled at
     * least toolbarHeight. Example: toolbarHeight 150 and currentScrollY 100 shows it instead. For
     * any other state, a header left midway is shown fully; otherwise the other pages are just
     * resynced.
     */
    override fun onUpOrCancelMotionEvent(scrollState: ScrollState?) {
        baseTranslationY = 0

        val fragment = currentFragment

        if (fragment == null || fragment.view == null) return

        val v = fragment.view

        val recyclerView = v!!.findViewById<ObservableGridRecyclerView>(R.id.scroll)!!

        val currentScrollY = recyclerView.currentScrollY

        if(scrollState == ScrollState.DOWN){
            showToolbar()
        }else if(scrollState == ScrollState.UP){
            if (toolbarHeight <= currentScrollY) {
                hideToolbar()
            }
            else{
                showToolbar()
            }
        }else{
            if(!isShownToolbar && !isHiddenToolbar){
                showToolbar()
            }else {
                propagateToolbarState(isShownToolbar)
            }
        }


    }

    override fun onDownMotionEvent() {
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    override fun onScrapRemoves(ginos: IntArray) {
    }

    override fun onScrapGuin(isScrap: Boolean, gino: Int) {
    }

    override fun onScrapProjectRemoves(midxs: IntArray) {}

    override fun onScrapProject(isScrap: Boolean, midx: Int) {}

    override fun onLogInStateChanged(isLogin: Boolean, id: String) {
    }

    /**
     * A page started refreshing: overlays become visible to absorb touches and the drawer is
     * locked closed. onEnd reverses both, so the two calls are expected in pairs.
     */
    override fun onRefresh() {
        if (lockView1 != null)
            lockView1!!.visibility = View.VISIBLE
        if (lockView2 != null)
            lockView2!!.visibility = View.VISIBLE
        if (mDrawerLayout != null)
            mDrawerLayout!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    override fun onEnd() {
        if (lockView1 != null)
            lockView1!!.visibility = View.GONE
        if (lockView2 != null)
            lockView2!!.visibility = View.GONE
        if (mDrawerLayout != null)
            mDrawerLayout!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

    }


    //////////////////////////////////////////////////////////////////////////////////////////
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnMenu -> {
                activity?.let {
                    if (mDrawerLayout != null)
                        mDrawerLayout!!.openDrawer(it.findViewById<View>(R.id.menuContainer)!!)
                }

            }
            R.id.btnSetting -> {
                activity?.let {
                    NavigationManager.goMyMenu(it)
                }

            }
            R.id.btnSearch -> {
                hideFloatingBanner()
                // Search category for the current tab
                var searchMenuIndex = 0
                // Maps the tab index to the category passed to goTotalSearch; tabs 0 and 1, or any
                // unlisted index, send 0.
                when (curMenuIndex) {
                    2 -> {
                        searchMenuIndex = 301
                    }
                    3 -> {
                        searchMenuIndex = 304
                    }
                    4 -> {
                        searchMenuIndex = 302
                    }
                    5 -> {
                        searchMenuIndex = 200
                    }
                }
                activity?.let {
                    NavigationManager.goTotalSearch(it, searchMenuIndex)
                }

            }
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    private fun initView() {
        viewPager = viewDataBinding.pager

        headerView = viewDataBinding.flHeader

        // The drawer, action bar and adapter are set up only while attached to an activity.
        // Without them the pager has no adapter and currentFragment returns null.
        activity?.let {
            mDrawerLayout = it.findViewById(R.id.drawer_layout)

            if (it is CommonActivity) {
                it.setSupportActionBar(viewDataBinding.headerToolbar.toolbar)
            }

            val fm = it.supportFragmentManager

            // The adapter gets the activity's fragment manager and the five titles from
            // fragmentTitleList; this fragment receives its refresh callbacks.
            pagerAdapter = MainFragmentPagerAdapter(fm, fragmentTitleList, this)
            pagerAdapter?.setOnRefresh(this)

            viewDataBinding.pager.adapter = pagerAdapter
        }

        // Returning true consumes every touch, so views beneath a visible overlay receive none.
        val listenr = View.OnTouchListener { v, event -> true }
        viewDataBinding.lockView1.setOnTouchListener(listenr)
        viewDataBinding.lockView2.setOnTouchListener(listenr)
        lockView1 = viewDataBinding.lockView1
        lockView2 = viewDataBinding.lockView2

        viewDataBinding.slidingTabs.run {
            setCustomTabView(R.layout.tab_indicator, android.R.id.text1)
            setSelectedIndicatorColors(Color.parseColor("#fffa65"))
            setDistributeEvenly(true)
            // Bound after the pager's adapter is set in the block above.
            setViewPager(viewDataBinding.pager)
            setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // Show toolbars of the current fragment, and adjust the others.
                    // 스크롤뷰 위치수정.
                    propagateToolbarState(isShownToolbar)
                    viewDataBinding.slidingTabs.setCurrentItemBold(position)

                    curMenuIndex = position

                    showFloatingBanner()
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
            setCurrentItemBold(0)
        }


        viewDataBinding.headerToolbar.run {

            toolbar.title = ""
            btnMenu.setOnClickListener(this@MainFragment)
            btnSetting.setOnClickListener(this@MainFragment)
            btnSearch.setOnClickListener(this@MainFragment)



            if(activity!=null) {
                // Restores the saved tab, defaulting to 0; goTab also clears the activity's back
                // stack.
                goTab(SharedPreferencesUtil.getIntSharedPreference(activity, "main_menu_index", 0))

            }
        }
    }


    /**
     * Builds a new list on every access, with one title per tab.
     */
    private val fragmentTitleList: ArrayList<String>
        get() {
            val list = ArrayList<String>()
            list.add(getString(R.string.main_tab1))
            list.add(getString(R.string.main_tab2))
            list.add(getString(R.string.main_tab3))
            list.add(getString(R.string.main_tab4))
            list.add(getString(R.string.main_tab5))
            return list
        }


    /**
     * Records the target offset in the adapter (0 shown, toolbarHeight hidden), then adjusts each
     * non-current page. When shown, any scrolled list goes to position 0. When hidden, a list with
     * offset below toolbarHeight goes to position 1. Example: toolbarHeight 150, hidden, offset 40
     * scrolls; offset 300 stays.
     */
    private fun propagateToolbarState(isShown: Boolean) {

        pagerAdapter?.scrollY = if (isShown) 0 else toolbarHeight

        if (pagerAdapter == null) return

        for (i in 0 until pagerAdapter!!.count) {
            // The current page is left alone; its list is already where the user's scroll put it.
            if (viewPager != null && i == viewPager?.currentItem) {
                continue
            }

            val item = pagerAdapter!!.getItemAt(i) ?: continue
            val fragView = item.view ?: continue

            // Pages without a view or without a grid list with id scroll are skipped silently.
            var scrollView = fragView.findViewById<View>(R.id.scroll)
            if (scrollView != null && scrollView is ObservableGridRecyclerView) {
                val recyclerView = scrollView as ObservableGridRecyclerView

                if (isShown) {
                    // Scroll up
                    if (0 < recyclerView.computeVerticalScrollOffset()) {
                        recyclerView.scrollVerticallyToPosition(0)
                    }
                } else {
                    // Scroll down
                    if (recyclerView.computeVerticalScrollOffset() < toolbarHeight) {
                        recyclerView.scrollVerticallyToPosition(1)
                    }
                }
            }
        }
    }

    /**
     * True only at exactly 0; false when there is no header view.
     */
    val isShownToolbar: Boolean
        get() {
            if (headerView != null) {
                val headerTranslationY = ViewHelper.getTranslationY(headerView)
                return headerTranslationY == 0f
            }
            return false
        }

    /**
     * Compares the truncated Int, so a mid-animation value such as -75.5 is neither shown nor
     * hidden. onUpOrCancelMotionEvent uses that gap to finish the slide.
     */
    private val isHiddenToolbar: Boolean
        get() {
            if (headerView != null) {
                val headerTranslationY = ViewHelper.getTranslationY(headerView)

                return headerTranslationY.toInt() == -toolbarHeight
            }

            return false
        }

    /**
     * Animates over 200 ms only when not already at 0, cancelling any running slide so a pending
     * hide cannot finish afterwards. Other pages are synced even when nothing moves.
     */
    private fun showToolbar() {

        if (headerView == null) return


        val headerTranslationY = ViewHelper.getTranslationY(headerView).toInt()
        if (headerTranslationY != 0) {
            ViewPropertyAnimator.animate(headerView).cancel()
            ViewPropertyAnimator.animate(headerView).translationY(0f).setDuration(200).start()

        }
        propagateToolbarState(true)
    }

    /**
     * Mirror of showToolbar, targeting -toolbarHeight.
     */
    private fun hideToolbar() {

        if (headerView == null) return
        val headerTranslationY = ViewHelper.getTranslationY(headerView).toInt()
        if (headerTranslationY != -toolbarHeight) {

            ViewPropertyAnimator.animate(headerView).cancel()
            ViewPropertyAnimator.animate(headerView).translationY((-toolbarHeight).toFloat()).setDuration(200).start()

        }
        propagateToolbarState(false)
    }

    private fun showFloatingBanner() {
        // Banner changes are skipped while a search fragment occupies the container.
        if(isSearchFragment){
            // do nothing..
        }else {
            activity?.let {
                if (it is MainActivity) {
                    it.showFloatingBanner()
                }
            }
        }
    }

    private fun hideFloatingBanner() {
        if(isSearchFragment){
            // do nothing..
        }else {
            activity?.let {
                if (it is MainActivity) {
                    it.hideFloatingBanner()
                }
            }
        }
    }

    /**
     * Checks what the activity's fragment manager holds in R.id.container; false when detached.
     */
    private val isSearchFragment : Boolean
        get() {
            activity?.let {
                return  it.supportFragmentManager.findFragmentById(R.id.container) is Frg_TotalSearch<*>
            }
            return false
        }


    /**
     * Null until initView has set both the pager and the adapter.
     */
    val currentFragment: Fragment?
        get() = if (viewPager == null || pagerAdapter == null) {
            null
        } else pagerAdapter!!.getItemAt(viewPager!!.currentItem)

    /**
     * Clears the back stack and jumps without animation, but only when the host is a
     * CommonActivity.
     */
    fun goTab(position: Int) {
        activity?.let {
            if(it is CommonActivity){
                it.popAllBackStackFragment()
                viewPager?.setCurrentItem(position, false)
            }
        }
    }

    /**
     * Public entry that resyncs the other pages with the header's present state.
     */
    fun propagateToolbarState() {
        propagateToolbarState(isShownToolbar)
    }

    /**
     * Applies the index only if the pager has an adapter and the index is below its page count.
     * Unlike goTab, it keeps the back stack and uses ViewPager's default transition.
     */
    fun selectTabMenu(index: Int) {

        if (viewPager == null || viewPager!!.adapter == null) return
        if (viewPager!!.adapter!!.count > index) {
            if (viewPager != null) {
                viewPager!!.currentItem = index
            }
        }
    }

}
