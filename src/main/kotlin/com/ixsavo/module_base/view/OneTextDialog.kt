/*
 * A Builder collects the texts, flags and actions, and build() wraps them into the dialog; the
 * dialog reads them once in onCreate on the first show(). Closing the dialog runs the builder's
 * dismiss action first and then the listener set on the instance. Because onCreate installs the
 * platform dismiss listener, any platform listener set before the first show is replaced by it.
 */
package com.ixsavo.module_base.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixsavo.module_base.databinding.DialogOneTextBinding
import com.ixsavo.module_base.view.dialog.base.OnDialogDismissListener
import com.ixsavo.module_base.util.isDestroy

/**
 * Message dialog (layout dialog_one_text): optional title, message, second message and tips
 * line, and up to two buttons; a text left unset hides its view. Each button runs its action
 * and then closes the dialog.
 */
class OneTextDialog private constructor(context: Context, private val builder: Builder) : Dialog(context) {

    /**
     * This is bound in onCreate; it is not available before the dialog is first shown.
     */
    private lateinit var binding: DialogOneTextBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogOneTextBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout((context.resources.displayMetrics.widthPixels * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        with(binding) {
            title.show(builder.title)
            // A spanned message takes precedence over the plain one. LinkMovementMethod makes
            // clickable spans in it respond to taps.
            if (builder.messageSpan != null) {
                message.visibility = View.VISIBLE
                message.text = builder.messageSpan
                message.movementMethod = LinkMovementMethod.getInstance()
            } else {
                message.show(builder.message)
            }
            // Bold and left alignment apply to either form of message.
            if (builder.isBold) message.setTypeface(message.typeface, Typeface.BOLD)
            if (builder.isMsgLeft) message.gravity = Gravity.START
            message1.show(builder.messageOther)
            tips.show(builder.tips)
            // The listener is set even when the tips line is hidden; with no tips action, a tap
            // does nothing.
            tips.setOnClickListener { builder.tipsListener?.invoke() }
            yes.show(builder.yes)
            no.show(builder.no)
            // The divider shows only when both buttons have text. For example, yes="OK" with
            // no=null shows one button and no divider.
            mView.visibility = if (builder.yes != null && builder.no != null) View.VISIBLE else View.GONE
            // The positive action receives the message's plain text, which for a spanned message
            // is its characters without spans. It runs before dismiss(), so the dismiss listeners
            // fire after it.
            yes.setOnClickListener {
                builder.positive?.invoke(this@OneTextDialog, message.text?.toString() ?: "")
                dismiss()
            }
            no.setOnClickListener {
                builder.negative?.invoke(this@OneTextDialog)
                dismiss()
            }
        }
        // A lambda here resolves to Dialog's own listener type, because the class's overload takes
        // an open class and not an interface.
        setOnDismissListener {
            builder.dismissListener?.invoke()
            dismissListener?.onDismiss(this)
        }
    }

    /**
     * The field is read only when the dialog closes, so it can be set before or after show().
     */
    private var dismissListener: OnDialogDismissListener? = null

    /** Told when the dialog closes, in whatever way. */
    fun setOnDismissListener(listener: OnDialogDismissListener) {
        dismissListener = listener
    }

    private fun TextView.show(text: String?) {
        visibility = if (text == null) View.GONE else View.VISIBLE
        this.text = text
    }

    /**
     * The fields are internal so that the dialog can read them directly. A field left null hides
     * its view or skips its action.
     */
    class Builder(private val context: Context) {
        internal var title: String? = null
        internal var message: String? = null
        internal var messageSpan: SpannableString? = null
        internal var messageOther: String? = null
        internal var tips: String? = null
        internal var yes: String? = null
        internal var no: String? = null
        internal var isBold = false
        internal var isMsgLeft = false
        internal var positive: ((OneTextDialog, String) -> Unit)? = null
        internal var negative: ((OneTextDialog) -> Unit)? = null
        internal var tipsListener: (() -> Unit)? = null
        internal var dismissListener: (() -> Unit)? = null

        fun title(title: String?) = apply { this.title = title }
        fun message(message: String?) = apply { this.message = message }
        fun messageSpan(message: SpannableString?) = apply { this.messageSpan = message }
        fun messageOther(message: String?) = apply { this.messageOther = message }
        fun tips(tips: String?) = apply { this.tips = tips }
        fun yes(yes: String?) = apply { this.yes = yes }
        fun no(no: String?) = apply { this.no = no }
        fun isBold(isBold: Boolean) = apply { this.isBold = isBold }
        fun isMsgLeft(isMsgLeft: Boolean) = apply { this.isMsgLeft = isMsgLeft }
        fun setPositiveButton(listener: (OneTextDialog, String) -> Unit) = apply { positive = listener }
        fun setNegativeButton(listener: (OneTextDialog) -> Unit) = apply { negative = listener }
        fun setTipsListener(listener: () -> Unit) = apply { tipsListener = listener }
        fun setDismissListener(listener: () -> Unit) = apply { dismissListener = listener }

        /** Null when the context is an activity that is finishing or gone. */
        fun build(): OneTextDialog? {
            // This uses the same null rule as OneShortTextDialog; callers check the result before
            // showing it.
            if (context is Activity && isDestroy(context)) return null
            return OneTextDialog(context, this)
        }
    }
}
