// Stand-in for how the IoT cloud's robots build a map by exploring (StartExploreMapClean service, not served): the
// robot explores (WorkMode 2, SubMode 7) and reports its new map (DevMapSend, the next mapId) at once and then every
// EXPLORE_STEP_MS, two more rows of the home found each time (HOME, in the map stand-in's form: rows of cells, each
// its room id). With the whole home found it reports the map's rooms (AreaInfoArray) and goes back to its dock
// (WorkMode 13, SubMode 0). While paused (WorkMode 10 or 11) it waits; stopped or given other work, it ends.
package com.aliyun.iot.cloud

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

private const val EXPLORE_STEP_MS = 1000L
private val HOME = listOf("1111122222", "1111122222", "1111122222", "1111133333", "1111133333", "1111133333", "4444433333", "4444433333")

internal fun IoTCloud.explore(robot: IoTCloud.Robot) {
    val mapId = 1 + (robot.props.getJSONObject("AreaInfoArray")?.getJSONArray("value")?.getString(0)
        ?.let { JSON.parseObject(it).getIntValue("mapId") } ?: 0)
    setProps(robot, mapOf("WorkMode" to 2, "SubMode" to 7, "DevMapSend" to homeMap(mapId, 2)))
    exploreFrom(robot, mapId, 2)
}

private fun IoTCloud.exploreFrom(robot: IoTCloud.Robot, mapId: Int, found: Int): Unit = later(robot, EXPLORE_STEP_MS) {
    val mode = robot.props.getJSONObject("WorkMode")?.getInteger("value")
    when {
        robot.props.getJSONObject("SubMode")?.getInteger("value") != 7 -> Unit
        mode == 10 || mode == 11 -> exploreFrom(robot, mapId, found)
        mode != 2 -> Unit
        found + 2 < HOME.size -> {
            setProps(robot, mapOf("DevMapSend" to homeMap(mapId, found + 2)))
            exploreFrom(robot, mapId, found + 2)
        }
        else -> {
            val rooms = HOME.joinToString("").toSet().sorted().map { Character.digit(it, 36) }.map { id ->
                JSONObject().fluentPut("id", id).fluentPut("name", "").fluentPut("tag", id.toString()).fluentPut("active", "normal")
                    .fluentPut("fanLevel", 0).fluentPut("waterPump", 0).fluentPut("mode", "autolayer")
            }
            val areas = JSONObject().fluentPut("mapId", mapId).fluentPut("value", JSONArray())
                .fluentPut("autoAreaValue", JSONArray(rooms)).fluentPut("roomCleanValue", JSONArray())
            setProps(robot, mapOf("DevMapSend" to homeMap(mapId, HOME.size), "AreaInfoArray" to listOf(areas.toJSONString()),
                "WorkMode" to 13, "SubMode" to 0))
        }
    }
}

/** The map of the home's first [rows] rows, as DevMapSend holds it. */
private fun homeMap(mapId: Int, rows: Int): List<String> {
    val cells = HOME.take(rows).joinToString(",")
    val data = JSONObject().fluentPut("mapId", mapId).fluentPut("base64_len", cells.length).fluentPut("map", cells).fluentPut("autoAreaId", 1)
    return listOf(JSONObject().fluentPut("data", data).toJSONString())
}
