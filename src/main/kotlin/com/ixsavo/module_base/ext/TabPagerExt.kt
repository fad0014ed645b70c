/*
 * Builds a MagicIndicator tab strip over a ViewPager2 from a list of titles. Control runs both
 * ways: tapping a title sets the pager's current item, and the pager's scroll callbacks are
 * forwarded back to the indicator. The adapter reads the titles list on every call, so the caller
 * keeps ownership of it.
 */
package com.ixsavo.module_base.ext

import android.content.Context
import android.graphics.Color
import androidx.viewpager2.widget.ViewPager2
import com.ixsavo.module_base.view.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * Shows [titles] as tabs of [viewPager]: a tap on a tab opens its page, and the selected tab
 * follows the pager. The list is read live (navigator.notifyDataSetChanged after changing it).
 */
fun MagicIndicator.bindViewPager2(context: Context, viewPager: ViewPager2, titles: ArrayList<String>) {
    val navigator = CommonNavigator(context)
    navigator.adapter = object : CommonNavigatorAdapter() {
        // Read live, so the tab count follows the list after navigator.notifyDataSetChanged().
        override fun getCount(): Int = titles.size

        override fun getTitleView(context: Context, index: Int): IPagerTitleView =
            ColorTransitionPagerTitleView(context).apply {
                normalColor = Color.GRAY
                selectedColor = Color.BLACK
                text = titles[index]
                // Only moves the pager; the highlight then changes through the page callbacks
                // below.
                setOnClickListener { viewPager.currentItem = index }
            }

        override fun getIndicator(context: Context): IPagerIndicator =
            LinePagerIndicator(context).apply {
                // The underline is as wide as the title text rather than the whole tab.
                mode = LinePagerIndicator.MODE_WRAP_CONTENT
                // 2 dp in pixels: on a density-3 screen this is 6 px.
                lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                setColors(Color.BLACK)
            }
    }
    setNavigator(navigator)
    // Without this forwarding the indicator would only change on taps, not when the user swipes
    // pages.
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            this@bindViewPager2.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            this@bindViewPager2.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            this@bindViewPager2.onPageScrollStateChanged(state)
        }
    })
}
