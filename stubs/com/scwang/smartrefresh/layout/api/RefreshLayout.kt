// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh, not served).
package com.scwang.smartrefresh.layout.api

import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

interface RefreshLayout {
    /** Colour resources: the first is the header's background, the second its text. */
    fun setPrimaryColorsId(vararg colorIds: Int): RefreshLayout

    fun setOnRefreshListener(listener: OnRefreshListener): RefreshLayout

    fun setOnMultiPurposeListener(listener: OnMultiPurposeListener): RefreshLayout

    /** Starts a refresh as a pull would; false when one is already running. */
    fun autoRefresh(): Boolean

    fun finishRefresh(): RefreshLayout
}
