// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served): hosts one
// content child; pulling the content down past the header's height (or autoRefresh()) starts a
// refresh and calls the listeners; finishRefresh() hides the header again.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

open class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), RefreshLayout {

    private var header: RefreshHeader? = null
    private var primaryColors: IntArray? = null
    private var refreshListener: OnRefreshListener? = null
    private var multiPurposeListener: OnMultiPurposeListener? = null
    private var state = RefreshState.None
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f

    private val content: View?
        get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !== header?.getView() }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (header == null) {
            val created = headerCreator?.createRefreshHeader(context, this) ?: ClassicsHeader(context)
            header = created
            primaryColors?.let { created.setPrimaryColors(*it) }
            addView(created.getView(), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            moveSpinner(0f)
        }
    }

    override fun setPrimaryColorsId(vararg colorIds: Int): RefreshLayout {
        val colors = colorIds.map { ContextCompat.getColor(context, it) }.toIntArray()
        primaryColors = colors
        header?.setPrimaryColors(*colors)
        return this
    }

    override fun setOnRefreshListener(listener: OnRefreshListener): RefreshLayout {
        refreshListener = listener
        return this
    }

    override fun setOnMultiPurposeListener(listener: OnMultiPurposeListener): RefreshLayout {
        multiPurposeListener = listener
        return this
    }

    /**
     * Unlike the library, which first animates the header down, this stub shows the header at full
     * height at once and calls both listeners in the same call.
     */
    override fun autoRefresh(): Boolean {
        if (state == RefreshState.Refreshing) return false
        changeState(RefreshState.Refreshing)
        moveSpinner(headerHeight().toFloat())
        refreshListener?.onRefresh(this)
        multiPurposeListener?.onRefresh(this)
        return true
    }

    /**
     * The header disappears at once here; the library animates it closed.
     */
    override fun finishRefresh(): RefreshLayout {
        changeState(RefreshState.None)
        moveSpinner(0f)
        return this
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> return state == RefreshState.None &&
                ev.y - downY > touchSlop && content?.canScrollVertically(-1) == false
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (state == RefreshState.Refreshing) return false
        val offset = ((event.y - downY) / 2).coerceAtLeast(0f)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = event.y
            MotionEvent.ACTION_MOVE -> {
                changeState(if (offset >= headerHeight()) RefreshState.ReleaseToRefresh else RefreshState.PullDownToRefresh)
                moveSpinner(offset)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                if (state == RefreshState.ReleaseToRefresh) autoRefresh() else finishRefresh()
        }
        return true
    }

    private fun headerHeight(): Int = header?.getView()?.let { maxOf(it.height, it.minimumHeight) } ?: 0

    private fun changeState(newState: RefreshState) {
        if (state != newState) {
            state = newState
            header?.onStateChanged(this, newState)
        }
    }

    /** The content moves down by offset; the header hangs just above it. */
    private fun moveSpinner(offset: Float) {
        // getSpinnerStyle() is never read, so every header moves the way Translate does; the
        // library also honours its other spinner styles, such as Scale and FixedBehind.
        content?.translationY = offset
        header?.getView()?.translationY = offset - headerHeight()
    }

    companion object {
        private var headerCreator: DefaultRefreshHeaderCreator? = null

        @JvmStatic
        fun setDefaultRefreshHeaderCreator(creator: DefaultRefreshHeaderCreator) {
            headerCreator = creator
        }
    }
}
