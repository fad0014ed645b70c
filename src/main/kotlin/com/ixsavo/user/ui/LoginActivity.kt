package com.ixsavo.user.ui

import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixsavo.module_base.LoginInfo
import com.ixsavo.module_base.SDKInitHelper
import com.ixsavo.module_base.activity.BaseActivity1
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.util.setUserInfo
import com.ixsavo.router.JumpUtils
import com.ixsavo.router.RouterPath
import com.ixsavo.user.databinding.ActivityLoginBinding
import com.ixsavo.user.ui.viewmodel.request.RequestLoginViewModel

/**
 * Account and password sign-in (area code 86).
 */
class LoginActivity : BaseActivity1<RequestLoginViewModel, ActivityLoginBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        initLogin()
    }

    override fun initData() {
    }

    override fun createObserver() {
        observeLogin()
    }
}

/**
 * The login button sends the typed account and password.
 */
fun BaseActivity1<RequestLoginViewModel, ActivityLoginBinding>.initLogin() {
    mViewBind.mLogin.click {
        mViewModel.login(mViewBind.mAccount.text.toString().trim(), mViewBind.mPassword.text.toString())
    }
}

/**
 * A good login stores the session and opens the main screen in place of this one; a refused one
 * shows the backend's message and stays.
 */
fun BaseActivity1<RequestLoginViewModel, ActivityLoginBinding>.observeLogin() {
    mViewModel.loginDataState.observe(this) {
        if (it.isSuccess) {
            setUserInfo(it.data)
            SDKInitHelper.iotLogin(it.data)
            LiveEventBus.get<LoginInfo>("LOGIN_SUCCESS").post(it.data)
            JumpUtils.JumpActivity(this, RouterPath.Home.PATH_MAIN)
            finish()
        } else {
            toast(it.errorMsg)
        }
    }
}
