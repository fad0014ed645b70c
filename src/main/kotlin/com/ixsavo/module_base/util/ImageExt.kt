package com.ixsavo.module_base.util

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/** Loads url into this view cut to a circle. */
fun ImageView.circle(url: String?) {
    Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(this)
}
