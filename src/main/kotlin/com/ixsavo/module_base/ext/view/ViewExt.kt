package com.ixsavo.module_base.ext.view

import android.view.View

/** Sets the click action of this view. */
fun View.click(action: () -> Unit) {
    setOnClickListener { action() }
}

/** Sets the click action of a view that may be missing (null: nothing happens). */
@JvmName("clickView")
fun click(view: View?, action: (View) -> Unit) {
    view?.setOnClickListener { action(it) }
}

