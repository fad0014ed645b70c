package com.ixsavo.module_base.ext

import android.app.Activity
import com.ixsavo.module_base.util.isDestroy
import com.ixsavo.module_base.view.promptlibrary.PromptDialog

// The one black loading dialog of the app, tied to the activity that showed it.
private var blackLoading: PromptDialog? = null

fun Activity.showLoadingBlackExt(message: String) {
    if (isDestroy()) return
    if (blackLoading?.activity !== this) {
        blackLoading?.dismissImmediately()
        blackLoading = PromptDialog(this)
    }
    blackLoading?.showLoading(message)
}

fun Activity.dismissBlackLoadingExt() {
    blackLoading?.dismissImmediately()
    blackLoading = null
}
