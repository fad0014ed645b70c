/*
 * Shows the main screen as a three-page ViewPager2 switched by a bottom navigation bar. Selecting
 * a tab, or receiving a SELECTINDEX or REGISTER_SUCCESS event, calls selectIconState and sets the
 * pager to the page with the same index (home 0, messages 1, profile 2). The pager and the menu
 * must keep this order for tabs and pages to match.
 */
package com.ixsavo.www

import android.os.Bundle
import android.view.MenuItem

import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixsavo.module_base.fragment.BaseFragment
import com.ixsavo.www.databinding.FragmentMainBinding
import com.ixsavo.www.di.initMain
import com.ixsavo.www.di.interceptLongClick
import com.ixsavo.www.viewModel.MainViewModel

class MainFragment : BaseFragment<MainViewModel,FragmentMainBinding>()  {
    override fun initView(savedInstanceState: Bundle?) {
        val mPager = requireView().findViewById<ViewPager2>(R.id.mainViewpager)
        initMain(mPager,mActivity)
        val bottomNavi1 = requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Without a tint list the bar shows the mipmap icons in their own colours, which is why
        // selectIconState swaps selected and plain images by hand.
        bottomNavi1.itemIconTintList = null
        bottomNavi1.menu.getItem(0).isChecked = true
        // Returning true marks the tapped item as selected; pages change without scrolling because
        // smooth scroll is false.
        requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation)
            .setOnNavigationItemSelectedListener { item: MenuItem ->
                when (item.itemId) {
                    R.id.action_home -> {
                        selectIconState(0)
                        mDatabind.mainViewpager.setCurrentItem(0, false)
                    }
                    R.id.action_message -> {
                        selectIconState(1)
                        mDatabind.mainViewpager.setCurrentItem(1, false)
                    }
                    R.id.action_my -> {
                        selectIconState(2)
                        mDatabind.mainViewpager.setCurrentItem(2, false)
                    }
                }
                true
            }
        // Passes the bar and its three item ids, in tab order, to interceptLongClick.
        interceptLongClick(
            requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation),
            R.id.action_home, R.id.action_message, R.id.action_my)
        // Both events reset to the home tab, and the value they carry is ignored; observing with
        // the fragment's lifecycle stops delivery once it is destroyed.
        LiveEventBus.get("SELECTINDEX", Boolean::class.java).observe(this, Observer {
            requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.getItem(0).isChecked = true
            selectIconState(0)
            mDatabind.mainViewpager.setCurrentItem(0, false)
        })

        LiveEventBus.get("REGISTER_SUCCESS", Int::class.java).observe(this, Observer {
            requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.getItem(0).isChecked = true
            selectIconState(0)
            mDatabind.mainViewpager.setCurrentItem(0, false)
        })
    }

    /**
     * pos is a tab index from 0 to 2; the item at that index gets its selected icon and the other
     * two get their plain ones, e.g. pos 1 gives home, home_msg_select and my.
     */
    private fun selectIconState(pos: Int){
        requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.getItem(0).setIcon(if (pos==0) R.mipmap.home_select else R.mipmap.home)
        requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.getItem(1).setIcon(if (pos==1) R.mipmap.home_msg_select else R.mipmap.home_msg)
        requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.getItem(2).setIcon(if (pos==2) R.mipmap.my_select else R.mipmap.my)
    }
}
