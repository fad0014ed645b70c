package com.ixsavo.module_base.view

import android.app.TimePickerDialog
import android.content.Context

/**
 * Picks a time of day, starting from the time in [startDate] ("yyyy-MM-dd H:mm"); [handler] gets it as "H:mm"
 * (minutes with two digits). [endDate] is the latest date offered.
 */
class NewTimeSelector(
    private val context: Context?,
    private val handler: (String) -> Unit,
    private val startDate: String,
    private val endDate: String
) {
    enum class MODE { YMD, YMDHM }

    private var mode = MODE.YMDHM

    fun setMode(mode: MODE) {
        this.mode = mode
    }

    fun show() {
        val time = startDate.trim().substringAfterLast(' ').split(":")
        TimePickerDialog(context, { _, hour, minute ->
            handler("$hour:${String.format("%02d", minute)}")
        }, time[0].toIntOrNull() ?: 0, time.getOrNull(1)?.toIntOrNull() ?: 0, true).show()
    }
}
