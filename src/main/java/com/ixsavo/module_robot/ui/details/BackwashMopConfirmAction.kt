/*
 * When confirmed, closes the given one-text dialog first and then asks the detail activity to
 * start the dust center.
 */
package com.ixsavo.module_robot.ui.details

import com.ixsavo.module_base.view.OneTextDialog

class BackwashMopConfirmAction(private val activity: RobotNewDetailsActivity) : (OneTextDialog, String) -> Unit {
    override fun invoke(dialog: OneTextDialog, message: String) {
        dialog.dismiss()
        activity.startDustCenter()
    }
}
