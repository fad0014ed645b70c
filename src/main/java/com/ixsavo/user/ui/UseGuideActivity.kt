/*
 * Shows a tabbed usage guide: it reads a title and a data key from intent extras, asks
 * UserViewModel to load guide data for that key, and when useGuideModel emits, builds a tab
 * indicator from titleList and a ViewPager2 from videoList, then binds the two with
 * ViewPagerHelper. initView must run before initData because initData dereferences url. Without a
 * network, initData shows a toast and returns before requesting, so the observer never builds the
 * tabs.
 */
package com.ixsavo.user.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.ixsavo.module_base.activity.BaseActivity1
import com.ixsavo.module_base.network.NetworkUtil
import com.ixsavo.module_base.view.ColorTransitionPagerTitleView
import com.ixsavo.module_robot.utils.vp.ViewPagerHelper
import com.ixsavo.user.ELContext
import com.ixsavo.user.R
import com.ixsavo.user.databinding.ActivityUseGuideBinding
import com.ixsavo.user.ui.viewmodel.state.UserViewModel
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class UseGuideActivity : BaseActivity1<UserViewModel, ActivityUseGuideBinding>() {

    /**
     * Plain field so the ARouter injector can write it; initView then reassigns it from the same
     * extra.
     */
    @JvmField
    var mTitle: String? = null

    @JvmField
    var url: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .titleBar(mViewBind.ll)
            .statusBarDarkFont(true)
            .init()
        // Reads the same extras the injector reads, so both fields are set even without injection;
        // an absent extra gives null.
        mTitle = intent.getStringExtra("FIRSTTAG")
        url = intent.getStringExtra("SECENDTAG")
        mTitle?.let { mViewBind.mActionBar.setTitleText(it) }
        mViewBind.mActionBar.setLeftClick {
            finish()
        }
    }

    override fun initData() {
        if(!NetworkUtil.isNetworkAvailable(this)){
            toast(ELContext.getContext().getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f))
            return
        }
        // Throws if the SECENDTAG extra was absent, because url is then null.
        mViewModel.getUseGuideData(url!!)
    }

    override fun createObserver() {
        // Each emission builds a new navigator and adapter; titleList!! throws if the emitted
        // model or its title list is null.
        mViewModel.useGuideModel.observe(this, Observer {
            initIndicate(it?.titleList!!)
            initViewpager(it.videoList)
            ViewPagerHelper.bind(mViewBind.mGuideIndicator, mViewBind.mGuideViewpager)
        })
    }

    /**
     * Tab i shows titleList[i] and selects page i, so titles pair with videoList entries by index.
     */
    private fun initIndicate(titleList: List<String>) {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return titleList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.normalColor = Color.GRAY
                colorTransitionPagerTitleView.selectedColor = Color.RED
                colorTransitionPagerTitleView.text = titleList[index]
                // Tapping a tab is the only way to change pages, because initViewpager turns off
                // swiping.
                colorTransitionPagerTitleView.setOnClickListener {
                    mViewBind.mGuideViewpager.currentItem = index
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                // 2 dp converted to pixels for the underline height.
                indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.setColors(Color.RED)
                return indicator
            }
        }
        mViewBind.mGuideIndicator.setNavigator(commonNavigator)
    }

    private fun initViewpager(urlList: List<String>) {
        // Keeps up to six pages on each side of the current one created instead of rebuilding them
        // on tab changes.
        mViewBind.mGuideViewpager.offscreenPageLimit = 6
        mViewBind.mGuideViewpager.adapter = MyFragmentStateAdapter(this, urlList)
        mViewBind.mGuideViewpager.isUserInputEnabled = false
    }
}
