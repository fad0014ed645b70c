// Stand-in for SmartRefreshLayout 1.x's RefreshHeader (com.scwang.smartrefresh, not served).
package com.scwang.smartrefresh.layout.api

import android.view.View
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

/**
 * Lacks the library's onMoving, onStartAnimator and onFinish callbacks.
 */
interface RefreshHeader {
    fun getView(): View

    fun getSpinnerStyle(): SpinnerStyle

    fun setPrimaryColors(vararg colors: Int)

    fun onStateChanged(refreshLayout: RefreshLayout, newState: RefreshState)
}
