package com.ixsavo.module_base.ext

import android.widget.TextView
import com.ixsavo.module_base.ext.util.toHtml

/** Shows HTML-marked text (e.g. a coloured number) in the view. */
fun TextView.loadHtml(html: String) {
    text = toHtml(html)
}
