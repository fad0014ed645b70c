/*
 * Does the same over view binding: loading is shown and dismissed through the black loading
 * extensions, createObserver does nothing by default, and subclasses must supply initView and
 * initData.
 */
package com.ixsavo.module_base.activity

import android.os.Bundle
import com.ixsavo.module_base.ext.dismissBlackLoadingExt
import com.ixsavo.module_base.ext.showLoadingBlackExt
import com.ixsavo.module_base.viewmodel.BaseViewModel
import androidx.viewbinding.ViewBinding

abstract class BaseActivity1<VM : BaseViewModel, VB : ViewBinding> : BaseVmVbActivity<VM, VB>() {

    override fun showLoading(message: String) {
        showLoadingBlackExt(message)
    }

    override fun dismissLoading() {
        dismissBlackLoadingExt()
    }

    override fun createObserver() {

    }

    abstract override fun initView(savedInstanceState: Bundle?)

    abstract override fun initData()

}
