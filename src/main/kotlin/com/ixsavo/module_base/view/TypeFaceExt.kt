package com.ixsavo.module_base.view

import android.graphics.Typeface

/** Bold for a selected option, normal otherwise. */
fun setTypeFaceStyle(selected: Boolean): Typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

@JvmName("setTypeFaceStyleExt")
fun Boolean.setTypeFaceStyle(): Typeface = setTypeFaceStyle(this)
