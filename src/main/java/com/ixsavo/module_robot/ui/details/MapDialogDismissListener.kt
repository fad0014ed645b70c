/*
 * Dismiss listener that has the detail activity re-check its map setup UI each time its dialog
 * closes.
 */
package com.ixsavo.module_robot.ui.details

import android.content.DialogInterface

import com.ixsavo.module_base.view.dialog.base.OnDialogDismissListener

class MapDialogDismissListener(private val activity: RobotNewDetailsActivity) : OnDialogDismissListener() {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.checkMapSetUI()
    }
}
