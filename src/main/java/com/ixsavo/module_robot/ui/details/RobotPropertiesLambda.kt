/*
 * Handles a robot properties response on a coroutine. It parses the data into a status object,
 * caches map info, refreshes the UI, and checks the work station's state and version. A null
 * response counts as a failure and uses up one retry. On both paths the loading indicator is
 * hidden and the empty view is turned off first.
 */
package com.ixsavo.module_robot.ui.details

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.ixsavo.module_base.Data
import com.ixsavo.module_base.MapManagerInfo
import com.ixsavo.module_base.RobotAllStatus
import com.ixsavo.module_base.util.CacheSingleton
import com.ixsavo.module_base.util.getBaseStationVerSion
import com.ixsavo.module_base.util.gsonwrapper.GsonWrapper
import kotlinx.coroutines.CoroutineScope

internal class RobotPropertiesLambda(
    private val activity: RobotNewDetailsActivity,
    private val response: IoTResponse?,
    private val isFirst: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.hideLoading()
        activity.showEmpty(false)
        if (response != null) {
            val data =
                GsonWrapper.fromJson(response.data.toString(), Data::class.java)
            val robotAllStatus = RobotAllStatus(200, data)
            CacheSingleton.setMapInfo(
                GsonWrapper.fromJson(
                    response.data.toString(),
                    MapManagerInfo::class.java
                )
            )
            activity.refreshUI(robotAllStatus, isFirst)
            // Only a work station state of exactly 0 triggers a sync; a null state skips it.
            if (robotAllStatus.data?.workStationState?.value == 0) {
                activity.setSyncWorkStation()
            }
            // a station version ending in "(102)" triggers the upgrade notice
            val versionSystem =
                getBaseStationVerSion(
                    activity.deviceBinded?.iotId,
                    robotAllStatus.data?.workStationVersion?.value
                )
            if (versionSystem.endsWith("(102)")) {
                activity.noticeStationUpgrade(versionSystem)
            }

        } else {
            // The count is lowered before the check: 2 becomes 1 and one more request is made,
            // while 1 becomes 0 and retrying stops.
            activity.retryCount = activity.retryCount - 1
            if (activity.retryCount > 0) {
                activity.getRobotProperties(true)
            }
        }
    }
}
