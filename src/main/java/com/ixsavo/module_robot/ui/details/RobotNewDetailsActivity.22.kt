package com.ixsavo.module_robot.ui.details

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.VibrateUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.RobotMap
import com.ixsavo.module_base.ThingInfo
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.util.isFirmwareSupport
import com.ixsavo.module_base.view.OneTextDialog
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityRobotDetailBinding
import com.ixsavo.module_robot.viewmodel.state.RobotDetailsViewModel

class RobotNewDetailsActivity : BaseActivity<RobotDetailsViewModel,
        ActivityRobotDetailBinding>() {

    companion object {
        val TAG = RobotNewDetailsActivity::class.java.simpleName
    }

    private var isHaveRoomVaule = false

    private var isBackWash = false

    private var isOldMap = false

    private var mBehavior: BottomSheetBehavior<*>? = null


    /**
     * Click
     */
    inner class ProxyClick {

        /**
         * The mode decides the action. In modes 2 and 10 a dialog asks for confirmation, in mode
         * 13 only a toast is shown, and in mode 19 the pause switch is toggled. Any other mode
         * starts the dust centre at once.
         */
        fun backwashMopClick() {

            isBackWash = true

            // The sheet collapses and the device vibrates for 40 ms before the mode check, so this
            // also happens when a toast rejects the action.
            mBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED

            VibrateUtils.vibrate(40)

            // Both click handlers clear this before dispatching, whatever the mode is.
            isHaveRoomVaule = false
            when (mWorkMode) {
                2, 10 -> {
                    // A null workStationType matches none of these values, so it falls through to
                    // the confirmation dialog.
                    if (workStationType == 1
                        || workStationType == 2 || workStationType == 3
                        || workStationType == 4 || workStationType == 6
                    ) {
                        toast(ELContext.getContext().getString(R.string.resource_d0a233d72ddeec4977607e66b4e1a333))

                    } else {
                        // The dialog is built on the UI thread. If the click is already on that
                        // thread, the block runs at once.
                        runOnUiThread {
                            OneTextDialog.Builder(_mActivity as Context)
                                // 设置取消按钮文字
                                .no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                                // 设置确定按钮文字
                                .yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                                .title("")
                                .message(ELContext.getContext().getString(R.string.resource_2b1af5eca50bb7c4d414c60e76bdcbb5))
                                .setNegativeButton { it.cancel() }
                                .setPositiveButton { dialog, _ ->
                                    dialog.cancel()
                                    // startDustCenter runs only from the positive button. The
                                    // negative button just closes the dialog.
                                    startDustCenter()
                                }
                                .build()?.show()
                        }

                    }
                }
                13 -> {
                    if (workStationType == 1
                        || workStationType == 2 || workStationType == 3
                        || workStationType == 4 || workStationType == 6
                    ) {
                        toast(ELContext.getContext().getString(R.string.resource_d0a233d72ddeec4977607e66b4e1a333))

                    } else {
                        toast(ELContext.getContext().getString(R.string.resource_60f63423b9ab8ec68c7da221e4f3c922))
                    }
                }
                19 -> {
                    // In mode 19 the blocking set is 1 to 5, not the set of 1 to 4 and 6 used for
                    // modes 2, 10 and 13.
                    if (workStationType == 1
                        || workStationType == 2
                        || workStationType == 3
                        || workStationType == 4
                        || workStationType == 5
                    ) {
                        toast(ELContext.getContext().getString(R.string.resource_d0a233d72ddeec4977607e66b4e1a333))

                    } else {
                        setPauseSwitch()
                    }
                }
                else -> {
                    startDustCenter()
                }
            }
        }

        /**
         * In modes 2 and 10 recharging needs confirmation. Modes 3 and 14 only show a toast and
         * never recharge. Modes 13 and 19 depend on the station type. Any other mode recharges at
         * once.
         */
        fun rechargeClick() {
            mBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            VibrateUtils.vibrate(40)
            isHaveRoomVaule = false
            when (mWorkMode) {
                2, 10 -> {
                    runOnUiThread {
                        OneTextDialog.Builder(_mActivity as Context)
                                // 设置取消按钮文字
                                .no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                                // 设置确定按钮文字
                                .yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                                .title("")
                                .message(ELContext.getContext().getString(R.string.resource_41eb6e2c51ea59a70a95a0fab3b87b32))
                                .setNegativeButton { it.cancel() }
                                .setPositiveButton { dialog, _ ->
                                    dialog.cancel()
                                    setRecharge()
                                }
                                .build()?.show()
                    }
                }
                3 -> {
                    if (workStationType == 5) {
                        toast(ELContext.getContext().getString(R.string.resource_a287ffcc52cd62102f433317b869999a))

                    } else {
                        toast(ELContext.getContext().getString(R.string.resource_e2e7ab264ac7567ccdb7d04a1d09dc76))
                    }
                }
                19 -> {
                    // The order matters here. Types 1 to 4 and 6 are rejected first, then type 5
                    // gets its own toast. Any other type, including null, goes on to the
                    // confirmation dialog.
                    if (workStationType == 1
                        || workStationType == 2
                        || workStationType == 3
                        || workStationType == 4
                        || workStationType == 6
                    ) {
                        toast(ELContext.getContext().getString(R.string.resource_d0a233d72ddeec4977607e66b4e1a333))

                    } else if (workStationType == 5) {
                        toast(ELContext.getContext().getString(R.string.resource_a287ffcc52cd62102f433317b869999a))

                    } else {
                        runOnUiThread {
                            OneTextDialog.Builder(_mActivity as Context)
                                    // 设置取消按钮文字
                                    .no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                                    // 设置确定按钮文字
                                    .yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                                    .title("")
                                    .message(ELContext.getContext().getString(R.string.resource_41eb6e2c51ea59a70a95a0fab3b87b32))
                                    .setNegativeButton { it.cancel() }
                                    .setPositiveButton { dialog, _ ->
                                        dialog.cancel()
                                        setRecharge()
                                    }
                                    .build()?.show()
                        }
                    }
                }
                // Unlike mode 19, an unlisted station type here toggles pause instead of asking to
                // recharge.
                13 -> {
                    if (workStationType == 1
                        || workStationType == 2 || workStationType == 3
                        || workStationType == 4 || workStationType == 6
                    ) {
                        toast(ELContext.getContext().getString(R.string.resource_d0a233d72ddeec4977607e66b4e1a333))

                    } else if (workStationType == 5) {
                        toast(ELContext.getContext().getString(R.string.resource_a287ffcc52cd62102f433317b869999a))

                    } else {
                        setPauseSwitch()
                    }
                }
                14 -> {
                    if (workStationType == 5) {
                        toast(ELContext.getContext().getString(R.string.resource_a287ffcc52cd62102f433317b869999a))

                    } else {
                        toast(ELContext.getContext().getString(R.string.resource_7dc4eb58a22e9056fab7c22ddc3744a0))
                    }
                }
                else -> {
                    // This is the only path that recharges without a dialog.
                    setRecharge()
                }

            }
        }


    }
    private var mThingInfo: ThingInfo? = null

    /**
     * Only the airDryingTime property is sent. A toast appears only when a response arrives with a
     * code other than 200. A null response shows nothing.
     */
    private fun setAirDryingTime(time: Int) {
        mThingInfo?.firmwareVersion.isFirmwareSupport("1.2.6_4342")
        val param = HashMap<String, Any?>()
        param["airDryingTime"] = time
        IPCManager.getInstance().getDevice(deviceBinded?.iotId)
            .setRobotProperties(param, AliDefaultCallback { _, response ->
                if (response != null && response.code != 200) {
                    toast(ELContext.getContext().getString(R.string.resource_5b216cac29c2512218efd04272b00976))
                }
            })
    }

    inner class TimeChangeAndHomeWatcherReceiver : BroadcastReceiver() {
        private val SYSTEM_DIALOG_REASON_KEY = "reason"
        private val SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps"
        private val SYSTEM_DIALOG_REASON_HOME_KEY = "homekey"
        private val SYSTEM_DIALOG_REASON_LOCK = "lock"
        private val SYSTEM_DIALOG_REASON_ASSIST = "assist"

        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                //  系统时间每分钟触发一次
                Intent.ACTION_TIME_TICK -> {
                    // The view model and the activity both refresh the keep-alive state on every
                    // tick, once per minute. The system delivers ACTION_TIME_TICK only to
                    // receivers registered at runtime.
                    requestRobotDetailsViewModel.keepAppstate(deviceBinded?.iotId)
                    keepAppstate()
                }
                Intent.ACTION_TIME_CHANGED -> {
                }
                Intent.ACTION_SCREEN_OFF -> {

                }
                Intent.ACTION_SCREEN_ON -> {

                }
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS -> {

                    //表示按了home键,程序到了后台
                    val reason = intent?.getStringExtra(SYSTEM_DIALOG_REASON_KEY)
                    if (SYSTEM_DIALOG_REASON_HOME_KEY == reason
                        || SYSTEM_DIALOG_REASON_RECENT_APPS == reason
                        || SYSTEM_DIALOG_REASON_LOCK == reason
                        || SYSTEM_DIALOG_REASON_ASSIST == reason) {
                        return
                    }
                }
            }
        }
    }

    //判断当前是否有地图
    internal fun checkMapSetUI() {
        // A missing map, a missing data block or a missing length all count as 0, so they show the
        // no-map UI. A length of 49 shows the no-map UI, and 50 or more shows the needs-setup UI.
        // isOldMap forces the no-map UI whatever the length is.
        if (isOldMap || (robotMap?.data?.base64_len ?: 0) < 50) {
            //没有地图
            updateMapNotSetUI()
        } else {
            //设置新手设置
            updateMapNeedSetUI()
        }
    }

    //判断当前是没有地图的UI更新
    internal fun updateMapNotSetUI() {
        mDatabind.mMapDialog.setImageResource(R.mipmap.dtxq_icon_dt)
        mDatabind.mMapDialogRedDot?.visibility = View.GONE
        mDatabind.mNewHaveMap?.visibility = View.GONE
    }


    //判断当前是有地图的UI更新,需要设置
    internal fun updateMapNeedSetUI() {
        // This uses the same icon as the no-map state. Only the red dot and mNewHaveMap become
        // visible.
        mDatabind.mMapDialog.setImageResource(R.mipmap.dtxq_icon_dt)
        mDatabind.mMapDialogRedDot?.visibility = View.VISIBLE
        mDatabind.mNewHaveMap?.visibility = View.VISIBLE
    }






    /**
     * This stays null until assigned, and the click handlers then treat it as an unlisted station
     * type.
     */
    private var workStationType :Int? = null








    @JvmField
    var deviceBinded: DeviceBinded? = null
    private var robotMap: RobotMap? = null





    private fun selectCleanModeDismiss(di: DialogInterface) {

    }


}
