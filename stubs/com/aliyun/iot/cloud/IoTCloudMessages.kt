// Stand-in for the Aliyun IoT cloud's message center (not served): the push messages each robot has
// sent its accounts (title, gmtCreate), answered for a time window; the robot side adds them.
package com.aliyun.iot.cloud

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

/** Each robot's push messages, oldest first; emptied when the seed is read again. */
internal val robotPushMessages = HashMap<String, JSONArray>()

/** Robot side: the robot sends its accounts a push message with this title. */
fun IoTCloud.sendPushMessage(iotId: String, title: String) = synchronized(this) {
    robotPushMessages.getOrPut(iotId) { JSONArray() }.add(JSONObject().fluentPut("title", title).fluentPut("gmtCreate", System.currentTimeMillis()))
}

/** The robot's push messages created between startTime and endTime (ms), as {data: [...]}. */
internal fun pushMessages(iotId: String, p: Map<String, Any?>): JSONObject {
    val start = p["startTime"]?.toString()?.toLongOrNull() ?: 0L
    val end = p["endTime"]?.toString()?.toLongOrNull() ?: Long.MAX_VALUE
    val inWindow = robotPushMessages[iotId].orEmpty().map { it as JSONObject }.filter { it.getLongValue("gmtCreate") in start..end }
    return JSONObject().fluentPut("data", JSONArray(inWindow))
}
