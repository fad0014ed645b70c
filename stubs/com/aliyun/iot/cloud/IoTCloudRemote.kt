// Part of the IoT cloud stand-in (IoTCloud.kt): how a robot answers the app's remote control (AppRemoteCtrl).
package com.aliyun.iot.cloud

/** The WorkMode a robot reports while it is driven by hand (the app names no value for it; none of its checks uses 18). */
internal const val REMOTE_CONTROL_MODE = 18

/**
 * A direction code (AppRemoteCtrl 3005 up, 3006 down, 3007 left, 3008 right) ends what the robot was doing and it
 * moves that way by hand: WorkMode becomes [REMOTE_CONTROL_MODE]. PauseSwitch=1 while driven by hand stops it (WorkMode 0).
 */
internal fun remote(robot: IoTCloud.Robot, items: Map<String, Any?>): Map<String, Any?> {
    val code = items["AppRemoteCtrl"]?.toString()?.toIntOrNull()
    val mode = robot.props.getJSONObject("WorkMode")?.getInteger("value")
    return when {
        code in 3005..3008 -> items + ("WorkMode" to REMOTE_CONTROL_MODE)
        mode == REMOTE_CONTROL_MODE && items["PauseSwitch"]?.toString() == "1" -> items + ("WorkMode" to 0)
        else -> items
    }
}
