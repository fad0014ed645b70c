package com.ixsavo.user.ui

import android.os.Bundle
import com.ixsavo.module_base.RODUCT_USE
import com.ixsavo.module_base.RODUCT_USE_EN
import com.orhanobut.hawk.Hawk
import java.util.Locale
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.fragment.BaseFragment1
import com.ixsavo.module_base.util.circle
import com.ixsavo.module_base.util.getUserInfo
import com.ixsavo.router.JumpUtils
import com.ixsavo.router.RouterPath
import com.ixsavo.user.R
import com.ixsavo.user.databinding.FragmentMyNewBinding
import com.ixsavo.user.ui.viewmodel.state.UserViewModel
import quasatra.ui.MyFragmentAction

/** The my tab (shortest form): the signed-in user's name and avatar, and entries to the user screens. */
class MyNewFragment : BaseFragment1<UserViewModel, FragmentMyNewBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.mAccountSetting.click { JumpUtils.JumpActivity(mActivity, RouterPath.User.PATH_MY_SETTING) }
        mViewBind.mUserInfo.click { JumpUtils.JumpActivity(mActivity, RouterPath.User.PATH_MY_SETTING) }
        mViewBind.mVoiceControl.click { JumpUtils.JumpActivity(mActivity, RouterPath.User.PATH_VOICE_CONTROL) }
        mViewBind.mUseGuide.click {
            val page = if (Hawk.get<Locale>("LANGUAGE") == Locale.CHINA) RODUCT_USE else RODUCT_USE_EN
            // The setting that points the app's API at a server (app.server.url) points its guide page there too.
            val url = System.getProperty("app.server.url")?.let { "$it/files/guide/index.html" } ?: page
            JumpUtils.JumpActivity(mActivity, RouterPath.User.PATH_USER_GUIDE_WEBVIEW, getString(R.string.my_use_guide), url)
        }
        mViewBind.mAbout.click { JumpUtils.JumpActivity(mActivity, RouterPath.User.PATH_ABOUT) }
        mViewBind.mSetting.click { JumpUtils.JumpActivity(mActivity, RouterPath.User.PATH_SETTING) }
        MyFragmentAction.initAfterSales(mViewBind, mActivity)
    }

    /** Shown again on each return, so a name or avatar changed in account settings appears. */
    override fun onResume() {
        super.onResume()
        val user = getUserInfo()?.userInfo
        mViewBind.mUserName.text = user?.nickName?.takeIf { it.isNotEmpty() } ?: user?.userName ?: ""
        if (user?.avatar.isNullOrEmpty()) {
            mViewBind.mHead.setImageResource(R.mipmap.my_default_head)
        } else {
            mViewBind.mHead.circle(user?.avatar)
        }
    }
}
