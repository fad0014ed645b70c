/*
 * Callback for an IoT request and its response whose body takes no action on either.
 */
package com.ixsavo.module_robot.ui.details

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest

internal object KeepAppStateLambda : (IoTRequest, IoTResponse) -> Unit {
    override fun invoke(p1: IoTRequest, result: IoTResponse) {

    }
}
