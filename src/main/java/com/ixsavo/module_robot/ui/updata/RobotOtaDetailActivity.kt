/*
 * Shows a robot's firmware version and lets the user start an over-the-air upgrade, then follows
 * that upgrade until it ends. On start, initData requests the OTA info, which sets the version
 * text and the button's label and enabled state. Separately, it requests robot properties and
 * caches the battery level and work mode in fields. A button click checks those cached values
 * before calling upDataOta. On a 200 reply to the upgrade trigger, upDataOta polls the upgrade
 * step once per second through an Rx interval held in disposable; that subscription is disposed on
 * a terminal status, on an error reply and in onDestroy.
 */
package com.ixsavo.module_robot.ui.updata

import android.os.Bundle
import androidx.activity.viewModels
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.ixsavo.module_base.Data
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.Ota
import com.ixsavo.module_base.OtaStep
import com.ixsavo.module_base.RobotAllStatus
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.ext.view.clickTwoeRepeat
import com.ixsavo.module_base.util.ToastUtil
import com.ixsavo.module_base.util.applySchedulers
import com.ixsavo.module_base.util.showCustomAlertDialog
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityOtaDetailsBinding
import com.ixsavo.module_robot.viewmodel.request.RequestUpdataViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 远程升级详情页面
 */
class RobotOtaDetailActivity :
    BaseActivity<RequestUpdataViewModel, ActivityOtaDetailsBinding>() {

    /**
     * Nothing in this class assigns it, so it has to be set on the instance before initData runs;
     * its iotId and deviceName address every device request below.
     */
    @JvmField
    var deviceBinded: DeviceBinded? = null
    private val requestUpdataViewModel: RequestUpdataViewModel by viewModels()

    /**
     * Holds the one-second polling subscription. A new poll disposes the previous one first, so at
     * most one interval from this field keeps running.
     */
    var disposable: Disposable? = null

    /**
     * Filled only by the getRobotProperties reply. Until that reply arrives it stays 0, which
     * fails the click check, so an early tap shows the failure dialog.
     */
    var mWorkMode = 0

    /**
     * Starts at 0 and is overwritten by the property reply. A null is treated as 0 at the click
     * check.
     */
    var batteryState: Int? = 0


    /**
     * Lays the header out beneath the status bar and switches the status bar to dark icons.
     */
    override fun initView(savedInstanceState: Bundle?) {
        //沉浸式状态栏
        ImmersionBar.with(this)
            .titleBar(mDatabind.mHead)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initData() {
        // The two requests are independent and unordered, and the click handler reads whatever
        // property values have arrived by the time of the tap.
        getOtaInfo()
        getRobotProperties()

        mDatabind.mUpdate.clickTwoeRepeat {
            // This local copy shadows the field and turns null into 0.
            val batteryState = batteryState ?: 0
            // 电量高于 30 且处于指定工作模式时才允许升级
            if (batteryState > 30 && (mWorkMode == 3 || mWorkMode == 14)) {
                // Example: battery 31 with mode 14 reaches this call. Battery 30 (the check is
                // strictly greater) or mode 5 goes to the dialog instead.
                upDataOta()
                // The button is disabled right after the trigger so further taps cannot send a
                // second request; the failure paths in upDataOta enable it again.
                mDatabind.mUpdate.isEnabled = false
            } else {
                // The dialog's callback does nothing, so the button stays enabled and the user can
                // tap again later.
                showCustomAlertDialog(
                    R.layout.dialog_ota_failed,
                    { }
                )
            }
        }
        // Closing the page leads to onDestroy, which stops any polling.
        mDatabind.mActionBar.setLeftClick {
            finish()
        }
    }

    /**
     * Reads the device's current OTA state once and maps its status to the button's label and
     * enabled flag; the version text is the current version followed by a fixed resource suffix.
     */
    private fun getOtaInfo() {
        val iPCDevice = IPCManager.getInstance().getDevice(deviceBinded?.iotId)
        iPCDevice.getOtaListInfo(
            deviceBinded?.deviceName,
            object : IoTCallback {
                // A failed request leaves the version text and the button as they were.
                override fun onFailure(request: IoTRequest?, e: Exception?) {
                }

                override fun onResponse(request: IoTRequest?, response: IoTResponse?) {
                    // The views are updated only inside runOnUiThread, because the callback may
                    // arrive on another thread.
                    runOnUiThread {
                        if (response != null) {
                            // Replies with any code other than 200 change nothing.
                            if (response.code == 200) {
                                val ota =
                                    Gson().fromJson(
                                        response.data.toString(),
                                        Ota::class.java
                                    )

                                mDatabind.mVersion.text =
                                    ota?.currentVersion + ELContext.getContext()
                                        .getString(R.string.resource_dc70265f89f4876bf0d9b561e24a2f62)
                                // Matching versions count as up to date whatever the status. For
                                // example, TO_BE_UPGRADED with currentVersion equal to
                                // firmwareVersion still disables the button.
                                if (ota?.status == "SUCCEEDED" || ota?.currentVersion == ota?.firmwareVersion) {
                                    mDatabind.mUpdate.text =
                                        ELContext.getContext().getString(R.string.resource_c6711424799c46c6457a38804e06640b)
                                    mDatabind.mUpdate.isEnabled = false
                                } else if (ota.status == "TO_BE_UPGRADED") {
                                    // This is the only status that enables the upgrade button.
                                    mDatabind.mUpdate.text =
                                        ELContext.getContext().getString(R.string.resource_9412639b06bc1b624ca72be23f0c6ed5)
                                    mDatabind.mUpdate.isEnabled = true
                                } else if (ota.status == "UPGRADING") {
                                    // An upgrade is already running, so a new one cannot be
                                    // started from here.
                                    mDatabind.mUpdate.isEnabled = false
                                    mDatabind.mUpdate?.let {
                                        it.text =
                                            ELContext.getContext()
                                                .getString(R.string.resource_02b694deaa5b262d7886a7e32deb38dc)
                                    }
                                } else {
                                    // Any other status gets the same label as the up-to-date case
                                    // and also disables the button.
                                    mDatabind.mUpdate?.let {
                                        it.text =
                                            ELContext.getContext().getString(R.string.resource_c6711424799c46c6457a38804e06640b)
                                    }
                                    mDatabind.mUpdate.isEnabled = false
                                }
                            }
                        }
                    }
                }
            })
    }


    /**
     * Reads the robot's properties and stores the battery value and the work-mode value in the
     * fields checked by the click handler.
     */
    private fun getRobotProperties() {
        //获取机器属性

        IPCManager.getInstance().getDevice(deviceBinded?.iotId)
            .getRobotProperties(AliDefaultCallback { request, response ->


                hideLoading()
                if (response != null) {
                    val fromJson = Gson().fromJson(
                        response.data.toString(),
                        Data::class.java
                    )
                    // The code 200 is fixed here and is not taken from the response. The wrapper
                    // only gives a data path to the battery and work-mode values.
                    val robotAllStatus = RobotAllStatus(200, fromJson)
                    // A missing property or value becomes 0, which blocks the upgrade at the click
                    // check.
                    batteryState = robotAllStatus?.data?.batteryState?.value ?: 0
                    mWorkMode = robotAllStatus?.data?.workMode?.value ?: 0
                }


            })

    }


    /**
     * 触发Ota升级
     */
    private fun upDataOta() {


        // Shows the loading overlay for the whole upgrade; each result path below that hides the
        // overlay calls hideLoading.
        showBlackLoading(
            ELContext.getContext().getString(R.string.resource_2eeea06328456128f83453fa96f12759), false,
            Int.MAX_VALUE
        )

        // The trigger takes a list of device ids; here the list holds the single iotId.
        val identifiers = ArrayList<String>()
        identifiers.add(deviceBinded?.iotId.toString())
        IPCManager.getInstance().getDevice(deviceBinded?.iotId)
            .setOtaUpdata(
                identifiers,
                AliDefaultCallback(
                    { request, response ->
                        if (response != null) {
                            if (response.code == 200) {
                                // Disposes any earlier polling before a new interval is stored, so
                                // repeated triggers do not stack timers.
                                disposable?.dispose()
                                // With an initial delay of 0, the first status request goes out at
                                // once, and then one goes out every 1000 ms; each tick sends a
                                // fresh request.
                                disposable = Observable.interval(
                                    0,
                                    1000,
                                    TimeUnit.MILLISECONDS
                                ).compose(applySchedulers())
                                    .subscribe {
                                        //轮询升级步骤
                                        IPCManager.getInstance()
                                            .getDevice(deviceBinded?.iotId)
                                            .getOtaUpdata(
                                                deviceBinded?.deviceName,
                                                AliDefaultCallback(
                                                    { request, response ->
                                                        runOnUiThread {
                                                            // Only a 200 reply with data is parsed into an
                                                            // OtaStep; each other case below stops polling and
                                                            // shows a toast.
                                                            if (response != null && response.code == 200) {
                                                                if (response.data != null) {
                                                                    val ota =
                                                                        Gson().fromJson(
                                                                            response.data.toString(),
                                                                            OtaStep::class.java
                                                                        )


                                                                    //成功 or 失败
                                                                    if (ota != null) {
                                                                        // On FAILED, polling stops, the loader closes and
                                                                        // the button is enabled so the user can retry.
                                                                        if (ota.status == "FAILED") {
                                                                            disposable?.dispose()
                                                                            ToastUtil.showTextToas(
                                                                                this,
                                                                                ELContext.getContext()
                                                                                    .getString(R.string.resource_2777879a4434501438adfc175a173220)
                                                                            )
                                                                            hideLoading()
                                                                            mDatabind.mUpdate.isEnabled = true
                                                                        } else if (ota.status != "SUCCEEDED") {
                                                                            mDatabind.mUpdate.text =
                                                                                ELContext.getContext()
                                                                                    .getString(R.string.resource_071d215f7d602ae1e0e84fe278625bff)
                                                                        } else {
                                                                            // On success, the new current version is shown with
                                                                            // the same suffix as getOtaInfo uses. The button
                                                                            // keeps the up-to-date label and stays disabled from
                                                                            // the click.
                                                                            mDatabind.mVersion.text =
                                                                                ota.currentVersion + ELContext.getContext()
                                                                                    .getString(
                                                                                        R.string.resource_dc70265f89f4876bf0d9b561e24a2f62
                                                                                    )
                                                                            mDatabind.mUpdate.text =
                                                                                ELContext.getContext()
                                                                                    .getString(R.string.resource_c6711424799c46c6457a38804e06640b)
                                                                            disposable?.dispose()
                                                                            hideLoading()
                                                                        }
                                                                    } else {
                                                                        // A null parse result shows the failure toast and
                                                                        // closes the loader.
                                                                        ToastUtil.showTextToas(
                                                                            this,
                                                                            ELContext.getContext()
                                                                                .getString(R.string.resource_2777879a4434501438adfc175a173220)
                                                                        )
                                                                        hideLoading()
                                                                    }

                                                                } else {
                                                                    // A 200 reply without data ends polling with the
                                                                    // failure toast.
                                                                    disposable?.dispose()
                                                                    ToastUtil.showTextToas(
                                                                        this,
                                                                        ELContext.getContext()
                                                                            .getString(R.string.resource_2777879a4434501438adfc175a173220)
                                                                    )
                                                                    hideLoading()
                                                                }
                                                            } else {
                                                                // A null or non-200 poll reply ends polling and
                                                                // shows the server's message.
                                                                disposable?.dispose()
                                                                ToastUtil.showTextToas(
                                                                    this,
                                                                    response?.message
                                                                )
                                                                hideLoading()
                                                            }
                                                        }
                                                    },
                                                    { request, response ->
                                                    })
                                            )
                                    }
                            }
                        }
                        // This check handles the trigger reply itself: on a null or non-200 reply,
                        // the loader closes, the button is enabled again and the failure toast is
                        // shown, all on the main thread.
                        if (response == null || response.code != 200) {
                            runOnUiThread {
                                hideLoading()
                                mDatabind.mUpdate.isEnabled = true
                                ToastUtil.showTextToas(
                                    this,
                                    ELContext.getContext()
                                        .getString(R.string.resource_2777879a4434501438adfc175a173220)
                                )
                            }
                        }
                    },
                    { request, response ->

                    })
            )
    }


    override fun onDestroy() {
        // Disposing before super.onDestroy stops ticks from issuing requests once the page is torn
        // down.
        disposable?.dispose()
        super.onDestroy()
    }
}
