package com.ixsavo.module_base.util

import android.app.Activity
import android.app.AlertDialog
import android.view.Gravity

/** Shows a dialog with the given layout at the bottom of the screen; convertListener fills its views. */
fun ShowAlertDialog(activity: Activity, layoutId: Int, convertListener: (AlertDialog) -> Unit): AlertDialog =
    activity.showCustomAlertDialog(layoutId, convertListener, Gravity.BOTTOM)
