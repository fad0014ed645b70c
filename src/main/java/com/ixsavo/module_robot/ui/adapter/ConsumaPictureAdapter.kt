/*
 * Shows a list of picture strings. Every row uses the same picture layout and hands its image view
 * and its string to circleNormal.
 */
package com.ixsavo.module_robot.ui.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsavo.module_base.ConsumablesBean
import com.ixsavo.module_base.ext.view.setAdapterAnimation
import com.ixsavo.module_base.util.circleNormal
import com.ixsavo.module_robot.R

class ConsumaPictureAdapter(data: MutableList<String>) : BaseDelegateMultiAdapter<String, BaseViewHolder>(data) {
    private val itemTypePicture = 1  // 类型1
    private val itemTypeAlternate = 2  // 类型2

    private var jumpAction: (ConsumablesBean, Int) -> Unit = { _, _ -> }

    constructor(data: MutableList<String>, showTag: Boolean) : this(data)

    init {
        //设置动画效果
        this.setAdapterAnimation(2)
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<String>() {
            // Returns itemTypePicture for every position, whatever the string, so all rows are
            // bound by the picture branch of convert.
            override fun getItemType(data: List<String>, position: Int): Int {
                //根据数据绑定item类型，从而绑定布局ID
                return itemTypePicture
            }
        })
        //绑定item类型对应的布局ID
        getMultiTypeDelegate()?.let {
            // Both types point at cell_consumables_normal_picture, so every row inflates the same
            // layout.
            it.addItemType(itemTypePicture, R.layout.cell_consumables_normal_picture)
            it.addItemType(itemTypeAlternate, R.layout.cell_consumables_normal_picture)
        }
    }


    /**
     * Binds one row by passing its image view and the item string straight to circleNormal.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        //类型绑定
        when (holder.itemViewType) {
            itemTypePicture -> {
                // 图片加载
                circleNormal(
                        holder.getView<AppCompatImageView>(R.id.mImageView),
                        item
                )
            }

        }
    }
}
