/*
 * Hosts the main screen: a drawer layout whose container holds MainFragment, with a left menu, a
 * floating event banner and a server-host label. On a fresh launch onCreate shows the splash
 * screen, and its result (request code 0) finishes setup: init runs if it has not already, then
 * the start action, the one-time alerts and the banner. If an app key exists or state is being
 * restored, init runs earlier, in onCreate. Left-menu clicks arrive through
 * MenuAdapter.OnLeftMenuClick and either switch MainFragment tabs or open screens through
 * NavigationManager. Links reach goStartAction or landingDynamicLink from three sources: Firebase
 * dynamic links, deferred links stored on GameJobApp, and Otto events received only while the
 * activity is resumed.
 */
package com.aldarix.gamejob.ui

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.webkit.CookieManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.aldarix.gamejob.GameJobApp
import com.aldarix.gamejob.R
import com.aldarix.gamejob.adapter.MenuAdapter
import com.aldarix.gamejob.commonframe.Frg_Common
import com.aldarix.gamejob.config.Config
import com.aldarix.gamejob.databinding.ActMainBinding
import com.aldarix.gamejob.event.EventBus
import com.aldarix.gamejob.event.MessageEvent
import com.aldarix.gamejob.lib.dialog.JKDialogHelper
import com.aldarix.gamejob.lib.manager.ActivityStackManager
import com.aldarix.gamejob.lib.network.WebkitCookieManagerProxy
import com.aldarix.gamejob.lib.util.HistoryBackUtil
import com.aldarix.gamejob.lib.util.JKLog
import com.aldarix.gamejob.lib.util.JKUtils
import com.aldarix.gamejob.lib.util.SharedPreferencesUtil
import com.aldarix.gamejob.lib.util.SystemUtil
import com.aldarix.gamejob.lib.view.SlidingTabStrip
import com.aldarix.gamejob.managers.NavigationManager
import com.aldarix.gamejob.managers.NetworkManager
import com.aldarix.gamejob.models.CodePartItem
import com.aldarix.gamejob.models.EventFloatingItem
import com.aldarix.gamejob.models.GuinHomeDomain
import com.aldarix.gamejob.models.MenuItem
import com.aldarix.gamejob.ui.common.CommonActivity
import com.aldarix.gamejob.ui.guininfo.Frg_GuinSubList
import com.aldarix.gamejob.ui.main.Frg_CategoryMain
import com.aldarix.gamejob.ui.main.MainFragment
import com.aldarix.gamejob.ui.search.Frg_DetailSearch
import com.aldarix.gamejob.ui.setting.Frg_NoticeList
import com.aldarix.gamejob.views.FirstPushAlert
import com.squareup.otto.Subscribe
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import java.net.CookieHandler

/**
 * @desc 메인 화면 - 메인 프레그먼트 필요 시 화면 위로 여타 프레그먼트를 쌓아올려 처리 가능
 *
 */
class MainActivity : CommonActivity(), MenuAdapter.OnLeftMenuClick  {
    companion object {
        private const val MIN_SCALE = 0.9f
    }
    /**
     * Set by setContentView in onCreate; every other method reads its views through this binding,
     * so none of them may run before that call.
     */
    private lateinit var mViewDataBinding : ActMainBinding
    /**
     * Set true when the show animation starts and false when the hide animation starts, so
     * repeated show or hide calls are ignored.
     */
    private var isShowingFloatingBanner: Boolean = false
    /**
     * Becomes true only after initFloatingBanner has wired a banner with both a landing URL and an
     * image URL; until then show and hide do nothing.
     */
    private var existFloatingBanner: Boolean = false
    /**
     * True when Config.getAppKye returns a non-empty value. It decides whether init runs in
     * onCreate and whether the first push alert may be offered after the splash.
     */
    private var isAppKey = false

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityStackManager.clearActivitys()
        super.onCreate(savedInstanceState)

        //탭 하단의 선 - 숨김
        SlidingTabStrip.SELECTED_INDICATOR_THICKNESS_DIPS = 0

        mViewDataBinding = DataBindingUtil.setContentView(this, R.layout.act_main)

        // Cookie setup runs only on a fresh launch. It installs the proxy as the process-wide
        // default CookieHandler for java.net connections.
        if (savedInstanceState == null) {
            CookieManager.getInstance().setAcceptCookie(true)
            CookieHandler.setDefault(WebkitCookieManagerProxy.getInstance())
        }

        // Tells the splash whether init has already placed MainFragment. On restore it becomes
        // true because init runs whenever savedInstanceState is non-null.
        var isInitSetFragment = false
        isAppKey = false
        if (Config.getAppKye(this) != "") isAppKey = true

        try {
            // With no app key on a fresh launch, init is deferred: onActivityResult calls it when
            // the splash returns isInit false.
            if (isAppKey || savedInstanceState != null) {
                init()
                isInitSetFragment = true
            }
        } catch (e: Exception) {
        }

        if (savedInstanceState == null) {
            NavigationManager.showSplash(this, isInitSetFragment)
        }

        // The white cover view is removed after 500 ms. onActivityResult also removes it,
        // whichever happens first.
        mViewDataBinding.whiteScreen.postDelayed({
            try{
                mViewDataBinding.whiteScreen.visibility = View.GONE
            }catch(e: Exception){
                e.printStackTrace()
            }
        }, 500)

        // Hides the banner whenever the container's top fragment is not MainFragment; showing it
        // again is left to callers of showFloatingBanner.
        supportFragmentManager.addOnBackStackChangedListener {
            val fm = supportFragmentManager.findFragmentById(R.id.container)

            if(fm != null) {//다른 화면이면 숨김
                if(fm !is MainFragment) hideFloatingBanner()
            }
        }

        // Checks the launch intent for a Firebase dynamic link; onNewIntent repeats this for later
        // intents.
        initDynamicLink(intent)
    }

    override fun onResume() {
        super.onResume()
        // onPause always unregisters, so every resume registers; a pending deferred link is then performed.
        EventBus.getInstance().register(this)
        // Any deferred link stored on the application while the activity was away is handled on
        // every resume.
        if (!(application as GameJobApp).deferredLink.isBlank()) {
            performDeferredLink((application as GameJobApp).deferredLink)
        }
    }

    override fun onPause() {
        super.onPause()
        EventBus.getInstance().unregister(this)
    }

    /**
     * Runs the one-time screen setup. fragmentId must be set before setFragment, and it is also
     * how performDeferredLink tells whether setup has happened.
     */
    private fun init() {
        mViewDataBinding.drawerLayout.setScrimColor(Color.parseColor("#cc000000"))
        mViewDataBinding.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START)

        fragmentId = R.id.container
        setFragment(MainFragment.newInstance())

        val host = NetworkManager.newInstance(this).host
        val webHost = NetworkManager.newInstance(this).webHost
        // The label stays hidden only when the API host starts with "app." and the web host with
        // "m."; for any other pair, both hosts are shown on two lines.
        if (host.startsWith("app.") && webHost.startsWith("m.")) {
            mViewDataBinding.serverChecker.visibility = View.GONE
        } else {
            mViewDataBinding.serverChecker.visibility = View.VISIBLE
            mViewDataBinding.serverChecker.text = "$host\n$webHost"
        }

        val recyView = mViewDataBinding.viewLeftMenu.recyView
        recyView.layoutManager = LinearLayoutManager(recyView.context)
        recyView.setHasFixedSize(false)
        recyView.itemAnimator= DefaultItemAnimator()
        // Passing this as the click callback routes menu taps to onLeftMenuClick. The adapter's
        // list is filled later by setLeftMenuList.
        recyView.adapter = MenuAdapter(recyView.context, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mViewDataBinding.whiteScreen.visibility = View.GONE

        // Results with null data are dropped here unless the request code is 8 or comes from a
        // fragment (the activity result registry gives those codes of 0x10000 and up). These early
        // returns also skip super.onActivityResult.
        if (requestCode != 8 && requestCode < 0x10000 && data == null) return

        // Only request code 0, the splash result, is acted on; other codes fall through to super.
        when (requestCode) {
            0 -> {
                if (data != null) {
                    // A missing isInit extra counts as false, so init runs.
                    val isInit = data.getBooleanExtra("isInit", false)
                    if(!isInit) init() //초기화 안 된 경우에만 실행

                    if (resultCode == RESULT_OK) { //정상적으로
                        // The push and rooting alerts are offered only when goStartAction reports
                        // that it did not act on the current intent.
                        if (!goStartAction(intent)) {
                            if (!isAppKey) {
                                // The alert shows while the FIRST_PUSH_ALERT preference is false
                                // or absent; nothing here sets it.
                                val visible = !SharedPreferencesUtil.getBooleanSharedPreference(this, "FIRST_PUSH_ALERT", false)

                                if (visible) {
                                    val view = View.inflate(this, R.layout.view_push_alert, null)
                                    val alert = FirstPushAlert(this, view, -1, -1)
                                    alert.show(mViewDataBinding.container)
                                }
                            }

                            try {
                                if (SystemUtil.isRooting()) { //루팅검사
                                    // The first button only dismisses, so the alert returns on a
                                    // later launch. The second button stores
                                    // IS_RROOTING_ALERT_EVER true, which suppresses it for good.
                                    if (!SharedPreferencesUtil.getBooleanSharedPreference(this, "IS_RROOTING_ALERT_EVER", false)) {
                                        JKDialogHelper.newInstance(this).alert(
                                                getString(R.string.rooting),
                                                getString(R.string.btn_ok), getString(R.string.no_alert_ever),
                                                DialogInterface.OnClickListener { dialogInterface, i ->
                                                    dialogInterface.dismiss()
                                                },
                                                DialogInterface.OnClickListener { dialogInterface, i ->
                                                    SharedPreferencesUtil.putSharedPreference(this, "IS_RROOTING_ALERT_EVER", true)
                                                    dialogInterface.dismiss()
                                                })
                                    }
                                }
                            }catch(e:Exception){
                                e.printStackTrace()
                            }
                        }

                        //이벤트 배너 처리
                        data.getSerializableExtra("floating_event")?.apply {
                            // The banner is set up on every RESULT_OK, whether or not
                            // goStartAction handled the intent; a value of any other type is
                            // ignored.
                            if(this is EventFloatingItem) initFloatingBanner(this)
                        }
                    }else{ //재시작
                        // Any result code other than RESULT_OK restarts the activity through
                        // NavigationManager.
                        NavigationManager.restartActivity(this)
                    }
                }
            }
        }// end of switch

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * setIntent is not called, so the activity's intent property keeps the earlier intent; the new
     * one is used only for these two calls.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.apply {
            goStartAction(this)
            initDynamicLink(this)
        }
    }

    /**
     * The back key is handled in this order: close an open drawer, let the top Frg_Common consume
     * it, pop the whole back stack, then ask HistoryBackUtil. The key is always consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if(!isFinishing()) {
                    if (mViewDataBinding.drawerLayout != null && mViewDataBinding.menuContainer != null) {
                        if (mViewDataBinding.drawerLayout.isDrawerOpen(mViewDataBinding.menuContainer)) {//메뉴가 열려 있으면 드로어 닫음
                            mViewDataBinding.drawerLayout.closeDrawer(mViewDataBinding.menuContainer)
                            return true
                        }
                    }
                }
                //상위 프로그먼트 체크
                var fragment = supportFragmentManager.findFragmentById(R.id.container)
                if (fragment != null && fragment is Frg_Common) {
                    var frg: Frg_Common = fragment as Frg_Common
                    if (frg.isBack()) {
                        frg.execBack()
                        return true
                    }
                }

                //백 오브젝트도 클리어
                if (supportFragmentManager.backStackEntryCount > 0) {
                    popAllBackStackFragment()
                    return true
                }

                // The activity's default back handling runs only when HistoryBackUtil returns
                // true; otherwise the press is swallowed.
                if(HistoryBackUtil.onBackPressed(this)) {
                    super.onBackPressed()
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Does nothing until init has installed a MenuAdapter, for example when called before the
     * splash result arrives.
     */
    fun setLeftMenuList(guinHomeDomain: GuinHomeDomain) {
        val recyView: RecyclerView = mViewDataBinding.viewLeftMenu!!.recyView
        var adapter = recyView.adapter

        if(adapter != null && adapter is MenuAdapter) {
            adapter.setMenuList(guinHomeDomain)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onLeftMenuClick(item: MenuItem) {
        hideFloatingBanner()
        mViewDataBinding.drawerLayout.closeDrawers()

        // Skips the click when the item is already on screen. Frg_CategoryMain compares only the
        // code; the list, search and notice fragments also compare the parent code. For example,
        // item 110 under parent 100 while Frg_CategoryMain shows ID "110" does nothing.
        val fm : Frg_Common? = getFragment()
        if(fm != null) {
            if (fm is Frg_CategoryMain) {
                if (fm.getCurrentID() == "" + item.getCode()) return
            } else if(fm is Frg_GuinSubList<*> || fm is Frg_DetailSearch || fm is Frg_NoticeList<*>) {
                if (fm.currentID == "" + item.getCode() && fm.currentParentID == "" + item.getParentCode())
                    return
            }
        }

        // Dispatches on the parent code, then on the item code; any pair not listed here does
        // nothing beyond closing the drawer and hiding the banner.
        when(item.parentCode) {
            -1 -> {
                when(item.getCode()) {
                    100 -> {
                        // These goTab calls do not pop the back stack first, so the tab switches
                        // only if MainFragment is already on top of the container.
                        goTab(1)
                    }
                    200 -> {
                        goTab(5)
                    }
                    300 -> {
                        goTab(2)
                    }
                    -104 -> {
                        // Clears stacked fragments so the new screen opens over MainFragment, not
                        // over the previous screen.
                        popAllBackStackFragment()
                        NavigationManager.goConditions(this)
                    }
                    -103 -> {
                        popAllBackStackFragment()
                        NavigationManager.goNoticeList(this)
                    }
                    -102 -> {
                        popAllBackStackFragment()
                        NavigationManager.goDetailSearch(this)
                    }
                }
            }
            100 -> {
                when(item.getCode()) {
                    0 -> {
                        popAllBackStackFragment()
                        // Builds an item with code 0 and parent code 0 to open the unfiltered
                        // list.
                        var codeItem: CodePartItem = CodePartItem(0, getString(R.string.main_category_all), 0)
                        codeItem.setParentCode(0)
                        NavigationManager.goGuinSubList(this, codeItem)
                    }
                    110 -> {
                        var name = getString(R.string.main_class_job)
                        name += " " + getString(R.string.main_guni_info)
                        NavigationManager.goCategoryMain(this, 110, name)
                    }
                    120 -> {
                        var name = getString(R.string.main_class_plat)
                        name += " " + getString(R.string.main_guni_info)
                        NavigationManager.goCategoryMain(this, 120, name)
                    }
                    130 -> {
                        var name = getString(R.string.main_class_area)
                        name += " " + getString(R.string.main_guni_info)
                        NavigationManager.goCategoryMain(this, 130, name)
                    }
                }
            }
            110 -> {
                // The clicked item's code is turned into a string and copied, with its name, into
                // a type-0 CodePartItem tagged with parent 110. The 120 branch below does the same
                // with parent 120.
                var codeItem: CodePartItem = CodePartItem()
                codeItem.setParentCode(110)
                codeItem.setType(0)
                codeItem.setName(item.name)
                codeItem.setCode("" + item.getCode())

                popAllBackStackFragment()
                NavigationManager.goGuinSubList(this, codeItem)
            }
            120 -> {
                var codeItem: CodePartItem = CodePartItem()
                codeItem.setParentCode(120)
                codeItem.setName(item.name)
                codeItem.setCode("" + item.getCode())
                codeItem.setType(0)

                popAllBackStackFragment()
                NavigationManager.goGuinSubList(this, codeItem)
            }
            200 -> {
                // The title is the item name followed by the project string; only codes 201 and
                // 202 navigate.
                var name = item.name + " " + getString(R.string.project)

                when(item.getCode()) {
                    201 -> {
                        NavigationManager.goCategoryMain(this, 201, name)
                    }

                    202 -> {
                        NavigationManager.goCategoryMain(this, 202, name)
                    }
                }
            }
            300 -> {
                val current: Frg_Common? = getFragment()
                // Here only the current ID is compared, not the parent code, before clearing the
                // back stack.
                if (current != null && current.currentID == "" + item.getCode()) return

                // Popping first brings MainFragment back on top, so the goTab calls below can
                // reach it; code 303 or any other code only pops.
                popAllBackStackFragment()
                when(item.getCode()) {
                    301 -> {
                        goTab(2)
                    }
                    302 -> {
                        goTab(4)
                    }
                    304 -> {
                        goTab(3)
                    }
                }
            }
        }
    }

    private fun initDynamicLink(intent: Intent) {
        // The lookup is asynchronous. Because the listener is bound to this activity, it is
        // removed when the activity stops, and landingDynamicLink runs only for a non-null link
        // while the activity is not finishing.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                if (pendingDynamicLinkData != null) {
                    val deepLink = pendingDynamicLinkData.link
                    if(deepLink != null) {
                        if (!isFinishing) {
                            landingDynamicLink(this, deepLink)
                        }
                    }
                }
            }
    }

    /**
     * The guard rereads the application's deferredLink, but the Uri is built from the link
     * parameter. The stored value is cleared only after a successful hand-off; an exception leaves
     * it set, so the next onResume tries again.
     */
    private fun performDeferredLink(link: String) {
        try {
            if (!(application as GameJobApp).deferredLink.isBlank()) {
                // Before init() (no fragment yet) the link is only left in the activity's own intent,
                // which the splash hand-over runs; after it, a copy of the intent carries the link.
                if (fragmentId == 0) intent.data = Uri.parse(link)
                else goStartAction(Intent(intent).setData(Uri.parse(link)))
                (application as GameJobApp).deferredLink = ""
            }
        } catch (e: Exception) {
            JKLog.e(e)
        }
    }

    private fun goTab(tab: Int) {
        // Applies queued fragment transactions, such as pops just requested, before looking up the
        // container; otherwise the old top fragment could still be found.
        supportFragmentManager.executePendingTransactions()
        val fm = supportFragmentManager.findFragmentById(R.id.container)
        if(fm != null) {
            // Only MainFragment can switch tabs; with any other fragment on top the request is
            // dropped.
            if(fm is MainFragment) fm.goTab(tab)
        }
    }

    private fun initFloatingBanner(item: EventFloatingItem) {
        // Both a landing URL and an image URL are required. Without either one the banner is
        // marked absent and its views are left untouched.
        if(item.eventFloatingUrl.isNullOrBlank()) {
            existFloatingBanner = false
            return
        }
        if(item.eventFloatingImgurl.isNullOrBlank()) {
            existFloatingBanner = false
            return
        }

        //레이아웃 조정
        val bannerParam = mViewDataBinding.ivFloatingbanner.layoutParams as RelativeLayout.LayoutParams
        val closeBannerParam = mViewDataBinding.ivFloatingbannerClose.layoutParams as RelativeLayout.LayoutParams
        val containerParam = mViewDataBinding.rlFloatingbanner.layoutParams as FrameLayout.LayoutParams

        val closeHeight = JKUtils.parseFloat(item.eventFloatingCloseimgHeight)
        val closeWidth = JKUtils.parseFloat(item.eventFloatingCloseimgWidth)
        val bannerHeight = JKUtils.parseFloat(item.eventFloatingImgheight)
        val bannerWidth = JKUtils.parseFloat(item.eventFloatingImgwidth)
        val closePositionX = JKUtils.parseFloat(item.eventFloatingCloseimgX)
        val closePositionY = JKUtils.parseFloat(item.eventFloatingCloseimgY)

        // Each size from the item is halved and then converted from dp to pixels. For example, a
        // close width of 80 becomes 40dp.
        closeBannerParam.height = SystemUtil.dpToPx(this, closeHeight / 2.0f)
        closeBannerParam.width = SystemUtil.dpToPx(this, closeWidth / 2.0f)

        bannerParam.height = SystemUtil.dpToPx(this, bannerHeight / 2.0f)
        bannerParam.width = SystemUtil.dpToPx(this, bannerWidth / 2.0f)

        val margX = SystemUtil.dpToPx(this, closePositionX / 2.0f)
        val margY = SystemUtil.dpToPx(this, closePositionY / 2.0f)

        // The close button sits below the banner, pulled up by margY. With banner height 300,
        // close height 60 and close Y 40, these become 150dp, 30dp and 20dp, giving a top margin
        // of 130dp.
        closeBannerParam.topMargin = bannerParam.height - margY
        closeBannerParam.leftMargin = margX

        mViewDataBinding.ivFloatingbannerClose.layoutParams = closeBannerParam
        mViewDataBinding.ivFloatingbanner.layoutParams = bannerParam

        // The container is sized to hold the banner plus the close button in each direction. With
        // the example heights of 150dp and 30dp, it is 180dp tall in pixels.
        containerParam.height = bannerParam.height + closeBannerParam.height
        containerParam.width = bannerParam.width + closeBannerParam.width
        mViewDataBinding.rlFloatingbanner.layoutParams = containerParam

        //닫기 버튼 클릭 리스너
        mViewDataBinding.ivFloatingbannerClose.setOnClickListener {
            mViewDataBinding.rlFloatingbanner.visibility = View.GONE
        }

        //배너 클릭 리스너
        mViewDataBinding.ivFloatingbanner.setOnClickListener {
            // Landing type 1 opens an in-app screen through landingDynamicLink; any other value
            // opens eventFloatingUrl through NavigationManager.goPopWebView.
            if(item.eventLandingType == 1) {//내부 화면 이동
                var uri: Uri = Uri.parse(item.eventFloatingUrl)
                landingDynamicLink(this, uri)
            } else {//외부화면 url 처리
                NavigationManager.goPopWebView(this, "", item.eventFloatingUrl)
            }
        }

        // The two memory policies make Picasso skip its memory cache and not store the result
        // there. Without a close image URL, the close view keeps its layout image.
        Picasso.with(this).load(item.eventFloatingImgurl).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(mViewDataBinding.ivFloatingbanner)

        if (!item.eventFloatingCloseimgurl.isNullOrBlank()) {
            Picasso.with(this).load(item.eventFloatingCloseimgurl).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(mViewDataBinding.ivFloatingbannerClose)
        }

        // The flag is set only after all wiring is done, because showFloatingBanner returns early
        // while it is false.
        existFloatingBanner = true

        showFloatingBanner()
    }

    /**
     * Slides the container in only from the GONE state. It moves up from an offset equal to its
     * height to its resting place over 300 ms, and the animation is cleared at the end.
     */
    public fun showFloatingBanner() {
        if(isFinishing()) return

        if(mViewDataBinding.rlFloatingbanner == null) return
        if(!existFloatingBanner) return
        if(isShowingFloatingBanner) return //노출 중이면 패스

        if(mViewDataBinding.rlFloatingbanner.visibility == View.GONE) {
            isShowingFloatingBanner = true

            mViewDataBinding.rlFloatingbanner.visibility = View.VISIBLE
            val animation = TranslateAnimation(0f, 0f, mViewDataBinding.rlFloatingbanner.height.toFloat(), 0f)
            animation.duration = 300
            animation.fillAfter = true
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationRepeat(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    mViewDataBinding.rlFloatingbanner.clearAnimation()
                }
            })
            mViewDataBinding.rlFloatingbanner.startAnimation(animation)
        }
    }

    /**
     * Reverses the show animation. The flag drops at once, but the view turns GONE only when the
     * slide ends, so a show request during the slide finds it still VISIBLE and does nothing.
     */
    public fun hideFloatingBanner() {
        if(isFinishing()) return

        if(mViewDataBinding.rlFloatingbanner == null) return
        if(!existFloatingBanner) return
        if(!isShowingFloatingBanner) return //노출 중이 아니면 패스

        if(mViewDataBinding.rlFloatingbanner.visibility == View.VISIBLE) {
            isShowingFloatingBanner = false

            val animation = TranslateAnimation(0f, 0f, 0f, mViewDataBinding.rlFloatingbanner.height.toFloat())
            animation.duration = 300
            animation.fillAfter = true
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationRepeat(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    mViewDataBinding.rlFloatingbanner.clearAnimation()
                    // The animation is cleared first and the view then hidden, so the final
                    // translated frame is not kept once the view returns.
                    mViewDataBinding.rlFloatingbanner.visibility = View.GONE
                }
            })
            mViewDataBinding.rlFloatingbanner.startAnimation(animation)
        }
    }

    /**
     * Otto delivers events only while registered, between onResume and onPause; blank messages are
     * ignored.
     */
    @Subscribe
    fun receiveDeferredLink(event: MessageEvent) {
        if (!event.message.isBlank()) {
            performDeferredLink(event.message)
        }
    }
}
