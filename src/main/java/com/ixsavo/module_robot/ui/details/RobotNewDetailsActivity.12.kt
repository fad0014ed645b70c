package com.ixsavo.module_robot.ui.details

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.VibrateUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ldrobot.base_library.widget.map.LDMapUtils
import com.ixsavo.module_base.ClickRecord
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.MsgData
import com.ixsavo.module_base.RobotAllStatus
import com.ixsavo.module_base.SubMode
import com.ixsavo.module_base.ThingInfo
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.ext.view.clickNoOneRepeat
import com.ixsavo.module_base.ext.view.clickTwoeRepeat
import com.ixsavo.module_base.util.getBaseStationVerSion
import com.ixsavo.module_base.util.isFirmwareSupport
import com.ixsavo.module_base.util.setRecordExceptionClicked
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityRobotDetailBinding
import com.ixsavo.module_robot.view.BottomMapNormalDialog
import com.ixsavo.module_robot.viewmodel.state.RobotDetailsViewModel
import com.ixsavo.router.JumpUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class RobotNewDetailsActivity : BaseActivity<RobotDetailsViewModel, ActivityRobotDetailBinding>() {
    private var errorMsg: MsgData? = null
    private var ldMapUtils: LDMapUtils? = null
    private var mBehavior: BottomSheetBehavior<*>? = null
    var deviceBinded: DeviceBinded? = null
    /**
     * Starts at 19, so a start tap before any status updates this value shows the mode-19
     * confirmation instead of starting right away.
     */
    var mWorkMode = 19
    private var workStationType: Int? = null
    var robotAllStatus: RobotAllStatus? = null
    var mThingInfo: ThingInfo? = null
    private var mSubMode: SubMode? = null
    private var isClickFastMap = false
    private var npsTimer: Disposable? = null
    override fun initData() {
        requestRobotDetailsViewModel.recordExceptionClickedCallback.observe(this) {
            // Only 1 shows the red dot and 0 hides it. In both cases the value is also stored for
            // this device. Null or any other value leaves the dot and the stored value unchanged.
            if ((it.data as ClickRecord?)?.isClicked == 1) {
                mDatabind.includeHead.mRedPont.visibility = View.VISIBLE
                setRecordExceptionClicked(deviceBinded?.iotId, 1)
            } else if ((it.data as ClickRecord?)?.isClicked == 0) {
                mDatabind.includeHead.mRedPont.visibility = View.GONE
                setRecordExceptionClicked(deviceBinded?.iotId, 0)
            }
        }
        mDatabind.mBaseErroDelete.click {
            findViewById<ConstraintLayout>(R.id.mBaseRobotErrorLl)?.visibility = View.GONE
        }
        findViewById<AppCompatImageView>(R.id.mErroDelete)?.click {
            mDatabind.mRobotErrorLl?.visibility = View.GONE
        }
        mDatabind.includeHead.mBack.click {
            finish()
        }
        mDatabind.includeHead.mMore.click {
            mBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            JumpUtils.JumpActivityWithParceble(
                this,
                "/robot/RobotMoreSetting",
                deviceBinded,
                mWorkMode,
                workStationType ?: 0
            )
        }
        mDatabind.includeBottom.clearInfo.click {
            BottomMapNormalDialog.init(supportFragmentManager)
                .setType(4)
                .show()
        }
        LiveEventBus.get("REFRESH", Boolean::class.java).observe(this) {
            getRobotProperties(false)
        }
        LiveEventBus.get("DVICES_RENAME_SUCCESS", String::class.java).observe(this) {
            if (it != null) {
                mDatabind.includeHead.mTitle?.text = it
            }
        }
        LiveEventBus.get("OPENUSERAUTO", Boolean::class.java).observe(this) {
            ldMapUtils?.setShowIndividualization(true)
            ldMapUtils?.setIndividualization(it)
        }

        LiveEventBus.get("REFSHMAP", Boolean::class.java).observe(this) {
            // True reloads through getRobotProperties1, and false through
            // getRobotProperties(false).
            if (it) {
                getRobotProperties1()
            } else {
                getRobotProperties(false)
            }
        }

        LiveEventBus.get("PULLROOMCLEANVALUE", Boolean::class.java)
            .observe(this) {
                if (it) {
                    pullroomCleanValue(mSubMode)
                }
            }

        LiveEventBus.get("MobileConnectState", Boolean::class.java)
            .observe(this) {
                getRobotProperties(true)
            }

        // One-shot timer: getNps runs once on the main thread, 10 s after initData. The handle is
        // kept in npsTimer.
        npsTimer = Observable.timer(10000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                getNps()
            }


        mDatabind.mStartClean.clickTwoeRepeat {
            prepareStart()
        }
        mDatabind.mNewHaveMap?.clickNoOneRepeat {
            JumpUtils.JumpActivityWithParceble(
                "/robot/MapManagerActivity",
                deviceBinded
            )
        }

        mDatabind.mFastMapLl.click {
            isClickFastMap = true
            // A known firmware version decides the tip directly, by whether it supports
            // "1.1.9_4308". Otherwise the base station version decides which update check runs.
            if(!mThingInfo?.firmwareVersion.isNullOrEmpty())
                showFastTpis(mThingInfo?.firmwareVersion.isFirmwareSupport("1.1.9_4308"))
            else
                kotlin.run {
                    val baseStationVerSion =
                        getBaseStationVerSion(deviceBinded?.iotId, robotAllStatus?.data?.workStationVersion?.value)
                    if (baseStationVerSion.endsWith("(102)")) {
                        otaUpdateSearch(robotAllStatus)
                    } else {
                        getOta()
                    }
                }
        }
        mDatabind.mSweepAfterDrag.clickNoOneRepeat {
            selectCleanMode(3)
        }
        LiveEventBus.get("SHOW_MSG", MsgData::class.java).observe(this) {
            errorMsg = it
            // The error is fetched only when the message's iotId contains this device's iotId.
            if (errorMsg?.iotId?.contains(deviceBinded?.iotId!!) == true) {
                requestRobotDetailsViewModel.getRobotErrorDetails(errorMsg?.title, "")
            }
        }

        /**
         * 界面点击事件
         */
        initClick()
    }

    /**
     *  开始清扫、暂停或弹出提示
     */
    private fun prepareStart(noDialog: Boolean = false) {
        // The bottom sheet is collapsed on every start tap, whichever branch follows.
        mBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        VibrateUtils.vibrate(20)
        // Station types 1 to 4 block the start with a toast. Type 5 asks for confirmation unless
        // noDialog is set. Any other type, including null, falls through to the work-mode check.
        when (workStationType) {
            1, 2, 3, 4 -> {
                toast(ELContext.getContext().getString(R.string.resource_d0a233d72ddeec4977607e66b4e1a333))
            }
            5 -> {
                if (!noDialog) {
                    showCleanDialog(ELContext.getContext().getString(R.string.resource_aa3c4c205e0983041a1e64327248b1cd))
                } else {
                    startClean()
                }
            }
            else -> {
                // Mode 2 pauses, modes 13 and 19 ask for confirmation first, and every other mode
                // starts cleaning directly.
                when (mWorkMode) {
                    2 -> setPauseSwitch()
                    13 -> {
                        showCleanDialog(ELContext.getContext().getString(R.string.resource_97238b9c9f4aed96578eccf9e2ba3a34))
                    }
                    19 -> {
                        showCleanDialog(ELContext.getContext().getString(R.string.resource_936a95197570146ec202c4398eb95ccf))
                    }
                    else -> startClean()
                }
            }
        }
    }
}
