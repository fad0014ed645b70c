/*
 * Shows the About screen. initView fits the header under the status bar, shows or hides the
 * company profile row, wires the back button and then calls initEvent. initEvent reads the saved
 * language once and attaches click handlers to three rows. Each handler opens
 * RouterPath.User.PATH_USER_PATH_WEBVIEW through JumpUtils.JumpActivity with a title string and a
 * page address. It picks the Chinese page when the saved locale equals Locale.CHINA and the
 * English page otherwise.
 */
package com.ixsavo.user.ui

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.gyf.immersionbar.ImmersionBar
import com.orhanobut.hawk.Hawk
import com.ixsavo.module_base.activity.BaseActivity1
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.router.JumpUtils
import com.ixsavo.router.RouterPath
import com.ixsavo.user.ELContext
import com.ixsavo.user.R
import com.ixsavo.user.databinding.FragmentAboutBinding
import com.ixsavo.user.ui.viewmodel.state.UserViewModel
import quasatra.ui.AboutAction
import java.util.Locale

class AboutActivity : BaseActivity1<UserViewModel, FragmentAboutBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // titleBar pads the header view so it does not sit under the status bar, and
        // statusBarDarkFont(true) draws dark status-bar icons over a light header.
        ImmersionBar.with(this).titleBar(mViewBind.ll).statusBarDarkFont(true).init()
        // The company profile row is shown only when AboutAction.showIxsavo() is true. Its click
        // handler is attached below even when the row is hidden.
        if (AboutAction.showIxsavo()){
            findViewById<RelativeLayout>(R.id.mCompanyprofile).visibility = View.VISIBLE
        }else{
            findViewById<RelativeLayout>(R.id.mCompanyprofile).visibility = View.GONE
        }
        mViewBind.mActionBar.setLeftClick {
            finish()
        }
        initEvent()
    }

    fun initEvent(){
        // The locale is read once and captured by all three click lambdas, so a language saved
        // while this screen is open is not seen here. If Hawk holds nothing, language is null and
        // every row takes the English branch.
        var language: Locale? = Hawk.get("LANGUAGE")
        // The safe call skips wiring silently when the layout has no view with this id, since
        // findViewById then returns null.
        findViewById<RelativeLayout>(R.id.mUserAgreement)?.click {

            // Locale.equals compares language, country and variant, so only zh_CN selects the
            // Chinese page; a saved Locale.TRADITIONAL_CHINESE (zh_TW) or plain Locale.CHINESE
            // (zh) falls to the English page.
            if (language == Locale.CHINA) {
                JumpUtils.JumpActivity(
                    _mActivity,
                    RouterPath.User.PATH_USER_PATH_WEBVIEW,
                    ELContext.getContext().getString(R.string.resource_543b6c76eee6499f9e1ae5dbad15ae66),
                    "https://h5.appvendor.example/shark/Privacy/index/id/1.html"
                )
            } else {
                JumpUtils.JumpActivity(
                    _mActivity,
                    RouterPath.User.PATH_USER_PATH_WEBVIEW,
                    ELContext.getContext().getString(R.string.resource_543b6c76eee6499f9e1ae5dbad15ae67),
                    "https://h5.appvendor.example/shark/en/Privacy/index/id/1.html"
                )
            }
        }
        // Unlike the agreement row, both branches here pass the same title string and differ only
        // in the page address.
        findViewById<RelativeLayout>(R.id.mTiyang)?.click {
            if (language == Locale.CHINA) {
                JumpUtils.JumpActivity(
                    _mActivity,
                    RouterPath.User.PATH_USER_PATH_WEBVIEW,
                    ELContext.getContext().getString(R.string.resource_f2599b6b9a629b7412532bb8df58f901),
                    "https://h5.appvendor.example/shark/Improve/index.html"
                )
            } else {
                JumpUtils.JumpActivity(
                    _mActivity,
                    RouterPath.User.PATH_USER_PATH_WEBVIEW,
                    ELContext.getContext().getString(R.string.resource_f2599b6b9a629b7412532bb8df58f901),
                    "https://h5.appvendor.example/shark/en/Improve/index.html"
                )
            }
        }
        // This handler runs only if the row is visible, and it follows the same pattern as the
        // previous row: one title for both branches and a language-specific address.
        findViewById<RelativeLayout>(R.id.mCompanyprofile)?.click {
            if (language == Locale.CHINA) {
                JumpUtils.JumpActivity(
                    _mActivity,
                    RouterPath.User.PATH_USER_PATH_WEBVIEW,
                    ELContext.getContext().getString(R.string.resource_aabf72d4d137e773a48049a13b268559),
                    "https://h5.appvendor.example/shark/about.html"
                )
            } else {
                JumpUtils.JumpActivity(
                    _mActivity,
                    RouterPath.User.PATH_USER_PATH_WEBVIEW,
                    ELContext.getContext().getString(R.string.resource_aabf72d4d137e773a48049a13b268559),
                    "https://h5.appvendor.example/shark/en/about.html")
            }
        }
    }

    /**
     * Nothing is loaded here; apart from the click handlers, the screen content is fixed by the
     * layout.
     */
    override fun initData() {
    }

}
