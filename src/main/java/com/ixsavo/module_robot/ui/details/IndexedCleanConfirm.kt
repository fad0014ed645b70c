/*
 * Confirm handler that dismisses the dialog and passes its index to changeDialogStop as both type
 * and index, with no mode lookup or mapping.
 */
package com.ixsavo.module_robot.ui.details

import com.ixsavo.module_base.view.OneTextDialog

internal class IndexedCleanConfirm(
    private val activity: RobotNewDetailsActivity,
    private val index: Int
) : (OneTextDialog, String) -> Unit {
    override fun invoke(dialog: OneTextDialog, @Suppress("UNUSED_PARAMETER") content: String) {
        dialog.dismiss()
        activity.changeDialogStop(false, true, index, index)
    }
}
