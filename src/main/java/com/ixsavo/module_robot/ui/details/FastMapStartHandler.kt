/*
 * Handles the result of an earlier request: on code 200 it asks the bound device to run the
 * StartExploreMapClean service with empty arguments, and when that call also returns 200 it clears
 * the map utility's sorted auto ids. A non-200 result at either step hides loading, calls
 * setFatMapOf126(false) for the device and shows the same toast.
 */
package com.ixsavo.module_robot.ui.details

import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.alapi.bean.IPanelEntity
import com.ixsavo.module_base.alapi.bean.InvokeServiceRequest
import com.ixsavo.module_base.callback.AliDefaultIPanelEntityCallBack
import com.ixsavo.module_base.util.setFatMapOf126
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R

class FastMapStartHandler(private val activity: RobotNewDetailsActivity) : Function2<Boolean, IPanelEntity?, Unit> {
    override fun invoke(p1: Boolean, p2: IPanelEntity?) {

        // A null entity counts as failure, because its null code never equals 200.
        val success = p2?.code == 200
        if (success) {
            //开始快速建图
            val request = InvokeServiceRequest()
            request.identifier = "StartExploreMapClean"
            request.iotId = activity.deviceBinded?.iotId
            request.setArgs(HashMap<String, Any>())

            IPCManager.getInstance().getDevice(activity.deviceBinded?.iotId)
                .invokeService(request, AliDefaultIPanelEntityCallBack { s, entity ->
                    val success =
                        entity?.code == 200
                    // The success path leaves the loading indicator showing; only the failure
                    // branches hide it.
                    if (success) {
                        activity.ldMapUtils?.clearSortAutoIds()
                    } else {
                        activity.hideLoading()
                        setFatMapOf126(false, activity.deviceBinded?.iotId)
                        activity.toast(ELContext.context.getString(R.string.resource_4dd5b4320db0598ef566c895c2246c68))
                    }
                })
        } else {
            activity.hideLoading()
            setFatMapOf126(false, activity.deviceBinded?.iotId)
            activity.toast(ELContext.context.getString(R.string.resource_4dd5b4320db0598ef566c895c2246c68))
        }
    }
}
