/*
 * Shows map help as a full-width bottom sheet. init configures the gravity and width, setType
 * picks the help text, and layoutView builds a padded column of the text and an OK line; layoutRes
 * returns 0. The text is formatted only when the view is built, so setType has to come before the
 * dialog is shown.
 */
package com.ixsavo.module_robot.view

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.ixsavo.module_base.view.dialog.base.BaseLDialog
import com.ixsavo.module_base.view.dialog.base.ViewHandlerListener
import com.ixsavo.module_robot.R

/** A bottom sheet explaining a part of the map screen; the type says which (4: the clean settings). */
class BottomMapNormalDialog : BaseLDialog<BottomMapNormalDialog>() {
    private var type = 0

    companion object {
        fun init(fm: FragmentManager): BottomMapNormalDialog =
            BottomMapNormalDialog().setFragmentManager(fm).setGravity(Gravity.BOTTOM).setWidthScale(1f)
    }

    /**
     * Returns the dialog itself, so it can be chained after init.
     */
    fun setType(type: Int) = apply { this.type = type }

    override fun layoutRes(): Int = 0

    override fun layoutView(): View = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        setBackgroundResource(R.color.white)
        // The type is the format argument of robot_map_help, so that string decides how the number
        // appears.
        addView(TextView(context).apply { text = context.getString(R.string.robot_map_help, type) })
        addView(TextView(context).apply {
            text = context.getString(android.R.string.ok)
            setPadding(0, pad, 0, 0)
            // Tapping the OK line closes the sheet.
            setOnClickListener { dismiss() }
        })
    }

    override fun viewHandler(): ViewHandlerListener? = null
}
