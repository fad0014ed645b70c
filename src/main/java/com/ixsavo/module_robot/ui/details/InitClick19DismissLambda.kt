/*
 * Stateless singleton dismiss handler that only closes the dialog it receives.
 */
package com.ixsavo.module_robot.ui.details

import com.ixsavo.module_base.view.OneTextDialog

internal object InitClick19DismissLambda : (OneTextDialog) -> Unit  {
    override fun invoke(it: OneTextDialog) {
        it.dismiss()
    }
}
