package com.ixsavo.module_robot.ui.clean

import android.app.AlertDialog
import android.view.View
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.ixsavo.module_base.view.banner.CircleIndicator1
import com.ixsavo.module_base.view.banner.DataBean
import com.ixsavo.module_base.view.banner.ImageAdapter
import com.ixsavo.module_robot.R
import com.youth.banner.Banner
import com.youth.banner.util.BannerUtils

/** Next in the blocked-robot tips: the following page, or on the last page closes the tips. */
fun movementNextAction(dialog: AlertDialog) {
    val banner = dialog.findViewById<Banner<DataBean, ImageAdapter>>(R.id.banner)
    val page = BannerUtils.getRealPosition(banner.isInfiniteLoop, banner.currentItem, banner.realCount)
    if (page < banner.realCount - 1) banner.setCurrentItem(banner.currentItem + 1) else dialog.dismiss()
}

/** The one-page slippery tip: its picture, and next closes it. */
fun AlertDialog.slipperyDialogAction(list: List<DataBean>) {
    val image = findViewById<ImageView>(R.id.image)
    if (list[0].imageUrl.isNotEmpty()) Glide.with(image).load(list[0].imageUrl).into(image)
    findViewById<View>(R.id.mNext).setOnClickListener { dismiss() }
}

/** The paged slippery tips: the pictures in a banner; next turns the page, on the last page closes. */
fun AlertDialog.slippery2DialogAction(list: List<DataBean>, activity: ComponentActivity) {
    val banner = findViewById<Banner<DataBean, ImageAdapter>>(R.id.banner)
    banner.setAdapter(ImageAdapter(list))
    banner.addBannerLifecycleObserver(activity)
    banner.setIndicator(CircleIndicator1(activity))
    banner.setIndicatorSelectedColor(ContextCompat.getColor(activity, R.color.color_33222222))
    findViewById<View>(R.id.mNext).setOnClickListener { movementNextAction(this) }
}
