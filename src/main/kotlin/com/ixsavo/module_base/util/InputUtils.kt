package com.ixsavo.module_base.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.InputFilter
import android.widget.EditText

object InputUtil {
    /** Drops emoji (surrogate pairs and symbol characters) from what is typed. */
    fun filterEmoji(editText: EditText?) {
        editText ?: return
        val noEmoji = InputFilter { source, start, end, _, _, _ ->
            val kept = StringBuilder()
            for (i in start until end) {
                val c = source[i]
                val type = Character.getType(c)
                if (type != Character.SURROGATE.toInt() && type != Character.OTHER_SYMBOL.toInt()) kept.append(c)
            }
            if (kept.length == end - start) null else kept
        }
        editText.filters = editText.filters + noEmoji
    }
}

object WifiUtil {
    /** True when the active network is Wi-Fi. */
    fun isWifi(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }
}

/** The app's version name ("" when unknown), as sent with system-setting requests. */
fun getAppVersion(context: Context): String = getAppVersionName(context) ?: ""

/** s with the characters from startPosition (inclusive) to endPosition (exclusive) masked by '*'. */
fun hide(s: String, startPosition: Int, endPosition: Int): String {
    if (startPosition >= s.length) return s
    val end = minOf(endPosition, s.length)
    return s.substring(0, startPosition) + "*".repeat(end - startPosition) + s.substring(end)
}

/** A custom-layout dialog: gravity places it, cancelable lets back/outside taps close it. */
fun ShowAlertDialog(
    activity: Activity,
    layoutId: Int,
    convertListener: (AlertDialog) -> Unit,
    gravity: Int = android.view.Gravity.CENTER,
    cancelable: Boolean = true
): AlertDialog {
    val dialog = activity.showCustomAlertDialog(layoutId, convertListener, gravity, cancelable)
    dialog.setCancelable(cancelable)
    return dialog
}

/** The trailing-lambda form: showCustomAlertDialog(layoutId) { dialog -> … } (centred, closable outside). */
@JvmName("showCustomAlertDialogWith")
fun Activity.showCustomAlertDialog(layoutId: Int, convertListener: (AlertDialog) -> Unit): AlertDialog =
    showCustomAlertDialog(layoutId, convertListener, android.view.Gravity.CENTER, true)
