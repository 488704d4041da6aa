/*
 * Shows the project home list the same way as the other main pages. onActivityCreated attaches a
 * ProjectAdapter and triggers a refresh. getData requests project home data under request code 5.
 * onMashUpCallbackSuccess turns the matching reply into ProjectMainDomain and binds it. Project
 * scrap events are keyed by midx, and bulk removals pass an id array. Both are forwarded to the
 * one adapter, which exists only after onActivityCreated has had a context.
 */
package com.aldarix.gamejob.ui.main

import android.content.Context
import android.os.Bundle

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.aldarix.gamejob.R
import com.aldarix.gamejob.adapter.main.ProjectAdapter
import com.aldarix.gamejob.lib.util.JKLog
import com.aldarix.gamejob.managers.NavigationManager
import com.aldarix.gamejob.managers.NetworkManager
import com.aldarix.gamejob.models.ProjectMainDomain

/**
 * ProjectPageFragment
 *
 */
class MainProjectPageFragment : CommonPageFragment() {
    /* Member Variable */
    private var mAdapter: ProjectAdapter? = null// 어댑터

    /**
     * (오버라이딩) onActivityCreated(Bundle savedInstanceState)
     *
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val context : Context? = context
        // Creating the adapter before onRefresh means the reply to the request below has somewhere
        // to be bound. If there is no context, the page stays empty.
        context?.let {context ->
            mAdapter = ProjectAdapter(context)
            recyclerView?.adapter = mAdapter
            onRefresh(false)
        }
    }

    /**
     * (오버라이딩) onScrapProject(boolean isScrap, int midx)
     *
     */
    override fun onScrapProject(isScrap: Boolean, midx: Int) {
        mAdapter?.changedScrapStatus(isScrap, midx)
    }

    /**
     * (오버라이딩) onScrapProjectRemoves(int[] ginos)
     *
     */
    override fun onScrapProjectRemoves(ginos: IntArray) {
        mAdapter?.removesScrap(ginos)
    }

    /**
     * (오버라이딩) getData(boolean isRefresh)
     *
     */
    override fun getData(isRefresh: Boolean) {
        val activity = activity
        activity?.apply {
            // Request code 5 ties this call to the "5" branch of onMashUpCallbackSuccess. Changing
            // one without the other leaves the reply unparsed.
            NetworkManager.newInstance(this).ProjectHome(this@MainProjectPageFragment, null, 5)
        }

    }

    /**
     * (오버라이딩) onMashUpCallbackSuccess(int requestCode, String result, Object sendObject)
     *
     */
    override fun onMashUpCallbackSuccess(requestCode: Int, result: String, sendObject: Any?) {
        // 예외체크
        if (!mIsRun || activity == null) return

        // 분기처리
        when (requestCode) {
            // For example, resultcode 1 binds the data. Any other value, or a null parse, opens
            // the restart-or-close error with resultmsg or err502 and returns before super is
            // called. A JsonSyntaxException is logged, and then super is called as usual.
            5 -> // 홈
                try {
                    // JSON Parsing
                    val data = Gson().fromJson(result, ProjectMainDomain::class.java)

                    // 결과값 체크
                    if (data == null || data.resultcode != 1) {
                        // 에러처리
                        val activity = activity
                        activity?.apply {
                            if (!isFinishing) NavigationManager.errorAppRestartOrClose(this, if (data == null) getString(R.string.err502) else data.resultmsg)
                        }
                        return
                    }

                    // 아답터에 바인딩
                    mAdapter?.bindData(data)
                } catch (e: JsonSyntaxException) {
                    JKLog.e(e)
                }
        }

        // super
        super.onMashUpCallbackSuccess(requestCode, result, sendObject)
    }

    companion object {
        /**
         * newInstance : 인스턴스를 생성함
         *
         */
        @JvmStatic
        fun newInstance(): MainProjectPageFragment {
            return MainProjectPageFragment()
        }
    }
}
