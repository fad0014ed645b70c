package com.ixsavo.module_base.callback

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest

/** AliDefaultCallback whose success action is named callSuccess (runs for code 200 with data). */
fun AliDefaultCallback(callSuccess: (IoTRequest?, IoTResponse?) -> Unit): AliDefaultCallback =
    AliDefaultCallback(callback = callSuccess)
