/*
 * Lets the user enter or scan an after-sales code and hands it back to the screen that opened this
 * one. The edit field is filled either by typing or by the scanner result in onActivityResult. The
 * right action-bar button then returns the trimmed text under the extra "qrCodeResult" and closes
 * the screen. A blank field stops with a toast instead.
 */
package com.ixsavo.user.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.ldrobot.base_library.zxing.activity.CaptureActivity
import com.ixsavo.module_base.activity.BaseActivity1
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.util.ToastUtil
import com.ixsavo.router.JumpUtils
import com.ixsavo.user.ELContext
import com.ixsavo.user.R
import com.ixsavo.user.databinding.ActivityAfterSalesQrCodeBinding
import com.ixsavo.user.ui.viewmodel.state.UserViewModel

class AfterSalesQRCodeActivity : BaseActivity1<UserViewModel, ActivityAfterSalesQrCodeBinding>() {

    companion object {
        /**
         * Request code for the scanner launch; onActivityResult below does not compare against it.
         */
        private const val SCAN_REQUEST_CODE = 9808
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(mViewBind.ll).statusBarDarkFont(true).statusBarColor(R.color.white).init()
        mViewBind.mActionBar.setRightIvVisibility(true)
        mViewBind.mActionBar.setRightImageResource(R.mipmap.right_into)
        mViewBind.mActionBar.setLeftClick { onBackPressed() }
        mViewBind.mActionBar.setRightClick {
            // A blank check, so input made only of spaces also counts as missing.
            if (mViewBind.mNumberEdit.text.isNullOrBlank()) {
                ToastUtil.showTextToas(_mActivity, ELContext.context.getString(R.string.after_sales_add_qrcode_empty))
                return@setRightClick
            }
            val intent = Intent()
            intent.putExtra("qrCodeResult", mViewBind.mNumberEdit.text.toString().trim())
            // The result code is 9908, not RESULT_OK, so the caller must check for 9908 to read
            // the code.
            setResult(9908, intent)
            onBackPressed()
        }
        mViewBind.mQRCode.click {
            startActivityForResult(Intent(this, CaptureActivity::class.java), SCAN_REQUEST_CODE)
        }
        mViewBind.mQRCodeInfo2.click {
            JumpUtils.JumpActivity(this, "/User/AfterSalesSNActivity")
        }
    }

    override fun initData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Copies the scanner's "result" extra into the field, where it can still be edited
            // before confirming.
            mViewBind.mNumberEdit.setText(data.extras?.getString("result"))
        }
    }
}
