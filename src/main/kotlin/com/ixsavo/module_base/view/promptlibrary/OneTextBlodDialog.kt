/*
 * Builds the bold-message dialog by wrapping a OneTextDialog.Builder that has isBold(true) set on
 * creation. Each method forwards its argument to that builder and returns this Builder for
 * chaining, and build hands back whatever the wrapped builder builds, possibly null.
 */
package com.ixsavo.module_base.view.promptlibrary

import android.content.Context
import com.ixsavo.module_base.view.OneTextDialog

/** The message dialog with its message in bold (a OneTextDialog built with isBold). */
object OneTextBlodDialog {
    class Builder(context: Context) {
        private val builder = OneTextDialog.Builder(context).isBold(true)

        fun message(message: String?) = apply { builder.message(message) }
        fun yes(yes: String?) = apply { builder.yes(yes) }
        fun no(no: String?) = apply { builder.no(no) }
        fun setPositiveButton(listener: (OneTextDialog, String) -> Unit) = apply { builder.setPositiveButton(listener) }
        fun setNegativeButton(listener: (OneTextDialog) -> Unit) = apply { builder.setNegativeButton(listener) }
        fun build(): OneTextDialog? = builder.build()
    }
}
