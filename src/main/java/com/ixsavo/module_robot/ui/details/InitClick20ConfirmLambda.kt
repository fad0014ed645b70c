/*
 * Confirm handler that closes the dialog and calls changeDialogStop with true as the first
 * argument; unlike the 19 handler, it does not call refreUserOpenState.
 */
package com.ixsavo.module_robot.ui.details

import com.ixsavo.module_base.view.OneTextDialog

internal class InitClick20ConfirmLambda(
    private val activity: RobotNewDetailsActivity,
) : (OneTextDialog, String) -> Unit {
    override fun invoke(s: OneTextDialog, it: String) {
        s.dismiss()
        activity.changeDialogStop(true, false, 0)
    }
}
