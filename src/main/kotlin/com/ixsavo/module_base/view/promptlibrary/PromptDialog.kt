/*
 * Keeps one non-cancelable dialog per activity, showing a spinner above a text line with sizes
 * scaled from dp. Both show methods go through show, which sets the spinner's and the text's
 * visibility and opens the dialog if it is closed. dismissImmediately closes it.
 */
package com.ixsavo.module_base.view.promptlibrary

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.ixsavo.module_base.util.isDestroy

/**
 * Loading dialog of an activity: a dark rounded box with a spinner (showLoading) or without
 * (showLoadingNoAnim) above the message. The view is built in code.
 */
class PromptDialog(val activity: Activity) {

    /**
     * Scale from dp to px: with density 3, the 20 dp padding is 60 px and the 120 dp minimum width
     * is 360 px.
     */
    private val density = activity.resources.displayMetrics.density
    private val progress = ProgressBar(activity)
    private val text = TextView(activity).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
    }
    private val dialog = Dialog(activity).apply {
        setCancelable(false)
        val box = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            val pad = (20 * density).toInt()
            setPadding(pad, pad, pad, pad)
            minimumWidth = (120 * density).toInt()
            background = GradientDrawable().apply {
                setColor(Color.argb(0xCC, 0, 0, 0))
                cornerRadius = 8 * density
            }
            addView(progress)
            addView(text)
        }
        setContentView(box)
        // A transparent window and zero dim, so only the rounded box shows and the screen behind
        // is not darkened.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setDimAmount(0f)
    }

    fun showLoading(msg: String?) = show(msg, true)

    fun showLoadingNoAnim(msg: String?) = show(msg, false)

    private fun show(msg: String?, anim: Boolean) {
        if (isDestroy(activity)) return
        progress.visibility = if (anim) View.VISIBLE else View.GONE
        text.text = msg
        // A null or empty message hides the text, leaving just the spinner, or an empty box when
        // anim is false.
        text.visibility = if (msg.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Calling again while the dialog is shown only updates the spinner and the message.
        if (!dialog.isShowing) dialog.show()
    }

    fun dismissImmediately() {
        if (dialog.isShowing) dialog.dismiss()
    }
}
