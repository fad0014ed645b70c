/*
 * Shows selectable devices in a RecyclerView, each row with a Glide-loaded icon and the category
 * name. Row taps go to a callback set through setJumpClick. A row's type depends on whether its
 * categoryName is empty, but both types use adapter_item_select_device and convert binds them the
 * same way.
 */
package com.ixsavo.module_robot.ui.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsavo.module_base.SelectDeviceInfo
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.ext.view.setAdapterAnimation
import com.ixsavo.module_robot.R
import io.reactivex.disposables.Disposable
import android.view.View

class SelectDeviceAdapter(data: MutableList<SelectDeviceInfo>) :
    BaseDelegateMultiAdapter<SelectDeviceInfo, BaseViewHolder>(data) {
    private var jumpAction: (SelectDeviceInfo, position: Int) -> Unit = { _, _ -> }


    var disposable: Disposable? = null


    private val categoryItemType = 1
    private val plainItemType = 2

    constructor(data: MutableList<SelectDeviceInfo>, showTag: Boolean) : this(data)

    init {
        setAdapterAnimation(2)

        setMultiTypeDelegate(object : BaseMultiTypeDelegate<SelectDeviceInfo>() {
            override fun getItemType(data: List<SelectDeviceInfo>, position: Int): Int {
                // Any non-empty name, even a single space, gives categoryItemType; an empty name
                // gives plainItemType.
                return if (data[position].categoryName.length > 0) {
                    categoryItemType
                } else {
                    plainItemType
                }
            }
        })

        getMultiTypeDelegate()
            ?.addItemType(categoryItemType, R.layout.adapter_item_select_device)
            ?.addItemType(plainItemType, R.layout.adapter_item_select_device)
    }

    override fun convert(holder: BaseViewHolder, item: SelectDeviceInfo) {
        var image = item.iconImage
        var mPhoneImgView = holder.getView(R.id.deviceIcon) as AppCompatImageView
        // The icon is loaded on every bind, so a recycled row's old icon is replaced by a request
        // for the new item.
        Glide.with(context).load(image).into(mPhoneImgView)
        holder.setText(R.id.deviceName, item.categoryName)
        holder.getView<View>(R.id.deviceItem).click {
            // adapterPosition is read when the row is tapped, so the callback gets the row's
            // current index rather than the index it had when bound.
            jumpAction.invoke(item, holder.adapterPosition)
        }
    }

    fun setJumpClick(inputJumpAction: ((SelectDeviceInfo, position: Int) -> Unit)) {
        jumpAction = inputJumpAction
    }
}
