/*
 * Shows the screen after an operation finishes, with tip and button text chosen by the integer
 * type, and on button tap posts a registration event and then moves to the next screen. Type 1
 * goes to the main fragment route, and any other value goes to a login screen chosen by the stored
 * region.
 */
package com.ixsavo.user.ui

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.orhanobut.hawk.Hawk
import com.ixsavo.module_base.activity.BaseActivity1
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.router.JumpUtils
import com.ixsavo.user.ELContext
import com.ixsavo.user.R
import com.ixsavo.user.databinding.FragmentResultBinding
import com.ixsavo.user.ui.viewmodel.state.UserViewModel

class ResultActivity:BaseActivity1<UserViewModel,FragmentResultBinding>() {

    /**
     * Public field so route injection can assign it; only 1 selects the first texts and the home
     * route, so the default 0 and every other value take the else branches.
     */
    @JvmField
    var type : Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        when (type) {
            1 ->{
                mViewBind.mTips?.text = ELContext.getContext().getString(R.string.resource_8f22fc45af420eeb8d96d50b612f9a73)
                mViewBind.mToUse?.text = ELContext.getContext().getString(R.string.resource_1a790a2f0a473ba160724dc35312dafa)
            }
            else -> {
                mViewBind.mTips?.text = ELContext.getContext().getString(R.string.resource_4bae0b1283be9ce1013ee83ef21f1c86)
                mViewBind.mToUse?.text = ELContext.getContext().getString(R.string.resource_d5248f2f20615297bb77573223a2b4b7)
            }
        }
    }

    override fun initData() {
        mViewBind.mToUse?.click {
            // Posted with payload 0 on every tap, before any navigation and whatever the type.
            LiveEventBus.get<Int>("REGISTER_SUCCESS").post(0)
            // Only the non-1 branches call finish(), so with type 1 this screen stays on the back
            // stack under the main screen.
            if (type == 1) {
                JumpUtils.JumpActivity(_mActivity, "/Home/MainFragment")
            } else {
                // Only an exact "CN" stored under REGION picks the domestic login route; a missing
                // value (null) or any other code goes to the international login.
                if (Hawk.get<String>("REGION") == "CN") {
                    JumpUtils.JumpActivity(_mActivity, "/User/LoginFragment")
                    finish()
                } else {
                    JumpUtils.JumpActivity(_mActivity, "/User/InternationalLoginActivity")
                    finish()
                }
            }
        }
    }
}
