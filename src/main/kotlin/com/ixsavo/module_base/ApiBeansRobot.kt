package com.ixsavo.module_base

import android.os.Parcel
import android.os.Parcelable

/*
 * Robot-related beans of ApiService (the backend's side of a robot: categories, settings, error
 * texts, records, consumables, ratings, firmware versions).
 */

/** A product category offered for pairing; categoryId is the IoT app key of its robots. */
data class SelectDeviceInfo(
    val categoryId: String? = null,
    val categoryName: String = "",
    val iconImage: String? = null,
    val wifiPrefix: String? = null
)

data class CheckDeviceAreaLimitReq(val deviceName: String?, val productKey: String?, val userId: String?, val userToken: String?)

data class SystemSettingEntity(val userId: String?, val userToken: String?, val appVersion: String?, val iotId: String?)

data class SystemSettingListEntity(val systemSettings: List<SystemSettingBean>? = null)

/** One feature switch of a robot, e.g. VacuumOrSweep = 1. */
data class SystemSettingBean(val systemFunKey: String = "", val systemFunValue: Int = 0)

/** Error text lookup: by errorTitle when given, else by code. */
data class GetErrorReq(val errorTitle: String?, val code: String?, val userId: String?, val userToken: String?)

/** Help text of a robot error; openPath is the link its detail button follows. */
data class MsgErrorDetail(
    val errorCode: String? = null,
    val malfunctionPage: String? = null,
    val malfunctionTips: String? = null,
    val openPath: String? = null,
    val pushTitle: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(errorCode)
        parcel.writeString(malfunctionPage)
        parcel.writeString(malfunctionTips)
        parcel.writeString(openPath)
        parcel.writeString(pushTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MsgErrorDetail> {
        override fun createFromParcel(parcel: Parcel): MsgErrorDetail {
            return MsgErrorDetail(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<MsgErrorDetail?> {
            return arrayOfNulls(size)
        }
    }
}

data class CleanRecordReq(
    val deviceName: String?,
    val productKey: String?,
    val userId: String?,
    val userToken: String?,
    val pageNo: Int = 1,
    val pageSize: Int = 20
)

data class CleanRcordEntiy(val total: Int? = null, val records: List<CleanRcordDto>? = null)

/** One clean record; times are epoch seconds as text, content is the stored map object's key. */
data class CleanRcordDto(
    val cleanArea: String? = null,
    val cleanOver: String? = null,
    val content: String? = null,
    val endCleanTime: String? = null,
    val startCleanTime: String? = null
)

data class ClickRecordReq(val deviceName: String?, val productKey: String?, val userId: String?, val userToken: String?)

/** isClicked 1 = a record with an exception is not seen yet. */
data class ClickRecord(val isClicked: Int? = null)

data class ConsumablesList(val deviceName: String?, val productKey: String?, val userId: String?, val userToken: String?)

data class ConsumablesListEntity(val consumables: List<ConsumablesBean>? = null)

/** One consumable part; remaining is its life left in percent. */
data class ConsumablesBean(
    val type: Int? = null,
    val name: String? = null,
    val remaining: Int? = null,
    val pictures: List<String>? = null
)

data class ConsumablesDetails(val deviceName: String?, val productKey: String?, val type: Int?, val userId: String?, val userToken: String?)

data class ConsumablesDetailsEntity(
    val type: Int? = null,
    val name: String? = null,
    val remaining: Int? = null,
    val description: String? = null,
    val pictures: List<String>? = null
)

data class NPS(val userToken: String?, val userId: String?)

/** A rating survey waiting for the user. */
data class NPSEntity(val npsId: String? = null, val title: String? = null)

data class SubmitNPS(val userId: String?, val userToken: String?, val npsId: String?, val score: Int, val content: String?)

data class SubmitNPSEntity(val npsId: String? = null, val score: Int? = null)

data class OtaVersionEntity(
    val userId: String?,
    val userToken: String?,
    val deviceVersionName: String?,
    val lampBoardVersionName: String?,
    val stationVersionName: String?,
    val customSn: String?
)

/** Newer station / lamp-board firmware for the robot; null fields mean up to date. */
data class OtaUpdateBean(
    val rStationVersion: String? = null,
    val rStationUrl: String? = null,
    val rLampBoardVersion: String? = null,
    val rLampBoardVersionUrl: String? = null
)
