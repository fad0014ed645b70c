/*
 * Reports whether the user lets this app post notifications, through NotificationManagerCompat.
 */
package com.ixsavo.module_base.network

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationsCheckUtil {
    fun areNotificationsEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()
}
