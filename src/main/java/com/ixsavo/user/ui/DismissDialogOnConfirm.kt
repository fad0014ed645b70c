/*
 * A confirm callback for a OneTextDialog that only closes it and ignores the string.
 */
package com.ixsavo.user.ui

import com.ixsavo.module_base.view.OneTextDialog

object DismissDialogOnConfirm : (OneTextDialog, String) -> Unit {
    override fun invoke(dialog: OneTextDialog, data: String) {
        dialog.dismiss()
    }
}
