package com.ixsavo.module_robot.ui.details

import android.app.AlertDialog
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ldrobot.base_library.bean.SweepArea
import com.youth.banner.Banner
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.GetErrorReq
import com.ixsavo.module_base.NPSEntity
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.util.CleaningFluidPump
import com.ixsavo.module_base.util.ShowNpsAlertDialog
import com.ixsavo.module_base.util.getStationWaterBoxStatus
import com.ixsavo.module_base.util.getUserId
import com.ixsavo.module_base.util.getUserToken
import com.ixsavo.module_base.util.guideFirst
import com.ixsavo.module_base.addWaterPumpErrorMask
import com.ixsavo.module_base.injectionWaterPumpErrorMask
import com.ixsavo.module_base.sewagePumpErrorMark
import com.ixsavo.module_base.fanErrorMark
import com.ixsavo.module_base.topPoleMotorErrorMark
import com.ixsavo.module_base.draingeErrorMark
import com.ixsavo.module_base.chargeErrorMask
import com.ixsavo.module_base.slopPailFullMark
import com.ixsavo.module_base.scuttlebuttEmptyMark
import com.ixsavo.module_base.cleanThePanMask
import com.ixsavo.module_base.waterOffMark
import com.ixsavo.module_base.slopPailOffMark
import com.ixsavo.module_base.view.OneTextDialog
import com.ixsavo.module_base.view.banner.DataBean
import com.ixsavo.module_base.view.guide.Curtain
import com.ixsavo.module_base.view.guide.CurtainFlow
import com.ixsavo.module_base.view.guide.shape.RoundShape
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityRobotDetailBinding
import com.ixsavo.module_robot.viewmodel.state.RobotDetailsViewModel
import com.ixsavo.router.JumpUtils
import landeno.view.banner.MultipleTypesAdapter
import galvenix.ui.details.GuideAction

class RobotNewDetailsActivity : BaseActivity<RobotDetailsViewModel, ActivityRobotDetailBinding>() {

    @JvmField
    var deviceBinded: DeviceBinded? = null  // 设备信息

    private var dialog: AlertDialog? = null
    var isShangXiaShuiOn = false
    var mBanner: Banner<DataBean, MultipleTypesAdapter>? = null
    private val mAutoAreas = arrayListOf<SweepArea>()
    private var StationWaterBoxStatus: String? = null


     internal fun setRecharge() {
        tag("基本指令", "开始回充")
        val map = HashMap<String, Any>()
        // WorkMode 13 starts the return to the charger.
        map["WorkMode"] = 13
         IPCManager.getInstance()
             .getDevice(deviceBinded?.iotId).setRobotProperties(
                 map,
                 AliDefaultCallback(null, { request, response ->
                     tag("基本指令",
                         if (response != null && response.code == 200) "开始回充启动成功" else "开始回充启动失败"
                     )
                     // The button switches to its recharging look only after a 200 response; a
                     // failure or null response leaves it unchanged.
                     if (response != null && response.code == 200) {
                         setRechargeState(true)
                     }
                 })
             )
    }
    private fun setRechargeState(isStart: Boolean) {
        // The device callback may arrive off the main thread, so the views are updated on the UI
        // thread.
        runOnUiThread {
            if (isStart) {
                mDatabind.mRecharge?.text = ELContext.getContext().getString(R.string.resource_4ee8d19b875c3cea263b0f745bab73ec)
                mDatabind.mRecharge?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_598CF9_2
                    )
                )
                mDatabind.mRechargeIv?.setImageResource(R.mipmap.dtxq_icon_hc_light)
            } else {
                mDatabind.mRecharge?.text = ELContext.getContext().getString(R.string.resource_6294abfe2d4ae2c571ff05e480419eef)
                mDatabind.mRecharge?.setTextColor(ContextCompat.getColor(this, R.color.color_555555))
                mDatabind.mRechargeIv?.setImageResource(R.mipmap.dtxq_icon_hc)
            }
        }
    }


    private fun keepAppstate() {
        val map = HashMap<String, Any>()
        // Any response other than 9201 is ignored, and so are failures.
        map["AppState"] = 1
        IPCManager.getInstance()
            .getDevice(deviceBinded?.iotId).setRobotProperties(
                map,
                AliDefaultCallback(
                    { request, response ->
                        if (response != null) {
                            // 9201: the device is offline
                            if (response?.code == 9201) {
                                // Other screens are told this device is offline before the app
                                // goes to the home screen.
                                LiveEventBus.get("NOTONLINE", String::class.java)
                                    .post(deviceBinded?.iotId)
                                JumpUtils.JumpActivity(this, "/Home/MainFragment")
                            }
                        }
                    }, { _, _ -> }
                )
            )
    }

    private fun workStationMotorState(workStationMotorStateV: Int?) {
        // A null state does nothing: the banner and detail text keep their current visibility.
        workStationMotorStateV?.let {
            // Always empty, so every motor-state request goes out without a bound device id.
            var binededId = ""
            // Hidden first; cleaningFluidInPlaceStatus shows it again when it runs.
            mDatabind.mBaseWatchDetailTv?.visibility = View.GONE
            // The first mask that matches wins, so this order sets which fault is reported when
            // several bits are set; -1 means no station fault.
            val bCode: Int = when (true) {
                ((it and addWaterPumpErrorMask) > 0) -> -2507
                ((it and injectionWaterPumpErrorMask) > 0) -> -2502
                ((it and sewagePumpErrorMark) > 0) -> {
                    mDatabind.mBaseRobotErrorLl?.visibility = View.VISIBLE
                    -2503
                }
                ((it and fanErrorMark) > 0) -> {
                    mDatabind.mBaseRobotErrorLl?.visibility = View.VISIBLE
                    -2504
                }
                ((it and topPoleMotorErrorMark) > 0) -> {
                    mDatabind.mBaseRobotErrorLl?.visibility = View.VISIBLE
                    -2505
                }
                ((it and draingeErrorMark) > 0) -> {
                    mDatabind.mBaseRobotErrorLl?.visibility = View.VISIBLE
                    -2506
                }
                ((it and chargeErrorMask) > 0) -> {
                    mDatabind.mBaseRobotErrorLl?.visibility = View.VISIBLE
                    -2533
                }
                ((it and slopPailFullMark) > 0) -> {
                    // A full slop pail is not reported while isShangXiaShuiOn is set, and the
                    // check falls through to the cleaning-fluid status below.
                    if (!isShangXiaShuiOn) {
                        mDatabind.mBaseRobotErrorLl?.visibility = View.VISIBLE
                        -2531
                    } else {
                        -1
                    }
                }
                ((it and scuttlebuttEmptyMark) > 0) -> {
                    // An empty clean-water tank is likewise ignored while isShangXiaShuiOn is set.
                    if (!isShangXiaShuiOn) {
                        mDatabind.mBaseRobotErrorLl?.visibility = View.VISIBLE
                        -2532
                    } else {
                        -1
                    }
                }
                ((it and cleanThePanMask) > 0) -> {
                    mDatabind.mBaseRobotErrorLl?.visibility = View.VISIBLE
                    -2561
                }
                ((it and waterOffMark) > 0) -> {
                    mDatabind.mBaseRobotErrorLl?.visibility = View.VISIBLE
                    -2534
                }
                ((it and slopPailOffMark) > 0) -> {
                    mDatabind.mBaseRobotErrorLl?.visibility = View.VISIBLE
                    -2535
                }
                else -> -1
            }
            val userToken = getUserToken()
            val userId = getUserId()
            val req = GetErrorReq(binededId, bCode.toString(), userId, userToken)
            if (bCode != -1) {
                getRequestRobotDetailsViewModel()?.getWorkStationMotorState(req)
            } else {
                // The error banner is hidden only when the cleaning-fluid check also finds
                // nothing, so a fluid fault keeps it shown.
                if (!cleaningFluidInPlaceStatus()) {
                    mDatabind.mBaseRobotErrorLl?.visibility = View.GONE
                }
            }
        }

    }

    /**
     * Returns true when a cleaning-fluid fault is found, even if no request is sent because the
     * user token or id is missing.
     */
    private fun cleaningFluidInPlaceStatus(): Boolean {
        mDatabind.mBaseWatchDetailTv?.visibility = View.VISIBLE
        val mapStatus = StationWaterBoxStatus.getStationWaterBoxStatus()
        val bCode = when (true) {
            // Fluid faults are checked only while isShangXiaShuiOn is set; otherwise the result is
            // always -1.
            isShangXiaShuiOn -> when (true) {
                (mapStatus.cleaningFluidPump == CleaningFluidPump.OPEN_CIRCUIT
                        || mapStatus.cleaningFluidPump == CleaningFluidPump.OVER_CURRENT) -> -3468
                (mapStatus.cleaningFluidNormal == false) -> -3469
                else -> -1
            }
            else -> -1
        }
        if (bCode != -1) {
            val userToken = getUserToken()
            val userId = getUserId()
            val req = GetErrorReq("", bCode.toString(), userId, userToken)
            // The request is sent only when both token and user id are non-null and non-empty.
            if (userToken?.isEmpty() == false && userId?.isEmpty() == false
            ) {
                getRequestRobotDetailsViewModel()?.getWorkStationMotorState(req)
            }
            return true
        }
        return false
    }

    private fun showCleanDialogWithXSHT(message: String) {
        runOnUiThread {
            OneTextDialog.Builder(_mActivity)
                .no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                .yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                .title("")
                .message(message)
                .setNegativeButton {
                }.setPositiveButton { _, _ ->
                    _setClearAction(0, 2, 1, 1)
                }
                .build()
                ?.show()
        }
    }

    private fun showCleanDialog(message: String) {
        runOnUiThread {

            OneTextDialog.Builder(_mActivity)
                .no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                .yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                .title("")
                .message(message)
                .setNegativeButton {
                }.setPositiveButton { _, _ ->
                    _setClearAction(0, 2, 1, 3)
                }.build()?.show()
        }
    }

    private fun getNps() {
        getRequestRobotDetailsViewModel().getNps()
    }

    private fun showNPSDialog(data: NPSEntity) {
        ShowNpsAlertDialog(_mActivity,
            R.layout.dialog_robot_nps,
            { view: View ->
                val mClose = view.findViewById<AppCompatImageView>(R.id.mClose)
                mClose?.setOnClickListener {
                    dialog?.dismiss()
                }
            }, Gravity.CENTER, false)
    }

    /**
     * 初始化轮播and房间选择
     */
    private fun initGuideAdapte() {
        // An empty click handler makes the overlay take the taps meant for the views beneath it.
        findViewById<ConstraintLayout>(R.id.bannerFragment)?.click {}
        findViewById<ConstraintLayout>(R.id.bannerFragment)?.visibility = View.VISIBLE
        // Cleared before the guide banner is set up.
        guideFirst = false
        // The safe cast leaves mBanner null if banner1 is not a Banner.
        mBanner = findViewById<View>(R.id.banner1) as? Banner<DataBean, MultipleTypesAdapter>
        GuideAction.initGuideAdapter(
            this,
            mDatabind,
            findViewById<ConstraintLayout>(R.id.bannerFragment),
            findViewById<AppCompatTextView>(R.id.mGuideIndex),
            mBanner,
            mAutoAreas,
            { it ->
                selectRoomDialog = it
            }
        )
    }


    internal fun showSwitchGuide() {
        CurtainFlow.Builder()
            .with(4, getSwitchGuide())
            .create()
            .start(object : CurtainFlow.CallBack {
                override fun onProcess(currentId: Int, curtainFlow: CurtainFlow) {
                }

                override fun onFinish() {
                }
            })
    }

    private fun getSwitchGuide(): Curtain {
        return Curtain(this)
            .setNoCurtainAnimation(true)
            .withShape(
                mDatabind.includeBottom.mSwitch,
                RoundShape(80f)
            )
            .setTopView(R.layout.view_guide_flow44)
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

}
