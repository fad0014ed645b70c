/*
 * Gives PermissionX a rationale dialog built in code: the message sits above a row, aligned to the
 * end, holding the negative button and then the positive one. PermissionX reads both buttons and
 * the permissions through the three getters. The buttons are lateinit fields that onCreateView
 * creates, so the getters can only be used once the view exists.
 */
package com.ixsavo.module_robot.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.permissionx.guolindev.dialog.RationaleDialogFragment

/**
 * PermissionX's "go to settings" dialog: the message, then a button that opens the app's
 * settings for the denied [permissions] and one that gives up. Shown on its own with an
 * [action], the first button runs it instead and either button closes the dialog.
 */
class CustomDialogFragment(private val message: String, private val permissions: List<String>,
    private val action: (() -> Unit)? = null) :
    RationaleDialogFragment() {
    /**
     * Created in onCreateView; getPositiveButton returns this view.
     */
    private lateinit var positive: TextView
    private lateinit var negative: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        positive = TextView(context).apply {
            text = ELContext.getContext().getString(R.string.resource_906c72ea22f3954c1291b57337083635)
            setPadding(pad, pad, pad, pad)
        }
        negative = TextView(context).apply {
            text = ELContext.getContext().getString(R.string.resource_f737abc2b51798d285f512590b0d7d36)
            setPadding(pad, pad, pad, pad)
        }
        // The message sits on top, with the two buttons below it, aligned to the end.
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, 0)
            addView(TextView(context).apply { text = message })
            addView(LinearLayout(context).apply {
                gravity = Gravity.END
                addView(negative)
                addView(positive)
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an action, no clicks are wired here, and the buttons are left to whoever reads
        // them through the getters.
        val action = action ?: return
        // The dialog is dismissed before the action runs, so the action starts while the dialog is
        // already closing.
        positive.setOnClickListener { dismiss(); action() }
        negative.setOnClickListener { dismiss() }
    }

    override fun getPositiveButton(): View = positive

    override fun getNegativeButton(): View = negative

    /**
     * These are the permissions that the positive button leads to in settings, as the constructor
     * received them.
     */
    override fun getPermissionsToRequest(): List<String> = permissions
}
