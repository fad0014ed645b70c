package com.ixsavo.module_base.activity

import android.view.View
import androidx.viewbinding.ViewBinding
import com.ixsavo.module_base.ext.genericArgOf
import com.ixsavo.module_base.ext.inflateBinding
import com.ixsavo.module_base.viewmodel.BaseViewModel

/** Activity whose content is the view binding VB named as its type argument (VB.inflate()). */
abstract class BaseVmVbActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVmActivity<VM>() {

    lateinit var mViewBind: VB

    /**
     * The session's user id. Declared here because inside a Context the framework's own (hidden)
     * getUserId(): Int would otherwise take the place of the app's top-level userId.
     */
    @get:JvmName("sessionUserId")
    val userId: String? get() = com.ixsavo.module_base.util.userId

    /** Unused: the content comes from initDataBind(). */
    override fun layoutId(): Int = 0

    override fun initDataBind(): View? {
        mViewBind = inflateBinding(genericArgOf<VB>(this, ViewBinding::class.java), layoutInflater)
        return mViewBind.root
    }
}
