/*
 * Binds the mKnow view of an alert dialog so that a click dismisses that same dialog.
 */
package com.ixsavo.module_robot.ui.details

import android.app.AlertDialog
import android.view.View

import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_robot.R

object KnowButtonBinder : (AlertDialog) -> Unit {
    override fun invoke(alertDialog: AlertDialog) {
        // The dialog's layout must already be in place, because a missing id makes this non-null
        // assignment throw.
        val mKnow: View = alertDialog.findViewById(R.id.mKnow)
        mKnow.click { alertDialog.dismiss() }
    }
}
