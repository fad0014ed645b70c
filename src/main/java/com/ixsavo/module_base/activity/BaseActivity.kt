/*
 * Fixes the loading hooks of the data-binding activity base to the black loading extension calls
 * and gives createObserver an empty default, leaving initView for each subclass to implement.
 */
package com.ixsavo.module_base.activity

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.ixsavo.module_base.ext.dismissBlackLoadingExt
import com.ixsavo.module_base.ext.showLoadingBlackExt
import com.ixsavo.module_base.viewmodel.BaseViewModel

abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbActivity<VM, DB>() {

    override fun showLoading(message: String) {
        showLoadingBlackExt(message)
    }

    override fun dismissLoading() {
        dismissBlackLoadingExt()
    }

    override fun createObserver() {

    }

    abstract override fun initView(savedInstanceState: Bundle?)

}
