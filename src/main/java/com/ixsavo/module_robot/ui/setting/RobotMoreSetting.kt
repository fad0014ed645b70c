/*
 * Runs the robot's extra settings screen. initData wires each entry to a network check, followed
 * by either navigation with deviceBinded or a property write through IPCManager. Three
 * LiveEventBus channels feed activity state: work mode and station state pick the dialog the
 * remote-control entry shows, and robot events drive two base-station dialogs. onResume redraws
 * the record red dot and reloads robotAllStatus, which the station check needs; for owners it also
 * queries firmware. Stopping cleaning writes PauseSwitch and then opens remote control, and
 * deleting goes through isRobotInWorking and DeleteRobotWorkingCallback.
 */
package com.ixsavo.module_robot.ui.setting

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest
import com.apkfuns.logutils.LogUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.teprinciple.mailsender.Mail
import com.teprinciple.mailsender.MailSender
import com.ixsavo.module_base.ClickRecordReq
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.EventRobotBean
import com.ixsavo.module_base.Ota
import com.ixsavo.module_base.PRODUCT_ID
import com.ixsavo.module_base.RobotAllStatus
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.alapi.IPCDevice
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.ext.view.clickNoOneRepeat
import com.ixsavo.module_base.util.ToastUtil
import com.ixsavo.module_base.util.getUserId
import com.ixsavo.module_base.util.getUserToken
import com.ixsavo.module_base.util.gsonwrapper.GsonWrapper
import com.ixsavo.module_base.util.isNetworkAvailable
import com.ixsavo.module_base.util.isRecordExceptionClicked
import com.ixsavo.module_base.util.isRobotInWorking
import com.ixsavo.module_base.util.isStationWaterBoxStatusChanger
import com.ixsavo.module_base.util.isSupportP102
import com.ixsavo.module_base.util.setRecordExceptionClicked
import com.ixsavo.module_base.util.showCustomAlertDialog
import com.ixsavo.module_base.view.OneTextDialog
import com.ixsavo.module_base.view.promptlibrary.OneTextBlodDialog
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityMoreSettingBinding
import com.ixsavo.module_robot.viewmodel.state.RobotHomeViewModel
import com.ixsavo.router.JumpUtils
import landeno.ui.MyAction
import java.io.File
import java.util.HashMap
import java.util.Timer
import kotlin.concurrent.schedule
import kotlinx.coroutines.launch

/**
 * 更多设置
 */
class RobotMoreSetting : BaseActivity<RobotHomeViewModel, ActivityMoreSettingBinding>() {

    /**
     * Set only by getRobotProperties on a 200 reply. Until that reply arrives it is null, and that
     * null is what isSupportP102 receives when a station event comes in.
     */
    var robotAllStatus: RobotAllStatus? = null

    /**
     * Activity-scoped view model used only to send the clean-records click report.
     */
    private val requestRobotMoreSettingViewModel: RobotHomeViewModel by viewModels()

    /**
     * Set in onPause and cleared in onResume; while it is true, station events change nothing on
     * screen.
     */
    private var isPause = false

    //当前所选设备
    var deviceBinded: DeviceBinded? = null

    /**
     * Last value posted on ROBOT_WORK_MODEL. The remote-control entry compares it with 2, 13 and
     * 19; the initial 0 or a null matches none of them and takes the default branch.
     */
    var mWorkModel: Int? = 0

    /**
     * Last value posted on ROBOT_WORK_STATION_STATE. In the remote-control entry, 1 to 4 give a
     * notice-only dialog, 5 gives a stop confirmation, and any other value (including the initial
     * 0) takes the mode's default path.
     */
    var workStationState: Int? = 0

    /**
     * Dialog raised when the station bit reads 1. It is kept so it can be dismissed when the bit
     * changes and is not created twice while it is showing.
     */
    private var onlineDialog: AlertDialog? = null

    /**
     * Dialog raised when the station bit is not 1. Its cancel and submit views are hidden, and
     * eventRefreshUI dismisses it once the bit reads 1 again.
     */
    private var notOnlineDialog: AlertDialog? = null

    /**
     * Styles the status bar over the action bar, decides which rows are visible, wires the back
     * button and the mini-program entry, and then subscribes to the bus.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(mDatabind.mActionBar).statusBarDarkFont(true).init()

        if (MyAction.showWxApplet()) {
            mDatabind.mWechatApplet.visibility = View.VISIBLE
        } else {
            mDatabind.mWechatApplet.visibility = View.GONE
        }

        // Only owned == 0 hides the share and OTA rows. A null deviceBinded or any other value
        // leaves them as laid out, and onResume likewise queries OTA only for owned == 1.
        if (deviceBinded?.owned == 0) {
            //不是主账号的话，不显示分享按钮
            mDatabind.share?.visibility = View.GONE
            //同时隐藏ota升级的按钮
            mDatabind.ota?.visibility = View.GONE
            mDatabind.mOtaLine?.visibility = View.GONE
        }
        mDatabind.mActionBar.apply {
            setLeftClick {
                // The left action-bar button just finishes this activity.
                finish()
            }
        }
        mDatabind.mWechatApplet.click {
            // If the API object is null or the client is not installed, the request is not sent
            // and a toast is shown instead.
            val api = WXAPIFactory.createWXAPI(this@RobotMoreSetting, "YOUR_WECHAT_APP_ID")
            //判断当前是否已安装微信客户端
            if (api != null && api.isWXAppInstalled) {
                val req = WXLaunchMiniProgram.Req()
                req.userName = "YOUR_MINI_PROGRAM_ID" // 填小程序原始id 在小程序信息  左下角【原始ID】  单元
                req.path ="pages/common/blank-page/index?weappSharePath=pages%2Fhome%2Ffeature%2Findex%3Falias%3DYOUR_ALIAS%26kdt_id%3DYOUR_SHOP_ID"
                // The request opens the release build of the mini program at the fixed path above.
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                api.sendReq(req)
            } else {
                toast(ELContext.getContext().getString(R.string.resource_c5665fc8b1033094c3c1d78b4434e883))
            }

        }
        // Subscriptions use this activity as lifecycle owner, so they end with it.
        eventBus()
    }

    //通信
    private fun eventBus() {
        // Null events are skipped; each non-null event is passed on for the station bit check.
        LiveEventBus.get<EventRobotBean>("ROBOT_EVENT").observe(this){
            it?.let {
                eventRefreshUI(it)
            }

        }
        // The mode and station values are only stored here, with no redraw; they are read when
        // remote control is tapped.
        LiveEventBus.get<Int>("ROBOT_WORK_MODEL").observe(this){
            mWorkModel = it
        }
        LiveEventBus.get<Int>("ROBOT_WORK_STATION_STATE").observe(this){
            workStationState = it
        }
    }

    /**
     * Acts only when all of these hold: the event carries workStationMotorState, the screen is not
     * paused, the value is non-null, isSupportP102 accepts the device with the current
     * robotAllStatus, and isStationWaterBoxStatusChanger reports a change for the extracted bit.
     * Then it toggles the base-station setting row and swaps between the two dialogs.
     */
    private fun eventRefreshUI(eventRobotBean: EventRobotBean?) {
        val toJson = Gson().toJson(eventRobotBean)
        // Gson leaves null fields out by default, so this key appears in the JSON only when some
        // workStationMotorState field in the event is set. This string test runs before the typed
        // null check below.
        if (toJson.contains("workStationMotorState")) {
            Log.e("eventRobotBean", "robotSetting")
            // Checked after the log call, so events that arrive while paused are still logged but
            // change nothing.
            if (isPause) return

            if (eventRobotBean?.items?.workStationMotorState != null) {
                if (isSupportP102(deviceBinded?.iotId, robotAllStatus)) {
                    //基站舱连接状态这一位是高位  传过来为bits
                    val i = ((eventRobotBean.items?.workStationMotorState?.value
                        ?.toString(2))?.toInt(2)?.shr(15))?.and(1)
                    // i is bit 15 of the value. The binary-string round trip returns the same
                    // number, then shr(15) and and(1) keep that single bit. For 32769 (binary
                    // 1000000000000001) i is 1; for 100 it is 0; a null value gives a null i.
                    if (isStationWaterBoxStatusChanger(deviceBinded?.iotId, i)) {
                        // Bit set: show the setting row, dismiss the other dialog first so only
                        // one is on screen, and create a new dialog only when this one is null or
                        // not showing.
                        if (i == 1) {
                            mDatabind.mBaseStationtSetting.visibility = View.VISIBLE
                            notOnlineDialog?.dismiss()
                            if (onlineDialog?.isShowing != true) {
                                // The helper's returned dialog is stored so a later bit change can
                                // dismiss it. Its text is set, the not_set_base_station view is
                                // hidden, and cancel and submit are relabelled.
                                onlineDialog = showCustomAlertDialog(
                                    R.layout.dialog_water_station,
                                    { it.run {
                                        findViewById<TextView>(R.id.mText)?.text =
                                            context.getString(R.string.resource_base_station_set_not_online)
                                        findViewById<TextView>(R.id.not_set_base_station)?.visibility = View.GONE
                                        findViewById<TextView>(R.id.dialog_cancel)
                                            ?.text = context.getString(R.string.resource_exit)
                                        findViewById<TextView>(R.id.dialog_submit)
                                            ?.text = context.getString(R.string.resource_confirm2)
                                    } }
                                )
                            }
                        } else {
                            // Bit clear, or a null i: hide the setting row and swap to the other
                            // dialog, using the same guard against showing it twice.
                            mDatabind.mBaseStationtSetting.visibility = View.GONE
                            onlineDialog?.dismiss()
                            if (notOnlineDialog?.isShowing != true) {
                                // Both buttons are hidden, and the helper also receives
                                // Gravity.CENTER and false. It closes when a later event reports
                                // the bit as 1.
                                notOnlineDialog = showCustomAlertDialog(
                                    R.layout.dialog_water_station,
                                    { it.run {
                                        findViewById<TextView>(R.id.mText)?.text =
                                            context.getString(R.string.resource_base_station_set_gone)
                                        findViewById<TextView>(R.id.dialog_cancel)?.visibility = View.GONE
                                        findViewById<TextView>(R.id.dialog_submit)?.visibility = View.GONE
                                    } },
                                    Gravity.CENTER,
                                    false
                                )

                            }
                        }
                    }
                }

            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Lets eventRefreshUI ignore station events until onResume clears the flag.
        isPause = true

    }

    /**
     * Runs on every return to the screen: it clears the pause flag, redraws the red dot, reloads
     * robot properties and, for owners, checks for pending firmware.
     */
    override fun onResume() {
        super.onResume()
        isPause = false

        // Values other than 1 and 0 leave the dot as it was. The clean-records entry sets the flag
        // to 0 before navigating, so coming back from that screen hides the dot.
        if (isRecordExceptionClicked(deviceBinded?.iotId) == 1) {
            mDatabind.mRedPont.visibility = View.VISIBLE
        } else if (isRecordExceptionClicked(deviceBinded?.iotId) == 0) {
            mDatabind.mRedPont.visibility = View.GONE
        }
        getRobotProperties()
        if (deviceBinded?.owned == 1) {
            // Only owners reach the OTA query, which matches initView hiding the OTA row when
            // owned is 0.
            var device: IPCDevice = IPCManager.getInstance().getDevice(deviceBinded?.iotId)
            device.getOtaListInfo(deviceBinded?.deviceName, object : IoTCallback {
                // Failures are ignored, so the OTA dot keeps its current state.
                override fun onFailure(request: IoTRequest?, e: Exception?) {

                }

                override fun onResponse(request: IoTRequest?, ioTResponse: IoTResponse?) {
                    // The view changes are posted with runOnUiThread so they run on the main
                    // thread whichever thread the reply comes on.
                    runOnUiThread {
                        if (ioTResponse != null) {
                            if (ioTResponse.code == 200) {
                                //有固件可升级
                                var ota: Ota? =
                                    GsonWrapper.fromJson(
                                        ioTResponse.data.toString(),
                                        Ota::class.java
                                    )
                                // Only the status TO_BE_UPGRADED shows the dot. Any other status,
                                // or a null parse result, hides it, and a non-200 or null response
                                // leaves it untouched.
                                if (ota?.status == "TO_BE_UPGRADED") {
                                    mDatabind.mOtaPoint?.visibility = View.VISIBLE
                                } else {
                                    mDatabind.mOtaPoint?.visibility = View.GONE
                                }
                            }
                        }
                    }

                }
            });
        }

    }


    /**
     * Fetches device properties. On code 200 it replaces robotAllStatus with the parsed Data
     * wrapped together with code 200; other codes and null replies keep the previous value. The
     * assignment is launched in lifecycleScope, so it runs on the main thread and does not run
     * once the activity is destroyed.
     */
    private fun getRobotProperties() {
        val device: IPCDevice = IPCManager.getInstance().getDevice(deviceBinded?.iotId)
        device.getRobotProperties(AliDefaultCallback(callSuccess = { requestPs, res ->
            tag("物模型数据", res.toString())
            lifecycleScope.launch {
                if (res?.code == 200) {
                    robotAllStatus = RobotAllStatus(200, GsonWrapper.fromJson(res.data.toString(), com.ixsavo.module_base.Data::class.java))
                }
            }
        }))
    }

    /**
     * Each entry first calls isNetworkAvailable and shows the same offline toast when it returns
     * false. Online entries mostly navigate by route with deviceBinded as the parcelable, so each
     * target screen works on the same device.
     */
    override fun initData() {
        mDatabind.mMap.clickNoOneRepeat {
            if (isNetworkAvailable()) {
                JumpUtils.JumpActivityWithParceble(
                    "/robot/MapManagerActivity",
                    deviceBinded
                )
            } else {
                // Offline: nothing is sent and no navigation happens; only the toast appears.
                ToastUtil.showTextToas(
                    this@RobotMoreSetting,
                    ELContext.getContext().getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f)
                )
            }
        }
        mDatabind.mRobotSetting.clickNoOneRepeat {
            if (isNetworkAvailable()) {
                JumpUtils.JumpActivityWithParceble(
                    "/robot/RobotThreeSetting",
                    deviceBinded
                )
            } else {
                ToastUtil.showTextToas(
                    this@RobotMoreSetting,
                    ELContext.getContext().getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f)
                )
            }
        }
        //水箱设置
        mDatabind.mBaseStationtSetting.click {
            // This is the only entry wired with click rather than clickNoOneRepeat, and it passes
            // this activity to the jump call. The row itself is shown or hidden by the station bit
            // in eventRefreshUI.
            if (isNetworkAvailable()) {
                JumpUtils.JumpActivityWithParceble(
                    this@RobotMoreSetting,
                    "/robot/BaseStationSettingActivity",
                    deviceBinded
                )
            } else {
                ToastUtil.showTextToas(
                    this@RobotMoreSetting,
                    ELContext.getContext().getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f)
                )
            }

        }


        mDatabind.mReservation.clickNoOneRepeat {
            if (isNetworkAvailable()) {
                JumpUtils.JumpActivityWithParceble(
                    "/robot/ReservationActivity",
                    deviceBinded
                )
            } else {
                ToastUtil.showTextToas(
                    this@RobotMoreSetting,
                    ELContext.getContext().getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f)
                )
            }

        }

        mDatabind.mCleanRecords.clickNoOneRepeat {
            if (isNetworkAvailable()) {
                // The click is reported through the view model, then the device's local flag is
                // set to 0 before navigating. onResume reads that flag and hides the red dot on
                // return.
                requestRobotMoreSettingViewModel.clickRecord(
                    (ClickRecordReq(
                        deviceBinded?.deviceName,
                        PRODUCT_ID,
                        com.ixsavo.module_base.util.getUserId(),
                        getUserToken()
                    ))
                )
                setRecordExceptionClicked(deviceBinded?.iotId, 0)
                JumpUtils.JumpActivityWithParceble("/robot/CleanRecordActivity", deviceBinded)
            } else {
                ToastUtil.showTextToas(
                    this@RobotMoreSetting,
                    ELContext.getContext().getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f)
                )
            }

        }
        mDatabind.consumables.clickNoOneRepeat {
            if (isNetworkAvailable()) {
                JumpUtils.JumpActivityWithParceble(
                    "/robot/ConsumablesActivity",
                    deviceBinded
                )
            } else {
                ToastUtil.showTextToas(
                    this@RobotMoreSetting,
                    ELContext.getContext().getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f)
                )
            }

        }
        //remoteControl
        mDatabind.remoteControl.clickNoOneRepeat {
            if (isNetworkAvailable()) {
                // Work mode 2 always asks before taking control. Confirming calls stopClean, which
                // opens remote control only after the pause command returns 200.
                if (mWorkModel == 2) {
                    val builder = OneTextBlodDialog.Builder(get_mActivity())
                    val dialog = builder.yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                        .no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                        .message(ELContext.getContext().getString(R.string.resource_6689949c10380bd0c0d21636898342ae))
                        .setPositiveButton { buttonDialog, _ ->
                            buttonDialog.dismiss()
                            stopClean()
                        }
                        .setNegativeButton { it.dismiss() }
                        .build()
                    dialog?.show()
                } else if (mWorkModel == 13 || mWorkModel == 19) {
                    // For modes 13 and 19, station state picks the dialog. States 1 to 4 give a
                    // notice whose buttons only dismiss it, state 5 gives a stop confirmation, and
                    // any other state gives the same stop confirmation as mode 2. So these modes
                    // never open control directly.
                    if (workStationState == 1  || workStationState == 2|| workStationState== 3 || workStationState == 4) {
                        val b = OneTextDialog.Builder(get_mActivity())
                        val dialog = b.yes(ELContext.getContext().getString(R.string.resource_2fabe2025c7ce897d17094f7b20d72f3))
                            .message(ELContext.getContext().getString(R.string.resource_09a99cb661cc3c090d77070b303fd8d8))
                            .setNegativeButton { it.dismiss() }
                            .setPositiveButton { buttonDialog, _ -> buttonDialog.dismiss() }
                            .build()
                        // The builder result may be null, in which case nothing is shown.
                        dialog?.show()
                    } else if (workStationState == 5) {
                        val b = OneTextDialog.Builder(get_mActivity())
                        val dialog = b.no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                            .yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                            .message(ELContext.getContext().getString(R.string.resource_60ea30a54a2487b6cec5b67e8d13f8c1))
                            .setNegativeButton { it.dismiss() }
                            .setPositiveButton { buttonDialog, _ ->
                                buttonDialog.dismiss()
                                stopClean()
                            }
                            .build()
                        dialog?.show()
                    } else {
                        val builder = OneTextBlodDialog.Builder(get_mActivity())
                        val dialog = builder.yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                            .no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                            .message(ELContext.getContext().getString(R.string.resource_6689949c10380bd0c0d21636898342ae))
                            .setPositiveButton { buttonDialog, _ ->
                                buttonDialog.dismiss()
                                stopClean()
                            }
                            .setNegativeButton { it.dismiss() }
                            .build()
                        dialog?.show()
                    }
                } else {
                    // Every other mode follows the same 1–4 and 5 rules, but any other station
                    // state opens remote control directly. For example, mode 0 with station state
                    // 0 navigates without any dialog.
                    if (workStationState == 1 || workStationState == 2 || workStationState == 3 || workStationState == 4) {
                        val b = OneTextDialog.Builder(get_mActivity())
                        val dialog = b.yes(ELContext.getContext().getString(R.string.resource_2fabe2025c7ce897d17094f7b20d72f3))
                            .message(ELContext.getContext().getString(R.string.resource_09a99cb661cc3c090d77070b303fd8d8))
                            .setNegativeButton { it.dismiss() }
                            .setPositiveButton { buttonDialog, _ -> buttonDialog.dismiss() }
                            .build()
                        dialog?.show()
                    } else if (workStationState == 5) {
                        val b = OneTextDialog.Builder(get_mActivity())
                        val dialog = b.no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                            .yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                            .message(ELContext.getContext().getString(R.string.resource_60ea30a54a2487b6cec5b67e8d13f8c1))
                            .setNegativeButton { it.dismiss() }
                            .setPositiveButton { buttonDialog, _ ->
                                buttonDialog.dismiss()
                                stopClean()
                            }
                            .build()
                        dialog?.show()
                    } else {
                        // This is the only path that reaches remote control without a pause
                        // command first.
                        JumpUtils.JumpActivityWithParceble(
                            "/robot/RemoteControlActivity",
                            deviceBinded
                        )
                    }

                }
            } else {
                ToastUtil.showTextToas(
                    this@RobotMoreSetting,
                    ELContext.getContext().getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f)
                )
            }
        }

        mDatabind.share.clickNoOneRepeat {
            // Share and OTA rows are hidden for owned == 0, so in practice these two entries serve
            // owners and other cases where the rows stay visible.
            if (isNetworkAvailable()) {
                JumpUtils.JumpActivityWithParceble(
                    get_mActivity(),
                    "/robot/MyShareListDetailsActivity",
                    deviceBinded
                )
            } else {
                ToastUtil.showTextToas(
                    this@RobotMoreSetting,
                    ELContext.getContext().getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f)
                )
            }

        }

        mDatabind.ota.clickNoOneRepeat {
            if (isNetworkAvailable()) {
                JumpUtils.JumpActivityWithParceble(
                    "/robot/RobotOtaDetailActivity",
                    deviceBinded
                )
            } else {
                ToastUtil.showTextToas(
                    this@RobotMoreSetting,
                    ELContext.getContext().getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f)
                )
            }

        }

        mDatabind.mFindRobot.clickNoOneRepeat {
            if (isNetworkAvailable()) {
                // Writes FindRobot = 1 to the device. A 200 reply shows the robot-voice toast; a
                // null reply or any other code shows the failure toast.
                var map = HashMap<String, Any>()
                map["FindRobot"] = 1
                val device: IPCDevice = IPCManager.getInstance().getDevice(deviceBinded?.iotId)
                device.setRobotProperties(
                    map,
                    AliDefaultCallback(callSuccess = { requestPs, res ->
                        hideLoading()
                        if (res != null && res.code == 200) {
                            /**
                             * 200 指令下发成功 等待机器人回调状态
                             */
                            toast(ELContext.getContext().getString(R.string.resource_attention_robot_voice))
                        } else {
                            /**
                             * 下发失败
                             */
                            toast(ELContext.getContext().getString(R.string.resource_5b216cac29c2512218efd04272b00976))
                        }
                    })
                )
            } else {
                toast(ELContext.getContext().getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f))
            }


        }

        mDatabind.unBind.clickNoOneRepeat {
            if (isNetworkAvailable()) {
                // owned 1 gets a title plus a second line, owned 0 gets only a title, and any
                // other value (or a null device) leaves both texts empty.
                var content: String = ""
                var title: String = ""
                if (deviceBinded?.owned == 1) {
                    title = ELContext.getContext().getString(R.string.delete_robot1)
                    content = ELContext.getContext().getString(R.string.delete_robot2)
                } else if (deviceBinded?.owned == 0) {
                    title = ELContext.getContext().getString(R.string.delete_robot3)
                    content = ""
                }
                val b = OneTextDialog.Builder(get_mActivity())
                // The positive button does not close the dialog itself. It hands the dialog to
                // DeleteRobotWorkingCallback, which dismisses it in each of its three outcomes
                // after isRobotInWorking checks this device's iotId.
                val dialog = b.yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                    .no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                    .message(title)
                    .messageOther(content)
                    .setPositiveButton { buttonDialog, _ ->
                        isRobotInWorking(
                            deviceBinded?.iotId,
                            DeleteRobotWorkingCallback(buttonDialog, this@RobotMoreSetting)
                        )
                    }
                    .setNegativeButton { it.dismiss() }
                    .build()
                dialog?.show()

            } else {
                toast(ELContext.getContext().getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f))
            }

        }

        // build flavor
        if ("p103Common" != "google") {
            // Returning true consumes the long press without any other action.
            mDatabind.mBgRound.setOnLongClickListener {
                return@setOnLongClickListener true
            }
            mDatabind.mSendEmail.clickNoOneRepeat {
                // Sends deviceBinded as JSON in the body, with the log file from LogUtils
                // attached.
                showBlackLoading("邮件发送中")
                try {
                    val sender = Mail()
                    sender.mailServerHost = "smtp.qq.com" //平台ip
                    sender.mailServerPort = "587" //邮箱对应端口号
                    sender.fromAddress = "feedback@mail.example" //发送方地址
                    sender.password = System.getProperty("mail.auth.code").orEmpty() //发送方授权码 (the setting mail.auth.code)
                    sender.setToAddress(arrayListOf("feedback@mail.example")) //发送地址
                    sender.subject = "Device Log" //邮件标题
                    sender.setContent(Gson().toJson(deviceBinded)) //邮件内容
                    sender.setAttachFiles( //添加附件
                        arrayListOf<File>(LogUtils.getLog2FileConfig().logFile)
                    )
                    MailSender.getInstance().sendMail(sender)
                    // The loader is hidden 2 * 1000 = 2000 ms after sendMail returns; this timing
                    // does not depend on any delivery result.
                    Timer().schedule((2 * 1000).toLong()) {
                        hideLoading()
                    }


                } catch (e: java.lang.Exception) {
                    // An exception from building the message or from sendMail shows the failure
                    // toast, and hides the loader after the same 2000 ms.
                    Timer().schedule((2 * 1000).toLong()) {
                        ToastUtil.showTextToas(this@RobotMoreSetting, "发送失败")
                        hideLoading()
                    }
                }

            }

        }
    }

    /**
     * Writes PauseSwitch = 1. Only a 200 reply opens remote control for this device; other codes
     * toast the reply message, and a null reply does nothing. Every stop confirmation in the
     * remote-control entry ends here.
     */
    fun stopClean() {
        var map = HashMap<String, Any>()
        map["PauseSwitch"] = 1
        val device = IPCManager.getInstance()
            .getDevice(deviceBinded?.iotId)
        device.setRobotProperties(map, AliDefaultCallback(callSuccess = { requestPs, res ->
            if (res != null) {
                if (res.code != 200) {
                    toast(res.message)
                } else {
                    JumpUtils.JumpActivityWithParceble(
                        "/robot/RemoteControlActivity",
                        deviceBinded
                    )
                }
            }
        }))
    }

}
