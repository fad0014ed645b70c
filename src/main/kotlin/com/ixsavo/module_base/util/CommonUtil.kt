package com.ixsavo.module_base.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.view.Gravity
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** True when a network is connected. */
fun isNetworkAvailable(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    @Suppress("DEPRECATION")
    return cm.activeNetworkInfo?.isConnected == true
}

@JvmName("isNetworkAvailableExt")
fun Context.isNetworkAvailable(): Boolean = isNetworkAvailable(this)

/** True when the activity is finishing or already destroyed. */
fun isDestroy(activity: Activity?): Boolean =
    activity == null || activity.isFinishing || activity.isDestroyed

@JvmName("isDestroyExt")
fun Activity.isDestroy(): Boolean = isDestroy(this)

/** Runs the upstream on the io scheduler and delivers on the main thread. */
fun <T> applySchedulers(): ObservableTransformer<T, T> = ObservableTransformer {
    it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * Shows a dialog with the given layout; convertListener fills its views once shown. gravity
 * places the window (0 keeps the default), isHide lets a tap outside close it.
 */
fun Activity.showCustomAlertDialog(
    layoutId: Int,
    convertListener: (AlertDialog) -> Unit,
    gravity: Int = Gravity.CENTER,
    isHide: Boolean = true
): AlertDialog {
    val dialog = AlertDialog.Builder(this).setView(layoutId).create()
    // The builder's themed context hides the activity, so the owner is set for ownerActivity.
    dialog.setOwnerActivity(this)
    dialog.setCanceledOnTouchOutside(isHide)
    if (!isDestroy()) {
        dialog.show()
        if (gravity != 0) dialog.window?.setGravity(gravity)
        convertListener(dialog)
    }
    return dialog
}

fun showCustomAlertDialog(activity: Activity, layoutId: Int, convertListener: (AlertDialog) -> Unit): AlertDialog =
    activity.showCustomAlertDialog(layoutId, convertListener)
