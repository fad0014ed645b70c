package com.ixsavo.module_base

import com.google.gson.annotations.SerializedName
import com.ldrobot.base_library.bean.SweepArea
import java.io.Serializable

/*
 * The robot detail screen's thing-model data (see RobotBeans.kt): property wrappers {value, time},
 * the map and room data parsed from them, and the cloud's OTA / message answers.
 */

/** A property whose value is a list of JSON texts (map, areas, multi-map data). */
data class ListProperty(var value: List<String>? = null, var time: Long? = null)

data class StringProperty(var value: String? = null, var time: Long? = null)

/** A property whose value is passed on as it is (paths). */
data class AnyProperty(var value: Any? = null, var time: Long? = null)

/** The robot's sub mode (room / zone / whole-house cleaning, 7 fast map). */
data class SubMode(var value: Int? = null, var time: Long? = null)

data class MidBrushRaise(var value: Int? = null, var time: Long? = null)

/** The station's drying and running state (quiet / strong / off codes). */
data class WorkStationProperty(var value: Int? = null, var time: Long? = null)

/** Drying time in minutes. */
data class AirDryingTime(var value: Int? = null, var time: Long? = null)

/** The schedule: value is the JSON text of a Reservation. */
data class TimeTactics(var value: String? = null, var time: Long? = null)

/** Properties read in full, wrapped with the answer's code. */
data class RobotAllStatus(val code: Int? = null, val data: Data? = null)

/** The map the robot sends (DevMapSend): data goes to the map view. */
data class RobotMap(val data: RobotMapData? = null)

data class RobotMapData(
    val mapId: Int? = null,
    val base64_len: Int = 0,
    val map: String? = null,
    val area: List<RobotMapArea?>? = null,
    val autoAreaId: Int? = null,
    val pathId: Int? = null,
    val posArray: Array<IntArray>? = null
)

/** One area of the map; mode "autolayer" marks a room. */
data class RobotMapArea(val id: Int? = null, val mode: String? = null, val name: String? = null, val tag: String? = null)

/** A room in a saved cleaning sequence. */
data class RoomCleanValue(val id: Int? = null, var name: String? = null, val tag: String? = null, val time: Long? = null)

/** AreaInfoArray entry: rooms, zones and saved room sequences of a map. */
data class EditMap(
    val autoAreaValue: List<SweepArea>? = null,
    val mapId: Int = -1,
    val value: List<SweepArea>? = null,
    val roomCleanValue: List<ArrayList<RoomCleanValue>>? = null
)

data class EditRobotMap(val autoAreaValue: ArrayList<SweepArea>? = null, val mapId: Int = -1, val value: List<SweepArea>? = null)

data class MultiMapInfoBean(val mapId: Int? = null)

data class MultiMapInfoBeanMaps(val maps: List<MultiMapInfoBean> = emptyList())

/** An alarm shown from a message (bus SHOW_MSG). */
data class MsgData(val iotId: String? = null, val title: String? = null)

/** Main-wheel-stuck notice: shown (isToast) from the time of the first such message. */
data class MasteWheel(val isToast: Boolean = false, val time: Long = 0)

/**
 * A robot's firmware offer (the cloud's OTA info): its current and offered version; a firmware list row also
 * carries the robot (iotId, deviceName, nickName), its battery and work mode, the package size, and isAllUpdata to
 * start the upgrade on its own.
 */
data class Ota(
    val status: String? = null, val firmwareVersion: String? = null, val details: String? = null,
    val currentVersion: String? = null, val iotId: String? = null, val deviceName: String? = null,
    val nickName: String? = null, val size: String = "", var isAllUpdata: Boolean = false,
    val batteryState: IntProperty? = null, val workMode: WorkMode? = null
) : Serializable

/** One reading of an upgrade's progress: status, stage (upgradeProcess) and its percent, the version running. */
data class OtaStep(
    val status: String? = null, val upgradeProcess: String? = null, val progress: Int = 0, val currentVersion: String? = null
)

data class ThingInfo(val firmwareVersion: String? = null, val deviceSecret: String? = null) : Serializable

data class PushMsg(val data: List<PushMsgItem>? = null)

data class PushMsgItem(val title: String? = null, val gmtCreate: Long = 0)

/** The schedule list: period empty for a one-off (startTime in s), else week days. */
/** TimeTactics' value: the phone's zone (hours, seconds east of UTC) and every plan, schedules and do-not-disturb alike. */
data class Reservation(val timeZone: Int = 0, val timeZoneSec: Int = 0, val value: List<ReservationValue> = listOf())

/**
 * One plan: active = a cleaning schedule (inactive = the do-not-disturb window); segmentTagIds = the rooms' tags
 * (empty = whole map); period = week days 0 (Sunday)..6 (empty = once, startTime then in epoch seconds, otherwise
 * seconds of the day); isInvaild marks a one-time plan already past.
 */
data class ReservationValue(
    val active: Boolean, val segmentTagIds: List<String>, val endTime: Long, val period: List<Int>,
    val startTime: Long, val unlock: Boolean, var isInvaild: Boolean
)

/** Push on thing/events: an error event with its code. */
data class NotifyErrorEventBean(val iotId: String? = null, val type: String? = null, val identifier: String? = null, val value: ErrorValue? = null)

data class ErrorValue(val errorCode: Int? = null)
