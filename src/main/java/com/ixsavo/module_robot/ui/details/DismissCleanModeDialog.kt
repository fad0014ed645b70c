/*
 * Stateless callback that only dismisses the given dialog, with no other effect.
 */
package com.ixsavo.module_robot.ui.details

import com.ixsavo.module_base.view.OneTextDialog

internal object DismissCleanModeDialog : (OneTextDialog) -> Unit {
    override fun invoke(dialog: OneTextDialog) {
        dialog.dismiss()
    }
}
