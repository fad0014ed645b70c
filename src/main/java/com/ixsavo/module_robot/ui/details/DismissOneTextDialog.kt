/*
 * Function object that dismisses whichever OneTextDialog it is given.
 */
package com.ixsavo.module_robot.ui.details

import com.ixsavo.module_base.view.OneTextDialog

object DismissOneTextDialog : Function1<OneTextDialog, Unit> {

    override fun invoke(it: OneTextDialog) {
        it.dismiss()
    }
}
