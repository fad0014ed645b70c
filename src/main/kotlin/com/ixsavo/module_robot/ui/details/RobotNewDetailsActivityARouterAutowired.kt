/*
 * Sets RobotNewDetailsActivity's robot from the FIRSTTAG parcelable in its intent extras.
 */
package com.ixsavo.module_robot.ui.details

import android.os.Build
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.ixsavo.module_base.DeviceBinded

class `RobotNewDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        // The SerializationService is looked up from ARouter on every inject, before any extras
        // are read.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as RobotNewDetailsActivity
        // If the intent has no extras, the robot field keeps whatever value it already had.
        val extras = substitute.intent.extras ?: return
        // API 33 and later use the typed getParcelable overload, older releases the deprecated
        // one.
        substitute.deviceBinded = if (Build.VERSION.SDK_INT >= 33) extras.getParcelable("FIRSTTAG", DeviceBinded::class.java)
        else @Suppress("DEPRECATION") extras.getParcelable("FIRSTTAG")
    }
}
