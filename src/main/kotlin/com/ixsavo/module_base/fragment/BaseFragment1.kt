/*
 * Makes the view-binding class named as VB the fragment's content by calling its static inflate
 * through reflection.
 */
package com.ixsavo.module_base.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ixsavo.module_base.ext.genericArgOf
import com.ixsavo.module_base.viewmodel.BaseViewModel

/** Fragment whose content is the view binding VB named as its type argument. */
abstract class BaseFragment1<VM : BaseViewModel, VB : ViewBinding> : BaseVmFragment<VM>() {

    lateinit var mViewBind: VB

    @Suppress("UNCHECKED_CAST")
    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        // Same three-argument inflate as in BaseFragment; view bindings have no lifecycleOwner, so
        // none is set.
        mViewBind = genericArgOf<VB>(this, ViewBinding::class.java)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as VB
        return mViewBind.root
    }
}
