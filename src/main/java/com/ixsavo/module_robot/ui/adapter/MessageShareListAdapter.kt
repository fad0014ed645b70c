/*
 * Binds shared-message records into a RecyclerView with two row layouts, chosen by each record's
 * status. A status -1 record gets a layout whose agree view passes taps to the jumpAction
 * callback. Every other status gets a layout whose agree view only shows a status label. Both
 * layouts show the sender avatar, the description and the formatted creation time.
 */
package com.ixsavo.module_robot.ui.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsavo.module_base.ShareMsgData
import com.ixsavo.module_base.ext.view.clickNoOneRepeat
import com.ixsavo.module_base.ext.view.setAdapterAnimation
import com.ixsavo.module_base.util.DateUtils
import com.ixsavo.module_base.util.circle
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R

class MessageShareListAdapter(data: MutableList<ShareMsgData>) :
    BaseDelegateMultiAdapter<ShareMsgData, BaseViewHolder>(data) {
    /**
     * Starts as a no-op, so a tap before setJumpClick is called is ignored rather than failing.
     */
    private var jumpAction: (ShareMsgData, position: Int) -> Unit = { _, _ -> }

    private val errorItemType = 1
    private val normalItemType = 2

    constructor(data: MutableList<ShareMsgData>, showTag: Boolean) : this(data)

    init {
        setAdapterAnimation(2)

        // Picks the row type from the record itself: status -1 maps to errorItemType, and any
        // other value, 0 and 99 included, maps to normalItemType.
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<ShareMsgData>() {
            override fun getItemType(data: List<ShareMsgData>, position: Int): Int {
                return if (data[position].status == -1) {
                    errorItemType
                } else {
                    normalItemType
                }
            }
        })

        getMultiTypeDelegate()
            ?.addItemType(errorItemType, R.layout.message_shared_item1)
            ?.addItemType(normalItemType, R.layout.message_shared_item2)
    }

    override fun convert(holder: BaseViewHolder, item: ShareMsgData) {
        when (holder.itemViewType) {
            errorItemType -> {
                // A null or empty image falls back to the bundled default head, so a recycled row
                // never keeps an earlier user's picture.
                if (!item.userImage.isNullOrEmpty()) {
                    holder.getView<AppCompatImageView>(R.id.mMessageBodyHead)
                        .circle(item.userImage)
                } else {
                    holder.getView<AppCompatImageView>(R.id.mMessageBodyHead)
                        .setImageResource(R.mipmap.my_default_head)
                }
                holder.setText(R.id.mMessageBody, item.description)
                // gmtCreate is converted to Long before DateUtils formats it with FORMAT_LONG_NEW.
                holder.setText(
                    R.id.time,
                    DateUtils.convertTimeToString(
                        item.gmtCreate.toLong(),
                        DateUtils.FORMAT_LONG_NEW
                    )
                )
                // adapterPosition is read at tap time, not at bind time, so the callback gets the
                // row's current index after inserts or removals. RecyclerView gives -1
                // (NO_POSITION) if the row is gone.
                holder.getView<View>(R.id.mMessageBodyAgree).clickNoOneRepeat {
                    jumpAction.invoke(item, holder.adapterPosition)
                }
            }
            normalItemType -> {
                if (!item.userImage.isNullOrEmpty()) {
                    holder.getView<AppCompatImageView>(R.id.mMessageBodyHead)
                        .circle(item.userImage)
                } else {
                    holder.getView<AppCompatImageView>(R.id.mMessageBodyHead)
                        .setImageResource(R.mipmap.my_default_head)
                }
                holder.setText(R.id.mMessageBody, item.description)
                holder.setText(
                    R.id.time,
                    DateUtils.convertTimeToString(
                        item.gmtCreate.toLong(),
                        DateUtils.FORMAT_LONG_NEW
                    )
                )

                // Status codes 0–6 and 99 each have their own string resource, and any other code
                // falls back to the status-0 text. For example, status 7 shows the same label as
                // 0. Status -1 never reaches this point.
                val string = when (item.status) {
                    0 -> ELContext.getContext().getString(R.string.resource_d3fb6d78363c6d2d99f8299e7b1cb237)
                    1 -> ELContext.getContext().getString(R.string.resource_0497c801efce49544ec7326dd8078294)
                    2 -> ELContext.getContext().getString(R.string.resource_4da692a3bac26f5c4894503c9a7f2099)
                    3 -> ELContext.getContext().getString(R.string.resource_89ea45b00fada4021496c4455569778d)
                    4 -> ELContext.getContext().getString(R.string.resource_66cd8d1815f20b0cec600815147f3360)
                    5 -> ELContext.getContext().getString(R.string.resource_e378083fefcd324684ba4824fc62ca04)
                    6 -> ELContext.getContext().getString(R.string.resource_9ff34b93a6c0b08938b070a046b1ac84)
                    99 -> ELContext.getContext().getString(R.string.resource_21b891a40ce16c8f3efb38a8e87b88d1)
                    else -> ELContext.getContext().getString(R.string.resource_d3fb6d78363c6d2d99f8299e7b1cb237)
                }
                // No click listener is attached in this layout, so jumpAction fires only for
                // status -1 rows.
                holder.setText(R.id.mMessageBodyAgree, string)
            }
        }
    }

    /**
     * 设置跳转
     */
    fun setJumpClick(inputJumpAction: ((ShareMsgData, position: Int) -> Unit)) {
        // The click lambdas read jumpAction when tapped, so rows that are already bound also use
        // the new handler.
        jumpAction = inputJumpAction
    }
}
