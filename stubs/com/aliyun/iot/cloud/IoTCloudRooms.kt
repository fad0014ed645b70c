// Stand-in for the robot's room partition (AutoPartition service of the IoT cloud's robots, not served): the
// robot's map (DevMapSend) holds its rooms as cells ("map": rows separated by ',', each cell its room id as
// one base-36 digit, 0 = no room) and its room list (AreaInfoArray's autoAreaValue) their names and
// settings. merge joins two rooms that touch (errorCode -3 when they don't), split cuts a room along the
// line p1-p2 (errorCode -2 when a part would be too small to enter), reset clears the rooms' custom
// settings; each change is reported as the new DevMapSend and AreaInfoArray.
package com.aliyun.iot.cloud

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

/** The fewest cells a room may have. */
private const val MIN_CELLS = 4

internal fun autoPartition(props: JSONObject, args: Map<String, Any?>, report: (Map<String, Any?>) -> Unit): JSONObject {
    val map = JSON.parseObject(props.getJSONObject("DevMapSend").getJSONArray("value").getString(0))
    val data = map.getJSONObject("data")
    val areas = JSON.parseObject(props.getJSONObject("AreaInfoArray").getJSONArray("value").getString(0))
    val rooms = areas.getJSONArray("autoAreaValue")
    val cells = data.getString("map").split(",").map { row -> row.map { Character.digit(it, 36) }.toIntArray() }
    val extra = args["Extra"]?.let { JSON.parseObject(it.toString()) }
    when (args["Operate"]) {
        "merge" -> {
            val keep = extra!!.getIntValue("pixel1")
            val gone = extra.getIntValue("pixel2")
            val touch = cells.indices.any { y ->
                cells[y].indices.any { x ->
                    cells[y][x] == keep && listOf(x - 1 to y, x + 1 to y, x to y - 1, x to y + 1)
                        .any { (i, j) -> cells.getOrNull(j)?.getOrNull(i) == gone }
                }
            }
            if (keep == gone || !touch) return JSONObject().fluentPut("errorCode", -3)
            cells.forEach { row -> row.indices.forEach { if (row[it] == gone) row[it] = keep } }
            rooms.removeIf { (it as JSONObject).getIntValue("id") == gone }
        }
        "split" -> {
            val id = extra!!.getIntValue("pixel")
            val p1 = extra.getJSONArray("p1")
            val p2 = extra.getJSONArray("p2")
            val (x1, y1) = p1.getIntValue(0) to p1.getIntValue(1)
            val (dx, dy) = p2.getIntValue(0) - x1 to p2.getIntValue(1) - y1
            val side = { x: Int, y: Int -> dx * (y - y1) - dy * (x - x1) > 0 }
            val cut = cells.indices.flatMap { y -> cells[y].indices.filter { cells[y][it] == id && side(it, y) }.map { it to y } }
            val all = cells.sumOf { row -> row.count { it == id } }
            if (cut.size < MIN_CELLS || all - cut.size < MIN_CELLS) return JSONObject().fluentPut("errorCode", -2)
            val newId = (1..35).first { n -> rooms.none { (it as JSONObject).getIntValue("id") == n } }
            cut.forEach { (x, y) -> cells[y][x] = newId }
            rooms += JSONObject().fluentPut("id", newId).fluentPut("name", "").fluentPut("tag", newId.toString())
                .fluentPut("active", "normal").fluentPut("fanLevel", 0).fluentPut("waterPump", 0).fluentPut("mode", "autolayer")
        }
        "reset" -> rooms.forEach { (it as JSONObject).fluentPut("active", "normal").fluentPut("fanLevel", 0).fluentPut("waterPump", 0) }
        else -> return JSONObject().fluentPut("errorCode", -1)
    }
    val ids = rooms.map { (it as JSONObject).getIntValue("id") }
    areas.getJSONArray("roomCleanValue")?.forEach { (it as JSONArray).removeIf { r -> (r as JSONObject).getIntValue("id") !in ids } }
    data["map"] = cells.joinToString(",") { row -> row.joinToString("") { Character.forDigit(it, 36).toString() } }
    data["autoAreaId"] = data.getIntValue("autoAreaId") + 1
    report(mapOf("DevMapSend" to listOf(map.toJSONString()), "AreaInfoArray" to listOf(areas.toJSONString())))
    return JSONObject().fluentPut("errorCode", 0)
}
