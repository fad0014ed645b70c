/*
 * Fills in an alert dialog that announces a firmware update and wires up its ok button. The
 * message text comes from the activity's mOta details. Tapping ok passes the bound device, mOta
 * and mThingInfo from the activity to the firmware detail screen. The message is read when the
 * dialog is filled, but the extras are read only at click time, so changes made on the activity
 * before the click are carried along.
 */
package com.ixsavo.module_robot.ui.details

import android.app.AlertDialog
import android.content.Intent
import androidx.appcompat.widget.AppCompatTextView
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.ui.updata.RobotOtaDetailActivity

internal class OtaAlertDialogLambda(
    private val activity: RobotNewDetailsActivity,
) : (AlertDialog) -> Unit {
    override fun invoke(alert: AlertDialog) {
        // The details are trimmed before the check, so whitespace-only text such as "  " counts as
        // empty and the fallback string resource is shown instead.
        alert.findViewById<AppCompatTextView>(R.id.mUpdataTv).text =
            if (activity.mOta?.details?.trim().isNullOrEmpty()) ELContext.getContext()
                .getString(R.string.resource_2dd8203cf35037ce16a1a2c3bbe1e9b2) else activity.mOta?.details?.trim()
        alert.findViewById<AppCompatTextView>(R.id.ok)?.click {
            // The flag is set before dismissing and launching the firmware screen, whose result
            // returns under request code 102.
            activity.isRobotUpdateOta = true
            alert.dismiss()
            activity.startActivityForResult(
                Intent(
                    activity,
                    RobotOtaDetailActivity::class.java
                ).apply {
                    putExtra("FIRSTTAG", activity.deviceBinded)
                    putExtra("ota", activity.mOta)
                    putExtra("mThingInfo", activity.mThingInfo)
                }, 102
            )
        }
    }
}
