// Stand-in for the ldrobot vendor map SDK's LDSdkInit (com.ldrobot.base_library, not served):
// keeps the SDK settings the app gives it.
package com.ldrobot.base_library

object LDSdkInit {
    var debugOn = false
        private set
    var mapNormalColors: Array<String> = emptyArray()
        private set
    var mapSelectColors: Array<String> = emptyArray()
        private set
    var cleaningMapNormalColors: Array<String> = emptyArray()
        private set
    var autoAreaSelectedInnerColors: Array<String> = emptyArray()
        private set

    @JvmStatic
    fun setDebug(debug: Boolean) {
        debugOn = debug
    }

    @JvmStatic
    fun setMapColor(normal: Array<String>, select: Array<String>) {
        mapNormalColors = normal
        mapSelectColors = select
    }

    @JvmStatic
    fun setCleaningMapNormalColor(colors: Array<String>) {
        cleaningMapNormalColors = colors
    }

    @JvmStatic
    fun setAutoAreaSelectedInnerColors(colors: Array<String>) {
        autoAreaSelectedInnerColors = colors
    }
}
