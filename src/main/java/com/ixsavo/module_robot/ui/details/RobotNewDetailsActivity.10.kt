package com.ixsavo.module_robot.ui.details

import android.app.AlertDialog
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ldrobot.base_library.bean.SweepArea
import com.ldrobot.base_library.widget.map.LDMapUtils
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.EditMap
import com.ixsavo.module_base.RobotMap
import com.ixsavo.module_base.RoomCleanValue
import com.ixsavo.module_base.SubMode
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.util.ShowNpsAlertDialog
import com.ixsavo.module_base.util.getMasterWheelStuck
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityRobotDetailBinding
import com.ixsavo.module_robot.viewmodel.request.RequestRobotDetailsViewModel
import com.ixsavo.module_robot.viewmodel.state.RobotDetailsViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class RobotNewDetailsActivity :
    BaseActivity<RobotDetailsViewModel, ActivityRobotDetailBinding>() {
    /*自己绑定的设备*/
    var deviceBinded: DeviceBinded? = null

    private var disposable: Disposable? = null

    var robotMap: RobotMap? = null

    private var robotMap1: RobotMap? = null

    var ldMapUtils: LDMapUtils? = null

    //自己绘制的选定区域
    val mAreas = ArrayList<SweepArea>()

    //用户保存整个区域
    val roomCleanValue = ArrayList<ArrayList<RoomCleanValue>>()

    //自动分割的数据
    val mAutoAreas = ArrayList<SweepArea>()
    val roomCleanValueAll = ArrayList<ArrayList<RoomCleanValue>>()

    val childeRoomCleanValue = ArrayList<RoomCleanValue>()

    val autolayerNumber = ArrayList<Int>()
    val currentRoomCleanValue = ArrayList<RoomCleanValue>()

    val currentNumber = ArrayList<Int>()

    internal lateinit var requestRobotDetailsViewModel: RequestRobotDetailsViewModel

    private var selectType = 1

    /**
     * Rebuilds the room list from the latest map and pushes it to the device as AreaInfoArray;
     * nothing is sent until auto-split areas exist.
     */
    private fun pullroomCleanValue(subMode: SubMode?) {
        lifecycleScope.launch {
            if (mAutoAreas.isEmpty()) return@launch
            if (robotMap?.data?.area?.isEmpty() == true) return@launch
            // These lists are reused across calls, so they are emptied first to keep a repeat call
            // from appending duplicates.
            roomCleanValueAll.clear()
            childeRoomCleanValue.clear()
            currentRoomCleanValue.clear()
            autolayerNumber.clear()
            currentNumber.clear()
            //获取设备返回状态的id
            robotMap?.data?.area?.filter { it?.mode == "autolayer" }.let { _map ->
                if (_map.isNullOrEmpty()) {
                    // No autolayer rooms yet, so another attempt is requested after 3 s instead of
                    // sending an empty list.
                    LiveEventBus.get("PULLROOMCLEANVALUE", Boolean::class.java).postDelay(true, 3000)
                    return@launch
                }
                robotMap?.data?.area?.filter { it?.mode == "autolayer" }?.map {
                    it?.id?.let { id -> autolayerNumber.add(id) }
                    // A room with an empty name gets the default string resource; a null name is
                    // passed through as null.
                    val name = if(it?.name?.isEmpty() == true){
                        ELContext.getContext().getString(R.string.resource_cc4e1885b577cb8a128ee7a9ba7b964f)
                    }else{
                            it?.name
                    }
                    val clean = RoomCleanValue(it?.id, name, it?.tag, subMode?.time)
                    childeRoomCleanValue.add(clean)
                }
            }
            //获取当前状态的id
            roomCleanValue.forEach {
                // Holds the ids of one saved group at a time, so it is emptied for each group.
                currentNumber.clear()
                it?.forEach antForEach@{ clean: RoomCleanValue? ->
                    clean?.id?.let { id -> currentNumber.add(id) } ?: return@antForEach
                }
                // The drawn room order no longer matches the device's autolayer ids, so another
                // attempt is requested after 2 s.
                if (ldMapUtils?.sortAutoIds != null && ldMapUtils?.sortAutoIds != autolayerNumber) {
                    LiveEventBus.get("PULLROOMCLEANVALUE", Boolean::class.java).postDelay(true, 2000)
                    return@launch
                }
                eventSelectStatus()
                // Ordered list comparison: if a saved group already has the same ids in the same
                // order as the device, nothing is sent.
                if (currentNumber == autolayerNumber) {
                    return@launch
                }
            }
            // The device-derived group always comes first, followed by the user's saved groups.
            roomCleanValueAll.add(childeRoomCleanValue)
            if (roomCleanValue.isNotEmpty()) {
                // Only one group is removed per call: 3 saved groups become 2, giving 3 entries in
                // total.
                if (roomCleanValue.size > 2) roomCleanValue.removeAt(roomCleanValue.size - 1)
            }
            roomCleanValueAll.addAll(roomCleanValue)

            ArrayList<String>().apply {
                // The map id is -1 when no map has been loaded.
                val editArea = EditMap(
                    mAutoAreas,
                    robotMap?.data?.mapId ?: -1,
                    mAreas,
                    roomCleanValueAll
                )
                // The property value is a list holding a single JSON string.
                add(Gson().toJson(editArea).toString())
            }.also { it ->
                HashMap<String, Any>().apply {
                    put("AreaInfoArray", it)
                }.also {
                    IPCManager.getInstance().getDevice(deviceBinded?.iotId)
                        .setProperties(it) { error, any ->
                            hideLoading()
                            // The result callback can arrive off the main thread, so toasts are
                            // shown through runOnUiThread.
                            _mActivity?.runOnUiThread {
                                if (error) {
                                    if (any == null || any.toString() == "") {
                                        toast(ELContext.getContext().getString(R.string.resource_04ed006ee5d888f5ee443d617790bf2f))
                                    } else {
                                        val parseObject = JSONObject.parseObject(any.toString())
                                        if (parseObject.containsKey("code")) {
                                            val integer = parseObject.getInteger("code")
                                            if (integer != 200 || integer == null) {
                                                toast(ELContext.getContext().getString(R.string.resource_04ed006ee5d888f5ee443d617790bf2f))
                                            }
                                        }
                                    }
                                } else {
                                    toast(ELContext.getContext().getString(R.string.resource_04ed006ee5d888f5ee443d617790bf2f))
                                }
                            }
                        }
                }

            }
        }

    }


    private var mWorkMode = 0

    fun startClean() {
        //首先判断轮缸是否卡住
        if (getMasterWheelStuck(deviceBinded?.iotId)?.isToast == true) {
            // While the main wheel is reported stuck, a notice is shown and no clean request is
            // sent.
            mMasterWheelDialog = ShowNpsAlertDialog(
                this@RobotNewDetailsActivity,
                R.layout.dialog_master_wheell, { dialog ->
                    val tv_timer = dialog.findViewById<AppCompatTextView>(R.id.mOk)
                    // This is the same view as tv_timer, because both look up R.id.mOk.
                    val tv_next: View = dialog.findViewById(R.id.mOk)
                    var countdownInt = 5
                    tv_next.click {
                        mRollerDisposable?.dispose()
                        dialog.dismiss()
                    }
                    // Any earlier countdown is disposed first so that a reopened dialog does not
                    // run two timers.
                    mRollerDisposable?.dispose()
                    mRollerDisposable = Observable.interval(
                        0,
                        1,
                        TimeUnit.SECONDS
                    )
                        .observeOn(AndroidSchedulers.mainThread()).subscribe {
                            tv_timer?.text = ELContext.getContext().getString(R.string.resource_514ef8286d04c97a0f5439ce9833ae49) + "(${countdownInt--})"
                            tv_timer.setClickable(false)
                            // Ticks at 0, 1, 2 and 3 s show (5), (4), (3) and (2). After the tick
                            // showing (2) the counter is 1, so the button is enabled at about 3 s.
                            if (countdownInt <= 1) {
                                tv_timer.setTextColor(color(R.color.color_598CF9_2))
                                tv_timer?.text = ELContext.getContext().getString(R.string.resource_514ef8286d04c97a0f5439ce9833ae49)
                                tv_timer?.setClickable(true)
                                //关闭定时器
                                mRollerDisposable?.dispose()
                            }
                        }
                }, Gravity.CENTER, false
            )
            return
        }


        // 1 is the default, 2 means auto-split rooms were picked, and 3 means drawn areas exist
        // with no room picked. The ?: -1 treats a null list as empty.
        selectType = 1
        //不为空代表存在自动分割
        if (mAutoAreas.isNotEmpty()) {
            //自动分割后点击了区域
            if ((ldMapUtils?.autoAreaId?.size ?: -1) > 0) selectType = 2
        }
        //操作过了地图数据
        if ((ldMapUtils?.sweepArrayList?.size ?: -1) > 0) {
            //自动分割后没有点击区域
            if (ldMapUtils?.autoAreaId?.size == 0) selectType = 3
        }
        var isBreath = false
        // Breath is only requested in work mode 10 or 11 with base64_len above 50; otherwise the
        // map's breath display is switched off.
        if ((mWorkMode == 10 || mWorkMode == 11) && (robotMap?.data?.base64_len ?: 0) > 50) {
            isBreath = true
        } else {
            ldMapUtils?.showRobotBreath = false
        }
        requestRobotDetailsViewModel.startCleanInvokeRequest(
            deviceBinded?.iotId,
            selectType,
            robotMap?.data?.mapId,
            ldMapUtils?.sweepArrayList,
            ldMapUtils?.sortAutoIds,
            isBreath
        )
    }


    private var mRollerDisposable: Disposable? = null

    private lateinit var mMasterWheelDialog: AlertDialog
}
