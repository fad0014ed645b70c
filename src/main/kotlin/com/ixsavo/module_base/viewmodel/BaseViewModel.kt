package com.ixsavo.module_base.viewmodel

import androidx.lifecycle.ViewModel
import com.apkfuns.logutils.LogUtils
import com.ixsavo.module_base.callback.livedata.event.EventLiveData

/** Base view model: loading-dialog events for its screen, and tagged logging. */
open class BaseViewModel : ViewModel() {

    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    /** showDialog carries the loading message; dismissDialog closes the loading. */
    inner class UiLoadingChange {
        val showDialog by lazy { EventLiveData<String>() }
        val dismissDialog by lazy { EventLiveData<Boolean>() }
    }

    fun tag(tag: String, data: Any?) {
        LogUtils.tag(tag).d(data)
        LogUtils.getLog2FileConfig().flushAsync()
    }
}
