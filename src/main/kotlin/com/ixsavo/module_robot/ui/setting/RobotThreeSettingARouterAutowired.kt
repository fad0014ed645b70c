/*
 * ARouter hands each opened RobotThreeSetting to inject, which casts the target and copies the
 * robot parcelled under FIRSTTAG into deviceBinded; the cast means this injector only fits that
 * activity.
 */
package com.ixsavo.module_robot.ui.setting

import android.os.Build
import com.alibaba.android.arouter.facade.template.ISyringe
import com.ixsavo.module_base.DeviceBinded

/** Fills the robot from the extras more settings passes (FIRSTTAG). */
class `RobotThreeSetting$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as RobotThreeSetting
        // With no extras at all, the activity is left as it was.
        val extras = substitute.intent.extras ?: return
        substitute.deviceBinded = if (Build.VERSION.SDK_INT >= 33) extras.getParcelable("FIRSTTAG", DeviceBinded::class.java)
        else @Suppress("DEPRECATION") extras.getParcelable("FIRSTTAG")
    }
}
