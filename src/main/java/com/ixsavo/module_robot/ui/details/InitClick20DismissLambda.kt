/*
 * Stateless singleton dismiss handler that closes the passed dialog and does nothing else.
 */
package com.ixsavo.module_robot.ui.details

import com.ixsavo.module_base.view.OneTextDialog

internal object InitClick20DismissLambda : (OneTextDialog) -> Unit {
    override fun invoke(it: OneTextDialog) {
        it.dismiss()
    }
}
