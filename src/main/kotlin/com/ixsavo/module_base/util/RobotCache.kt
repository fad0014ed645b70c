package com.ixsavo.module_base.util

import com.google.gson.Gson
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.RobotNickList
import com.ixsavo.module_base.util.gsonwrapper.GsonWrapper
import com.tencent.mmkv.MMKV

// Per-robot values kept on the phone (MMKV "robot", wiped on sign-out).
private val robotKv: MMKV get() = MMKV.mmkvWithID("robot")

/** The name shown for a robot (set from its nickname or a default). */
fun getRobotName(iotId: String?): String = robotKv.decodeString("name_$iotId", null) ?: ""

fun setRobotName(iotId: String?, name: String) {
    robotKv.encode("name_$iotId", name)
}

/** The robot selected on the home cards. */
fun setCRobotPos(device: DeviceBinded) {
    robotKv.encode("CRobotPos", Gson().toJson(device))
}

fun getCRobotPos(): DeviceBinded? = GsonWrapper.fromJson(robotKv.decodeString("CRobotPos", null), DeviceBinded::class.java)

fun clearCRobotPos() {
    robotKv.encode("CRobotPos", null as String?)
}

/** The names of the account's robots. */
fun setRobotNickNameList(list: RobotNickList?) {
    robotKv.encode("RobotNickList", list?.let { Gson().toJson(it) })
}

fun getRobotNickName(): RobotNickList? =
    GsonWrapper.fromJson(robotKv.decodeString("RobotNickList", null), RobotNickList::class.java)

val robotNickName: RobotNickList?
    @JvmName("robotNickNameValue") get() = getRobotNickName()
