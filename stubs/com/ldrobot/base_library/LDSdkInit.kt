// Stand-in for the ldrobot vendor map SDK's LDSdkInit (com.ldrobot.base_library, not served):
// keeps the SDK settings the app gives it.
package com.ldrobot.base_library

object LDSdkInit {
    var debugOn = false
        private set

    @JvmStatic
    fun setDebug(debug: Boolean) {
        debugOn = debug
    }
}
