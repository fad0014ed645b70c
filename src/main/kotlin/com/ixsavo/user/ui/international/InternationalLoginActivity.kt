/*
 * The base activity's hooks delegate to two imported helpers: initLogin runs in initView and
 * observeLogin in createObserver, while initData has nothing to do.
 */
package com.ixsavo.user.ui.international

import android.os.Bundle
import com.ixsavo.module_base.activity.BaseActivity1
import com.ixsavo.user.databinding.ActivityLoginBinding
import com.ixsavo.user.ui.initLogin
import com.ixsavo.user.ui.observeLogin
import com.ixsavo.user.ui.viewmodel.request.RequestLoginViewModel

/**
 * Sign-in outside China: the same account and password login as LoginActivity.
 */
class InternationalLoginActivity : BaseActivity1<RequestLoginViewModel, ActivityLoginBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        initLogin()
    }

    /**
     * Left empty because no data is loaded up front.
     */
    override fun initData() {
    }

    override fun createObserver() {
        observeLogin()
    }
}
