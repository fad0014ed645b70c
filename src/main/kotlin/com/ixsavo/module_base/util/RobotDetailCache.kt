package com.ixsavo.module_base.util

import com.google.gson.Gson
import com.ixsavo.module_base.MasteWheel
import com.ixsavo.module_base.Ota
import com.ixsavo.module_base.RobotAllStatus
import com.ixsavo.module_base.ThingInfo
import com.ixsavo.module_base.TimeTactics
import com.ixsavo.module_base.WorkMode
import com.ixsavo.module_base.util.gsonwrapper.GsonWrapper
import com.ixsavo.module_base.waterOffMark
import com.orhanobut.hawk.Hawk
import com.tencent.mmkv.MMKV

// What the robot detail screen keeps per robot (MMKV "robot", wiped on sign-out) and per app (Hawk).
private val kv: MMKV get() = MMKV.mmkvWithID("robot")

private fun <T> put(key: String, value: T?) {
    kv.encode(key, value?.let { Gson().toJson(it) })
}

private fun <T> read(key: String, cls: Class<T>): T? = GsonWrapper.fromJson(kv.decodeString(key, null), cls)

private fun text(key: String): String? = kv.decodeString(key, null)

/** The robot's product category; its id is the long-link channel's app key. */
data class RobotCategory(val categoryId: String? = null)

fun getRobotCategoryData(iotId: String?): RobotCategory? = read("category_$iotId", RobotCategory::class.java)

/** The first-use guide of the detail screen is still to be shown. */
var guideFirst: Boolean
    @JvmName("guideFirstValue") get() = Hawk.get("GUIDE_FIRST", true)
    @JvmName("guideFirstSet") set(value) { Hawk.put("GUIDE_FIRST", value) }

fun isGuideFirst(): Boolean = guideFirst

fun setGuideFirst(first: Boolean) {
    guideFirst = first
}

/** The personalised-mode switch guide is still to be shown. */
var isSwitchGuideFirst: Boolean
    @JvmName("switchGuideFirstValue") get() = Hawk.get("SWITCH_GUIDE_FIRST", true)
    @JvmName("switchGuideFirstSet") set(value) { Hawk.put("SWITCH_GUIDE_FIRST", value) }

fun setSwitchGuideFirst(first: Boolean) {
    isSwitchGuideFirst = first
}

/** Feature switches of this build: fast map and sweep-then-mop are offered. */
fun isOpenFastMap(): Boolean = true

fun isOpenSweepAfterSwag(): Boolean = true

fun setNoticeStationUpgrade(iotId: String?) {
    kv.encode("noticeStationUpgrade_$iotId", true.toString())
}

/** True while the station upgrade notice is still to be sent. */
fun getNoticeStationUpgrade(iotId: String?): Boolean = text("noticeStationUpgrade_$iotId") != "true"

fun setOtaInfo(ota: Ota?, iotId: String?) = put("ota_$iotId", ota)

fun getThingInfoCache(iotId: String?): ThingInfo? = read("thingInfo_$iotId", ThingInfo::class.java)

fun setThinginfo(iotId: String?, info: ThingInfo?) = put("thingInfo_$iotId", info)

/** The water assembly's link from workStationMotorState: 1 connected, 0 not (waterOffMark set). */
fun getWaterAssemblyOnLineCode(state: Int?): Int? = state?.let { if (it and waterOffMark == 0) 1 else 0 }

fun isWaterAssemblyOnLine(state: Int?): Boolean = getWaterAssemblyOnLineCode(state) == 1

/** True when the water assembly's link code differs from the one stored; stores the new one. */
fun isStationWaterBoxStatusChanger(iotId: String?, code: Int?): Boolean {
    val key = "waterAssembly_$iotId"
    val old = text(key)?.toIntOrNull()
    if (code == null) return false
    kv.encode(key, code.toString())
    return old != code
}

/** The station version as text, x.y.z(model) from its bytes (ExtensionsAction), cached per robot. */
fun getBaseStationVerSion(iotId: String?, version: Int?): String {
    val key = "stationVersion_$iotId"
    if (version != null) kv.encode(key, landeno.util.ExtensionsAction.getBaseStationVerSion(iotId, version))
    return kv.decodeString(key, null) ?: ""
}

fun getRobotLightVersion(iotId: String?, version: Int?) {
    if (version != null) kv.encode("robotLightVersion_$iotId", version.toString())
}

fun getBaseLightBaseStationVersion(iotId: String?, version: Int?) {
    if (version != null) kv.encode("stationLightVersion_$iotId", version.toString())
}

/** The station has a water assembly (model 102). */
fun isSupportP102(iotId: String?, status: RobotAllStatus?): Boolean =
    getBaseStationVerSion(iotId, status?.data?.workStationVersion?.value).endsWith("(102)")

/** The station has a light board. */
fun isSupportBaseLight(iotId: String?, status: RobotAllStatus?): Boolean =
    (status?.data?.workStationLedBoardVersion?.value ?: 0) > 0

fun setRobotSettingData(iotId: String?, status: RobotAllStatus) = put("setting_$iotId", status)

fun setRobotBatteryState(iotId: String?, battery: Int?) {
    if (battery != null) kv.encode("battery_$iotId", battery.toString())
}

fun getRobotTimeTactics(iotId: String?): TimeTactics? =
    read("setting_$iotId", RobotAllStatus::class.java)?.data?.timeTactics

/** The last real clean mode, kept while the robot runs sweep-then-mop. */
fun setCleanModeOfWorkMode(mode: Int?, iotId: String?) {
    if (mode != null) kv.encode("cleanMode_$iotId", mode.toString())
}

fun String?.getCleanModeOfWorkMode(): Int? = text("cleanMode_$this")?.toIntOrNull()

/** The robot's current map is new and still to be set up in the map manager. */
fun setNewMap(iotId: String?, isNew: Boolean) {
    kv.encode("newMap_$iotId", isNew.toString())
}

fun isNewMap(iotId: String?): Boolean = text("newMap_$iotId") == "true"

fun getFastMapOfWorkMode(iotId: String?): WorkMode? = read("fastMapMode_$iotId", WorkMode::class.java)

fun setFatMapOfWorkMode(mode: WorkMode?, iotId: String?) = put("fastMapMode_$iotId", mode)

fun getStopFastMapOfWorkMode(iotId: String?): WorkMode? = read("stopFastMapMode_$iotId", WorkMode::class.java)

fun setStopFatMapOfWorkMode(mode: WorkMode?, iotId: String?) = put("stopFastMapMode_$iotId", mode)

fun is126FastMap(iotId: String?): Boolean? = text("fastMap126_$iotId")?.toBoolean()

fun setFatMapOf126(is126: Boolean, iotId: String?) {
    kv.encode("fastMap126_$iotId", is126.toString())
}

/** True when firmware "x.y.z_build" is at least the given one (numbers compared in order). */
fun isFirmwareSupport(firmware: String?, least: String): Boolean {
    val have = firmware?.split('.', '_')?.map { it.toIntOrNull() ?: 0 } ?: return false
    val need = least.split('.', '_').map { it.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(have.size, need.size)) {
        val a = have.getOrElse(i) { 0 }
        val b = need.getOrElse(i) { 0 }
        if (a != b) return a > b
    }
    return true
}

@JvmName("isFirmwareSupportExt")
fun String?.isFirmwareSupport(least: String): Boolean = isFirmwareSupport(this, least)

fun getMasterWheelStuck(iotId: String?): MasteWheel? = read("masterWheel_$iotId", MasteWheel::class.java)

@JvmName("getMasterWheelStuckExt")
fun String?.getMasterWheelStuck(): MasteWheel? = getMasterWheelStuck(this)

fun setMasterWheelStuck(iotId: String?, wheel: MasteWheel) = put("masterWheel_$iotId", wheel)

@JvmName("setMasterWheelStuckExt")
fun String?.setMasterWheelStuck(wheel: MasteWheel) = setMasterWheelStuck(this, wheel)

fun setRecordExceptionClicked(iotId: String?, clicked: Int) {
    kv.encode("exceptionClicked_$iotId", clicked.toString())
}

enum class CleaningFluidPump { NORMAL, OPEN_CIRCUIT, OVER_CURRENT }

/** StationWaterBoxStatus read: the cleaning-fluid pump state (bits 0-1) and fluid present (bit 2 clear). */
data class StationWaterBoxState(val cleaningFluidPump: CleaningFluidPump?, val cleaningFluidNormal: Boolean?)

fun String?.getStationWaterBoxStatus(): StationWaterBoxState {
    val v = this?.toIntOrNull() ?: return StationWaterBoxState(null, null)
    val pump = when (v and 0x3) {
        1 -> CleaningFluidPump.OPEN_CIRCUIT
        2 -> CleaningFluidPump.OVER_CURRENT
        else -> CleaningFluidPump.NORMAL
    }
    return StationWaterBoxState(pump, v and 0x4 == 0)
}
