package com.ixsavo.module_base.ext.util

import android.text.Html
import android.text.Spanned

/** HTML-marked text as styled text. */
fun toHtml(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
