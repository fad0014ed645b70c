package com.ixsavo.module_base.util

import android.text.InputFilter
import android.widget.EditText

/** Input helpers for text fields. */
object InputUtil {
    /** Drops emoji (and other surrogate-pair or symbol characters) as they are typed into the field. */
    fun filterEmoji(editText: EditText?) {
        editText ?: return
        val noEmoji = InputFilter { source, start, end, _, _, _ ->
            val kept = StringBuilder()
            var i = start
            while (i < end) {
                val cp = Character.codePointAt(source, i)
                val type = Character.getType(cp)
                if (Character.charCount(cp) == 1 && type != Character.OTHER_SYMBOL.toInt() && type != Character.SURROGATE.toInt()) {
                    kept.appendCodePoint(cp)
                }
                i += Character.charCount(cp)
            }
            if (kept.length == end - start) null else kept
        }
        editText.filters = editText.filters + noEmoji
    }
}
