/*
 * Fills a prebuilt alert dialog's title and body with water supply texts from the app context and
 * makes mKnow close the dialog.
 */
package com.ixsavo.module_robot.ui.details

import android.app.AlertDialog
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R

object WaterOutDialogBinder : (AlertDialog) -> Unit {
    override fun invoke(alertDialog: AlertDialog) {
        // All three lookups need the dialog's layout inflated. A missing id makes the non-null
        // assignment throw.
        val mTitle: AppCompatTextView = alertDialog.findViewById(R.id.mTitle)
        val mBody: AppCompatTextView = alertDialog.findViewById(R.id.mBody)
        val mKnow: View = alertDialog.findViewById(R.id.mKnow)

        mTitle.text = ELContext.getContext().getString(R.string.The_water_supply_and_drainage)
        mBody.text = ELContext.getContext().getString(R.string.water_out)
        mKnow.click { alertDialog.dismiss() }
    }
}
