package com.ixsavo.module_base.util

import android.app.Activity
import android.app.AlertDialog
import android.view.Gravity

/** Shows a dialog with the given layout at the bottom of the screen; convertListener fills its views. */
fun ShowAlertDialog(activity: Activity, layoutId: Int, convertListener: (AlertDialog) -> Unit): AlertDialog =
    activity.showCustomAlertDialog(layoutId, convertListener, Gravity.BOTTOM)

/** Shows a dialog with the given layout across the screen width; convertListener fills its views. */
fun Activity.ShowAlertMatchDialog(layoutId: Int, convertListener: (AlertDialog) -> Unit, cancelable: Boolean = true): AlertDialog =
    showCustomAlertDialog(layoutId, {
        it.window?.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT)
        convertListener(it)
    }, Gravity.BOTTOM, cancelable).also { it.setCancelable(cancelable) }

/** Shows a dialog with the given layout at gravity; convertListener fills its views. */
fun ShowNpsAlertDialog(activity: Activity?, layoutId: Int, convertListener: (AlertDialog) -> Unit, gravity: Int = Gravity.CENTER, cancelable: Boolean = true): AlertDialog? =
    activity?.showCustomAlertDialog(layoutId, convertListener, gravity, cancelable)?.also { it.setCancelable(cancelable) }
