package com.ixsavo.module_base.util

import com.ixsavo.module_base.Data
import com.ixsavo.module_base.IsRobotInWorkingInterface
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.appContext
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.isRobotInWorking
import com.ixsavo.module_base.util.gsonwrapper.GsonWrapper
import com.tencent.mmkv.MMKV

/** Whether the app's context has a connected network. */
fun isNetworkAvailable(): Boolean = isNetworkAvailable(appContext)

/** The stored clean-record flag of a robot (1 new record not seen, 0 seen), null when never stored. */
fun isRecordExceptionClicked(iotId: String?): Int? =
    MMKV.mmkvWithID("robot").decodeString("exceptionClicked_$iotId", null)?.toIntOrNull()

/** Reads the robot's current work mode and station state, then tells the callback which one is busy. */
fun isRobotInWorking(iotId: String?, callback: IsRobotInWorkingInterface) {
    IPCManager.getInstance().getDevice(iotId).getRobotProperties(AliDefaultCallback(callback = { _, res ->
        val data = if (res?.code == 200) GsonWrapper.fromJson(res.data?.toString(), Data::class.java) else null
        isRobotInWorking(data?.workMode?.value, data?.workStationState?.value, callback)
    }))
}
