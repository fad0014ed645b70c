package com.ixsavo.module_base.weigt.map

import android.app.Activity
import com.ldrobot.base_library.widget.map.LDMapUtils

/** The vendor map utils with a hook: [onRedraw] runs on the main thread whenever the map's scale or origin changes. */
class MyLDMapUtils(private val activity: Activity, private val onRedraw: () -> Unit) : LDMapUtils(activity) {
    override fun onMapTransformChanged() {
        activity.runOnUiThread { onRedraw() }
    }
}
