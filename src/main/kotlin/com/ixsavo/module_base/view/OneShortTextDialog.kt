/*
 * A Builder collects the texts and actions, and build() wraps them into the dialog. The builder's
 * fields are read only in onCreate, which runs on the first show(), so builder changes made after
 * that are not seen. The dialog shares its layout with OneTextDialog and hides the views it does
 * not use.
 */
package com.ixsavo.module_base.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixsavo.module_base.databinding.DialogOneTextBinding
import com.ixsavo.module_base.util.isDestroy

/**
 * Short message dialog (layout dialog_one_text): title, message and a "yes" button whose action
 * closes it when done; cancelling it (back) runs the negative action.
 */
class OneShortTextDialog private constructor(context: Context, private val builder: Builder) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogOneTextBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The width is 80% of the screen, so a 1080-px-wide screen gives 864 px; the height
        // follows the content.
        window?.setLayout((context.resources.displayMetrics.widthPixels * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        with(binding) {
            title.show(builder.title)
            message.show(builder.message)
            // The second message, the tips line, the "no" button and the divider in the shared
            // layout are always hidden here.
            message1.show(null)
            tips.show(null)
            yes.show(builder.yes)
            no.show(null)
            mView.visibility = View.GONE
            // This does not dismiss, so the positive action must close the dialog through the
            // instance it is given. With no positive action set, a tap leaves the dialog open. The
            // string passed is the text shown in the message view, or "" when it has none.
            yes.setOnClickListener { builder.positive?.invoke(this@OneShortTextDialog, message.text?.toString() ?: "") }
        }
        // This runs on back or another cancel, not on a plain dismiss() from the positive action.
        setOnCancelListener { builder.negative?.invoke(this) }
    }

    /**
     * Only null hides the view; an empty string still shows an empty line.
     */
    private fun TextView.show(text: String?) {
        visibility = if (text == null) View.GONE else View.VISIBLE
        this.text = text
    }

    class Builder(private val context: Context) {
        internal var title: String? = null
        internal var message: String? = null
        internal var yes: String? = null
        internal var positive: ((OneShortTextDialog, String) -> Unit)? = null
        internal var negative: ((OneShortTextDialog) -> Unit)? = null

        fun title(title: String?) = apply { this.title = title }
        fun message(message: String?) = apply { this.message = message }
        fun yes(yes: String?) = apply { this.yes = yes }
        fun setPositiveButton(listener: (OneShortTextDialog, String) -> Unit) = apply { positive = listener }
        fun setNegativeButton(listener: (OneShortTextDialog) -> Unit) = apply { negative = listener }

        /** Null when the context is an activity that is finishing or gone. */
        fun build(): OneShortTextDialog? {
            // Callers must handle null before calling show().
            if (context is Activity && isDestroy(context)) return null
            return OneShortTextDialog(context, this)
        }
    }
}
