// Stand-in for Umeng's UMCrashCallback (com.umeng.umsdk:apm): extra text added to crash reports.
package com.umeng.umcrash

interface UMCrashCallback {
    fun onCallback(): String
}
