/*
 * Runs the same steps as RechargeConfirmAction: dismiss the dialog, then call the activity's
 * setRecharge.
 */
package com.ixsavo.module_robot.ui.details

import com.ixsavo.module_base.view.OneTextDialog

class RechargeSecondConfirmAction(private val activity: RobotNewDetailsActivity) : (OneTextDialog, String) -> Unit {
    override fun invoke(dialog: OneTextDialog, message: String) {
        dialog.dismiss()
        activity.setRecharge()
    }
}
