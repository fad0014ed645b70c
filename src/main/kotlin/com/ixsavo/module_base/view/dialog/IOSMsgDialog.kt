/*
 * Create the dialog with init(fm), chain the text and button setters, then call show() from
 * BaseLDialog. The fields are read when the fragment builds its view, so setters take effect only
 * if they run before show(). The content is a padded vertical column built in code.
 */
package com.ixsavo.module_base.view.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.ixsavo.module_base.view.dialog.base.BaseLDialog
import com.ixsavo.module_base.view.dialog.base.ViewHandlerListener
import com.ixsavo.module_base.view.dialog.base.ViewHolder

/** An iOS-style message dialog: title, message, and a cancel and a confirm button that close it. */
class IOSMsgDialog : BaseLDialog<IOSMsgDialog>() {
    private var title: String? = null
    private var message: String? = null
    private var negative: Pair<String, () -> Unit>? = null
    private var positive: Pair<String, () -> Unit>? = null

    companion object {
        fun init(fm: FragmentManager): IOSMsgDialog = IOSMsgDialog().setFragmentManager(fm)
    }

    fun setTitle(title: String?) = apply { this.title = title }
    fun setMessage(message: String?) = apply { this.message = message }
    fun setNegativeButton(text: String, action: () -> Unit) = apply { negative = text to action }
    fun setPositiveButton(text: String, action: () -> Unit) = apply { positive = text to action }

    /**
     * BaseLDialog inflates layoutRes() only when layoutView() is null, and layoutView() never is
     * here, so this 0 is never inflated.
     */
    override fun layoutRes(): Int = 0

    override fun layoutView(): View = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        // An unset title or message is left out entirely, with no empty line.
        listOfNotNull(title, message).forEach { addView(TextView(context).apply { text = it }) }
        // The cancel button comes first, then the confirm button, each added only if it was set. A
        // tap runs that button's action and then dismisses the dialog.
        listOfNotNull(negative, positive).forEach { (label, action) ->
            addView(TextView(context).apply {
                text = label
                setPadding(0, pad, 0, 0)
                setOnClickListener { action(); dismiss() }
            })
        }
    }

    /**
     * No handler is needed because layoutView builds its content in code.
     */
    override fun viewHandler(): ViewHandlerListener? = null
}
