/*
 * Forwards the connectivity check to the util package's isNetworkAvailable.
 */
package com.ixsavo.module_base.network

import android.content.Context

object NetworkUtil {
    fun isNetworkAvailable(context: Context): Boolean =
        com.ixsavo.module_base.util.isNetworkAvailable(context)
}
