// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, not served): the tab strip
// view that shows a navigator and passes it the pager's page events.
package net.lucode.hackware.magicindicator

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import net.lucode.hackware.magicindicator.abs.IPagerNavigator

class MagicIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var current: IPagerNavigator? = null

    /** The navigator set last (set one first). */
    val navigator: IPagerNavigator
        get() = current ?: throw IllegalStateException("No navigator set")

    fun setNavigator(navigator: IPagerNavigator) {
        if (current === navigator) return
        removeAllViews()
        current = navigator
        if (navigator is android.view.View) {
            addView(navigator, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        navigator.onAttachToMagicIndicator()
    }

    fun onPageSelected(position: Int) {
        current?.onPageSelected(position)
    }

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        current?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    fun onPageScrollStateChanged(state: Int) {
        current?.onPageScrollStateChanged(state)
    }
}
