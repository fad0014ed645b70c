/*
 * Lists bound devices in a RecyclerView, using the owned flag to pick between two row types that
 * share the item_shared_manager layout. Owned rows show mBack and open the share-details screen
 * when tapped. All other rows hide mBack and get no tap handler.
 */
package com.ixsavo.module_robot.ui.adapter

import android.os.Parcelable
import android.view.View
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.ext.view.setAdapterAnimation
import com.ixsavo.module_robot.R
import com.ixsavo.router.JumpUtils

class MySharedManagerAdapter(data: MutableList<DeviceBinded>) :
    BaseDelegateMultiAdapter<DeviceBinded, BaseViewHolder>(data) {
    private var jumpAction: (DeviceBinded, position: Int) -> Unit = { _, _ -> }

    private val ownedItemType = 1
    private val sharedItemType = 2

    constructor(data: MutableList<DeviceBinded>, showTag: Boolean) : this(data)

    init {
        setAdapterAnimation(2)

        setMultiTypeDelegate(object : BaseMultiTypeDelegate<DeviceBinded>() {
            override fun getItemType(data: List<DeviceBinded>, position: Int): Int {
                // Only owned == 1 counts as owned; 0 or any other value gives sharedItemType.
                return if (data[position].owned == 1) {
                    ownedItemType
                } else {
                    sharedItemType
                }
            }
        })

        // Both types map to one layout, so the type changes only what convert shows and wires, not
        // which views are inflated.
        getMultiTypeDelegate()
            ?.addItemType(ownedItemType, R.layout.item_shared_manager)
            ?.addItemType(sharedItemType, R.layout.item_shared_manager)
    }

    override fun convert(holder: BaseViewHolder, item: DeviceBinded) {
        when (holder.itemViewType) {
            ownedItemType -> {
                holder.setText(R.id.mDeviceName, item.nickName)
                // mBack is set visible here and hidden in the other branch, so each row's
                // visibility always matches its type.
                holder.setVisible(R.id.mBack, true)

                holder.getView<View>(R.id.mDeviceMsg).click {
                    // Navigates by route path and passes the whole record, cast to Parcelable, as
                    // the extra.
                    JumpUtils.JumpActivityWithParceble(context, "/robot/MyShareListDetailsActivity", item as Parcelable)
                }
            }
            sharedItemType -> {
                holder.setText(R.id.mDeviceName, item.nickName)
                holder.setVisible(R.id.mBack, false)
            }
        }
    }

    /**
     * 设置跳转
     */
    fun setJumpClick(inputJumpAction: ((DeviceBinded, position: Int) -> Unit)) {
        jumpAction = inputJumpAction
    }
}
