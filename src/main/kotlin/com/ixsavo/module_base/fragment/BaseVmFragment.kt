/*
 * Sets up a fragment with a ViewModel and runs its setup hooks in a fixed order. When the view is
 * created, it makes the ViewModel, connects the ViewModel's loading events to the activity's black
 * loading dialog, and then calls initView, initData and createObserver. onResume triggers
 * lazyLoadData once per view. The loading and toast helpers check isAdded, because they may be
 * called after the fragment has been detached.
 */
package com.ixsavo.module_base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.apkfuns.logutils.LogUtils
import com.ixsavo.module_base.ELContext
import com.ixsavo.module_base.R
import com.ixsavo.module_base.ext.dismissBlackLoadingExt
import com.ixsavo.module_base.ext.getVmClazz
import com.ixsavo.module_base.ext.showLoadingBlackExt
import com.ixsavo.module_base.util.ToastUtil
import com.ixsavo.module_base.util.isNetworkAvailable
import com.ixsavo.module_base.viewmodel.BaseViewModel

/**
 * Fragment side of BaseVmActivity: creates VM, runs initView -> initData -> createObserver, and
 * lazyLoadData() once, the first time the fragment is resumed (the visible pager page).
 */
abstract class BaseVmFragment<VM : BaseViewModel> : Fragment() {

    lateinit var mViewModel: VM

    lateinit var mActivity: AppCompatActivity

    private var isFirst = true

    /** The content view (the binding's root). */
    abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        initBinding(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActivity = requireActivity() as AppCompatActivity
        // Reset on every new view, so lazyLoadData runs again when a pager page's view is
        // destroyed and rebuilt.
        isFirst = true
        // The class is the first ViewModel type argument of the subclass; the instance is scoped
        // to this fragment.
        mViewModel = ViewModelProvider(this).get(getVmClazz(this))
        // observeInFragment uses viewLifecycleOwner, which only exists from onCreateView on, so
        // this cannot move earlier.
        mViewModel.loadingChange.showDialog.observeInFragment(this, Observer { showLoading(it) })
        mViewModel.loadingChange.dismissDialog.observeInFragment(this, Observer { hideLoading() })
        initView(savedInstanceState)
        initData()
        createObserver()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            lazyLoadData()
        }
    }

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initData() {}

    open fun createObserver() {}

    /** Loads the page's data the first time it is shown. */
    open fun lazyLoadData() {}

    open fun showLoading(message: String = ELContext.getContext().getString(R.string.resource_40228602896c030fad07ccd0be7ea126)) {
        mActivity.showLoadingBlackExt(message)
    }

    /** Black loading, only when the network is up (as BaseVmActivity.showBlackLoading). */
    fun showBlackLoading(msg: String = "") {
        // Shows nothing when offline or when the fragment is detached.
        if (isAdded && isNetworkAvailable(mActivity)) mActivity.showLoadingBlackExt(msg)
    }

    fun hideLoading() {
        if (!isAdded) return
        // Posted to the UI thread so that network callbacks on other threads can call it.
        mActivity.runOnUiThread { mActivity.dismissBlackLoadingExt() }
    }

    fun toast(s: String?) {
        if (!isAdded) return
        mActivity.runOnUiThread { ToastUtil.showTextToas(mActivity, s) }
    }

    fun tag(tag: String, data: Any?) {
        LogUtils.tag(tag).d(data)
        // Writes the buffered log to its file without blocking the caller.
        LogUtils.getLog2FileConfig().flushAsync()
    }
}
