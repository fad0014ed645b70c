// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common): keeps the configuration it is given
// and logs it; nothing is sent anywhere.
package com.umeng.commonsdk

import android.content.Context
import android.util.Log

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1

    /**
     * This value is only stored: the Log.i calls below run whether it is set or not, where the
     * library uses it to turn its own logging on.
     */
    var logging = false
        private set
    var appKey: String? = null
        private set
    var channel: String? = null
        private set
    var initialized = false
        private set

    @JvmStatic
    fun setLogEnabled(enabled: Boolean) {
        logging = enabled
    }

    @JvmStatic
    fun preInit(context: Context, appKey: String?, channel: String?) {
        this.appKey = appKey
        this.channel = channel
        Log.i("UMConfigure", "preInit key=$appKey channel=$channel")
    }

    @JvmStatic
    fun init(context: Context, appKey: String?, channel: String?, deviceType: Int, pushSecret: String?) {
        this.appKey = appKey
        this.channel = channel
        initialized = true
        Log.i("UMConfigure", "init key=$appKey channel=$channel deviceType=$deviceType")
    }
}
