package com.ixsavo.module_base

/*
 * The room partition screen's data: the AutoPartition service's arguments (operate "merge", "split" or
 * "reset" on map mapId; extra names the rooms and the split line), its answer's error code, and a room name
 * offered in the rename picker.
 */

data class SplitMergeModeDto(val extra: String, val operate: String, val mapId: Int, val autoAreaId: Int)

data class ResetModeDto(val operate: String, val mapId: Int, val autoAreaId: Int)

/** AutoPartition's answer: -3 the rooms to merge don't touch, -2 a part of the split is too small. */
data class Errorcode(val errorCode: Int? = null)

data class SelectRoom(val roomName: String, var isCheck: Boolean)
