/*
 * Lets screens show a list of fragments as ViewPager2 pages and set a pull-to-refresh action;
 * every helper returns its receiver so calls can chain. The adapter keeps the caller's list
 * itself, not a copy, so refilling that list takes effect once the adapter is notified.
 */
package com.ixsavo.module_base.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * Shows fragments as the pages of this pager. The list may be refilled later (then call
 * adapter.notifyDataSetChanged()): pages are keyed by fragment instance.
 */
fun ViewPager2.init(fragment: Fragment, fragments: ArrayList<Fragment>): ViewPager2 {
    adapter = FragmentListAdapter(fragment, fragments)
    return this
}

fun ViewPager2.init(activity: FragmentActivity, fragments: ArrayList<Fragment>): ViewPager2 {
    adapter = FragmentListAdapter(activity, fragments)
    return this
}

/** Pull to refresh runs onRefresh. */
fun SmartRefreshLayout.init(onRefresh: () -> Unit): SmartRefreshLayout {
    setOnRefreshListener(OnRefreshListener { onRefresh() })
    return this
}

/**
 * The two constructors match the two init overloads: pages hosted by a fragment or by an activity.
 */
private class FragmentListAdapter : FragmentStateAdapter {
    private val fragments: List<Fragment>

    constructor(fragment: Fragment, fragments: List<Fragment>) : super(fragment) {
        this.fragments = fragments
    }

    constructor(activity: FragmentActivity, fragments: List<Fragment>) : super(activity) {
        this.fragments = fragments
    }

    override fun getItemCount(): Int = fragments.size
    override fun createFragment(position: Int): Fragment = fragments[position]
    /**
     * Ids come from the fragment instance, not its position, so after a refill a new fragment at
     * position 0 gets a new id and the pager drops the old page.
     */
    override fun getItemId(position: Int): Long = System.identityHashCode(fragments[position]).toLong()
    /**
     * Must agree with getItemId: a saved id whose fragment is no longer in the list is treated as
     * gone.
     */
    override fun containsItem(itemId: Long): Boolean = fragments.any { System.identityHashCode(it).toLong() == itemId }
}
