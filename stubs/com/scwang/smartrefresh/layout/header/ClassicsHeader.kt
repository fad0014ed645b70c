// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (com.scwang.smartrefresh, not served): a
// one-line header that tells the refresh state.
package com.scwang.smartrefresh.layout.header

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

class ClassicsHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), RefreshHeader {

    private var spinnerStyle = SpinnerStyle.Translate
    /**
     * This stub's header has only this title, unlike the library's ClassicsHeader, which also
     * shows an arrow, a progress icon and a last-update line.
     */
    private val title = TextView(context)

    init {
        gravity = Gravity.CENTER
        minimumHeight = (60 * resources.displayMetrics.density).toInt()
        title.text = "下拉可以刷新"
        addView(title)
    }

    fun setSpinnerStyle(style: SpinnerStyle): ClassicsHeader {
        spinnerStyle = style
        return this
    }

    override fun getView(): View = this

    override fun getSpinnerStyle(): SpinnerStyle = spinnerStyle

    override fun setPrimaryColors(vararg colors: Int) {
        colors.getOrNull(0)?.let { setBackgroundColor(it) }
        colors.getOrNull(1)?.let { title.setTextColor(it) }
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, newState: RefreshState) {
        title.text = when (newState) {
            RefreshState.ReleaseToRefresh -> "释放立即刷新"
            RefreshState.Refreshing -> "正在刷新..."
            else -> "下拉可以刷新"
        }
    }
}
