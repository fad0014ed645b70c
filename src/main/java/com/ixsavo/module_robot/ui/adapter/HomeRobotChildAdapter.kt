/*
 * Binds a list of bound robot devices into RecyclerView rows, each showing a name, a status dot,
 * battery level, sharing details and a delete button. Each bind stores the row's item as a view
 * tag, then starts asynchronous device requests through IPCManager; their callbacks switch to the
 * UI thread and write to the row only while the tag still points at the same item. Detail and
 * rename clicks go to lambdas the host supplies through the setters, while share and delete clicks
 * are handled here. Deleting asks for confirmation, unbinds the device, posts the item on the
 * "DELETE_DEVICE" event and opens "/Home/MainFragment". mWorkModel and workStationState are shared
 * by every row and hold whichever properties response arrived last.
 */
package com.ixsavo.module_robot.ui.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.Data
import com.ixsavo.module_base.IsRobotInWorkingInterface
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.ext.view.setAdapterAnimation
import com.ixsavo.module_base.isRobotInWorking
import com.ixsavo.module_base.util.ToastUtil
import com.ixsavo.module_base.util.getRobotName
import com.ixsavo.module_base.util.gsonwrapper.GsonWrapper
import com.ixsavo.module_base.util.hide
import com.ixsavo.module_base.util.isNetworkAvailable
import com.ixsavo.module_base.util.setRobotName
import com.ixsavo.module_base.view.OneTextDialog
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.view.BatteryView
import com.ixsavo.router.JumpUtils
import io.reactivex.disposables.Disposable
import org.jetbrains.anko.runOnUiThread

class HomeRobotChildAdapter(data: MutableList<DeviceBinded>? = null) :
    BaseDelegateMultiAdapter<DeviceBinded, BaseViewHolder>(data) {

    constructor(data: MutableList<DeviceBinded>?, showTag: Boolean) : this(data)

    private val itemTypeFirst = 1
    private val itemTypeSecond = 2
    private var jumpAction: ((DeviceBinded, Int) -> Unit) = { _, _ -> }
    /**
     * Host callback for the details button, called with the row's item and its adapter position at
     * click time; it does nothing until setGoDetails replaces it.
     */
    private var jumpDetailsAction: (DeviceBinded, Int) -> Unit = { _, _ -> }
    /**
     * Host callback for the rename button; it does nothing until setDeviceNameClick replaces it.
     */
    private var jumpNameAction: (DeviceBinded, Int) -> Unit = { _, _ -> }
    var disposable: Disposable? = null
    //机器是否在工作
    var mWorkModel: Int? = 0
    /**
     * Both work fields are overwritten by the battery callback of every bound row and again by
     * delRobot, so they hold the values from the most recent response, not the state of any
     * particular row.
     */
    var workStationState: Int? = 0

    init {
        setAdapterAnimation(0)
        // The delegate returns itemTypeFirst for every position, so the itemTypeFirst branch of
        // convert binds every row.
        this.setMultiTypeDelegate(object : BaseMultiTypeDelegate<DeviceBinded>() {
            override fun getItemType(data: List<DeviceBinded>, position: Int): Int {
                return itemTypeFirst
            }
        })
        // Both registered item types inflate the same layout, item_new_robot_child.
        val distanceDelegate = getMultiTypeDelegate()
        distanceDelegate?.addItemType(
            itemTypeFirst,
            R.layout.item_new_robot_child
        )
        distanceDelegate?.addItemType(
            itemTypeSecond,
            R.layout.item_new_robot_child
        )
    }

    /**
     * Runs on each bind and on each rebind of a recycled holder, so every request below is sent
     * again whenever the row scrolls back into view.
     */
    override fun convert(holder: BaseViewHolder, item: DeviceBinded) {
        when (holder.itemViewType) {
            itemTypeFirst -> {
                //机器人名称
                val mName = holder.getView<AppCompatTextView>(R.id.mRobotName)
                // The tag links this holder to the item being bound; the async callbacks compare
                // it by identity so that a late response cannot write into a holder that has since
                // been recycled for another device.
                holder.itemView.setTag(R.id.mRobotName, item)
                //获取设备扩展信息
                IPCManager.getInstance().getDevice(item.iotId)
                    .getExtendedData(
                        AliDefaultCallback(null) { request, response ->
                            if (response != null && response.code == 200) {
                                // The request callback may not run on the main thread, so the view
                                // update is posted to the UI thread.
                                context.runOnUiThread {
                                    // Identity, not equality, is compared, so an equal but
                                    // distinct item on a rebound holder still counts as a
                                    // different row.
                                    if (holder.itemView.getTag(R.id.mRobotName) === item) {
                                        mName.text = getRobotName(item.iotId)
                                    }
                                }
                            }
                        }
                    )
                // A device with no nickname is given a generated one, formatted from a string
                // resource and the one-based row number; for example, the row at adapter position
                // 2 is formatted with 3.
                if (item.nickName.isNullOrEmpty()) {
                    // The generated name is saved locally first, so getRobotName can return it
                    // right away, before the server call below completes.
                    setRobotName(
                        item.iotId,
                        String.format(
                            ELContext.getContext()
                                .getString(R.string.resource_75cea69901bf53754f2af32e35bdf13d),
                            holder.adapterPosition + 1
                        )
                    )
                    mName.text = getRobotName(item.iotId)
                    // Writing the name back into the item makes later binds of this item take the
                    // else branch, so the server rename is not sent again.
                    item.nickName = getRobotName(item.iotId)
                    //设置设备昵称
                    IPCManager.getInstance().getDevice(item.iotId).setDeviceName(
                        String.format(
                            ELContext.getContext()
                                .getString(R.string.resource_75cea69901bf53754f2af32e35bdf13d),
                            holder.adapterPosition + 1
                        ), object : IoTCallback {
                            // Both outcomes of the server rename are ignored; the local name is
                            // already set whatever the server answers.
                            override fun onFailure(request: IoTRequest?, e: Exception?) {
                            }

                            override fun onResponse(request: IoTRequest?, response: IoTResponse?) {
                            }
                        }
                    )
                } else {
                    // A device that already has a nickname has it stored locally under its iotId
                    // before it is displayed.
                    setRobotName(item.iotId, item.nickName.toString())
                    mName.text = getRobotName(item.iotId)
                }

                //查看详情
                val details = holder.getView<AppCompatTextView>(R.id.mGotoDetails)
                // The views are fetched here, outside the callbacks, so the callbacks work on this
                // holder's views and rely on the tag check before writing to them.
                val mStatusPoint = holder.getView<View>(R.id.mStatusPoint)
                val mPwoer = holder.getView<AppCompatTextView>(R.id.mPwoer)
                val mRobotPowerIm = holder.getView<BatteryView>(R.id.mRobotPowerIm)
                //显示状态 在线还是离线
                if (item.status == 1) {
                    details?.setBackgroundResource(R.drawable.button_selector)
                    holder.setText(
                        R.id.mStatus,
                        ELContext.getContext().getString(R.string.resource_e0422ed7b549d4d1934d464576299bad)
                    )
                    mStatusPoint?.setBackgroundResource(R.drawable.shape_green)
                } else {
                    details?.setBackgroundResource(R.drawable.btn_bg_lightblue_shape)
                    holder.setText(
                        R.id.mStatus,
                        ELContext.getContext()
                            .getString(R.string.resource_bc0fd5ba1d16628d0912fb78f91d1987)
                    )
                    mStatusPoint?.setBackgroundResource(R.drawable.shape_gray)
                }
                //进入到详情
                click(details) {
                    // The position is read when the click happens, not at bind time, so it
                    // reflects moves made after binding; it is -1 if the holder no longer maps to
                    // a position.
                    jumpDetailsAction(item, holder.adapterPosition)
                }
                //获取机器人电池电量
                IPCManager.getInstance().getDevice(item.iotId)
                    .getRobotProperties(AliDefaultCallback(null) { request, response ->
                        if (response != null && response.code == 200) {
                            // The properties JSON is parsed into Data; a null result skips every
                            // update below.
                            val robotData =
                                GsonWrapper.fromJson(response.data.toString(), Data::class.java)
                            robotData?.let {
                                // Missing battery, work mode or station values stay null; the
                                // display falls back to 0, so a null battery value shows as "0%".
                                val power = robotData.batteryState?.value
                                // These writes happen on the callback thread, before the UI-thread
                                // post, and replace whatever an earlier row's response stored.
                                mWorkModel = robotData.workMode?.value
                                workStationState = robotData.workStationState?.value
                                //更新电量
                                context.runOnUiThread {
                                    // The same tag identity check as for the name keeps a late
                                    // battery value off a recycled holder.
                                    if (holder.itemView.getTag(R.id.mRobotName) === item) {
                                        mRobotPowerIm.setPower(power ?: 0)
                                        mPwoer.text = "${power ?: 0}%"
                                    }
                                }
                                //手动获取workStationState
                                if (robotData.workStationState?.value == 0) {
                                    val map = hashMapOf<String, Any>("SyncWorkStation" to 1)
                                    IPCManager.getInstance().getDevice(item.iotId)
                                        .setRobotProperties(
                                            map,
                                            AliDefaultCallback(null) { _, _ -> }
                                        )
                                }
                            }
                        }
                    })
                // The description is passed through hide with positions 3 and 7 before being
                // formatted into the shared text; a null description passes null as the format
                // argument.
                holder.setText(
                    R.id.mSharedTv,
                    String.format(
                        ELContext.getContext()
                            .getString(R.string.resource_80c37901dd55eb3e48e0eab58c13ad85),
                        item.description?.let {
                            hide(it, startPosition = 3, endPosition = 7)
                        }
                    )
                )
                //是否隐藏分享/昵称 true=隐藏 false=显示
                holder.setGone(R.id.mShare, item.owned == 0)
                holder.setGone(R.id.mSharedTv, item.owned == 1)
                click(holder.getView<View>(R.id.mDetails)) {
                }
                // The share button opens the share detail screen, passing the whole item as a
                // Parcelable extra.
                click(holder.getView<View>(R.id.mShare)) {
                    //进去详细
                    JumpUtils.JumpActivityWithParceble(
                        context,
                        "/robot/MyShareListDetailsActivity",
                        item
                    )
                }
                //修改昵称
                click(holder.getView<View>(R.id.mRename)) {
                    // As with details, the position is read at click time.
                    jumpNameAction(item, holder.adapterPosition)
                }
                //删除
                val delRobot = holder.getView<AppCompatImageView>(R.id.mDeleteRobot)
                // Visibility is set on every bind because holders are recycled, so the delete icon
                // is always shown whatever a previous item set.
                delRobot.visibility = View.VISIBLE
                click(delRobot) {
                    delRobot(item)
                }
            }
        }
    }

    /**
     * Each setter replaces the stored lambda, so only the most recent callback is kept.
     */
    fun setGoDetails(inputJumpAction: (DeviceBinded, Int) -> Unit) {
        jumpDetailsAction = inputJumpAction
    }

    fun setJumpClick(inputJumpAction: (DeviceBinded, Int) -> Unit) {
        jumpAction = inputJumpAction
    }

    fun setDeviceNameClick(inputJumpAction: (DeviceBinded, Int) -> Unit) {
        jumpNameAction = inputJumpAction
    }

    /**
     * 删除机器人
     */
    private fun delRobot(item: DeviceBinded) {
        // Network is checked first; without it only a toast is shown, using the same string
        // resource as the unbind failure toast.
        if (isNetworkAvailable(context)) {
            // For status 1 the work state is checked before unbinding; for any other status the
            // device is unbound without that check.
            if (item.status == 1) {
                var title = ""
                var content = ""
                // owned 1 fills both title and extra text; owned 0 fills only the title; any other
                // value leaves both empty.
                when (item.owned) {
                    1 -> {
                        title =
                            ELContext.getContext().getString(R.string.delete_robot1)
                        content =
                            ELContext.getContext().getString(R.string.delete_robot2)
                    }
                    0 -> {
                        title =
                            ELContext.getContext().getString(R.string.delete_robot3)
                    }
                    else -> {

                    }
                }
                // The dialog is not dismissed when the positive button is pressed; it is dismissed
                // only inside the isRobotInWorking callbacks, after a 200 properties response has
                // been parsed.
                val dialog = OneTextDialog.Builder(context)
                    .yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                    .no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                    .message(title)
                    .messageOther(content)
                    .setPositiveButton { dialog, msg ->
                        IPCManager.getInstance()
                            .getDevice(item.iotId)
                            .getRobotProperties(AliDefaultCallback(null) { request, response ->
                                if (response != null && response.code == 200) {
                                    // A failed or non-200 properties response shows no message.
                                    val robotData = GsonWrapper.fromJson(
                                        response.data.toString(),
                                        Data::class.java
                                    )
                                    // The fresh work mode and station state overwrite the shared
                                    // fields before being passed to isRobotInWorking, which calls
                                    // exactly one of the three callbacks.
                                    robotData?.let {
                                        mWorkModel = robotData.workMode?.value
                                        workStationState = robotData.workStationState?.value
                                        isRobotInWorking(
                                            mWorkModel,
                                            workStationState,
                                            object : IsRobotInWorkingInterface {
                                                // If the robot is working, the dialog is closed and
                                                // no unbind is sent.
                                                override fun robotWork() {
                                                    dialog.dismiss()
                                                    context.runOnUiThread {
                                                    }
                                                }

                                                // If the station is working, the dialog is closed
                                                // and no unbind is sent.
                                                override fun stationWork() {
                                                    dialog.dismiss()
                                                    context.runOnUiThread {
                                                    }
                                                }

                                                // Only when neither the robot nor the station is
                                                // working does the unbind request go out.
                                                override fun bothNotWorking() {
                                                    dialog.dismiss()
                                                    IPCManager.getInstance().getDevice(item.iotId)
                                                        .unbindAccountAndDev(
                                                            AliDefaultCallback(
                                                                null
                                                            ) { request, response ->
                                                                if (response != null && response.code == 200
                                                                ) {
                                                                    context.runOnUiThread {
                                                                        // Like the offline path, this posts the whole
                                                                        // DeviceBinded on "DELETE_DEVICE", the type its
                                                                        // receivers read.
                                                                        LiveEventBus.get(
                                                                            "DELETE_DEVICE",
                                                                            DeviceBinded::class.java
                                                                        ).post(item)
                                                                        // After the event is posted, the app goes to the
                                                                        // home screen route instead of removing the row from
                                                                        // this adapter.
                                                                        JumpUtils.JumpActivity(
                                                                            context,
                                                                            "/Home/MainFragment"
                                                                        )
                                                                    }
                                                                } else {
                                                                    // Any failed or non-200 unbind response shows the
                                                                    // same toast as the no-network case.
                                                                    context.runOnUiThread {
                                                                        ToastUtil.showTextToas(
                                                                            context,
                                                                            ELContext.getContext()
                                                                                .getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f)
                                                                        )
                                                                    }
                                                                }
                                                            })
                                                }

                                            })
                                    }
                                }
                            })
                    }
                    .setNegativeButton { it.dismiss() }
                    .build()
                // The safe call covers a null result from build().
                dialog?.show()
            } else {
                // Same title and extra-text choice as in the status 1 branch.
                var title = ""
                var content = ""
                when (item.owned) {
                    1 -> {
                        title =
                            ELContext.getContext().getString(R.string.delete_robot1)
                        content =
                            ELContext.getContext().getString(R.string.delete_robot2)
                    }
                    0 -> {
                        title =
                            ELContext.getContext().getString(R.string.delete_robot3)
                    }
                    else -> {

                    }
                }
                // Here the positive button dismisses the dialog at once and unbinds straight away,
                // without fetching the work state.
                val dialog = OneTextDialog.Builder(context)
                    .yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                    .no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                    .message(title)
                    .messageOther(content)
                    .setPositiveButton { dialog, msg ->
                        dialog.dismiss()
                        // The unbind callback handles success and failure the same way as the
                        // status 1 path.
                        IPCManager.getInstance().getDevice(item.iotId).unbindAccountAndDev(
                            AliDefaultCallback(null)
                            { request, response ->
                                if (response != null && response.code == 200) {
                                    // On success the item is posted on "DELETE_DEVICE" and the
                                    // home screen route is opened, both on the UI thread.
                                    context.runOnUiThread {
                                        LiveEventBus.get("DELETE_DEVICE", DeviceBinded::class.java)
                                            .post(
                                                item
                                            )
                                        JumpUtils.JumpActivity(
                                            context,
                                            "/Home/MainFragment"
                                        )
                                    }
                                } else {
                                    // A failed unbind only shows a toast; the dialog is already
                                    // closed and the row stays in the list.
                                    context.runOnUiThread {
                                        ToastUtil.showTextToas(
                                            context,
                                            ELContext.getContext()
                                                .getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f)
                                        )
                                    }
                                }
                            })
                    }
                    .setNegativeButton { it.dismiss() }
                    .build()
                // As above, the dialog is shown only if build() returned one.
                dialog?.show()
            }
        } else {
            // Without a network, no dialog is built and no request is sent.
            ToastUtil.showTextToas(
                context,
                ELContext.getContext().getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f)
            )
        }

    }

}
