package com.ixsavo.module_base

import android.app.Application
import com.aliyun.alink.linksdk.channel.mobile.api.MobileChannel
import com.aliyun.alink.linksdk.channel.mobile.api.MobileConnectConfig
import com.aliyun.iot.aep.sdk.login.ILoginCallback
import com.aliyun.iot.aep.sdk.login.LoginBusiness
import com.ixsavo.module_base.util.getUserInfo

/**
 * Starts the IoT SDK once the user has agreed to the privacy terms (once per process): opens the
 * long connection to the IoT cloud and signs in to it again with a stored session.
 */
object SDKInitHelper {
    @Volatile
    var isInitialized = false
        private set

    fun init(app: Application) {
        if (isInitialized) return
        isInitialized = true
        MobileChannel.getInstance().startConnect(app, MobileConnectConfig(), null)
        iotLogin(getUserInfo())
    }

    /** Signs in to the IoT cloud as the session's IoT identity (aliIdentityId, else the user id). */
    fun iotLogin(info: LoginInfo?) {
        val identity = info?.userInfo?.aliIdentityId?.takeIf { it.isNotEmpty() } ?: info?.userId ?: return
        LoginBusiness.authCodeLogin(identity, object : ILoginCallback {
            override fun onLoginSuccess() {}

            override fun onLoginFailed(code: Int, error: String?) {}
        })
    }
}
