package com.ixsavo.module_base.ext.lifecycle

import android.app.Activity
import com.ixsavo.module_base.Ktx

/** The activity on top (the last one created or resumed), or null before any. */
object KtxActivityManger {
    val currentActivity: Activity?
        get() = runCatching { Ktx.getTopActivity() }.getOrNull()
}
