/*
 * Gson targets for the robot's thing-model JSON. @SerializedName maps each cloud name onto a
 * camelCase Kotlin property. The cloud's casing is not uniform (BatteryState, but deepClean,
 * airDryingTime, ultrasonicSwitch), so each annotation string must match it exactly. WIFI_AP_BSSID
 * has no annotation because its Kotlin name is the JSON name. Every field defaults to null, so a
 * push that reports only a few properties gives a Data whose other fields are null. EventRobotBean
 * and StatusEventBean pair that data with the sending robot's iotId. WorkMode differs from
 * IntProperty only in that its time is non-null with default 0.
 */
package com.ixsavo.module_base

import com.google.gson.annotations.SerializedName

/*
 * The robot's thing-model data as the IoT cloud gives it: properties read (/thing/properties/get)
 * and the pushes of the long connection (/thing/properties, /thing/status, thing/event/notify).
 * Property names are the cloud's (PascalCase); each property is {value, time}.
 */

/** A reported number property. */
data class IntProperty(var value: Int? = null, var time: Long? = null)

/** The robot's work mode (2 cleaning, 10/11 paused, ...). */
data class WorkMode(var value: Int? = null, var time: Long = 0)

/** The robot's properties. */
data class Data(
    @SerializedName("BatteryState") val batteryState: IntProperty? = null,
    @SerializedName("WorkMode") val workMode: WorkMode? = null,
    @SerializedName("WorkStationState") val workStationState: IntProperty? = null,
    val WIFI_AP_BSSID: StringProperty? = null,
    @SerializedName("SubMode") val subMode: SubMode? = null,
    @SerializedName("CleanMode") val cleanMode: IntProperty? = null,
    @SerializedName("WindPower") val windPower: IntProperty? = null,
    @SerializedName("Water") val water: IntProperty? = null,
    @SerializedName("deepClean") val deepClean: IntProperty? = null,
    @SerializedName("UseAutoAreaValue") val useAutoAreaValue: IntProperty? = null,
    @SerializedName("CleanRunTime") val cleanRunTime: IntProperty? = null,
    @SerializedName("CleanAreas") val cleanAreas: IntProperty? = null,
    @SerializedName("MidBrushRaise") val midBrushRaise: MidBrushRaise? = null,
    @SerializedName("WorkStationProperty") val workStationProperty: WorkStationProperty? = null,
    @SerializedName("airDryingTime") val airDryingTime: AirDryingTime? = null,
    @SerializedName("TimeTactics") val timeTactics: TimeTactics? = null,
    @SerializedName("DevMapSend") val devMapSend: ListProperty? = null,
    @SerializedName("AreaInfoArray") val areaInfoArray: ListProperty? = null,
    @SerializedName("MultiMapsInfo") val multiMapsInfo: ListProperty? = null,
    @SerializedName("MultiMapData0") val multiMapData0: ListProperty? = null,
    @SerializedName("MultiMapData1") val multiMapData1: ListProperty? = null,
    @SerializedName("MultiMapData2") val multiMapData2: ListProperty? = null,
    @SerializedName("MultiMapData3") val multiMapData3: ListProperty? = null,
    @SerializedName("HisPath") val hisPath: ListProperty? = null,
    @SerializedName("CurPath") val curPath: ListProperty? = null,
    @SerializedName("StationWaterBoxStatus") val stationWaterBoxStatus: StringProperty? = null,
    @SerializedName("workStationMotorState") val workStationMotorState: IntProperty? = null,
    @SerializedName("LedBoardVersion") val ledBoardVersion: IntProperty? = null,
    @SerializedName("WorkStationVersion") val workStationVersion: IntProperty? = null,
    @SerializedName("SafetyLock") val safetyLock: IntProperty? = null,
    @SerializedName("LedSwitch") val ledSwitch: IntProperty? = null,
    @SerializedName("ultrasonicSwitch") val ultrasonicSwitch: IntProperty? = null,
    @SerializedName("WorkStationLedBoardVersion") val workStationLedBoardVersion: IntProperty? = null,
    @SerializedName("CustomSn") val customSn: StringProperty? = null,
    @SerializedName("VoicePackProgress") val voicePackProgress: StringProperty? = null,
    @SerializedName("Vol") val vol: IntProperty? = null
)

/** Push on /thing/properties: the properties a robot reported. */
data class EventRobotBean(val iotId: String? = null, val items: Data? = null)

/** Push on /thing/status: online (1) or offline (3). */
data class StatusEventBean(val iotId: String? = null, val status: IntProperty? = null)

/** Push on thing/event/notify, e.g. operation "Unbind". */
data class NotifyBean(val value: NotifyValue? = null)

/**
 * Both fields default to null, so Gson builds the object even when the payload omits them. A
 * reader has to handle a null iotId or operation before matching either against a bound robot or
 * an action name.
 */
data class NotifyValue(val operation: String? = null, val iotId: String? = null)
