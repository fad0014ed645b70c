// Stand-in for how a robot's station answers the app's air-drying codes (WorkStationProperty, part of the IoT
// cloud stand-in, see IoTCloud.kt): the stop code (2049) ends the station's drying (WorkStationState 5 becomes 0).
package com.aliyun.iot.cloud

private const val STOP_DRYING = 2049

internal fun airDrying(robot: IoTCloud.Robot, items: Map<String, Any?>): Map<String, Any?> =
    if (items["WorkStationProperty"]?.toString() == STOP_DRYING.toString() &&
        robot.props.getJSONObject("WorkStationState")?.getInteger("value") == 5
    ) items + ("WorkStationState" to 0) else items
