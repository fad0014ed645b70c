package com.ixsavo.module_base.util

import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date formatting of the message screens. */
object DateUtils {
    const val FORMAT_LONG_NEW = "yyyy-MM-dd HH:mm"

    fun convertTimeToString(time: Long, format: String): String =
        SimpleDateFormat(format, Locale.getDefault()).format(Date(time))
}

/** Date texts for reports. */
object DateJavaUtil {
    /** The current date and time, "yyyy-MM-dd HH:mm:ss". */
    fun getStringDate3(): String = DateUtils.convertTimeToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
}

/** When the app was last started before this start (recorded by AppRobot), or null. */
fun getLastOnlineTime(): String? = MMKV.mmkvWithID("app").decodeString("app_last_start_time", null)
