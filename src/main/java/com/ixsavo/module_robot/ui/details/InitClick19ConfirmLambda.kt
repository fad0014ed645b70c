/*
 * Confirm handler for a one-text dialog: it closes the dialog, calls changeDialogStop(false,
 * false, 0), then calls refreUserOpenState, and ignores the text argument.
 */
package com.ixsavo.module_robot.ui.details

import com.ixsavo.module_base.view.OneTextDialog

internal class InitClick19ConfirmLambda(
    private val activity: RobotNewDetailsActivity,
) : (OneTextDialog, String) -> Unit {
    override fun invoke(s: OneTextDialog, it: String) {
        s.dismiss()
        activity.changeDialogStop(false, false, 0)
        activity.refreUserOpenState()
    }
}
