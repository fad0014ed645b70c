package com.ixsavo.module_base.util

import android.content.Context
import android.widget.Toast

object ToastUtil {
    /** Shows a short toast; an empty or null text shows nothing. */
    fun showTextToas(context: Context?, text: String?) {
        if (context == null || text.isNullOrEmpty()) return
        Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).show()
    }
}
