/*
 * Two-argument dialog callback that dismisses the given OneTextDialog and does nothing with the
 * message.
 */
package com.ixsavo.module_robot.ui.details

import com.ixsavo.module_base.view.OneTextDialog

object DismissOneTextDialogWithMessage : Function2<OneTextDialog, String, Unit> {
    override fun invoke(dialog: OneTextDialog, message: String) {
        dialog.dismiss()
    }
}
