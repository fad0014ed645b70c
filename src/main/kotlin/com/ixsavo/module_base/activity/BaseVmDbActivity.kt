package com.ixsavo.module_base.activity

import android.view.View
import androidx.databinding.ViewDataBinding
import com.ixsavo.module_base.ext.genericArgOf
import com.ixsavo.module_base.ext.inflateBinding
import com.ixsavo.module_base.viewmodel.BaseViewModel

/**
 * Activity whose content is the data binding DB named as its type argument: DB.inflate() is
 * called by reflection and bound to this activity's lifecycle.
 */
abstract class BaseVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmActivity<VM>() {

    lateinit var mDatabind: DB

    /** Unused: the content comes from initDataBind(). */
    override fun layoutId(): Int = 0

    override fun initDataBind(): View? {
        mDatabind = inflateBinding(genericArgOf<DB>(this, ViewDataBinding::class.java), layoutInflater)
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }
}
