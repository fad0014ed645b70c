package com.ixsavo.module_base.ext.view

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixsavo.module_base.ext.bindViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/** The message tabs: one title per page from titles, re-read whenever the pager's adapter changes. */
fun MagicIndicator.bindMessageViewPager2(viewPager: ViewPager2, titles: ArrayList<String>) {
    bindViewPager2(context, viewPager, titles)
    viewPager.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = navigator.notifyDataSetChanged()
    })
}
