package com.ixsavo.module_robot.ui.details

import android.app.AlertDialog
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ldrobot.base_library.widget.map.LDMapUtils
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.MasteWheel
import com.ixsavo.module_base.RobotAllStatus
import com.ixsavo.module_base.RobotMap
import com.ixsavo.module_base.TimeTactics
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.util.setMasterWheelStuck
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityRobotDetailBinding
import com.ixsavo.module_robot.utils.getWorkStationStateTv
import com.ixsavo.module_robot.utils.isInStation
import com.ixsavo.module_robot.utils.isShowRobotBreath
import com.ixsavo.module_robot.viewmodel.state.RobotDetailsViewModel
import galvenix.ui.details.RobotNewDetailsAction
import kotlinx.coroutines.launch

class RobotNewDetailsActivity : BaseActivity<RobotDetailsViewModel, ActivityRobotDetailBinding>() {
    //路径显示类
    private var ldMapUtils: LDMapUtils? = null
    //地图返回的数据
    private var robotMap: RobotMap? = null
    //一键点,分区清扫点击变色用
    private var selectType = 1
    //工作模式
    private var mWorkMode = 0
    private var workStationType: Int? = null //工作站
    var deviceBinded: DeviceBinded? = null
    private var isHaveRoomVaule = false
    //主轮卡住
    private var mMasterWheelDialog: AlertDialog? = null
    /**
     * Runs in lifecycleScope, so the dialog task is cancelled when this activity is destroyed.
     */
    private fun showTimeTactivesDialog(it: TimeTactics) {
        lifecycleScope.launch {
            showTimeTactivesDialogTask(it, this@RobotNewDetailsActivity)
        }
    }

    private fun workMode(it: Int) {
        mWorkMode = it
        // Every new mode is posted to "ROBOT_WORK_MODEL" before any of the UI here is updated.
        LiveEventBus.get("ROBOT_WORK_MODEL", Int::class.java).post(mWorkMode)
        mDatabind.includeHead.mStatusRobot.text =
            getWorkStationStateTv(mWorkMode, workStationType)
        ldMapUtils?.let {
            it.setShowRobotBreath(isShowRobotBreath(mWorkMode, workStationType))
        }
        // The wet-mop banner shows only for station type 6 and is hidden for every other value,
        // including null.
        if ((workStationType != null) && (workStationType == 6)) {
            mDatabind.includeWetMop.mMetMopLl.visibility = View.VISIBLE
            mDatabind.includeWetMop.mMetMopLl.setBackgroundColor(
                Color.parseColor(
                    RobotNewDetailsAction.mapBg
                )
            )
            Glide.with(this)
                .asGif()
                .load(R.mipmap.icon_wet_mop)
                .into(mDatabind.includeWetMop.mWetMop)
        } else {
            mDatabind.includeWetMop.mMetMopLl.visibility = View.GONE
        }
        // The breath effect is only started here, never stopped. Mode 11 gets its own breath
        // colour.
        if (
            isShowRobotBreath(mWorkMode, workStationType)
        ) {
            ldMapUtils?.startRobotBreath()
            ldMapUtils?.setRobotBreathColor(
                if (mWorkMode == 11) "#4DFF4849" else "#4D00D06D"
            )
        }
        ldMapUtils?.setCharging(
            isInStation(mWorkMode, workStationType)
        )
        mDatabind.mStartClean.setImageResource(
            if (mWorkMode == 2) R.mipmap.dt_icon_zt else R.mipmap.dt_icon_qd
        )
        mViewModel.mRecharge.set(
            if (mWorkMode == 13) ELContext.getContext()
                .getString(R.string.resource_4ee8d19b875c3cea263b0f745bab73ec) else ELContext.getContext()
                .getString(R.string.resource_6294abfe2d4ae2c571ff05e480419eef)
        )
        mDatabind.mRechargeIv.setImageResource(if (mWorkMode == 13) R.mipmap.dtxq_icon_hc_light else R.mipmap.dtxq_icon_hc)
        mDatabind.mRecharge.setTextColor(
            if (mWorkMode == 13)
                ContextCompat.getColor(this, R.color.color_598CF9_2) else ContextCompat.getColor(
                this,
                R.color.color_555555
            )
        )
        mViewModel.mBackwashMopTv.set(
            if (mWorkMode == 19) ELContext.getContext()
                .getString(R.string.resource_1fae87d88898d7fd993aa69f13b713f3) else ELContext.getContext()
                .getString(R.string.resource_d933493474af148a63f4b5f0cbf105b2)
        )
        mDatabind.mBackwashMop.setImageResource(if (mWorkMode == 19) R.mipmap.dtxq_icon_hcc_light else R.mipmap.dtxq_icon_hcc)
        // setMapType reads mWorkMode, so it has to run after mWorkMode is assigned at the top of
        // this method.
        setMapType()
        mDatabind.mBackwashMopTv.setTextColor(
            if (mWorkMode == 19)
                ContextCompat.getColor(this, R.color.color_598CF9_2) else ContextCompat.getColor(
                this,
                R.color.color_555555
            )
        )
        // Mode 0 sets workStationType to 0 only here, after the header text, breath and charging
        // state above were worked out from the old value.
        when (mWorkMode) {
            0 -> {
                isHaveRoomVaule = false
                robotNormalStatusMode()
                workStationType = 0
                LiveEventBus.get("ROBOT_WORK_STATION_STATE", Int::class.java)
                    .post(workStationType)
                when (selectType) {
                    2 -> {
                    }
                    3 -> {
                        ldMapUtils?.clearSweepArea()
                    }
                }
            }
            2 -> {
                // Entering mode 2 while the stuck-wheel dialog is showing closes it and records
                // the wheel as not stuck, with the current time.
                mMasterWheelDialog?.let {
                    if (it.isShowing) {
                        // The dismiss is posted to the UI thread, so this branch works whichever
                        // thread calls workMode.
                        runOnUiThread {
                            mMasterWheelDialog?.dismiss()
                        }
                        setMasterWheelStuck(
                            deviceBinded?.iotId, MasteWheel(
                                false,
                                System.currentTimeMillis()
                            )
                        )
                    }
                }
                getPushMessage()
                setCleaningHeadTitleStatus(selectType, 2)
            }
            10 -> {
                setCleaningHeadTitleStatus(selectType, 10)
            }
            15 -> {
                setCleaningHeadTitleStatus(selectType, 15)
            }
            19 -> {
                setCleaningHeadTitleStatus(selectType, 19)
            }
            11 -> {
                ldMapUtils?.clearSweepArea()
                robotNormalStatusMode()
            }
            12, 14, 16 -> {
                robotNormalStatusMode()
            }
            3, 17 -> {
                robotNormalStatusMode()
            }
            13 -> {
                robotNormalStatusMode()
                ldMapUtils?.clearSweepArea()
            }
        }
    }

    /**
     * 设置地图样式
     */
    private fun setMapType() {
        // The map uses type 2 only when base64_len is at least 50 and the mode is not 2, 10, 11,
        // 13 or 19. A missing map counts as length 0 and gives type 0.
        if (
            (robotMap?.data?.base64_len ?: 0) >= 50
            && !(mWorkMode == 2 || mWorkMode == 10
                    || mWorkMode == 11 || mWorkMode == 13 || mWorkMode == 19)
        ) {
            ldMapUtils?.let {
                it.setType(2)
            }
        } else {
            ldMapUtils?.setType(0)
        }
    }

    private fun clickTabRoomeWorkingType(it: Int) {
        robotWorkingMode(it)
    }

    companion object {
        private fun refreshUiFromStatus(
            activity: RobotNewDetailsActivity,
            status: RobotAllStatus
        ) {
            if (
                !activity.mDatabind.includeBottom.mRecyclerView1SelectIv.isSelected
                && !activity.mDatabind.includeBottom.mRecyclerView2SelectIv.isSelected
                && !activity.mDatabind.includeBottom.mRecyclerView3SelectIv.isSelected
            ) {
                // Auto-area following is turned off and its selection cleared only when no
                // bottom-list item is selected, the mode is not 2, 10 or 19, and some area has
                // mode "autolayer" (matched case-sensitively). A null area list counts as having
                // none.
                if (activity.mWorkMode == 2 || activity.mWorkMode == 10
                    || activity.mWorkMode == 19 || !(activity.robotMap?.data?.area?.any {
                        it?.mode.equals(
                            "autolayer",
                            false
                        )
                    } ?: false)
                ) {

                } else {
                    activity.ldMapUtils?.setFollowActiveAutoArea(false)
                    activity.ldMapUtils?.cleanAutoAreaSelected()
                }
            }
            // When an auto area is chosen and the mode is 0, the map is not reset, so the current
            // selection stays. Otherwise the latest map data is drawn.
            if (activity.ldMapUtils?.autoAreaId.isNullOrEmpty().not()
                && activity.mWorkMode == 0
            ) {

            } else {
                activity.ldMapUtils?.setSweepMap(activity.robotMap?.data)
            }
            // Either path is passed as null when the status has no value for it.
            activity.ldMapUtils?.setSweepPathData(
                status.data?.hisPath?.value?.toString(),
                status.data?.curPath?.value?.toString()
            )
        }
    }
}
