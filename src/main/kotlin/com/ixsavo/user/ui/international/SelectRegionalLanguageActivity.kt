/*
 * Each of the three region buttons calls select with that region's two-letter code, dialling code
 * and name. select stores all three in Hawk, opens the login screen for that region and then
 * finishes.
 */
package com.ixsavo.user.ui.international

import android.content.Intent
import android.os.Bundle
import com.orhanobut.hawk.Hawk
import com.ixsavo.module_base.activity.BaseActivity1
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.user.databinding.ActivitySelectRegionalLanguageBinding
import com.ixsavo.user.ui.LoginActivity
import com.ixsavo.user.ui.viewmodel.state.UserViewModel

/**
 * Region choice before the first sign-in. Stores REGION, CODE and SELECT_REGION (the keys
 * WelComeActivity.jumpToLogin reads) and opens the login that jumpToLogin would pick.
 */
class SelectRegionalLanguageActivity :
    BaseActivity1<UserViewModel, ActivitySelectRegionalLanguageBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.mChina.click { select("CN", 86, "CHINA") }
        mViewBind.mUsa.click { select("US", 1, "USA") }
        mViewBind.mKorea.click { select("KR", 82, "KOREA") }
    }

    override fun initData() {
    }

    private fun select(region: String, code: Int, selectRegion: String) {
        Hawk.put("REGION", region)
        Hawk.put("CODE", code)
        Hawk.put("SELECT_REGION", selectRegion)
        // Only "CHINA" leads to LoginActivity. The USA and KOREA choices, such as select("US", 1,
        // "USA"), both open InternationalLoginActivity.
        val login = if (selectRegion == "CHINA") LoginActivity::class.java else InternationalLoginActivity::class.java
        startActivity(Intent(this, login))
        // Finishing removes the region screen from the back stack, so Back from the login screen
        // doesn't return here.
        finish()
    }
}
