/*
 * Makes the data-binding class named as DB the fragment's content by calling its static inflate
 * through reflection.
 */
package com.ixsavo.module_base.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.ixsavo.module_base.ext.genericArgOf
import com.ixsavo.module_base.viewmodel.BaseViewModel

/** Fragment whose content is the data binding DB named as its type argument. */
abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmFragment<VM>() {

    lateinit var mDatabind: DB

    @Suppress("UNCHECKED_CAST")
    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        // Calls the generated three-argument inflate with attach false, because the fragment
        // manager adds the returned root to container itself.
        mDatabind = genericArgOf<DB>(this, ViewDataBinding::class.java)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as DB
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }
}
