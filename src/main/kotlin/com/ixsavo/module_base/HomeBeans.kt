package com.ixsavo.module_base

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * A share invitation from the IoT cloud's notice list. isReceiver 1: this account received it
 * (initiatorAlias is the other party), else it sent it (receiverAlias). status -1: waiting.
 */
data class ShareMsgData(
    val id: String? = null,
    val targetId: String? = null,
    var userImage: String? = null,
    var userName: String? = null,
    val description: String? = null,
    val gmtCreate: Long = 0,
    val status: Int? = null,
    val todoActionsDesc: String? = null,
    val isReceiver: Int? = null,
    val initiatorAlias: String? = null,
    val receiverAlias: String? = null
)

/** The share invitations handed to the bottom sheet (Bundle "list"); parcelled as JSON. */
data class EventShareMsg(val list: List<ShareMsgData>) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(list))
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EventShareMsg> {
        override fun createFromParcel(parcel: Parcel): EventShareMsg = EventShareMsg(
            Gson().fromJson(parcel.readString(), object : TypeToken<List<ShareMsgData>>() {}.type) ?: emptyList()
        )

        override fun newArray(size: Int): Array<EventShareMsg?> = arrayOfNulls(size)
    }
}

/** The users bound to one device (IoT getByAccountAndDev), with the name each gave it. */
data class ByAccountAndDevBean(val data: List<AccountDevName>? = null)

data class AccountDevName(val identityId: String? = null, val nickName: String? = null)

/** The robot names of the account (for unique names). */
data class RobotNickList(var list: ArrayList<String>?)

/** The system settings of a robot last read from the backend (MMKV "robot"). */
fun setSystemSettinCache(iotId: String?, entity: SystemSettingListEntity?) {
    com.tencent.mmkv.MMKV.mmkvWithID("robot").encode("systemSetting_$iotId", entity?.let { Gson().toJson(it) })
}

fun getSystemSettinCache(iotId: String?): SystemSettingListEntity? =
    com.ixsavo.module_base.util.gsonwrapper.GsonWrapper.fromJson(
        com.tencent.mmkv.MMKV.mmkvWithID("robot").decodeString("systemSetting_$iotId", null),
        SystemSettingListEntity::class.java
    )
