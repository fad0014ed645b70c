/*
 * Fills CleanDetailsActivity's robot and clean record from the intent extras that
 * CleanRecordActivity's item click sets. An intent without extras leaves both fields untouched.
 */
package com.ixsavo.module_robot.ui.clean

import android.os.Build
import com.alibaba.android.arouter.facade.template.ISyringe
import com.google.gson.Gson
import com.ixsavo.module_base.CleanRcordDto
import com.ixsavo.module_base.DeviceBinded

/** The robot (FIRSTTAG) and the record, passed as its JSON (SECENDTAG) as ARouter passes objects. */
class `CleanDetailsActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as CleanDetailsActivity
        val extras = substitute.intent.extras ?: return
        // From API 33 the typed getParcelable overload is used; older releases fall back to the
        // deprecated untyped one.
        substitute.deviceBinded = if (Build.VERSION.SDK_INT >= 33) extras.getParcelable("FIRSTTAG", DeviceBinded::class.java)
        else @Suppress("DEPRECATION") extras.getParcelable("FIRSTTAG")
        // Gson parses the record's JSON string back into a CleanRcordDto. If SECENDTAG is absent,
        // cleanRecord is set to null.
        substitute.cleanRecord = extras.getString("SECENDTAG")?.let { Gson().fromJson(it, CleanRcordDto::class.java) }
    }
}
