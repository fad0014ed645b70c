// Stand-in for a robot's faults as the IoT cloud reports them (not served): a robot whose seed gives it a "fault"
// ({"afterMs", "errorCode"}) hits it that long after a clean starts, if it is still cleaning then: it stops
// (WorkMode 11) and sends the cloud's error event (thing/events, type and identifier "Error", the code in
// value.errorCode), whose details the backend's seed ("errors") holds.
package com.aliyun.iot.cloud

import com.alibaba.fastjson.JSONObject

internal fun IoTCloud.faultAfterStart(robot: IoTCloud.Robot) {
    val fault = robot.json.getJSONObject("fault") ?: return
    later(robot, fault.getLongValue("afterMs")) {
        if (robot.props.getJSONObject("WorkMode")?.getInteger("value") != 2) return@later
        setProps(robot, mapOf("WorkMode" to 11))
        val event = device(robot).fluentPut("type", "Error").fluentPut("identifier", "Error")
            .fluentPut("value", JSONObject().fluentPut("errorCode", fault.getIntValue("errorCode"))).fluentPut("time", System.currentTimeMillis())
        push("/thing/events", event, audience(robot.iotId))
    }
}
