/*
 * Base for bottom-sheet dialogs whose layout is inflated through data binding. Subclasses supply
 * the layout resource and two hooks. initData runs in onCreate, before any view exists. The
 * binding is inflated in onCreateView and passed to initView once onViewCreated runs.
 */
package com.aldarix.gamejob.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomDialogFragment<T : ViewDataBinding> : BottomSheetDialogFragment() {

    //데이터 초기화
    abstract fun initData()

    //inflate 초기화
    abstract fun initView(viewDataBinding: T)

    //레이아웃 리소스
    abstract val layoutRes: Int


    /**
     * Set only in onCreateView, so reading it before the view is created throws; the binding's
     * lifecycle owner is the fragment itself, not its view lifecycle.
     */
    private lateinit var viewDataBinding: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewDataBinding = DataBindingUtil.inflate(inflater, layoutRes, container, false)
        viewDataBinding.lifecycleOwner = this as LifecycleOwner

        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        initView(viewDataBinding)
    }

}
