/*
 * Holds the injectors for the two reservation screens, which share one way of reading the robot
 * from FIRSTTAG. The plan JSON under SECENDTAG matches what ReservationActivity.open writes.
 */
package com.ixsavo.module_robot.ui.reservation

import android.os.Build
import android.os.Bundle
import com.alibaba.android.arouter.facade.template.ISyringe
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.ReservationValue
import com.ixsavo.module_base.util.gsonwrapper.GsonWrapper

/**
 * API 33 and later use the typed getParcelable overload, older releases the deprecated one. A
 * missing key yields null.
 */
private fun Bundle.robot(): DeviceBinded? =
    if (Build.VERSION.SDK_INT >= 33) getParcelable("FIRSTTAG", DeviceBinded::class.java)
    else @Suppress("DEPRECATION") getParcelable("FIRSTTAG")

class `ReservationActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as ReservationActivity
        // Without extras this assigns null to deviceBinded, whereas the add-screen injector
        // returns and leaves its fields alone.
        substitute.deviceBinded = substitute.intent.extras?.robot()
    }
}

/** The robot under FIRSTTAG; the schedule being edited, as JSON, under SECENDTAG (none when adding). */
class `ReservationAddActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as ReservationAddActivity
        val extras = substitute.intent.extras ?: return
        substitute.deviceBinded = extras.robot()
        // Parses the plan JSON that ReservationActivity.open wrote. When adding a plan, open
        // writes no JSON.
        substitute.reservationValue = GsonWrapper.fromJson(extras.getString("SECENDTAG"), ReservationValue::class.java)
    }
}
