/*
 * Handles a dialog confirm by dismissing it, refreshing the activity's stored clean mode, then
 * calling changeDialogStop with a type derived from that mode and the held index.
 */
package com.ixsavo.module_robot.ui.details

import com.ixsavo.module_base.util.getCleanModeOfWorkMode
import com.ixsavo.module_base.view.OneTextDialog

internal class CleanModeConfirm(
    private val activity: RobotNewDetailsActivity,
    private val index: Int
) : (OneTextDialog, String) -> Unit {
    override fun invoke(dialog: OneTextDialog, @Suppress("UNUSED_PARAMETER") content: String) {
        dialog.dismiss()
        // If no device is bound, the safe call hands null to getCleanModeOfWorkMode.
        activity.PRE_CLEAN_MODE = (activity.deviceBinded?.iotId).getCleanModeOfWorkMode()
        val preMode = activity.PRE_CLEAN_MODE
        // Stored work-mode clean mode 0 maps to dialog type 2, 1 stays 1, anything else is 0
        val type = when {
            preMode == 0 -> 2
            preMode == 1 -> 1
            else -> 0
        }
        activity.changeDialogStop(false, true, type, index)
    }
}
