/*
 * Supplies the banner view with pages of BannerResponse items: each page inflates one layout,
 * wraps it in a HomeBannerViewHolder, and hands binding to that holder's bindData.
 */
package com.ixsavo.module_base.banner

import android.view.View
import com.ixsavo.module_base.R
import com.ixsavo.module_base.bean.BannerResponse
import com.zhpan.bannerview.BaseBannerAdapter

class HomeBannerAdapter : BaseBannerAdapter<BannerResponse, HomeBannerViewHolder>(){
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.banner_itemhome
    }

    override fun createViewHolder(itemView: View, viewType: Int): HomeBannerViewHolder {
        return HomeBannerViewHolder(itemView)
    }

    /**
     * A null holder skips binding, but a null data value is still passed on; the holder then loads
     * no image.
     */
    override fun onBind(holder: HomeBannerViewHolder?, data: BannerResponse?, position: Int, pageSize: Int) {
        if (holder != null) {
            holder.bindData(data,position,pageSize)
        }
    }
}
