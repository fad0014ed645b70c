// Stand-in for the Aliyun IoT cloud's firmware upgrades (part of IoTCloud, see IoTCloud.kt): an upgrade runs
// through the device's stages by wall-clock time (download, upgrade, write: STAGE_MS each) and then leaves the
// robot on its product's newest firmware (the seed's "firmware").
package com.aliyun.iot.cloud

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import java.util.Timer
import java.util.TimerTask
import java.util.WeakHashMap

private const val STAGE_MS = 1000L
private val STAGES = listOf("DEVICE_DOWNLOAD", "DEVICE_UPGRADE", "DEVICE_WRITE")

private class Upgrade(val version: String, val start: Long)

/** Upgrades under way, by robot (a reload of the seed makes new robots, which ends them). Guarded by IoTCloud. */
private val upgrades = WeakHashMap<IoTCloud.Robot, Upgrade>()
private val timer by lazy { Timer("iot-ota", true) }

internal fun iotIds(value: Any?): List<String> = when (value) {
    is Collection<*> -> value.map { it.toString() }
    is String -> JSON.parseArray(value, String::class.java)
    else -> emptyList()
}

/** Starts each robot's upgrade to its product's newest firmware; robots that run it already are left alone. */
internal fun IoTCloud.upgrade(robots: List<IoTCloud.Robot>): Int {
    val now = System.currentTimeMillis()
    val started = robots.filter { robot ->
        val newest = firmware[robot.json.getString("productKey")]?.getString("version")
        val start = newest != null && newest != robot.json.getString("firmwareVersion") && robot !in upgrades
        if (start) upgrades[robot] = Upgrade(newest!!, now)
        start
    }
    started.forEach { robot ->
        timer.schedule(object : TimerTask() {
            override fun run() = synchronized(IoTCloud) { otaProgress(robot); Unit }
        }, STAGE_MS * STAGES.size)
    }
    return started.size
}

/** The robot's upgrade as it stands: its stage and percent while under way; after the last stage it runs the new version. */
internal fun IoTCloud.otaProgress(robot: IoTCloud.Robot): JSONObject {
    val upgrade = upgrades[robot]
    val elapsed = upgrade?.let { System.currentTimeMillis() - it.start } ?: 0L
    if (upgrade != null && elapsed < STAGE_MS * STAGES.size) {
        return JSONObject().fluentPut("status", "UPGRADING").fluentPut("upgradeProcess", STAGES[(elapsed / STAGE_MS).toInt()])
            .fluentPut("progress", (elapsed % STAGE_MS * 100 / STAGE_MS).toInt())
            .fluentPut("currentVersion", robot.json.getString("firmwareVersion"))
    }
    if (upgrade != null) {
        robot.json["firmwareVersion"] = upgrade.version
        upgrades.remove(robot)
    }
    val current = robot.json.getString("firmwareVersion")
    val newest = firmware[robot.json.getString("productKey")]?.getString("version")
    return JSONObject().fluentPut("status", if (newest == null || newest == current) "SUCCEEDED" else "TO_BE_UPGRADED")
        .fluentPut("progress", 0).fluentPut("currentVersion", current)
}
