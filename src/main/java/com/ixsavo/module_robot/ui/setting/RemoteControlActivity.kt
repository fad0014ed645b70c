/*
 * Drives a bound robot by hand from the phone: four direction pads each send one AppRemoteCtrl
 * property per press, and two buttons start or resume cleaning, pause the robot, or send it to
 * recharge. On launch the screen asks for location and network permissions and then fetches the
 * robot's properties once. propsFun caches the battery level, work station state, work mode and
 * map from that fetch, and it shows or hides the control panel depending on whether the phone's
 * Wi-Fi SSID contains the robot's WIFI_AP_BSSID value. ROBOT_EVENT bus events then keep the work
 * mode and work station state current. Those cached fields decide what every press does, and
 * successful start, pause and recharge commands open the robot details screen.
 */
package com.ixsavo.module_robot.ui.setting

import android.Manifest
import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ldrobot.base_library.utils.BaseJsonParseUtils
import com.permissionx.guolindev.PermissionX
import com.ixsavo.module_base.Data
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.EventRobotBean
import com.ixsavo.module_base.RobotAllStatus
import com.ixsavo.module_base.RobotMap
import com.ixsavo.module_base.WorkMode
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.util.gsonwrapper.GsonWrapper
import com.ixsavo.module_base.view.OneTextDialog
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityRemoteControBinding
import com.ixsavo.module_robot.view.CustomDialogFragment
import com.ixsavo.module_robot.viewmodel.state.RemoteControModel
import com.ixsavo.router.JumpUtils
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch

/**
 * initView, initData and createObserver are BaseActivity hooks. All touch handlers and device
 * callbacks read and write the mutable fields declared below, so those fields are the screen's
 * only shared state.
 */
class RemoteControlActivity : BaseActivity<RemoteControModel, ActivityRemoteControBinding>() {

    /**
     * Its iotId addresses every device call in this class. The same object is also passed as the
     * parcel when a successful command opens the details screen.
     */
    var deviceBinded: DeviceBinded? = null

    /**
     * Disposed together with disposable when the activity is destroyed.
     */
    private var timer: Disposable? = null

    /**
     * Filled from the property fetch and from ROBOT_EVENT events. Its value picks the branch for
     * every button: 2, 10, 11, 13 and 19 are compared, and 13 is also the value setRecharge
     * writes. The start-clean handler changes it locally from 2 to 10.
     */
    var mWorkMode: WorkMode? = null

    /**
     * Disposed on each ACTION_UP of the four direction pads and again in onDestroy. The ?. calls
     * make both of these no-ops while it is null.
     */
    var disposable: Disposable? = null
    /**
     * Cleared in onDestroy.
     */
    var isRemoteControl = true //是否在当前页面

    /**
     * Starts at 0 and is later assigned only non-null values, which keeps the !! in the touch
     * handlers from throwing. Because 0 < 20, every direction press shows the low-battery toast
     * until the first property fetch has set a real level.
     */
    var batteryState: Int? = 0

    /**
     * Initialised from batteryState, which is declared earlier and so is already 0. With 0, a
     * press in a blocking work mode is not in 1..4 and is not 5, so it falls into the middle
     * dialog branch. A null value takes that same branch.
     */
    private var WorkstationType: Int? = batteryState //当前工作站状态

    /**
     * Parsed from the first devMapSend entry. Its mapId is sent as MapId when a fresh clean is
     * started.
     */
    var robotMap:RobotMap? = null
    /**
     * Sets the initial look before any robot state is known: the stop icon on the start button,
     * plus the recharge label, its colour and its icon.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(mDatabind.mActionBar).statusBarDarkFont(true).init()
        mDatabind.mStartClean?.setImageResource(R.mipmap.control_stop)
        mDatabind.mRecharge?.text = ELContext.getContext().getString(R.string.resource_6294abfe2d4ae2c571ff05e480419eef)
        mDatabind.mRecharge?.setTextColor(resources.getColor(R.color.color_666666))
        mDatabind.mRechargeIv?.setImageResource(R.mipmap.control_huichong)


    }

    /**
     * Wires all click and touch handlers. The first property fetch only starts after the
     * permission request, so the cached fields keep their defaults until then.
     */
    override fun initData() {
        // The loading overlay stays up until getRobotProperties' callback calls hideLoading. If
        // permission is denied, the screen finishes instead.
        showBlackLoading(ELContext.getContext().getString(R.string.resource_9f2d650e5d6b622548e2234adbac530c))
        //点击返回
        mDatabind.mActionBar.setLeftClick {
            finish()
        }

        // All six permissions must be granted. The Wi-Fi check in propsFun reads the connected
        // SSID, which Android only reports to apps with location access.
        PermissionX.init(this).permissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_NETWORK_STATE,
            Manifest.permission.CHANGE_WIFI_STATE
        ).explainReasonBeforeRequest()
            .setDialogTintColor(
                ContextCompat.getColor(this@RemoteControlActivity, R.color.color_598CF9),
                Color.parseColor("#8ab6f5")
            )
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                val message: String =
                    ELContext.getContext().getString(R.string.resource_remote_control_permissions)
                val positiveText: String =
                    ELContext.getContext().getString(R.string.resource_906c72ea22f3954c1291b57337083635)
                scope.showRequestReasonDialog(
                    deniedList, message, positiveText,
                    ELContext.getContext().getString(R.string.resource_f737abc2b51798d285f512590b0d7d36)

                )
            }
            .onForwardToSettings { scope, deniedList ->
                val message: String =
                    ELContext.getContext().getString(R.string.resource_ead1c2e93faa2b73e618b74232240c9c)
                // Built from the still-denied list and shown by PermissionX when the user has to
                // grant the permissions in system settings instead.
                val customDialogFragment =
                    CustomDialogFragment(
                        message,
                        deniedList,

                    )
                scope.showForwardToSettingsDialog(customDialogFragment)
            }.request { allGranted, _, _ ->
                if (allGranted) {
                    // The only path to the first fetch. Without it, the battery stays 0 and every
                    // direction press is rejected.
                    getRobotProperties()
                } else {
                    // Any denied permission closes the screen, so the rest of this class can
                    // assume the permissions are held.
                    finish()
                }
            }

        // Manual refresh. It shows the same overlay and re-runs the fetch, which updates all
        // cached fields and the panel visibility.
        mDatabind.reset?.click {
            showBlackLoading(ELContext.getContext().getString(R.string.resource_9f2d650e5d6b622548e2234adbac530c))
            getRobotProperties()
        }

        mDatabind.mRechargeIv?.click {
            // Tapping while the cached mode is 13 sends PauseSwitch. Any other mode writes
            // WorkMode 13 through setRecharge. Both paths open the details screen only on a 200
            // code.
            if (mWorkMode?.value == 13) {
                setPauseSwitch()
            } else {
                setRecharge()
            }
        }


        mDatabind.mActionBar.setLeftClick {
            finish()
        }

        // Three branches based on the cached mode: 2 pauses, 10 or 11 resumes with no parameters,
        // and anything else starts a full clean with explicit parameters.
        mDatabind.mStartClean?.click {
            // Stays empty in the 10/11 branch, so that start request carries no parameters.
            val map = HashMap<String, Any?>()
            if (mWorkMode?.value == 2) {//WorkMode 为 2 时发送 PauseSwitch
                // On a 200 code, setPauseSwitch itself opens the details screen.
                setPauseSwitch()
                mDatabind.mStartClean?.setImageResource(R.mipmap.control_stop)
                // Changed locally without waiting for the device. A second tap before any event
                // arrives therefore takes the 10/11 start branch instead of pausing again.
                mWorkMode?.value = 10
            }else if (mWorkMode?.value == 10 || mWorkMode?.value == 11){
                // In this branch this is always true.
                val isDefaultClean = mWorkMode?.value == 10 || mWorkMode?.value == 11
                IPCManager.getInstance().getDevice(deviceBinded?.iotId)
                    .startClean(isDefaultClean, map, object : IoTCallback {
                        // Failures show a toast. The screen stays open.
                        override fun onFailure(ioTRequest: IoTRequest?, e: Exception?) {
                            runOnUiThread {
                                this@RemoteControlActivity.toast(
                                    ELContext.getContext()
                                        .getString(R.string.resource_f5cb9a1c04a9115804b937ac053e4055)
                                )
                            }
                        }

                        override fun onResponse(request: IoTRequest?, response: IoTResponse?) {
                            // A non-200 response is silently ignored. Only a 200 code navigates.
                            if (response?.code == 200) {
                                runOnUiThread {
                                    JumpUtils.JumpActivityWithParceble(
                                        "/robot/RobotDetailsActivity",
                                        deviceBinded
                                    )
                                }
                            }
                        }
                    })
            }else {
                // These four keys describe a fresh clean: StartMode 0, RegionId [-1, -3], no extra
                // areas, and the cached map id. MapId is null if no map was parsed yet.
                map["StartMode"] = 0
                map["RegionId"] = mutableListOf(-1, -3)
                map["ExtraAreas"] = listOf<Any>()
                map["MapId"] = robotMap?.data?.mapId
                // Modes 10 and 11 were handled above, so this is always false here.
                val isDefaultClean = mWorkMode?.value == 10 || mWorkMode?.value == 11
                IPCManager.getInstance().getDevice(deviceBinded?.iotId)
                    .startClean(isDefaultClean, map, object : IoTCallback {
                        override fun onFailure(ioTRequest: IoTRequest?, e: Exception?) {
                            runOnUiThread {
                                this@RemoteControlActivity.toast(
                                    ELContext.getContext()
                                        .getString(R.string.resource_f5cb9a1c04a9115804b937ac053e4055)
                                )
                            }
                        }

                        override fun onResponse(request: IoTRequest?, response: IoTResponse?) {
                            // Same handling as the branch above: navigate on 200, and do nothing
                            // for any other code.
                            if (response?.code == 200) {
                                runOnUiThread {
                                    JumpUtils.JumpActivityWithParceble(
                                        "/robot/RobotDetailsActivity",
                                        deviceBinded
                                    )
                                }
                            }
                        }
                    })
            }
        }

        // The four pads share one pattern. ACTION_DOWN checks the battery, then the work mode, and
        // then either shows a dialog or sends one AppRemoteCtrl code; ACTION_UP disposes
        // disposable. This pad sends 3006.
        mDatabind.down?.setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Example: batteryState 15 gives the toast, and nothing is sent to the robot.
                    if (batteryState!! < 20) {
                        toast(ELContext.getContext().getString(R.string.resource_036a80c3c66709db23bf9661359808e1))
                        return@setOnTouchListener true
                    }
                    // Only this pad also treats mode 13 as blocking. With mode 13, the other three
                    // pads send their code directly.
                    if (mWorkMode?.value == 2 || mWorkMode?.value == 19 || mWorkMode?.value == 13) {
                        // Work station states 1 to 4 get an information dialog. Both of its
                        // buttons only dismiss it, so the robot is not commanded.
                        if (WorkstationType == 1 || WorkstationType == 2 || WorkstationType == 3 || WorkstationType == 4) {
                            OneTextDialog.Builder(_mActivity)
                                .yes(ELContext.getContext().getString(R.string.resource_2fabe2025c7ce897d17094f7b20d72f3))
                                .title("").message(
                                    ELContext.getContext().getString(R.string.resource_09a99cb661cc3c090d77070b303fd8d8)
                                )
                                .setNegativeButton { dialog ->
                                    dialog.dismiss()

                                }
                                .setPositiveButton { dialog, _ ->
                                    dialog.dismiss()

                                }.build()?.show()
                            return@setOnTouchListener true
                        }
                        else if (WorkstationType != 5) {
                            // States other than 1 to 5, including null, get a confirm dialog. Its
                            // positive button sends PauseSwitch, which on a 200 code leaves this
                            // screen for the details screen.
                            OneTextDialog.Builder(_mActivity)
                                .no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                                .yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a)).title("")
                                .message(
                                    ELContext.getContext().getString(R.string.resource_cda1a0914f66b9f16eb9000dbb61057a)
                                )
                                .setNegativeButton { dialog ->
                                    dialog.dismiss()

                                }
                                .setPositiveButton { dialog, _ ->
                                    setPauseSwitch()
                                    dialog.dismiss()
                                }.build()?.show()
                            return@setOnTouchListener true
                        }else{
                            // State 5 gets the same confirm flow with a different message. Its
                            // positive button also sends PauseSwitch.
                            OneTextDialog.Builder(_mActivity)
                                .no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                                .yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a)).title("")
                                .message(
                                    ELContext.getContext().getString(R.string.resource_c884e7a93eadec2694401e33b046977c)
                                )
                                .setNegativeButton { dialog ->
                                    dialog.dismiss()

                                }
                                .setPositiveButton { dialog, _ ->
                                    setPauseSwitch()
                                    dialog.dismiss()
                                }.build()?.show()
                            return@setOnTouchListener true
                            }
                    } else {
                        // Sent once per press. A held finger does not resend it.
                        setProperties(3006)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // ACTION_MOVE and ACTION_CANCEL fall through to the true below without any
                    // action.
                    disposable?.dispose()
                }
            }
            // Returning true for every event keeps the gesture on this view, so its later
            // ACTION_UP is delivered here.
            true
        }

        // Same flow as the down pad, but mode 13 is not blocking here. The code sent is 3005.
        mDatabind.up?.setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (batteryState!! < 20) {
                        toast(ELContext.getContext().getString(R.string.resource_036a80c3c66709db23bf9661359808e1))
                        return@setOnTouchListener true
                    }
                    // Only modes 2 and 19 open the dialogs for this pad.
                    if (mWorkMode?.value == 2 || mWorkMode?.value == 19) {
                        if (WorkstationType == 1 || WorkstationType == 2 || WorkstationType == 3 || WorkstationType == 4) {
                            OneTextDialog.Builder(_mActivity)
                                .yes(ELContext.getContext().getString(R.string.resource_2fabe2025c7ce897d17094f7b20d72f3))
                                .title("").message(
                                    ELContext.getContext().getString(R.string.resource_09a99cb661cc3c090d77070b303fd8d8)
                                )
                                .setNegativeButton { dialog ->
                                    dialog.dismiss()

                                }
                                .setPositiveButton { dialog, _ ->
                                    dialog.dismiss()

                                }.build()?.show()
                            return@setOnTouchListener true
                        }
                        else if (WorkstationType != 5) {
                            OneTextDialog.Builder(_mActivity)
                                .no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                                .yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a)).title("")
                                .message(
                                    ELContext.getContext().getString(R.string.resource_cda1a0914f66b9f16eb9000dbb61057a)
                                )
                                .setNegativeButton { dialog ->
                                    dialog.dismiss()

                                }
                                .setPositiveButton { dialog, _ ->
                                    setPauseSwitch()
                                    dialog.dismiss()
                                }.build()?.show()
                            return@setOnTouchListener true
                        }else{
                            // State 5 message here differs from the one the down pad shows.
                            OneTextDialog.Builder(_mActivity)
                                .no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                                .yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a)).title("")
                                .message(
                                    ELContext.getContext().getString(R.string.resource_60ea30a54a2487b6cec5b67e8d13f8c1)
                                )
                                .setNegativeButton { dialog ->
                                    dialog.dismiss()

                                }
                                .setPositiveButton { dialog, _ ->
                                    setPauseSwitch()
                                    dialog.dismiss()
                                }.build()?.show()
                            return@setOnTouchListener true
                        }
                    } else {
                        // Example: with mode 10 and battery 80, this sends AppRemoteCtrl 3005 once
                        // on touch.
                        setProperties(3005)
                    }

                }
                MotionEvent.ACTION_UP -> {
                    disposable?.dispose()
                }
            }
            true
        }

        // Same flow as the up pad. The code sent is 3007.
        mDatabind.left?.setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (batteryState!! < 20) {
                        toast(ELContext.getContext().getString(R.string.resource_036a80c3c66709db23bf9661359808e1))
                        return@setOnTouchListener true
                    }
                    if (mWorkMode?.value == 2 || mWorkMode?.value == 19) {
                        if (WorkstationType == 1 || WorkstationType == 2 || WorkstationType == 3 || WorkstationType == 4) {
                            OneTextDialog.Builder(_mActivity)
                                .yes(ELContext.getContext().getString(R.string.resource_2fabe2025c7ce897d17094f7b20d72f3))
                                .title("").message(
                                    ELContext.getContext().getString(R.string.resource_09a99cb661cc3c090d77070b303fd8d8)
                                )
                                .setNegativeButton { dialog ->
                                    dialog.dismiss()

                                }
                                .setPositiveButton { dialog, _ ->
                                    dialog.dismiss()

                                }.build()?.show()
                            return@setOnTouchListener true
                        }
                        else if (WorkstationType != 5) {
                            OneTextDialog.Builder(_mActivity)
                                .no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                                .yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a)).title("")
                                .message(
                                    ELContext.getContext().getString(R.string.resource_cda1a0914f66b9f16eb9000dbb61057a)
                                )
                                .setNegativeButton { dialog ->
                                    dialog.dismiss()

                                }
                                .setPositiveButton { dialog, _ ->
                                    setPauseSwitch()
                                    dialog.dismiss()
                                }.build()?.show()
                            return@setOnTouchListener true
                        }else{
                            OneTextDialog.Builder(_mActivity)
                                .no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                                .yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a)).title("")
                                .message(
                                    ELContext.getContext().getString(R.string.resource_60ea30a54a2487b6cec5b67e8d13f8c1)
                                )
                                .setNegativeButton { dialog ->
                                    dialog.dismiss()

                                }
                                .setPositiveButton { dialog, _ ->
                                    setPauseSwitch()
                                    dialog.dismiss()
                                }.build()?.show()
                            return@setOnTouchListener true
                        }
                    } else {
                        // Reached for any mode other than 2 and 19.
                        setProperties(3007)
                    }

                }
                MotionEvent.ACTION_UP -> {
                    disposable?.dispose()
                }
            }
            true
        }

        // Same flow as the up pad. The code sent is 3008.
        mDatabind.right?.setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (batteryState!! < 20) {
                        toast(ELContext.getContext().getString(R.string.resource_036a80c3c66709db23bf9661359808e1))
                        return@setOnTouchListener true
                    }
                    if (mWorkMode?.value == 2 || mWorkMode?.value == 19) {
                        if (WorkstationType == 1 || WorkstationType == 2 || WorkstationType == 3 || WorkstationType == 4) {
                            OneTextDialog.Builder(_mActivity)
                                .yes(ELContext.getContext().getString(R.string.resource_2fabe2025c7ce897d17094f7b20d72f3))
                                .title("").message(
                                    ELContext.getContext().getString(R.string.resource_09a99cb661cc3c090d77070b303fd8d8)
                                )
                                .setNegativeButton { dialog ->
                                    dialog.dismiss()

                                }
                                .setPositiveButton { dialog, _ ->
                                    dialog.dismiss()

                                }.build()?.show()
                            return@setOnTouchListener true
                        }
                        else if (WorkstationType != 5) {
                            OneTextDialog.Builder(_mActivity)
                                .no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                                .yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a)).title("")
                                .message(
                                    ELContext.getContext().getString(R.string.resource_cda1a0914f66b9f16eb9000dbb61057a)
                                )
                                .setNegativeButton { dialog ->
                                    dialog.dismiss()

                                }
                                .setPositiveButton { dialog, _ ->
                                    setPauseSwitch()
                                    dialog.dismiss()
                                }.build()?.show()
                            return@setOnTouchListener true
                        }else{
                            OneTextDialog.Builder(_mActivity)
                                .no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                                .yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a)).title("")
                                .message(
                                    ELContext.getContext().getString(R.string.resource_60ea30a54a2487b6cec5b67e8d13f8c1)
                                )
                                .setNegativeButton { dialog ->
                                    dialog.dismiss()

                                }
                                .setPositiveButton { dialog, _ ->
                                    setPauseSwitch()
                                    dialog.dismiss()
                                }.build()?.show()
                            return@setOnTouchListener true
                        }
                    } else {
                        // Reached for any mode other than 2 and 19.
                        setProperties(3008)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    disposable?.dispose()
                }
            }
            true
        }


    }

    //控制小车方向
    private fun setProperties(flag: Int) {
        // Writes a single AppRemoteCtrl property whose value is one of 3005, 3006, 3007 or 3008,
        // chosen by the pad.
        val map = HashMap<String, Any?>()
        map["AppRemoteCtrl"] = flag
       // The callback calls dismissLoading on every response, including a null one.
       IPCManager.getInstance().getDevice(deviceBinded?.iotId)
            .setRobotProperties(map, AliDefaultCallback(
                callback = { _, response ->
                    dismissLoading()
                    if (response != null && response.code != 200){
                        // Only a non-null, non-200 response shows the device message as a toast.
                        runOnUiThread {
                            toast(response.message)
                        }
                    }
                }
            ))
    }

    //停止清扫
   private fun changeStop(){
       // Sends stopClean and discards both the failure and the response.
       IPCManager.getInstance().getDevice(deviceBinded?.iotId)
           .stopClean(object : IoTCallback {
               override fun onFailure(ioTRequest: IoTRequest?, e: Exception?) {
               }

               override fun onResponse(request: IoTRequest?, response: IoTResponse?) {
                   response?.code
               }
           })
   }

    //发送暂停开关
    private fun setPauseSwitch() {
        val identifier: MutableMap<String, Any> = HashMap()
        // Always sends 1. The device decides what the switch does in its current mode.
        identifier["PauseSwitch"] = 1
        IPCManager.getInstance().getDevice(deviceBinded?.iotId)
            .setProperties(identifier) { success, value ->
                if (success) {
                    // Nothing happens when the call fails or returns null or an empty value.
                    if (null != value && "" != value.toString()) {
                        val parse = JSONObject.parseObject(value.toString())
                        // The value must be a JSON object with a code key. Example: {"code":200}
                        // opens the details screen, {"code":500} shows the failure toast, and a
                        // value without code does nothing.
                        if (parse.containsKey("code")) {
                            val code = parse.getInteger("code")
                            runOnUiThread {
                                if (code != 200) {
                                    this@RemoteControlActivity.toast(
                                        ELContext.getContext()
                                            .getString(R.string.resource_f5cb9a1c04a9115804b937ac053e4055)
                                    )
                                } else {
                                    JumpUtils.JumpActivityWithParceble(
                                        "/robot/RobotDetailsActivity",
                                        deviceBinded
                                    )
                                }
                            }
                        }
                    }

                }
            }
    }

    //去充电
    private fun setRecharge(){
        val identifier: MutableMap<String, Any?> =
            java.util.HashMap()
        // Requests the work mode value that the recharge button and the down pad compare against.
        identifier["WorkMode"] = 13
        IPCManager.getInstance().getDevice(deviceBinded?.iotId)
            .setProperties(identifier) { success, value ->
                if (success) {
                    if (null != value && "" != value.toString()) {
                        val parse = JSONObject.parseObject(value.toString())
                        if (parse.containsKey("code")) {
                            val code = parse.getInteger("code")
                            // Unlike setPauseSwitch, a non-200 code gives no feedback here.
                            if (code == 200){
                                runOnUiThread {
                                    JumpUtils.JumpActivityWithParceble(
                                        "/robot/RobotDetailsActivity",
                                        deviceBinded
                                    )
                                }
                            }

                        }
                    }

                }
            }

    }

    /**
     * The observer is tied to this activity as lifecycle owner, so events stop when it is
     * destroyed.
     */
    override fun createObserver() {
        super.createObserver()
        //监听设备事件
        LiveEventBus.get(
            "ROBOT_EVENT", EventRobotBean::class.java
        ).observe(this, {
            // Null events are dropped. Every other event goes to event(), which only touches the
            // mode and work station fields.
            it?.run {
                event(it)
            }
        })

    }

    //获取小车实时数据
    private fun getRobotProperties() {
        // The callback is the only place that hides the overlay shown in initData and by the reset
        // button.
        IPCManager.getInstance().getDevice(deviceBinded?.iotId)
            .getRobotProperties(AliDefaultCallback(
                callback = { ioTRequest, response ->
                    hideLoading()
                    if (response != null) {
                        var data: Data? = null
                        // response.data is turned back into a string and parsed with Gson into
                        // Data.
                        data =
                            GsonWrapper.fromJson(
                                response.data.toString(),
                                Data::class.java
                            )
                        // Always wrapped with a fixed code 200, whatever the response code was.
                        val robotAllStatus =
                            RobotAllStatus(200, data)

                        // lifecycleScope launches on the main dispatcher, which lets propsFun
                        // touch the views. The coroutine is cancelled when the activity is
                        // destroyed.
                        lifecycleScope.launch { propsFun(robotAllStatus) }
                    }


                }
            ))
    }

    //处理属性数据
    internal fun propsFun(robotAllStatus: RobotAllStatus?){
        // The catch below swallows every exception. A throw stops the remaining updates for this
        // call without any message.
        try {
            if (robotAllStatus?.data?.devMapSend != null) {
                val devMapSend = robotAllStatus?.data?.devMapSend
                val get = devMapSend?.value
                // If devMapSend.value is null, this !! throws and the catch skips everything after
                // it, including battery and work mode. An empty list only skips the map.
                if (get!!.size > 0){
                    // Only index 0 is parsed into robotMap.
                    robotMap = BaseJsonParseUtils.mGson.fromJson(devMapSend?.value?.get(0),RobotMap::class.java)
                }

            }

            //获取手机WIFI名称
            val wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
            // Android usually returns the SSID wrapped in quotes, which is why a contains check is
            // used instead of equality.
            val info = wifiManager.connectionInfo
            var ssid = false
            if (null != info) {
                val cssd = info.ssid
                if (null != cssd) {
                    // If WIFI_AP_BSSID or its value is null, the search string becomes "null", and
                    // the match then depends on that literal text.
                    ssid =
                        cssd.contains(robotAllStatus?.data?.WIFI_AP_BSSID?.value.toString())
                }
            }
            // A match shows mData and hides mNotEmptyData. No match shows the reverse.
            if (ssid) {
                mDatabind.mNotEmptyData.visibility = View.GONE
                mDatabind.mData.visibility = View.VISIBLE
            } else {
                mDatabind.mNotEmptyData.visibility = View.VISIBLE
                mDatabind.mData.visibility = View.GONE
            }
            // Assigned only when present and non-null, which keeps the non-null rule
            // batteryState's !! relies on.
            robotAllStatus?.data?.batteryState?.value?.let {
                batteryState = it
            }
            // Here the value may be null. A null makes a blocking-mode press take the middle
            // dialog branch.
            robotAllStatus?.data?.workStationState?.let {
                WorkstationType = it.value
            }
            // Replaces the whole WorkMode object, including the local 2 to 10 change made by the
            // start handler.
            robotAllStatus?.data?.workMode?.let {
                mWorkMode = it
            }
        }catch (e: Exception){

        }
    }

    //数据实时刷新
    private fun event(eventRobotBean: EventRobotBean?){
        try {
            // Events without a work mode are ignored completely, even if they carry a work station
            // state. Battery is never updated from events, so it keeps the last fetched value.
            if (eventRobotBean?.items?.workMode != null){
                mWorkMode = eventRobotBean?.items?.workMode
                // Updated only alongside a work mode. The start button icon is not refreshed here.
                eventRobotBean?.items?.workStationState?.let {
                    WorkstationType = it.value
                }
            }
        }catch (e: Exception){

        }
    }

    /**
     * Clears the flag and disposes both subscriptions after the base class teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        isRemoteControl = false
        disposable?.dispose()
        timer?.dispose()
    }
}
