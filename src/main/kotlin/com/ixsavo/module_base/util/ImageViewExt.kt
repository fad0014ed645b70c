package com.ixsavo.module_base.util

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Shows the picture at url cropped to a circle; placeholder while it loads and when there is none. */
fun ImageView.circle(url: String?, placeholder: Int) {
    Glide.with(this).load(url).circleCrop().placeholder(placeholder).error(placeholder).into(this)
}

/** Plays a GIF resource in the view. */
fun android.widget.ImageView.circleGif(res: Int) {
    com.bumptech.glide.Glide.with(this).asGif().load(res).into(this)
}
