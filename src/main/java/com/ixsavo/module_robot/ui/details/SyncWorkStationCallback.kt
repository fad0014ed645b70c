/*
 * IoT request callback that logs the response message at debug level when a response arrives with
 * a non-200 code.
 */
package com.ixsavo.module_robot.ui.details

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest
import com.apkfuns.logutils.LogUtils

internal object SyncWorkStationCallback : (IoTRequest?, IoTResponse?) -> Unit {
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") request: IoTRequest?,
        response: IoTResponse?
    ) {
        // A null response or a 200 code produces no output.
        if (response != null && response.code != 200) {
            LogUtils.d(response.message)
        }
    }
}
