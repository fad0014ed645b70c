// Stands in for zhpan BannerViewPager's page adapter base (not served): the members the app's banner adapter overrides.
package com.zhpan.bannerview

import android.view.View

abstract class BaseBannerAdapter<T, VH : BaseViewHolder<T>> {
    abstract fun getLayoutId(viewType: Int): Int

    abstract fun createViewHolder(itemView: View, viewType: Int): VH

    protected abstract fun onBind(holder: VH?, data: T?, position: Int, pageSize: Int)
}
