// Stand-in for SmartRefreshLayout 1.x's refresh listeners (com.scwang.smartrefresh, not served).
package com.scwang.smartrefresh.layout.listener

import com.scwang.smartrefresh.layout.api.RefreshLayout

fun interface OnRefreshListener {
    fun onRefresh(refreshLayout: RefreshLayout)
}

interface OnMultiPurposeListener : OnRefreshListener

open class SimpleMultiPurposeListener : OnMultiPurposeListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
    }
}
