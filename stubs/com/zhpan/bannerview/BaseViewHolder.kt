// Stands in for zhpan BannerViewPager's page holder base (not served): a RecyclerView holder bound to one page's data.
package com.zhpan.bannerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bindData(data: T?, position: Int, pageSize: Int)
}
