/*
 * Serves as a base activity that subclasses extend to share lifecycle wiring, network-failure
 * handling, broadcast listening, launch-intent routing and fragment helpers. onCreate adds the
 * activity to ActivityStackManager and registers a receiver for login, logout and scrap actions.
 * That receiver forwards each action to an empty open hook such as onLogInStateChanged or
 * onScrapGuin, which subclasses override, and onDestroy undoes both steps. A second receiver, for
 * push broadcasts, lives only between onResume and onPause and shows the pushed message in a
 * dialog kept in mBuilder. goStartAction routes either a push payload or a deep link on
 * R.string.host to NavigationManager screens or MainFragment tabs, while fragmentId names the
 * container used by the fragment helpers.
 */
package com.aldarix.gamejob.ui.common

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.CookieManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.aldarix.gamejob.R
import com.aldarix.gamejob.commonframe.Frg_Common
import com.aldarix.gamejob.config.Config
import com.aldarix.gamejob.config.Login
import com.aldarix.gamejob.config.Utility
import com.aldarix.gamejob.fcm.models.FCMItem
import com.aldarix.gamejob.lib.dialog.JKDialogHelper
import com.aldarix.gamejob.lib.manager.ActivityStackManager
import com.aldarix.gamejob.lib.network.WebkitCookieManagerProxy
import com.aldarix.gamejob.lib.network.jkinterface.MashUpCallback
import com.aldarix.gamejob.lib.util.JKLog
import com.aldarix.gamejob.managers.NavigationManager
import com.aldarix.gamejob.managers.NetworkManager
import com.aldarix.gamejob.ui.main.MainFragment

import java.net.CookieHandler
import java.util.Locale

/**
 * Implements MashUpCallback so network requests can report back here; success is ignored by
 * default, and failures are handled by result code in onMashUpCallbackFail.
 */
open class CommonActivity : AppCompatActivity(), MashUpCallback{
    /**
     * Set true in onCreate and false in onDestroy.
     */
    var isRun = true
    private var mReceiver: BroadcastReceiver? = null
    private var mPushReceiver: BroadcastReceiver? = null
    /**
     * Holds the push-message dialog currently on screen, so a newer push can dismiss it before
     * showing its own; either dialog button resets it to null.
     */
    internal var mBuilder: AlertDialog? = null
    /**
     * Subclasses can set this and isAddPrm; when both are set, onResume shows the message in a
     * non-cancelable alert whose button ends the process.
     */
    protected var addPrmMsg: String = ""
    protected var isAddPrm = false
    /**
     * Container view id used by the one-argument setFragment/addFragment and looked up by
     * getMainFragment/getFragment; it stays 0 until a subclass assigns it.
     */
    protected var fragmentId = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on recreation from saved state, cookie acceptance is switched on and the java.net
        // default CookieHandler is set to the WebkitCookieManagerProxy instance.
        if (savedInstanceState != null) {
            CookieManager.getInstance().setAcceptCookie(true)
            CookieHandler.setDefault(WebkitCookieManagerProxy.getInstance() as CookieHandler)
        }
        isRun = true
        // Tracking the activity in the shared stack lets ActivityStackManager.finishApp and
        // clearActivitys reach it; onDestroy removes it first.
        ActivityStackManager.add(this)
        registerReceiver()
    }

    override fun onResume() {
        // Registered on every resume and unregistered in onPause, so push dialogs only appear
        // while this activity is in the foreground.
        registerPushReceiver()
        super.onResume()
        // Example: isAddPrm true and addPrmMsg "x" shows "x"; pressing OK dismisses the dialog
        // unless finishing, then calls Utility.finishProcess in either case. A blank message or a
        // false isAddPrm skips the alert.
        if (isAddPrm && !addPrmMsg.isBlank() && !isFinishing) {
            JKDialogHelper.newInstance(this).alert(addPrmMsg, getString(R.string.btn_ok), DialogInterface.OnClickListener { dialog, which ->
                if (!isFinishing)
                    dialog.dismiss()
                Utility.finishProcess(this@CommonActivity)
            }).setCancelable(false)
        }
    }

    override fun onPause() {
        // Unregistering before super.onPause mirrors the order used in onResume.
        unregisterPushReceiver()
        super.onPause()
    }

    override fun onDestroy() {
        ActivityStackManager.remove(this)
        isRun = false
        // The login and scrap receiver lives for the whole span from onCreate to onDestroy.
        unregisterReceiver()
        super.onDestroy()
    }

    /**
     * No-op by default; subclasses override it to read the result for their requestCode.
     */
    override fun onMashUpCallbackSuccess(requestCode: Int, result: String?, sendObject: Any?) {}

    /**
     * Branches on resultCode; any code not listed falls into the empty else and is ignored.
     * Example: -106 logs out and opens the login screen, while -104 or 2 only log out without
     * navigating.
     */
    override fun onMashUpCallbackFail(requestCode: Int, resultCode: Int, resultMessage: String?) {
        when (resultCode) {
            -106 -> {
                Login.logout(this)
                NavigationManager.goLogin(this)
            }
            -104, 2 -> Login.logout(this)
            -90, -2 -> if (!isFinishing)
                JKDialogHelper.newInstance(this).alert(resultMessage, getString(android.R.string.ok), DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                })
            // For 1099, the message goes to NavigationManager.ErrorAppClose without a dialog here.
            1099 -> NavigationManager.ErrorAppClose(this, resultMessage)
            -4 -> if (!isFinishing)
                JKDialogHelper.newInstance(this).alert(resultMessage, getString(android.R.string.ok), DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    // On OK, an empty string is passed to Config.setAppKye before ErrorAppRestart
                    // runs.
                    Config.setAppKye(this@CommonActivity, "")
                    NavigationManager.ErrorAppRestart(this@CommonActivity, resultMessage)
                })
            3 -> if (!isFinishing)
                JKDialogHelper.newInstance(this).alert(resultMessage, getString(android.R.string.ok), DialogInterface.OnClickListener { dialog, which ->
                    val intent = Intent(Intent.ACTION_VIEW)
                    // On OK, a market details URI for this package is opened. A failure to start
                    // it, such as no app handling the URI, is swallowed, so finishApp still runs.
                    intent.data = Uri.parse("market://details?id=$packageName")
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {}
                    ActivityStackManager.finishApp()
                })
            0 -> {
                if (!isFinishing) {
                    // When the message is null or blank, the text of R.string.err502 is shown
                    // instead.
                    JKDialogHelper.newInstance(this).alert(if (resultMessage.isNullOrBlank()) getString(R.string.err502) else resultMessage)
                }
            }
            else -> {
            }
        }
    }

    private fun registerReceiver() {
        // Actions are matched by exact string in onReceive below.
        val filter = IntentFilter()
        filter.addAction("com.aldarix.gamejob.login")
        filter.addAction("com.aldarix.gamejob.logout")
        filter.addAction("com.aldarix.gamejob.scrap")
        filter.addAction("com.aldarix.gamejob.scrapremoves")
        mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "com.aldarix.gamejob.login") {
                    // The "id" extra may be null and is passed through unchanged.
                    val id = intent.getStringExtra("id")
                    onLogInStateChanged(true, id)
                } else if (intent.action == "com.aldarix.gamejob.logout") {
                    onLogInStateChanged(false, "")
                } else if (intent.action == "com.aldarix.gamejob.scrap") {
                    // A missing "type" extra drops the broadcast. "type_guin" goes to onScrapGuin
                    // and any other type to onScrapProject; both read the "gino" int, which
                    // defaults to 0. Example: type "x", gino 7, scrap true calls
                    // onScrapProject(true, 7).
                    val type = intent.getStringExtra("type")
                    if (type != null) {
                        if (type == "type_guin") {
                            val gino = intent.getIntExtra("gino", 0)
                            val isScrap = intent.getBooleanExtra("scrap", false)
                            onScrapGuin(isScrap, gino)
                        } else {
                            val midx = intent.getIntExtra("gino", 0)
                            val isScrap = intent.getBooleanExtra("scrap", false)
                            onScrapProject(isScrap, midx)
                        }
                    }
                } else if (intent.action == "com.aldarix.gamejob.scrapremoves") {
                    // Bulk removal needs both a type and a "gino" int array and uses the same type
                    // split as single scraps.
                    val type = intent.getStringExtra("type")
                    if (type != null) {
                        val gino = intent.getIntArrayExtra("gino")
                        if (gino != null) {
                            if (type == "type_guin") {
                                onScrapRemoves(gino)
                            } else {
                                onScrapProjectRemoves(gino)
                            }
                        }
                    }
                }
            }

        }
        // Registered once per onCreate with this activity as context; only onDestroy unregisters
        // it.
        this.registerReceiver(mReceiver, filter)
    }

    private fun unregisterReceiver() {
        if (mReceiver != null) {
            this.unregisterReceiver(mReceiver)
        }
    }

    private fun unregisterPushReceiver() {
        if (mPushReceiver != null) {
            this.unregisterReceiver(mPushReceiver)
        }
    }

    /**
     * Empty default hooks invoked from the broadcast receiver; subclasses override the ones they
     * need.
     */
    protected open fun onScrapRemoves(ginos: IntArray?) {

    }

    protected open fun onScrapProjectRemoves(midxs: IntArray?) {

    }

    protected open fun onScrapGuin(isScrap: Boolean, gino: Int) {

    }

    protected open fun onScrapProject(isScrap: Boolean, midx: Int) {

    }

    protected open fun onLogInStateChanged(isLogin: Boolean, id: String?) {

    }

    /**
     * Writes only when the id resolves to a TextView, otherwise does nothing; the shown text comes
     * from Utility.getHyphenStringTypeNull.
     */
    protected open fun setTextTypeNull(resId: Int, value: String?) {
        val view = getView(resId)
        if (view is TextView)
            view.text = Utility.getHyphenStringTypeNull(value)

    }

    protected open fun setText(resId: Int, value: String?) {
        val view = getView(resId)
        if (view is TextView)
            view.text = value

    }

    /**
     * Open so subclasses can change where views are looked up; setText and setTextTypeNull both go
     * through it.
     */
    protected open fun getView(resId: Int): View? {
        return findViewById<View>(resId)
    }

    /**
     * Returns null when the container is empty or holds another fragment type, so the ?. calls in
     * goStartAction then do nothing.
     */
    fun getMainFragment(): MainFragment? {
        return supportFragmentManager.findFragmentById(fragmentId) as? MainFragment
    }

    open fun removeItem(id: Int, type: Int) {

    }

    /**
     * Returns true when the intent was consumed as a push or as a deep link with an action_type,
     * and false otherwise. Any exception is logged with JKLog.d and also yields false.
     */
    open fun goStartAction(intent: Intent): Boolean {
        try {
            // The push JSON in "app_push_data" becomes an FCMItem, and the stack is cleared so
            // this activity is the only tracked one. Types 0 and 1 open a web popup when url and
            // title are non-blank. Type 2 opens the detail screen, passing buyUrl only if it is
            // non-blank. Other types navigate nowhere but still return true.
            if (intent.getBooleanExtra("isPush", false)) {
                val json = intent.getStringExtra("app_push_data")
                val pushItem = Gson().fromJson(json, FCMItem::class.java)
                ActivityStackManager.clearActivitys()
                ActivityStackManager.add(this)

                NetworkManager.newInstance(this).PushReceiveCheck(pushItem, true)

                if (pushItem.type == 1 || pushItem.type == 0) {
                    val url = pushItem.url
                    val title = pushItem.title
                    if (!url.isBlank() && !title.isBlank())
                        NavigationManager.goPopWebView(this, title, url)
                } else if (pushItem.type == 2) {
                    val giNo = pushItem.giNo
                    val buyTitle = pushItem.popupTitle
                    val corpNo = pushItem.company
                    val buyUrl = pushItem.url
                    if (buyUrl.isBlank()) {
                        NavigationManager.goDetail(this, giNo, buyTitle, corpNo)
                    } else {
                        NavigationManager.goDetail(this, giNo, buyTitle, corpNo, buyUrl)
                    }
                }
                return true
            }

            var deepLink: Uri? = null
            // A deep link is used only when its host, trimmed, equals R.string.host; other hosts
            // fall through to false.
            if (intent.data != null) {
                if (intent.data!!.host != null) {
                    if (intent.data!!.host!!.trim() == getString(R.string.host)) {
                        deepLink = intent.data
                    }
                }
            }

            if (deepLink != null) {
                val actionType = deepLink.getQueryParameter("action_type")
                // Without action_type the method returns false. Any present value returns true,
                // even if it is unrecognized or its required parameters are missing.
                if (actionType != null) {
                    when (actionType) {
                        RECRUIT_ACTION_TYPE -> {
                            val giNo = deepLink.getQueryParameter("id")
                            val title = deepLink.getQueryParameter("title")
                            val company = deepLink.getQueryParameter("company")

                            // All three parameters are required. A non-numeric id makes toInt
                            // throw, which the outer catch turns into a false result.
                            if (!giNo.isNullOrBlank() && !title.isNullOrBlank() && !company.isNullOrBlank()) {
                                var buyUrl: String? = null
                                try {
                                    // "jklog" carries a Base64-encoded URL
                                    val bUrl = deepLink.getQueryParameter("jklog")
                                    if (!bUrl.isNullOrBlank()) {
                                        // Flag 0 is Base64.DEFAULT. A decoding error is caught
                                        // here, so the detail screen still opens without buyUrl.
                                        val byteUrl = Base64.decode(bUrl, 0)
                                        buyUrl = String(byteUrl)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                if (buyUrl.isNullOrBlank()) {
                                    NavigationManager.goDetail(this, giNo.toInt(), title, company)
                                } else {
                                    NavigationManager.goDetail(this, giNo.toInt(), title, company, buyUrl)
                                }
                            }
                        }
                        COMPANY_ACTION_TYPE -> {

                            val id = deepLink.getQueryParameter("id")
                            val company = deepLink.getQueryParameter("company")

                            // Both id and company must be non-blank, or nothing opens.
                            if (!id.isNullOrBlank() && !company.isNullOrBlank()) {
                                NavigationManager.goCompanyInfo(this, id, company)
                            }
                        }
                        COMMUNITY_ACTION_TYPE -> {

                            val type = deepLink.getQueryParameter("type")

                            // Talk type: a missing id opens tab 2, a blank id does nothing, and a
                            // numeric id opens the talk detail. Gallery opens tab 3 and news opens
                            // tab 4.
                            if (!type.isNullOrBlank()) {
                                when (type) {
                                    COMMUNITY_TALK_TYPE -> {
                                        val id = deepLink.getQueryParameter("id")
                                        if (id == null) {
                                            getMainFragment()?.goTab(2)
                                            return true
                                        }

                                        if (id.isBlank())
                                            return true

                                        try {
                                            val talkId = id.toInt()
                                            NavigationManager.goTalkDetail(this, talkId)
                                        } catch (e: NumberFormatException) {
                                            JKLog.w(e)
                                        }
                                    }
                                    COMMUNITY_GALLERY_TYPE -> getMainFragment()?.goTab(3)
                                    COMMUNITY_NEWS_TYPE -> getMainFragment()?.goTab(4)
                                }
                            }
                        }
                        WEB_VIEW_ACTION_TYPE -> {
                            val title = deepLink.getQueryParameter("title")
                            // Both this popup case and the external link case read the target from
                            // the popup_url parameter.
                            val url = deepLink.getQueryParameter("popup_url")
                            if (!title.isNullOrBlank() && !url.isNullOrBlank()) {
                                NavigationManager.goPopWebView(this, title, url)
                            }
                        }
                        OUT_LINK_ACTION_TYPE -> {
                            val url = deepLink.getQueryParameter("popup_url")
                            if (!url.isNullOrBlank()) {
                                NavigationManager.goWebBrowser(this, url)
                            }
                        }
                        MAIN_TAB_ACTION_TYPE -> {
                            // The "type" parameter here is a tab index; for example type=1 calls
                            // selectTabMenu(1), and a non-number is only logged.
                            val index = deepLink.getQueryParameter("type")
                            if (!index.isNullOrBlank()) {
                                try {
                                    getMainFragment()?.selectTabMenu(index.toInt())
                                } catch (e: NumberFormatException) {
                                    JKLog.d(e.message)
                                }

                            }
                        }
                    }
                    return true
                }
            }

        } catch (e: Exception) {
            JKLog.d(e.message)
        }
        return false
    }


    /**
     * Dims the screen by setting a drawable as the foreground of contentPanel; hidDim clears it
     * again. Both do nothing if the view is absent.
     */
    fun showDim() {
        val rootView = findViewById<FrameLayout>(R.id.contentPanel)
        if (rootView != null) {
            rootView.foreground = ContextCompat.getDrawable(rootView.context, R.drawable.bg_dimm2)
        }
    }

    fun hidDim() {
        val rootView = findViewById<FrameLayout>(R.id.contentPanel)
        if (rootView != null) {
            rootView.foreground = null
        }
    }

    /**
     * Matches the lowercased path, and the first branch that matches wins, in this order: recruit,
     * company, project, talk. Example: "/Recruit/123" yields "123" and calls goDetail(123, "",
     * ""). With a trailing slash the last segment is empty, so toInt fails and the error is only
     * logged.
     */
    fun landingDynamicLink(context: Context?, deepLink: Uri) {
        val path = deepLink.path
        if (path != null) {
            val pathLower = path.lowercase(Locale.getDefault())

            if (pathLower.contains("/recruit/")) {
                val pathList = pathLower.split("/")
                val giNoString = pathList.last()
                try {
                    NavigationManager.goDetail(context, giNoString.toInt(), "", "")
                } catch (e: NumberFormatException) {
                    JKLog.w(e)
                }
            } else if (pathLower.contains("/company/")) {
                // Splits the original path rather than pathLower, so the last segment keeps its
                // case.
                val pathList = path.split("/")
                val enCode = pathList.last()
                NavigationManager.goCompanyInfoCorpNo(context, enCode, "")
            } else if (pathLower.contains("/project/")) {
                val mIdx = deepLink.getQueryParameter("M_Idx")
                try {
                    if (mIdx != null)
                        NavigationManager.goProjectInfo(context, mIdx.toInt())
                } catch (e: NumberFormatException) {
                    JKLog.w(e)
                }
            } else if (pathLower.contains("/community/talk/")) {
                val pathList = pathLower.split("/")
                val idString = pathList.last()
                try {
                    // This branch navigates from the activity itself rather than the passed
                    // context.
                    NavigationManager.goTalkDetail(this, idString.toInt())
                } catch (e: NumberFormatException) {
                    JKLog.w(e)
                }
            }
        }
    }

    fun shareDynamicLink(title: String, url: String) {
        // Shares "title" and url on separate lines as plain text through a chooser titled by
        // R.string.guin_share.
        val intent = Intent(Intent.ACTION_SEND)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.putExtra(Intent.EXTRA_TEXT, "$title\n$url")
        intent.type = "text/plain"
        startActivity(Intent.createChooser(intent, getString(R.string.guin_share)))
    }


    private fun registerPushReceiver() {
        val filter = IntentFilter()
        filter.addAction(BROADCAST_PUSH)
        mPushReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {

                if (intent?.action == BROADCAST_PUSH) {

                    // Needs a Serializable "hashMap" extra that is a Map; anything else drops the
                    // broadcast.
                    val data = intent.getSerializableExtra("hashMap") ?: return
                    if (data !is Map<*, *>)
                        return

                    // A non-null "CMD" entry returns from onReceive, so no dialog is shown for it.
                    data["CMD"]?.let { return }

                    // Closes any earlier push dialog first, so at most one is tracked in mBuilder.
                    mBuilder?.let {
                        if (it.isShowing)
                            it.dismiss()
                        mBuilder = null
                    }

                    data["Msg"]?.let {
                        if (it is String) {
                            // Only a String "Msg" is shown; OK and cancel both just dismiss the
                            // dialog and clear mBuilder.
                            mBuilder = JKDialogHelper.newInstance(this@CommonActivity).alert(it, getString(android.R.string.ok), getString(android.R.string.cancel),
                                    DialogInterface.OnClickListener { dialog, _ ->
                                        dialog.dismiss()
                                        mBuilder = null
                                    }, DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                                mBuilder = null
                            })

                        }

                    }

                }

            }

        }
        registerReceiver(mPushReceiver, filter)
    }

    fun popBackStackFragment() {
        this.supportFragmentManager.popBackStack()
    }

    fun setFragment(fragment: Fragment) {
        setFragment(fragmentId, fragment)
    }

    /**
     * commitAllowingStateLoss lets the replace go through even after state is saved.
     * executePendingTransactions applies it at once, so a following getFragment sees the new
     * fragment.
     */
    fun setFragment(id: Int, fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(id,  fragment).commitAllowingStateLoss()
        supportFragmentManager.executePendingTransactions()
    }

    fun addFragment(fragment: Fragment, backStackName: String) {
        addFragment(fragmentId, fragment, backStackName)
    }

    fun addFragment(id: Int, fragment: Fragment, backStackName: String) {
        // Unlike setFragment this uses commit(), which throws if state is already saved; the add
        // is pushed onto the back stack under backStackName.
        supportFragmentManager.beginTransaction().addToBackStack(backStackName).add(id,  fragment).commit()
        supportFragmentManager.executePendingTransactions()
    }

    fun getFragment(): Frg_Common? {
        return this.supportFragmentManager.findFragmentById(fragmentId) as? Frg_Common
    }

    fun popAllBackStackFragment() {
        // Queues one pop per back-stack entry counted at the start; popBackStack is asynchronous,
        // so the pops run later.
        val count = supportFragmentManager.backStackEntryCount
        for (i  in 0 until count) {
            supportFragmentManager.popBackStack()
        }
    }

    companion object {
        /**
         * action_type values and community type values are compared as strings. The community
         * sub-types reuse "0" to "2" only within the community branch.
         */
        private const val RECRUIT_ACTION_TYPE = "0"
        private const val COMPANY_ACTION_TYPE = "1"
        private const val COMMUNITY_ACTION_TYPE = "2"
        private const val COMMUNITY_TALK_TYPE = "0"
        private const val COMMUNITY_GALLERY_TYPE = "1"
        private const val COMMUNITY_NEWS_TYPE = "2"
        private const val WEB_VIEW_ACTION_TYPE = "3"
        private const val OUT_LINK_ACTION_TYPE = "4"
        private const val MAIN_TAB_ACTION_TYPE = "5"
        private const val BROADCAST_PUSH = "kr.co.aldarix.com.aldarix.gamejob.lib.push"

    }
}
