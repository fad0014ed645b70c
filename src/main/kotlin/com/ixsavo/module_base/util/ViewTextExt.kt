package com.ixsavo.module_base.util

import android.widget.TextView

/** The field's text without surrounding blanks. */
fun TextView.Text(): String? = text?.toString()?.trim()

/** The field's text as typed. */
fun TextView.TextNoTrim(): String? = text?.toString()

/** Sets the field's text, with the cursor at its end when it is editable. */
fun TextView?.Text(value: String?) {
    this ?: return
    setText(value)
    if (this is android.widget.EditText) setSelection(text.length)
}
