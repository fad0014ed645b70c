/*
 * Loads one banner's image path into the page's ImageView with Glide, fading it in over 500
 * milliseconds.
 */
package com.ixsavo.module_base.banner

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.ixsavo.module_base.R
import com.ixsavo.module_base.bean.BannerResponse
import com.ixsavo.module_base.getAppContext
import com.zhpan.bannerview.BaseViewHolder

class HomeBannerViewHolder(view: View): BaseViewHolder<BannerResponse>(view) {
    override fun bindData(data: BannerResponse?, position: Int, pageSize: Int) {
        // The view is looked up again on every bind rather than kept in the holder.
        var bannerImg = itemView.findViewById<ImageView>(R.id.bannerhome_img)
        // With null data nothing is loaded, so a reused page can keep the image it showed before.
        if (data!=null) {
            // Glide is tied to the application context, so the load is not tied to a hosting
            // Activity or Fragment lifecycle.
            Glide.with(getAppContext()).load(data.imagePath)
                .transition(DrawableTransitionOptions.withCrossFade(500)).into(bannerImg)
        }
    }
}
