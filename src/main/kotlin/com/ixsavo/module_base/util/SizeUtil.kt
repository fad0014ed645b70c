package com.ixsavo.module_base.util

import android.content.res.Resources
import kotlin.math.roundToInt

/** dp in pixels of this screen. */
fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
