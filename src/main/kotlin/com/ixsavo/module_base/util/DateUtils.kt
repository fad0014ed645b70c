package com.ixsavo.module_base.util

import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date formatting of the message screens. */
object DateUtils {
    const val FORMAT_LONG_NEW = "yyyy-MM-dd HH:mm"
    const val FORMAT_ONE_DAY_SECOND = "HH:mm:ss"

    fun convertTimeToString(time: Long, format: String): String =
        SimpleDateFormat(format, Locale.getDefault()).format(Date(time))

    fun longToString(time: Long, format: String): String = convertTimeToString(time, format)

    /** "H:mm" as seconds of the day. */
    fun stringToSecond(time: String): Long {
        val parts = time.trim().split(":")
        return (parts[0].toLongOrNull() ?: 0L) * 3600 + (parts.getOrNull(1)?.toLongOrNull() ?: 0L) * 60
    }

    /** Now, in the given format. */
    fun getNow(format: String): String = convertTimeToString(System.currentTimeMillis(), format)
}

/** Date texts for reports. */
object DateJavaUtil {
    /** The current date and time, "yyyy-MM-dd HH:mm:ss". */
    fun getStringDate3(): String = DateUtils.convertTimeToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")

    /** Calendar's DAY_OF_WEEK (Sunday 1) as the robot's week day, Monday 1 … Sunday 7. */
    fun getWeekNorStr(calendarDay: Int): Int = if (calendarDay == java.util.Calendar.SUNDAY) 7 else calendarDay - 1

    /** The time (ms) is not on today's date. */
    fun IsNotToday(time: Long): Boolean = DateUtils.convertTimeToString(time, "yyyy-MM-dd") != getStringDateShort()

    /** Today, "yyyy-MM-dd". */
    fun getStringDateShort(): String = DateUtils.convertTimeToString(System.currentTimeMillis(), "yyyy-MM-dd")

    /** Seconds of the day as "HH:mm". */
    fun secondToTime(seconds: Long): String = String.format(Locale.US, "%02d:%02d", seconds / 3600 % 24, seconds / 60 % 60)

    /** "yyyy-MM-dd HH:mm" (local time) as epoch seconds. */
    fun dateToStamp(date: String): String =
        ((SimpleDateFormat(DateUtils.FORMAT_LONG_NEW, Locale.getDefault()).parse(date)?.time ?: 0L) / 1000).toString()

    fun getCurrentMillis(): Long = System.currentTimeMillis()

    /** Tomorrow, "yyyy-MM-dd". */
    fun getmoutianMD(): String = DateUtils.convertTimeToString(System.currentTimeMillis() + 24 * 3600 * 1000L, "yyyy-MM-dd")

    /** A minute or hour with two digits. */
    fun unitFormat(value: Int): String = String.format(Locale.US, "%02d", value)

    /** An epoch-ms stamp as "MM-dd HH:mm". */
    fun stampToSortDate(stamp: String): String = DateUtils.convertTimeToString(stamp.toLong(), "MM-dd HH:mm")

    /** An epoch-ms stamp as its date, "yyyy-MM-dd". */
    fun stampToDateSort(stamp: String): String = DateUtils.convertTimeToString(stamp.toLong(), "yyyy-MM-dd")
}

/** When the app was last started before this start (recorded by AppRobot), or null. */
fun getLastOnlineTime(): String? = MMKV.mmkvWithID("app").decodeString("app_last_start_time", null)
