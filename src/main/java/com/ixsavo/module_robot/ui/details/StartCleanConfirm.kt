/*
 * Confirm handler that dismisses the dialog before calling the activity's startClean; the text
 * argument is not read.
 */
package com.ixsavo.module_robot.ui.details

import com.ixsavo.module_base.view.OneTextDialog

internal class StartCleanConfirm(
    private val activity: RobotNewDetailsActivity
) : (OneTextDialog, String) -> Unit {
    override fun invoke(dialog: OneTextDialog, @Suppress("UNUSED_PARAMETER") content: String) {
        dialog.dismiss()
        activity.startClean()
    }
}
