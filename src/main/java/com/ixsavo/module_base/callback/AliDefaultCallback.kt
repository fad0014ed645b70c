/*
 * Routes IoT API results: allCallback, when set, sees every outcome first, including failures with
 * a null response. The response code then chooses between a re-login prompt, the success callback,
 * or an error notice.
 */
package com.ixsavo.module_base.callback

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest
import com.ixsavo.module_base.ELContext
import com.ixsavo.module_base.Ktx
import com.ixsavo.module_base.R
import com.ixsavo.module_base.network.request.ErrorNotice

open class AliDefaultCallback(
    val allCallback: ((ioTRequest: IoTRequest?, response: IoTResponse?) -> Unit)? = null,
    val callback: (ioTRequest: IoTRequest?, response: IoTResponse?) -> Unit = { _, _ -> }
) :
    IoTCallback {
    // Transport failures report code 500 with the shared error string; the exception itself is not
    // passed on.
    override fun onFailure(ioTRequest: IoTRequest?, exception: Exception?) {
        allCallback?.invoke(ioTRequest, null)
        ErrorNotice.notifyError(500, ELContext.getContext().getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f))
    }

    override fun onResponse(ioTRequest: IoTRequest?, ioTResponse: IoTResponse?) {
        allCallback?.invoke(ioTRequest, ioTResponse)
        // Codes 401, 10050 and 10061 all open the login dialog; a null response fails every
        // comparison and falls to the last branch.
        if (ioTResponse?.code == 401 || ioTResponse?.code == 10050 || ioTResponse?.code == 10061) {
            Ktx.toLoginDialog(ELContext.getContext().getString(R.string.Please_log_in_again))
        } else if (ioTResponse?.code == 200 && ioTResponse.data != null) {
            callback.invoke(ioTRequest, ioTResponse)
        } else {
            // A notice appears only when the response has a message and the code is neither 429
            // nor 29003, so code 500 with message "x" gives notifyError(500, ...). A null response
            // has no message and shows nothing.
            if (!ioTResponse?.message.isNullOrEmpty() && ioTResponse?.code != 429 && ioTResponse?.code != 29003) {
                // The shared error string is shown, not the response's own message.
                ErrorNotice.notifyError(ioTResponse?.code?:401, ELContext.getContext().getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f))
            }
        }
    }
}
