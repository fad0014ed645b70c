/*
 * Writes debug messages to Android's log under the tag LogUtil.
 */
package com.ixsavo.module_base.util

import android.util.Log

object LogUtil {
    private const val TAG = "LogUtil"

    fun d(msg: String) {
        Log.d(TAG, msg)
    }
}
