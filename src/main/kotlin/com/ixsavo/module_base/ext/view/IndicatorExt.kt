package com.ixsavo.module_base.ext.view

import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixsavo.module_base.R
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * The message tabs: one title per page from titles (re-read whenever the pager's adapter
 * changes); tapping a title opens its page, the current page's title is highlighted.
 */
fun MagicIndicator.bindMessageViewPager2(viewPager: ViewPager2, titles: ArrayList<String>) {
    fun select(position: Int) {
        for (i in 0 until childCount) {
            val tv = getChildAt(i) as TextView
            val on = i == position
            tv.setTextColor(ContextCompat.getColor(context, if (on) R.color.color_333333 else R.color.color_FF888888))
            tv.typeface = if (on) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }
    fun rebuild() {
        removeAllViews()
        val pad = (12 * resources.displayMetrics.density).toInt()
        titles.forEachIndexed { index, title ->
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setPadding(pad, pad / 2, pad, pad / 2)
                setOnClickListener { viewPager.currentItem = index }
            })
        }
        select(viewPager.currentItem)
    }
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = select(position)
    })
    viewPager.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = rebuild()
    })
    rebuild()
}
