// Stand-in for the ldrobot vendor map SDK's DensityUtil (com.ldrobot.base_library, not served):
// keeps the application context the SDK measures with.
package com.ldrobot.base_library.utils

import android.app.Application
import android.content.Context

object DensityUtil {
    var context: Context? = null
        private set

    @JvmStatic
    fun setContext(application: Application) {
        context = application
    }
}
