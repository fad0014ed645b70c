// Stand-in for the Aliyun IoT cloud's message center (not served): the push messages each robot has
// sent its accounts (title, gmtCreate), answered for a time window; the robot side adds them, the seed's
// "messages" are those sent before. An account's clear hides the robot's messages up to then from it.
package com.aliyun.iot.cloud

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

/** Each robot's push messages, oldest first; emptied when the seed is read again. */
internal val robotPushMessages = HashMap<String, JSONArray>()

/** When each account (identityId, iotId) last cleared the robot's messages. */
private val messagesCleared = HashMap<Pair<String, String>, Long>()

/** Robot side: the robot sends its accounts a push message with this title. */
fun IoTCloud.sendPushMessage(iotId: String, title: String) = synchronized(this) {
    robotPushMessages.getOrPut(iotId) { JSONArray() }.add(JSONObject().fluentPut("title", title).fluentPut("gmtCreate", System.currentTimeMillis()))
}

/** The seed's messages, each {iotId, title, gmtCreate}. */
internal fun loadMessages(seed: JSONObject) {
    messagesCleared.clear()
    seed.getJSONArray("messages")?.map { it as JSONObject }?.sortedBy { it.getLongValue("gmtCreate") }?.forEach { m ->
        robotPushMessages.getOrPut(m.getString("iotId")) { JSONArray() }.add(JSONObject().fluentPut("title", m.getString("title"))
            .fluentPut("gmtCreate", m.getLongValue("gmtCreate")))
    }
}

/** The robot's push messages created between startTime and endTime (ms) and after the account's last clear, as {data: [...]}. */
internal fun pushMessages(me: String, iotId: String, p: Map<String, Any?>): JSONObject {
    val start = maxOf(p["startTime"]?.toString()?.toLongOrNull() ?: 0L, (messagesCleared[me to iotId] ?: -1L) + 1)
    val end = p["endTime"]?.toString()?.toLongOrNull() ?: Long.MAX_VALUE
    val inWindow = robotPushMessages[iotId].orEmpty().map { it as JSONObject }.filter { it.getLongValue("gmtCreate") in start..end }
    return JSONObject().fluentPut("data", JSONArray(inWindow))
}

/** Clears the robot's messages for the account: how many there were. */
internal fun clearMessages(me: String, iotId: String): Int {
    val count = pushMessages(me, iotId, emptyMap()).getJSONArray("data").size
    messagesCleared[me to iotId] = System.currentTimeMillis()
    return count
}
