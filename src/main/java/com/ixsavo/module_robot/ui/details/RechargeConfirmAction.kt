/*
 * On confirm, closes the dialog before asking the detail activity to set recharge. The message
 * argument is not read.
 */
package com.ixsavo.module_robot.ui.details

import com.ixsavo.module_base.view.OneTextDialog

class RechargeConfirmAction(private val activity: RobotNewDetailsActivity) : (OneTextDialog, String) -> Unit {
    override fun invoke(dialog: OneTextDialog, message: String) {
        dialog.dismiss()
        activity.setRecharge()
    }
}
