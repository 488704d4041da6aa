/*
 * Abstract fragment base that turns app-wide broadcasts and server failure codes into calls and
 * UI. From onCreate to onDestroy it keeps one broadcast receiver registered on the application
 * context. That receiver maps login, logout, scrap and bulk-removal broadcasts onto abstract
 * callbacks that each subclass implements. As a MashUpCallback, it reacts to failure result codes
 * with an alert dialog, a logout, or an app close or restart, and leaves success handling to
 * subclasses.
 */
package com.aldarix.gamejob.ui.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.aldarix.gamejob.config.Config
import com.aldarix.gamejob.config.Login
import com.aldarix.gamejob.lib.dialog.JKDialogHelper
import com.aldarix.gamejob.lib.manager.ActivityStackManager
import com.aldarix.gamejob.lib.network.jkinterface.MashUpCallback
import com.aldarix.gamejob.managers.NavigationManager

/**
 * 모든 프레그먼트의 베이스 클래스
 */

abstract class CommonFragment : Fragment(), MashUpCallback {
    //region Property
    private var isBack = false
    /**
     * Holds the exact receiver instance that was registered, so unregisterReceiver can remove that
     * same object.
     */
    private var mReceiver: BroadcastReceiver? = null
    protected var currentID = ""
    protected var currentParentID = ""
    /**
     * True from onCreate until onDestroy, so subclasses can check whether the fragment is still
     * alive before touching it.
     */
    protected var mIsRun = true

    //endregion

    //region Override
    /**
     * Fragment 가 생성되면서 호출되는 함수
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mIsRun = true
        // Registering here and undoing it in onDestroy means broadcasts arrive for the fragment's
        // whole lifetime, even while it is not visible.
        registerReceiver()
    }

    /**
     * Fragment 가 파괴되면서 호출되는 함수
     */
    override fun onDestroy() {
        mIsRun = false
        // In onDestroy the fragment is still attached, so activity is normally still reachable for
        // unregistering.
        unregisterReceiver()
        super.onDestroy()
    }
    //endregion

    //region Function Control View
    /**
     * Status Bar 크기 조절하는 함수
     *
     * @param view      View
     * @param isPadding Boolean
     */
    protected open fun setStatusBarActionBarTypeAndroidVersion(view: View, isPadding: Boolean) {
        // Below LOLLIPOP the view is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val height = view.getLayoutParams()
            if (!isPadding) {
                view.setVisibility(View.VISIBLE)
                // Without padding, the view is shown but collapsed to zero height.
                height.height = 0
            } else {
                height.height += 0
                // With padding requested, all four paddings are reset to zero.
                view.setPadding(0, 0, 0, 0)
            }
            view.setLayoutParams(height)
        }
    }
    //endregion

    //region Function logic
    /**
     * Base 리시버 등록
     */
    private fun registerReceiver() {
        // Only these four actions reach onReceive, and each one is handled in the when below.
        val filter = IntentFilter()
        filter.addAction("com.aldarix.gamejob.login")
        filter.addAction("com.aldarix.gamejob.logout")
        filter.addAction("com.aldarix.gamejob.scrap")
        filter.addAction("com.aldarix.gamejob.scrapremoves")
        val receiver = object : BroadcastReceiver() {
            /**
             * 리시버로 동작 타입에 맞게 명령 내리기
             */
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                if (action != null) {
                    when (action) {
                        "com.aldarix.gamejob.login" -> {
                            val id = intent.getStringExtra("id")
                            // A login broadcast without an "id" extra is dropped, so subclasses
                            // never get a null id.
                            if (id != null) {
                                onLogInStateChanged(true, id)
                            }
                        }
                        "com.aldarix.gamejob.logout" -> onLogInStateChanged(false, "")
                        "com.aldarix.gamejob.scrap" -> {
                            val type = intent.getStringExtra("type")
                            if (type != null) {
                                // "type_guin" goes to the guin callback and any other non-null
                                // type goes to the project callback. A missing type ignores the
                                // broadcast.
                                if (type == "type_guin") {
                                    // A missing "gino" extra yields 0 and a missing "scrap" extra
                                    // yields false. For example, an intent carrying only type
                                    // "type_guin" calls onScrapGuin(false, 0).
                                    val guinNo = intent.getIntExtra("gino", 0)
                                    val isScrap = intent.getBooleanExtra("scrap", false)
                                    onScrapGuin(isScrap, guinNo)
                                } else {
                                    val guinNo = intent.getIntExtra("gino", 0)
                                    val isScrap = intent.getBooleanExtra("scrap", false)
                                    onScrapProject(isScrap, guinNo)
                                }
                            }
                        }
                        "com.aldarix.gamejob.scrapremoves" -> {
                            val type = intent.getStringExtra("type")
                            if (type != null) {
                                if (type == "type_guin") {
                                    val ginos = intent.getIntArrayExtra("gino")
                                    // Removal is skipped entirely when the "gino" int array extra
                                    // is absent.
                                    if (ginos != null) {
                                        onScrapRemoves(ginos)
                                    }
                                } else {
                                    val ginos = intent.getIntArrayExtra("gino")
                                    if (ginos != null) {
                                        onScrapProjectRemoves(ginos)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        mReceiver = receiver
        if (activity != null) {
            // The application context keeps the registration independent of the activity instance,
            // and unregisterReceiver uses the same context to remove it.
            val context = activity!!.applicationContext
            if (context != null) {
                // RECEIVER_NOT_EXPORTED makes the receiver unavailable to broadcasts sent by other
                // apps.
                ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            }
        }
    }

    private fun unregisterReceiver() {
        val receiver = mReceiver
        if (receiver != null) {
            if (activity != null) {
                val context = activity!!.applicationContext
                context?.unregisterReceiver(receiver)
            }
        }
    }



    /**
     * 로그인 상태 변경시 동작 하는 함수
     *
     * @param isLogin Boolean
     * @param id      String
     */
    abstract fun onLogInStateChanged(isLogin: Boolean, id: String)


    /**
     * 서버연동 실패 했을때 행동
     *
     * @param requestCode   int
     * @param resultCode    int - result
     * @param resultMessage String - msg
     */
    override fun onMashUpCallbackFail(requestCode: Int, resultCode: Int, resultMessage: String) {
        // If the fragment is no longer attached, the failure is ignored. Result codes not listed
        // below also do nothing.
        val activity = activity ?: return
        when (resultCode) {
            // Code 1099 hands the server message to NavigationManager.ErrorAppClose.
            1099 -> NavigationManager.ErrorAppClose(activity, resultMessage)
            3 ->  {
                try {
                    // Returning early avoids showing a dialog on a finishing activity, and the
                    // surrounding try swallows any exception raised while building or showing the
                    // alert.
                    if (activity.isFinishing) return
                    val listener : DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, which ->

                        val i = Intent(Intent.ACTION_VIEW).apply {
                            // The market details URI for this app's own package opens its store
                            // listing.
                            data = Uri.parse("market://details?id=${activity.packageName}")
                        }

                        try {
                            // If no activity can handle the store link, the exception is
                            // swallowed, and finishApp below still runs.
                            activity.startActivity(i)
                        } catch (e: Exception) {}

                        ActivityStackManager.finishApp()
                    }
                    JKDialogHelper.newInstance(activity).alert(resultMessage,getString(android.R.string.ok),listener)

                }catch (e:Exception){}


            }
            0 -> {
                try {
                    if (activity.isFinishing) return
                    val listener : DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                    }
                    // Codes 0, -2 and -90 all show the message with an OK button that only
                    // dismisses the dialog.
                    JKDialogHelper.newInstance(activity).alert(resultMessage,getString(android.R.string.ok),listener)

                }catch (e:Exception){}


            }

            -2,-90 -> {
                try {
                    if (activity.isFinishing) return
                    val listener : DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                    }
                    JKDialogHelper.newInstance(activity).alert(resultMessage,getString(android.R.string.ok),listener)

                }catch (e:Exception){}


            }

            -104,2 -> Login.logout(activity)

            -106 -> {
                // Codes -104 and 2 only log out, while -106 also navigates to the login screen.
                val context: Context = activity
                Login.logout(context)
                NavigationManager.goLogin(context)
            }

            -4 -> {
                try {
                    if (activity.isFinishing) return
                    val listener : DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                        // When OK is clicked, Config.setAppKye is called with an empty string and
                        // then ErrorAppRestart runs with the fragment's activity as it is at click
                        // time.
                        Config.setAppKye(activity,"")
                        NavigationManager.ErrorAppRestart(this@CommonFragment.activity,resultMessage)
                    }
                    JKDialogHelper.newInstance(activity).alert(resultMessage,getString(android.R.string.ok),listener)

                }catch (e:Exception){}


            }

        }
    }

    /**
     * Success does nothing here, and subclasses override it to handle responses for their own
     * request codes.
     */
    override fun onMashUpCallbackSuccess(requestCode: Int, result: String, sendObject: Any?) {

    }

    //endregion

    //region abstract function
    /**
     * 광고 등록
     *
     * @param isScrap Boolean
     * @param gino    int
     */
    abstract fun onScrapGuin(isScrap: Boolean, gino: Int)

    /**
     * 광고 제거
     *
     * @param ginos IntArray
     */
    abstract fun onScrapRemoves(ginos: IntArray)


    /**
     * 수행프로젝트 등록
     *
     * @param isScrap   Boolean
     * @param midx      int
     */
    abstract fun onScrapProject(isScrap: Boolean, midx: Int)

    /**
     * 수행프로젝트 제거
     *
     * @param midxs IntArray
     */
    abstract fun onScrapProjectRemoves(midxs: IntArray)

    //endregion
}
