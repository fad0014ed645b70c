// Stand-in for the Aliyun device-center SDK's token discovery (not served): a freshly provisioned
// robot announces its bind token, which the app fetches here (from the IoT cloud stand-in).
package com.aliyun.alink.business.devicecenter.api.discovery

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.aliyun.alink.business.devicecenter.base.DCErrorCode
import com.aliyun.iot.cloud.IoTCloud

class GetTokenParams {
    var deviceName: String? = null
    var productKey: String? = null
    var timeout = 0
    var interval = 0
}

class GetTokenResult(val productKey: String?, val deviceName: String, val token: String)

interface IOnTokenGetListerner {
    fun onSuccess(result: GetTokenResult)
    fun onFail(dcErrorCode: DCErrorCode)
}

object LocalDeviceMgr {
    fun getInstance() = this

    /** Answers on the main looper with the token the robot announced, or a failure when it has none. */
    fun getDeviceToken(context: Context, params: GetTokenParams, listener: IOnTokenGetListerner) {
        val token = IoTCloud.deviceToken(params.productKey, params.deviceName)
        Handler(Looper.getMainLooper()).post {
            if (token != null) listener.onSuccess(GetTokenResult(params.productKey, params.deviceName ?: "", token))
            else listener.onFail(DCErrorCode("TOKEN_NOT_FOUND", "no token from ${params.deviceName}"))
        }
    }
}
