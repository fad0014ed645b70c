// Stand-in for how the IoT cloud's robots start a clean (StartClean service, not served): the robot cleans
// (WorkMode 2) what the start names and reports it as its SubMode: the rooms of SegmentId (6), the zones of
// ExtraAreas (2) or the whole map (1). For rooms, its map (DevMapSend) lists the rooms it cleans in that order
// as the map's areas (mode "autolayer", with the name and tag its room list gives them).
package com.aliyun.iot.cloud

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

internal fun startClean(props: JSONObject, args: Map<String, Any?>): Map<String, Any?> {
    val rooms = (args["SegmentId"] as? List<*>).orEmpty().mapNotNull { it?.toString()?.toIntOrNull() }
    val zones = (args["ExtraAreas"] as? List<*>).orEmpty()
    val out = linkedMapOf<String, Any?>("WorkMode" to 2, "SubMode" to if (rooms.isNotEmpty()) 6 else if (zones.isNotEmpty()) 2 else 1)
    val mapText = props.getJSONObject("DevMapSend")?.getJSONArray("value")?.getString(0)
    if (rooms.isEmpty() || mapText == null) return out
    val known = props.getJSONObject("AreaInfoArray")?.getJSONArray("value")?.getString(0)
        ?.let { JSON.parseObject(it).getJSONArray("autoAreaValue") }.orEmpty().map { it as JSONObject }
    val map = JSON.parseObject(mapText)
    map.getJSONObject("data")["area"] = JSONArray(rooms.map { id ->
        val room = known.firstOrNull { it.getIntValue("id") == id }
        JSONObject().fluentPut("id", id).fluentPut("mode", "autolayer")
            .fluentPut("name", room?.getString("name") ?: "").fluentPut("tag", room?.getString("tag") ?: id.toString())
    })
    out["DevMapSend"] = listOf(map.toJSONString())
    return out
}
