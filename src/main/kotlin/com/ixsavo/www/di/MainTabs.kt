package com.ixsavo.www.di

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixsavo.module_robot.ui.home.HomeNewRobotFragment
import com.ixsavo.module_robot.ui.message.RobotMessageFragment
import com.ixsavo.user.ui.MyNewFragment

/**
 * Fills MainFragment's pager with its three tabs in menu order: home, messages, my. The pages
 * are switched only by the bottom navigation (no swipe) and all three are kept alive.
 */
fun initMain(viewPager: ViewPager2, activity: FragmentActivity) {
    val tabs: List<() -> Fragment> = listOf({ HomeNewRobotFragment() }, { RobotMessageFragment() }, { MyNewFragment() })
    viewPager.isUserInputEnabled = false
    viewPager.offscreenPageLimit = tabs.size
    viewPager.adapter = object : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = tabs.size
        override fun createFragment(position: Int): Fragment = tabs[position]()
    }
}

/** Consumes long presses on the given navigation items, so no tooltip pops up. */
fun interceptLongClick(nav: BottomNavigationView, vararg itemIds: Int) {
    for (id in itemIds) {
        nav.findViewById<View>(id)?.setOnLongClickListener { true }
    }
}
