package com.ixsavo.module_base.util

import android.widget.ImageView

/** Loads the picture at url into view, cut to a circle. */
fun circleNormal(view: ImageView, url: String?) = view.circle(url)
