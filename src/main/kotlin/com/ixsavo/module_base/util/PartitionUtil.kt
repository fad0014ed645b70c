package com.ixsavo.module_base.util

import android.app.Activity
import android.app.AlertDialog
import com.orhanobut.hawk.Hawk

/** The room partition screen's guide is still to be shown. */
fun isPartition(): Boolean = Hawk.get("PARTITION_FIRST", true)

fun setPartitionFirst(first: Boolean) {
    Hawk.put("PARTITION_FIRST", first)
}

/** The extension form of ShowAlertDialog(activity, layoutId, convertListener). */
fun Activity.ShowAlertDialog(layoutId: Int, convertListener: (AlertDialog) -> Unit): AlertDialog =
    ShowAlertDialog(this, layoutId, convertListener)
