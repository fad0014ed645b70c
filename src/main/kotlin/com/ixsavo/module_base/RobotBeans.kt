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
data class WorkMode(var value: Int? = null, var time: Long? = null)

/** The robot's properties. */
data class Data(
    @SerializedName("BatteryState") val batteryState: IntProperty? = null,
    @SerializedName("WorkMode") val workMode: WorkMode? = null,
    @SerializedName("WorkStationState") val workStationState: IntProperty? = null
)

/** Push on /thing/properties: the properties a robot reported. */
data class EventRobotBean(val iotId: String? = null, val items: Data? = null)

/** Push on /thing/status: online (1) or offline (3). */
data class StatusEventBean(val iotId: String? = null, val status: IntProperty? = null)

/** Push on thing/event/notify, e.g. operation "Unbind". */
data class NotifyBean(val value: NotifyValue? = null)

data class NotifyValue(val operation: String? = null, val iotId: String? = null)
