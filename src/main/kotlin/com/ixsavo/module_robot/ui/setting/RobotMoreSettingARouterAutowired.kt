package com.ixsavo.module_robot.ui.setting

import android.os.Build
import com.alibaba.android.arouter.facade.template.ISyringe
import com.ixsavo.module_base.DeviceBinded

/** Fills the robot, its work mode and its station state from the extras the detail screen passes. */
class `RobotMoreSetting$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as RobotMoreSetting
        val extras = substitute.intent.extras ?: return
        substitute.deviceBinded = if (Build.VERSION.SDK_INT >= 33) extras.getParcelable("FIRSTTAG", DeviceBinded::class.java)
        else @Suppress("DEPRECATION") extras.getParcelable("FIRSTTAG")
        if (extras.containsKey("SECENDTAG")) substitute.mWorkModel = extras.getInt("SECENDTAG")
        if (extras.containsKey("THIRDTAG")) substitute.workStationState = extras.getInt("THIRDTAG")
    }
}
