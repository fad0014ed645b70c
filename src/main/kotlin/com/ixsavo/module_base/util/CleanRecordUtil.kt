package com.ixsavo.module_base.util

import android.content.Context
import java.security.MessageDigest
import java.util.Date
import kotlin.math.roundToInt

/** The text's MD5 as 32 lower-case hex digits. */
fun md5(text: String): String =
    MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

/** The date as whole epoch seconds. */
fun getSecondTimestampTwo(date: Date): String = (date.time / 1000).toString()

object DensityUtil {
    /** dp in pixels of the context's screen. */
    fun dip2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
