/*
 * Shows two tabs, voice tutorials and voice password, in a ViewPager2 linked to a tab indicator.
 * initView hands the still-empty lists to the pager and indicator helpers. initData then fills
 * those same list objects and calls notifyDataSetChanged on both, so the tabs only appear after
 * that refresh.
 */
package com.ixsavo.user.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.ixsavo.module_base.activity.BaseActivity1
import com.ixsavo.module_base.ext.bindViewPager2
import com.ixsavo.module_base.ext.init
import com.ixsavo.user.ELContext
import com.ixsavo.user.R
import com.ixsavo.user.databinding.ActivityVoiceControlBinding
import com.ixsavo.user.ui.viewmodel.state.UserViewModel
import quasatra.ui.VoicePasswordActivity
import quasatra.ui.VoiceTutorialsAcitivity

class VoiceControlActivity : BaseActivity1<UserViewModel, ActivityVoiceControlBinding>(){

    /**
     * Entries pair by index with mDataList, so fragment i is shown under title i.
     */
    var fragments: ArrayList<Fragment> = ArrayList()
    var mDataList : ArrayList<String> = ArrayList()

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .titleBar(mViewBind.ll)
            .statusBarDarkFont(true)
            .init()
        mViewBind.viewPager?.init(this, fragments as java.util.ArrayList<androidx.fragment.app.Fragment>)
        mViewBind.magicIndicator.bindViewPager2(this, mViewBind.viewPager, mDataList as java.util.ArrayList<String>)
        mViewBind.mActionBar.setLeftClick {
            finish()
        }
    }

    override fun initData() {
        // Clearing first means a repeated initData rebuilds the two entries instead of appending
        // duplicates.
        mDataList?.clear()
        fragments?.clear()
        mDataList?.add(ELContext.getContext().getString(R.string.resource_bdc9bf34513d25044fc20d9664c01dae))
        mDataList?.add(ELContext.getContext().getString(R.string.resource_09ecd741e6855f8366f5e590c42a8122))
        fragments?.add(VoiceTutorialsAcitivity.newInstance())
        fragments?.add(VoicePasswordActivity.newInstance())
        mViewBind.magicIndicator.navigator.notifyDataSetChanged()
        mViewBind.viewPager?.adapter?.notifyDataSetChanged()
        // The limit equals the fragment count, 2, so both pages stay created while switching tabs.
        mViewBind.viewPager?.offscreenPageLimit = fragments.size
        mViewBind.viewPager?.currentItem = 0
    }
}
