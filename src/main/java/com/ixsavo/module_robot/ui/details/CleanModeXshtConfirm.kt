/*
 * Confirm handler that dismisses the dialog, then sets the activity's clean mode value to 3; the
 * dialog text is ignored.
 */
package com.ixsavo.module_robot.ui.details

import com.ixsavo.module_base.view.OneTextDialog

internal class CleanModeXshtConfirm(
    private val activity: RobotNewDetailsActivity
) : (OneTextDialog, String) -> Unit {
    override fun invoke(dialog: OneTextDialog, @Suppress("UNUSED_PARAMETER") content: String) {
        dialog.dismiss()
        activity.setCleanModeValue(3)
    }
}
