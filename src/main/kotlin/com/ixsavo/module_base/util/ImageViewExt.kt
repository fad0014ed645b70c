package com.ixsavo.module_base.util

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Shows the picture at url cropped to a circle; placeholder while it loads and when there is none. */
fun ImageView.circle(url: String?, placeholder: Int) {
    Glide.with(this).load(url).circleCrop().placeholder(placeholder).error(placeholder).into(this)
}
