/*
 * Shows the screen that follows a failed device-add attempt. It reads a Wi-Fi name and password
 * from the launching intent and escapes the password for HTML. It then inserts the escaped
 * password into a formatted string resource and renders that string and three more resources as
 * HTML. The reset button and the action bar's left button both open the
 * "/robot/AddDeviceActivity2" route.
 */
package com.ixsavo.module_robot.ui.add

import android.os.Bundle
import android.text.TextUtils
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.ext.loadHtml
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityAddErrorBinding
import com.ixsavo.module_robot.viewmodel.state.AddDeviceViewModel
import com.ixsavo.router.JumpUtils

class AddDeviceErrorActivity : BaseActivity<AddDeviceViewModel, ActivityAddErrorBinding>() {
    var wifiName: String? = null
    var wifiPassword: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        if (intent != null) {
            // These keys must match the ones the launching screen puts into the intent. A missing
            // extra leaves the field null.
            wifiName = intent.getStringExtra("FIRSTTAG")
            wifiPassword = intent.getStringExtra("SECENDTAG")
        }
        // The password is HTML-encoded before it goes into the format string, so characters such
        // as < or & show as literal text instead of being read as markup by loadHtml.
        mDatabind.mWifiPassword.loadHtml(
            java.lang.String.format(
                ELContext.getContext()
                    .getString(R.string.resource_82a2a9f63e50bf7e1faac331c0a31090),
                wifiPassword?.let { TextUtils.htmlEncode(it) }
            )
        )
        mDatabind.mTv1.loadHtml(ELContext.getContext().getString(R.string.resource_d6635a41a4c6224387d41d11d6c709a1))
        mDatabind.mTv2.loadHtml(ELContext.getContext().getString(R.string.resource_86404e2ad65556a768f6927b79e9c8d4))
        mDatabind.mTv3.loadHtml(ELContext.getContext().getString(R.string.resource_b430ba5c745d34e6cd1ec57a4e3c36fc))
        mDatabind.mReset.click {
            JumpUtils.JumpActivity(this, "/robot/AddDeviceActivity2")
        }
        // The back control does not finish this screen. Like reset, it opens the add-device route
        // again.
        mDatabind.mActionBar.setLeftClick {
            JumpUtils.JumpActivity(this,"/robot/AddDeviceActivity2")
        }
    }


    override fun initData() {

    }
}
