package com.ixsavo.module_robot.ui.details

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.ThingInfo
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.util.isFirmwareSupport
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityRobotDetailBinding
import com.ixsavo.module_robot.viewmodel.state.RobotDetailsViewModel
import galvenix.ui.details.RobotNewDetailsAction

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.concurrent.TimeUnit

class RobotNewDetailsActivity : BaseActivity<RobotDetailsViewModel, ActivityRobotDetailBinding>() {

    /**
     * Last CleanMode other than 3 that the device accepted.
     */
    private var PRE_CLEAN_MODE: Int? = 0  // 上一次的清扫模式
    /**
     * True only after the device accepts CleanMode 3.
     */
    private var IS_VACUUM_BEFORE_MOP_MODE = false // 是否是先扫后拖模式模式

    @JvmField
    var deviceBinded: DeviceBinded? = null
    private var isSwitch = false
    private var mBehavior: BottomSheetBehavior<*>? = null
    private var mThingInfo: ThingInfo? = null
    private var workStationType: Int? = null

    /**
     * Index 3 shows the vacuum-before-mop layout; 0, 1 and 2 select sweep and mop, mop only and
     * sweep only. Suction is hidden for 1 and mop humidity for 2.
     */
    private fun refshPages(index: Int) {
        var color = if (index == 3) ContextCompat.getColor(
            this,
            R.color.color_598CF9_2
        ) else ContextCompat.getColor(this, R.color.color_FF222222)
        if (index == 3) {
            mDatabind?.mSweepAfterDragTv?.setTextColor(color)
            mDatabind.includeBottom.mCleanModeCons.visibility = View.GONE
            mDatabind.includeBottom.mSweepAfterDragCons.visibility = View.VISIBLE
            mDatabind.includeBottom.mPersonaliseCon.visibility = View.GONE
            mDatabind.includeBottom.includeOnlySetting.mCleaningTimes.visibility = View.GONE//先扫 ，拖的模式隐藏实时 设置 ——次数
            mDatabind.includeBottom.includeOnlySetting.mSuctionCons.visibility = View.VISIBLE
            mDatabind.includeBottom.includeOnlySetting.mMopHumidityCons.visibility = View.VISIBLE
        } else {
            // The mode selector stays hidden while isSwitch is set.
            mDatabind.includeBottom.mCleanModeCons.visibility =
                if (isSwitch) View.GONE else View.VISIBLE
            mDatabind.includeBottom.mSweepAfterDragCons.visibility = View.GONE

            mDatabind.includeBottom.mSaoTuoPo.visibility =
                if (index == 0) View.VISIBLE else View.GONE//扫拖
            mDatabind.includeBottom.mDanSaoPo.visibility =
                if (index == 2) View.VISIBLE else View.GONE//单扫
            mDatabind.includeBottom.mDanTuoPo.visibility =
                if (index == 1) View.VISIBLE else View.GONE//单拖


            mDatabind.includeBottom.mSaoTuo.setTypeface(if (index == 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
            mDatabind.includeBottom.mSaoTuo.setTextColor(
                ContextCompat.getColor(
                    this, if (index == 0) R.color.color_FF222222 else R.color.color_FF888888
                )
            )
            mDatabind.includeBottom.mDanTuo.setTypeface(if (index == 1) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
            mDatabind.includeBottom.mDanTuo.setTextColor(
                ContextCompat.getColor(
                    this, if (index == 1) R.color.color_FF222222 else R.color.color_FF888888
                )
            )
            mDatabind.includeBottom.mDanSao.setTypeface(if (index == 2) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
            mDatabind.includeBottom.mDanSao.setTextColor(
                ContextCompat.getColor(
                    this, if (index == 2) R.color.color_FF222222 else R.color.color_FF888888
                )
            )
            mDatabind.includeBottom.includeOnlySetting.mSuctionCons.visibility =
                if (index == 1) View.GONE else View.VISIBLE
            mDatabind.includeBottom.includeOnlySetting.mMopHumidityCons.visibility =
                if (index == 2) View.GONE else View.VISIBLE
            mDatabind?.mSweepAfterDragTv?.setTextColor(color)
            mDatabind.includeBottom.mPersonaliseCon.visibility = View.VISIBLE
            mDatabind.includeBottom.includeOnlySetting.mCleaningTimes.visibility = View.VISIBLE
        }

    }

    private fun fenngUiEvent(workStationProperty: Int?) {
        mDatabind.includeBottom.appCompatTextView11.text = ELContext.getContext()
            .getString(R.string.resource_477a44450df4462d19ae208f75515bc9)
        mDatabind.includeBottom.appCompatTextView16.text = ELContext.getContext()
            .getString(R.string.resource_fdbea3da0049722ac2e24e11c3b34b68)
        mDatabind.includeBottom.mFengSwitch.isClickable = true
        RobotNewDetailsAction.setFengSwitch(
            mDatabind.includeBottom.mFengSwitch, resources,
            workStationType != null && workStationType == 5
        )
        val oldFanTag = mDatabind.includeBottom.mFengSwitch.tag

        // The tag is a Boolean, true only when workStationType is 5. Loading ends only when the
        // tag changes, which is how a pending setFengGanState call learns that the device reported
        // the new state.
        mDatabind.includeBottom.mFengSwitch.tag = workStationType == 5
        if (oldFanTag != mDatabind.includeBottom.mFengSwitch.tag) hideLoading()
    }

    private fun changeDialogStop(
        isEdit: Boolean,
        isCheckPager: Boolean,
        index: Int?,
        pageIndex: Int? = null
    ) {
        val mDevice = IPCManager.getInstance().getDevice(deviceBinded?.iotId)
        // Cleaning is stopped first. Editing, mode switching and the sheet refresh run only after
        // the device answers with code 200; a failure does nothing.
        mDevice.stopClean(object : IoTCallback {

            override fun onFailure(ioTRequest: IoTRequest?, e: Exception?) {

            }

            override fun onResponse(ioTRequest: IoTRequest?, IoTResponse: IoTResponse?) {
                runOnUiThread {
                    if (IoTResponse != null && IoTResponse.code == 200) {
                        if (isEdit) {
                            val bundle = Bundle()
                            bundle.putParcelable("FIRSTTAG", deviceBinded)
                            ARouter.getInstance().build("/robot/PersonaliseActivity")
                                .with(bundle).navigation()
                        }

                        //切换模式
                        if (isCheckPager) {
                            // Maps the index to the CleanMode value sent to the device: 0 becomes
                            // 2, 1 stays 1, 3 stays 3, and anything else, including 2 and null,
                            // becomes 0.
                            val pages = when (index) {
                                0 -> 2

                                1 -> 1

                                3 -> 3

                                else -> 0
                            }
                            // Mode 3 is refused while isSwitch is set. The return also skips the
                            // sheet refresh below, so nothing changes after the toast.
                            if (pages == 3 && isSwitch) {
                                toast(getString(R.string.resource_close_personalise))
                                return@runOnUiThread
                            } else if (pages == 3) {
                                // The work mode is reset to 0 and posted before mode 3 is
                                // requested, so listeners get it even if the mode request then
                                // fails.
                                mWorkMode = 0
                                LiveEventBus.get("ROBOT_WORK_MODEL", Int::class.java)
                                    .post(mWorkMode)
                            }
                            setCleanModeValue(pages)
                        }

                        // Only indexes 0 to 2 reach refshPages here, so the mode 3 layout is never
                        // shown from this path.
                        if (pageIndex != null && pageIndex in 0..2) {
                            mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                            refshPages(pageIndex)
                        }

                    }
                }
            }
        })
    }


    private fun getQuietCode() = RobotNewDetailsAction.getQuietCode(
        mThingInfo?.firmwareVersion
    )


    private fun getStrongCode(): Int {
        return if (isFirmwareSupport(mThingInfo?.firmwareVersion, "1.2.6_4342")) {
            "2128"
        } else {
            "2128"
        }.toInt()
    }

    private fun setCleanModeValue(mode: Int) {
        val items: MutableMap<String, Any> =
            HashMap()
        items["CleanMode"] = mode
        val mDevice = IPCManager.getInstance().getDevice(deviceBinded?.iotId)
        mDevice.setRobotProperties(items, AliDefaultCallback { _, response ->
            runOnUiThread {
                // A null response is ignored, leaving both mode fields as they were.
                if (response == null) { // 请求失败

                } else if (response.code == 200) { // 请求成功
                    // Only mode 3 starts cleaning right away. PRE_CLEAN_MODE is left untouched for
                    // it, so it keeps the last other mode the device accepted.
                    if (mode == 3) {
                        IS_VACUUM_BEFORE_MOP_MODE = true
                        prepareStart(true)
                    } else {
                        IS_VACUUM_BEFORE_MOP_MODE = false
                        PRE_CLEAN_MODE = mode
                    }
                } else { // 失败提示

                    toast(ELContext.getContext().getString(R.string.resource_5b216cac29c2512218efd04272b00976))
                }
            }
        })
    }

    var useAutoAreaValue: Int? = null// 是否启用自动区域划分  返回值 0 1
    private fun setUseAutoAreaValue(isOpen: Int = 0) {
        // The field is set before the request, so it keeps the new value even if the device
        // rejects it.
        useAutoAreaValue = isOpen
        val items: MutableMap<String, Any> =
            HashMap()
        items["UseAutoAreaValue"] = isOpen
        val mDevice = IPCManager.getInstance().getDevice(deviceBinded?.iotId)
        mDevice.setRobotProperties(items, AliDefaultCallback { _, response ->
            if (response == null) { // 请求失败
                return@AliDefaultCallback
            } else if (response.code == 200) { // 请求成功
            } else { // 失败提示
                toast(ELContext.getContext().getString(R.string.resource_5b216cac29c2512218efd04272b00976))
            }
        })
    }

    private var toasttimer: Disposable? = null
    private fun setFengGanState() {
        // This loading is ended either by fenngUiEvent when the tag changes or by the timer below.
        showBlackLoading("", false, 20)
        val oldFanTag = mDatabind.includeBottom.mFengSwitch.tag
        val items: MutableMap<String, Any> =
            HashMap()
        // A switch tagged true is turned off. Any other tag, including null before the first
        // update, requests the quiet code.
        items["WorkStationProperty"] =
            if (mDatabind.includeBottom.mFengSwitch?.tag == true) RobotNewDetailsAction.fengGanClose else getQuietCode()
        val mDevice = IPCManager.getInstance().getDevice(deviceBinded?.iotId)
        mDevice.setRobotProperties(items, AliDefaultCallback { _, response ->
            if (response == null) { // 请求失败
                return@AliDefaultCallback
            } else if (response.code == 200) { // 请求成功
            } else { // 失败提示
                toast(ELContext.getContext().getString(R.string.resource_5b216cac29c2512218efd04272b00976))
            }
        })
        toasttimer?.dispose()
        // Only one 16 second wait is kept, because a new call disposes the previous one. If the
        // tag still equals its value from the start of the call when the timer fires, the device
        // never reported the change and the timeout message is shown.
        toasttimer =
            Observable.timer(16000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    hideLoading()
                    if (mDatabind.includeBottom.mFengSwitch.tag == oldFanTag) {
                        toast(ELContext.getContext().getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f))
                    }
                }
    }

    private var deepClean: Int? = null
    private fun setDeppCleanValue(isOpen: Int = 0) {
        // The field is set before the request, so it keeps the new value even if the device
        // rejects it. Loading is hidden on every response, including null.
        deepClean = isOpen
        val items: MutableMap<String, Any> =
            HashMap()
        items["deepClean"] = deepClean!!
        val mDevice = IPCManager.getInstance().getDevice(deviceBinded?.iotId)
        mDevice.setRobotProperties(items, AliDefaultCallback({ _, response ->
            hideLoading()
            if (response == null) { // 请求失败
                return@AliDefaultCallback
            } else if (response.code == 200) { // 请求成功
            } else { // 失败提示

                toast(ELContext.getContext().getString(R.string.resource_5b216cac29c2512218efd04272b00976))
            }
        }, { _, _ -> }))
    }

    private fun setQuietState() {
        showBlackLoading("")
        val items: MutableMap<String, Any> =
            HashMap()
        items["WorkStationProperty"] = getQuietCode()
        val mDevice = IPCManager.getInstance().getDevice(deviceBinded?.iotId)
        mDevice.setRobotProperties(items, AliDefaultCallback { _, response ->
            dismissLoading()
            if (response == null) { // 请求失败
                return@AliDefaultCallback
            } else if (response.code == 200) { // 请求成功
            } else { // 失败提示
                toast(ELContext.getContext().getString(R.string.resource_5b216cac29c2512218efd04272b00976))
            }
        })
    }

    /**
     * 设置强劲模式的代码
     */
    private fun setStrongState() {
        val string = ELContext.getContext().getString(R.string.resource_94ccac5f7fbaeb952f58eac68aa12e3b)
        showBlackLoading(string)
        val items: MutableMap<String, Any> = HashMap()
        items["WorkStationProperty"] = getStrongCode()
        val mDevice = IPCManager.getInstance().getDevice(deviceBinded?.iotId)
        mDevice.setRobotProperties(items, AliDefaultCallback({ _, response ->
            hideLoading()
            if (response == null) { // 请求失败
                return@AliDefaultCallback
            } else if (response.code == 200) { // 请求成功
            } else { // 失败提示
                toast(ELContext.getContext().getString(R.string.resource_5b216cac29c2512218efd04272b00976))
            }
        }, { _, _ -> }))
    }
}
