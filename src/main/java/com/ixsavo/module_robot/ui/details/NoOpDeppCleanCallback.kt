/*
 * IoT request callback with an empty body: the request and response, including error responses,
 * are ignored.
 */
package com.ixsavo.module_robot.ui.details

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest

internal object NoOpDeppCleanCallback : (IoTRequest?, IoTResponse?) -> Unit {
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") request: IoTRequest?,
        @Suppress("UNUSED_PARAMETER") response: IoTResponse?
    ) {
    }
}
