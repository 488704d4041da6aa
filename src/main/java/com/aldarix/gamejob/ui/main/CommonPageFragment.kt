/*
 * A base for paged list screens that shows a two-column staggered grid with pull-to-refresh and a
 * progress bar, while subclasses do the loading in getData. onRefresh(isLock) starts a load only
 * when none is running and the swipe layout is enabled. It then sets isLoadLock and disables the
 * layout, and endSwipe undoes both after a network callback succeeds or fails. A pull arrives as
 * onRefresh(true) and tells the OnRefresh listener, while a login change arrives as
 * onRefresh(false) and shows the progress bar instead. initView also links the list's scrolling to
 * the container fragment, and initScrollPosition matches the list position to the toolbar state.
 */
package com.aldarix.gamejob.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks
import com.github.ksoichiro.android.observablescrollview.ScrollUtils
import com.aldarix.gamejob.R
import com.aldarix.gamejob.databinding.FrgPageBinding
import com.aldarix.gamejob.lib.util.JKLog
import com.aldarix.gamejob.lib.view.ObservableGridRecyclerView
import com.aldarix.gamejob.ui.common.CommonActivity
import com.aldarix.gamejob.ui.common.CommonFragment

abstract class CommonPageFragment : CommonFragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * These callbacks bracket a pull-started load: onRefresh fires when the load starts and onEnd
     * fires from endSwipe.
     */
    interface OnRefresh {
        fun onRefresh()
        fun onEnd()
    }

    lateinit var viewDataBinding: FrgPageBinding

    private var mSwipeRefreshLayout: SwipeRefreshLayout? = null
    private var mProgress: ProgressBar? = null
    var mOnRefresh: OnRefresh? = null

    var recyclerView: ObservableGridRecyclerView? = null

    companion object {
        const val ARG_INITIAL_POSITION = "ARG_INITIAL_POSITION"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.frg_page, container, false)
        viewDataBinding.lifecycleOwner = this

        initView(viewDataBinding)

        return viewDataBinding.root
    }

    /**
     * Subclasses load here. isRefresh is true for a pull and false for a reload caused by a login
     * change.
     */
    open fun getData(isRefresh: Boolean = false) {}

    open override fun onRefresh() {
        onRefresh(true)
    }

    /**
     * A login change reloads with the progress bar rather than the pull indicator, and any
     * exception is swallowed.
     */
    override fun onLogInStateChanged(isLogin: Boolean, id: String) {
        try {
            onRefresh(false)
        } catch (e: Exception) {
            // no op
        }
    }

    override fun onMashUpCallbackSuccess(requestCode: Int, result: String, sendObject: Any?) {
        // The load lock is released and the indicators are reset before the result is passed to
        // the base class.
        endSwipe()

        super.onMashUpCallbackSuccess(requestCode, result, sendObject)

        // After a success the main fragment pushes its toolbar state to the pages again, and a
        // failure there is only logged.
        try {
            activity?.let {
                if (it is CommonActivity) {
                    it.getMainFragment()?.let { mainFragment ->
                        mainFragment.propagateToolbarState()
                    }
                }
            }
        } catch (e: Exception) {
            JKLog.d(e.message)
        }
    }

    override fun onMashUpCallbackFail(requestCode: Int, resultCode: Int, resultMessage: String) {
        endSwipe()
        super.onMashUpCallbackFail(requestCode, resultCode, resultMessage)
    }

    /**
     * The scrap callbacks do nothing here, and since they are overrides, subclasses can still
     * override them.
     */
    override fun onScrapGuin(isScrap: Boolean, gino: Int) {
        // do nothing
    }

    override fun onScrapProject(isScrap: Boolean, midx: Int) {
        // do nothing
    }

    override fun onScrapRemoves(ginos: IntArray) {
        // do nothing
    }

    override fun onScrapProjectRemoves(midxs: IntArray) {
        // do nothing
    }

    private fun initView(viewDataBinding: FrgPageBinding) = with(viewDataBinding) {
        mProgress = progressBarMain.apply {
            visibility = View.GONE
        }

        recyclerView = scroll.apply {
            // Two columns, scrolling vertically.
            layoutManager = StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            )
            setHasFixedSize(false)
            itemAnimator = DefaultItemAnimator()
        }

        // Scroll callbacks are wired only when the fragment in R.id.container implements
        // ObservableScrollViewCallbacks, so the argument position is applied only in that case as
        // well.
        activity?.supportFragmentManager?.let {
            it.findFragmentById(R.id.container)?.let { fragment ->
                if (fragment is ObservableScrollViewCallbacks) {
                    arguments?.let { args ->
                        if (args.containsKey(ARG_INITIAL_POSITION)) {
                            val initialPosition = args.getInt(ARG_INITIAL_POSITION, 0)
                            // The jump waits for a layout pass, because there are no items to
                            // scroll to before the list is laid out.
                            ScrollUtils.addOnGlobalLayoutListener(recyclerView, Runnable {
                                recyclerView?.scrollVerticallyToPosition(
                                    initialPosition
                                )
                            })
                        }
                    }

                    recyclerView?.setScrollViewCallbacks(fragment)
                }
            }
        }

        mSwipeRefreshLayout = refresh.apply {
            setColorSchemeResources(
                R.color.primary, R.color.primaryDark, R.color.primaryDark, R.color.primaryDark
            )
            // A pull calls onRefresh(), which leads to onRefresh(true).
            setOnRefreshListener(this@CommonPageFragment)

            // The spinner starts at the toolbar's height and travels a further refresh_layout_end
            // pixels, so it appears below the toolbar.
            val actionBarSize = resources.getDimensionPixelSize(R.dimen.toolbar_t1_size)
            setProgressViewOffset(
                false,
                actionBarSize,
                actionBarSize + resources.getDimensionPixelSize(R.dimen.refresh_layout_end)
            )
        }

        // Returns Unit, so initView's expression body has the Unit type.
        Unit
    }

    fun setOnRefresh(onRefresh: OnRefresh?) {
        mOnRefresh = onRefresh
    }

    /**
     * Calls that arrive while isLoadLock is set are ignored. For example, a second pull during a
     * load does nothing until endSwipe runs.
     */
    fun onRefresh(isLock: Boolean) {
        try {
            if (!isLoadLock) {
                isLoadLock = true
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout!!.isEnabled) {
                    // Disabling the layout blocks further pulls until endSwipe enables it again.
                    mSwipeRefreshLayout!!.isEnabled = false
                    if (isLock) {
                        mOnRefresh?.onRefresh()
                    } else {
                        showProgress()
                    }
                    getData(isLock)
                }
            }
        } catch (e: Exception) {
        }
    }

    fun showProgress() {
        mProgress?.visibility = View.VISIBLE
    }

    fun hideProgress() {
        mProgress?.visibility = View.GONE
    }

    /**
     * Reverses every step onRefresh took, and clears the lock last.
     */
    fun endSwipe() {
        mOnRefresh?.onEnd()
        mSwipeRefreshLayout?.isEnabled = true
        mSwipeRefreshLayout?.isRefreshing = false
        hideProgress()
        isLoadLock = false
    }

    /**
     * Syncs the pager scroll offset and the list position with the toolbar state.
     */
    fun initScrollPosition() {
        // With the toolbar shown, the pager offset is set to 0 and the list jumps to position 0.
        // With it hidden, the offset becomes toolbarHeight, and a list scrolled no further than
        // toolbarHeight jumps to position 1. For example, with a toolbarHeight of 56, a list at
        // offset 40 moves to position 1.
        activity?.let {
            if (it is CommonActivity) {
                it.getMainFragment()?.let { mainFragment ->
                    mainFragment.pagerAdapter?.scrollY = (
                        when(mainFragment.isShownToolbar) {
                            true -> 0
                            false -> MainFragment.toolbarHeight
                        }
                    )
                    recyclerView?.let { rv ->
                        if (mainFragment.isShownToolbar) {
                            if (rv.computeVerticalScrollOffset() >= 0) {
                                rv.scrollVerticallyToPosition(0)
                            }
                        } else {
                            if (rv.computeVerticalScrollOffset() <= MainFragment.toolbarHeight) {
                                rv.scrollVerticallyToPosition(1)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This flag is set when onRefresh starts a load and stays set until endSwipe, which keeps
     * loads from overlapping.
     */
    private var isLoadLock: Boolean = false
}
