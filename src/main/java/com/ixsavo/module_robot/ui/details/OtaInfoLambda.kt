/*
 * Runs in a coroutine to set the activity's mThingInfo from a thing-info response. A successful
 * parse is written to the cache under the bound device's iotId and then used. Any other outcome
 * falls back to whatever is already cached for that iotId.
 */
package com.ixsavo.module_robot.ui.details

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.ixsavo.module_base.ThingInfo
import com.ixsavo.module_base.util.getThingInfoCache
import com.ixsavo.module_base.util.gsonwrapper.GsonWrapper
import com.ixsavo.module_base.util.setThinginfo
import kotlinx.coroutines.CoroutineScope

internal class OtaInfoLambda(
    private val response: IoTResponse?,
    private val activity: RobotNewDetailsActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null response also fails this check, because null is not equal to 200, so it takes the
        // cache path.
        if (response?.code == 200) {
            val mThingInfo =
                GsonWrapper.fromJson(response?.data.toString(), ThingInfo::class.java)

            if (mThingInfo != null) {
                setThinginfo(activity.deviceBinded?.iotId, mThingInfo)
                activity.mThingInfo = mThingInfo
            } else {
                activity.mThingInfo = getThingInfoCache(activity.deviceBinded?.iotId)
            }
        } else {
            activity.mThingInfo = getThingInfoCache(activity.deviceBinded?.iotId)
        }
    }
}
