// Stand-in for Umeng's UMCrash (com.umeng.umsdk:apm, native crash capture): keeps the app version
// and the report callback it is given; MobclickAgent.reportError adds the callback's text.
package com.umeng.umcrash

object UMCrash {
    var appVersion: String? = null
        private set
    var callback: UMCrashCallback? = null
        private set

    @JvmStatic
    fun setAppVersion(version: String, subVersion: String, buildId: String) {
        appVersion = "$version/$subVersion/$buildId"
    }

    @JvmStatic
    fun registerUMCrashCallback(callback: UMCrashCallback) {
        this.callback = callback
    }
}
