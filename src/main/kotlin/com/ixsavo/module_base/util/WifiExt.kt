package com.ixsavo.module_base.util

import android.content.Context

/** True when the phone is on Wi-Fi. */
fun Context.isWifiAvailable(): Boolean = WifiUtil.isWifi(this)
