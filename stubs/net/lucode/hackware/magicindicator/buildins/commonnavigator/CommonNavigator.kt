// Stand-in for MagicIndicator's CommonNavigator (not served): a row of tab titles from its adapter,
// the selected one marked by the adapter's indicator below it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import net.lucode.hackware.magicindicator.abs.IPagerNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * Unlike the library's navigator, this stub gives every title an equal share of the width with no
 * scrolling row, and it ignores page scroll offsets, so the indicator jumps on selection instead
 * of following the swipe.
 */
class CommonNavigator(context: Context) : FrameLayout(context), IPagerNavigator {
    private val titles = LinearLayout(context)
    private var indicator: IPagerIndicator? = null
    private var selected = 0

    var adapter: CommonNavigatorAdapter? = null
        set(value) {
            field?.onChanged = null
            field = value
            value?.onChanged = { build() }
            build()
        }

    override fun onAttachToMagicIndicator() = build()

    override fun notifyDataSetChanged() = build()

    private fun build() {
        removeAllViews()
        titles.removeAllViews()
        val adapter = adapter ?: return
        val count = adapter.getCount()
        for (i in 0 until count) {
            val title = adapter.getTitleView(context, i)
            if (title is View) {
                titles.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
            }
        }
        addView(titles, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        indicator = adapter.getIndicator(context)
        (indicator as? View)?.let { addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) }
        if (count > 0) onPageSelected(selected.coerceAtMost(count - 1))
    }

    override fun onPageSelected(position: Int) {
        selected = position
        val count = titles.childCount
        for (i in 0 until count) {
            val title = titles.getChildAt(i) as? IPagerTitleView ?: continue
            if (i == position) title.onSelected(i, count) else title.onDeselected(i, count)
        }
        val tab = titles.getChildAt(position) ?: return
        if (tab.width > 0) indicator?.onPageSelected(tab.left, tab.right)
        else tab.post { indicator?.onPageSelected(tab.left, tab.right) }
    }
}
