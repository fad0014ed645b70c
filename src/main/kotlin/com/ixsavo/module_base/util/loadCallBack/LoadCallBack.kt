package com.ixsavo.module_base.util.loadCallBack

import com.kingja.loadsir.callback.Callback
import com.ixsavo.module_base.R

/** LoadSir state pages: loading, error (tap to retry) and empty. */
class LoadingCallback : Callback() {
    override fun onCreateView(): Int = R.layout.layout_loading
}

class ErrorCallback : Callback() {
    override fun onCreateView(): Int = R.layout.layout_error
}

class EmptyCallback : Callback() {
    override fun onCreateView(): Int = R.layout.layout_empty
}
