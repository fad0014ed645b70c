package com.ixsavo.module_robot.ui.details

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest
import com.ldrobot.base_library.LDSdkInit
import com.ldrobot.base_library.bean.SweepArea
import com.ldrobot.base_library.common.HideActiveArea
import com.ldrobot.base_library.widget.map.LDMapUtils
import com.ldrobot.base_library.widget.map.OnSweepMapSurfaceViewListener
import com.ldrobot.base_library.widget.map.OnSweepMapSurfaceViewWrap
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.RobotMap
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.view.OneTextDialog
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityRobotDetailBinding
import com.ixsavo.module_robot.maputils.setMapType
import com.ixsavo.module_robot.viewmodel.state.RobotDetailsViewModel
import landeno.util.MapColor
import galvenix.ui.details.RobotNewDetailsAction

class RobotNewDetailsActivity : BaseActivity<RobotDetailsViewModel, ActivityRobotDetailBinding>() {

    var ldMapUtils: LDMapUtils? = null
    private var robotMap: RobotMap? = null
    @JvmField
    var deviceBinded: DeviceBinded? = null
    private var workStationType: Int? = null
    private var CLEAN_MODE: Int? = null
    private var isClearAutoAreaSelected: Boolean = false
    private var isSwitch: Boolean = false
    private var mWorkMode: Int = 0


    /**
     * 用户切换模式
     * @param index tab页面的脚标
     */
    private fun selectCleanMode(index: Int) {
        // Station states 1 to 4 and 6 block every tab change, even a tap on the current tab.
        if (workStationType == 1
            || workStationType == 2
            || workStationType == 3
            || workStationType == 4
        ) {
            toast(ELContext.getContext().getString(R.string.resource_1b0c097a3dd2e28acf166e2b18361e5f))
            return
        } else if (workStationType == 6) {
            toast(ELContext.getContext().getString(R.string.resource_289c02773dd3d8364492e3fd3dad3dd1))
            return
        }
        // Only modes 2, 10 and 11 reach the confirmation dialogs below; any other allowed mode
        // switches tabs immediately.
        if (mWorkMode != 2) {
            if (mWorkMode == 13) {
                toast(ELContext.getContext().getString(R.string.resource_d71621d4fa17379b9781a4e6c02da30d))
                return
            }
            if (mWorkMode == 19) {
                toast(ELContext.getContext().getString(R.string.resource_c67b80b179b8df495e7394599cb029a4))
                return
            }
            if (mWorkMode != 10 && mWorkMode != 11) {
                // With isSwitch set, tab 3 is refused and only a hint is shown, so personalised
                // mode must be turned off first.
                if (index == 3 && isSwitch) {
                    // 关闭个性化模式
                    toast(getString(R.string.resource_close_personalise))
                } else {
                    switchPages(index = index)
                }
                return
            }
        }
        // tab 脚标对应的清扫模式
        val mode = when (index) {
            0 -> 2
            1 -> 1
            3 -> 3
            else -> 0
        }
        // Mode 3 always asks first, even when the tapped tab is tab 3 again, because the message
        // is about stopping mopping.
        if (CLEAN_MODE == 3) {
            runOnUiThread {
                val dialog =
                    OneTextDialog.Builder(_mActivity as Context).no(ELContext.getContext()
                        .getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                        .yes(ELContext.getContext()
                            .getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                        .title("")
                        .message(getString(R.string.resource_stop_mop_after_sweep_tip))
                        .setNegativeButton { }
                        .setPositiveButton { _, _ -> switchPages(index = index) }
                        .build()
                dialog?.show()
            }

            return
        }
        // When the tapped tab already matches CLEAN_MODE, nothing happens and no dialog is shown.
        if (CLEAN_MODE != mode) {
            runOnUiThread {
                val dialog =
                    OneTextDialog.Builder(_mActivity as Context).no(ELContext.getContext()
                        .getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                        .yes(ELContext.getContext()
                            .getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                        .title("")
                        .message(ELContext.getContext()
                            .getString(R.string.resource_787fd845e1a3d35997282a65dc388914))
                        .setNegativeButton { }
                        .setPositiveButton { _, _ -> switchPages(index = index) }
                        .setDismissListener { }
                        .build()
                dialog?.show()
            }


        }

    }

    /**
     * 跟新页面的title
     */
    private fun setCleaningHeadTitleStatus(selectType: Int, type: Int) {

        mDatabind.mRectangle.setImageResource(R.mipmap.dtxq_icon_hq1)
        mDatabind.mRectangleTv.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.color_88222222
            )
        )
        when (selectType) {
            1, 2 -> {
                // A base64_len under 50, or a missing robotMap (counted as 0), is treated as no
                // map: the empty-room view is shown and mMap is hidden. The two checks must stay
                // in step.
                mDatabind.includeEmpty.mEmptyRoom?.visibility =
                    if ((robotMap?.data?.base64_len
                            ?: 0) < 50
                    ) View.VISIBLE else View.GONE
                mDatabind.includeHead.mStatus?.visibility = View.VISIBLE
                mDatabind.includeEmpty.appCompatTextView14?.text =
                    ELContext.getContext().getString(R.string.resource_6201f370564c5c0ae8de8033eb76cec1)
                mDatabind.includeEmpty.mQuestionMrk?.visibility = View.GONE
                mDatabind.mMap?.visibility =
                    if ((robotMap?.data?.base64_len
                            ?: 0) < 50
                    ) View.GONE else View.VISIBLE
            }
            3 -> {
                mDatabind.includeEmpty.mEmptyRoom?.visibility =
                    if ((robotMap?.data?.base64_len
                            ?: 0) < 50
                    ) View.VISIBLE else View.GONE
                mDatabind.includeEmpty.appCompatTextView14?.text =
                    ELContext.getContext().getString(R.string.resource_6201f370564c5c0ae8de8033eb76cec1)
                mDatabind.includeEmpty.mQuestionMrk?.visibility = View.GONE
                mDatabind.mMap?.visibility =
                    if ((robotMap?.data?.base64_len
                            ?: 0) < 50
                    ) View.GONE else View.VISIBLE
                mDatabind.includeHead.mStatus?.visibility = View.VISIBLE
            }
        }
    }


    /**
     * 更新软件地图数据
     */
    private fun loadMap() {
        // The shared map colours are set on LDSdkInit before this LDMapUtils instance is created
        // and attached.
        LDSdkInit.setMapColor(MapColor.mapNormalColor, MapColor.mapSelectColor)
        LDSdkInit.setCleaningMapNormalColor(MapColor.mapNormalColor)
        LDSdkInit.setAutoAreaSelectedInnerColors(MapColor.mapSelectColor)
        ldMapUtils = LDMapUtils(this)
        ldMapUtils?.pathColor = "#FFFFFF"
        // Each entry turns on one overlay layer on the path view; the strings are the codes the
        // map widget expects.
        val array = ArrayList<String>()
        // 轨迹
        array.add("1")
        // 尘盒
        array.add("3")
        // 水箱
        array.add("4")
        ldMapUtils?.pathSwitch = array
        ldMapUtils?.setMapColors(RobotNewDetailsAction.mapBg, "#222222", "#C2CEE6")

        // 是否自动滚动到机器位置，true: 自动滚动回机器位置，false：不自动滚动回机器位置
        ldMapUtils?.setAuto(false)
        // 地图类型 ：0 显示机器当前位置，1 全局地图模式, 带区域分布，2 全局地图模式 不带区域分布
        ldMapUtils?.setType(0)
        ldMapUtils?.setActiveAreaType(HideActiveArea.NONE)
        ldMapUtils?.isShowIndividualization = true
        ldMapUtils?.setIndividualization(true)
        // The surface view is added to the layout before the map type and listener are configured.
        mDatabind.mMap?.addView(ldMapUtils?.mAutoSweepMapSurfaceView)
        ldMapUtils.setMapType(resources)
        ldMapUtils?.setOnSurfaceCreatedListener(object : OnSweepMapSurfaceViewWrap(),
            OnSweepMapSurfaceViewListener {
            override fun onSetMapComplete() {
                super.onSetMapComplete()
                ldMapUtils?.setAutoAreaInfo(mAutoAreas, true)
                ldMapUtils?.setAutoAreaInfo(mAutoAreas, true)
                // Any auto-area selection is cleared only after the area info has been applied, so
                // it is not overwritten.
                if (isClearAutoAreaSelected == true){
                    ldMapUtils?.cleanAutoAreaSelected()
                }
            }

            override fun onError(errorCode: Int) {
                super.onError(errorCode)
                // Only error 9003 is shown to the user; other error codes are silent here.
                if (errorCode == 9003) {
                    toast(
                        ELContext.getContext()
                            .getString(R.string.resource_33c42ea2fe8682584a9e3fbed1c6ab34)
                    )
                }
            }

            override fun autoClickSweepArea(autoId: Int, isSelected: Boolean) {
                super.autoClickSweepArea(autoId, isSelected)
                // The room list is rebuilt from the sorted ids on every tap, so it stays in the
                // order the map reports.
                if (ldMapUtils?.getSortAutoIds() != null) refreSelectRoom(ldMapUtils?.getSortAutoIds())
            }

            override fun clickSweepArea(sweepArea: SweepArea?, isSelected: Boolean) {
                super.clickSweepArea(sweepArea, isSelected)
            }

            override fun changeSelectAreaState() {
                super.changeSelectAreaState()
            }

            override fun onDeleteSweepArea() {
                super.onDeleteSweepArea()
                val mSize = ldMapUtils?.sweepArrayList?.size
                // Once the last sweep area is deleted, the map scrolls back to the robot again and
                // changes to type 2, the global map without area layout.
                if (mSize!! <= 0) {
                    ldMapUtils?.setAuto(true)
                    ldMapUtils?.setType(2)
                }
            }
        })
    }

    /**
     * 同步工作站
     */
    fun setSyncWorkStation() {
        // SyncWorkStation = 1 asks the robot to report its station state; the callback ignores the
        // result.
        val property: MutableMap<String, Any> = HashMap()
        property["SyncWorkStation"] = 1
        IPCManager.getInstance().getDevice(deviceBinded?.iotId)
            .setRobotProperties(property,
                AliDefaultCallback { _, _ -> })
    }

    /**
     * 设置拖布水洗状态
     */
    private fun setBackwashMopState(isStart: Boolean) {
        // Posted to the UI thread so the IoT response callback in startDustCenter can call it
        // directly.
        runOnUiThread {
            if (isStart) {
                mDatabind.mBackwashMopTv.text =
                    ELContext.getContext().getString(R.string.resource_1fae87d88898d7fd993aa69f13b713f3)
                mDatabind.mBackwashMop.setImageResource(R.mipmap.dtxq_icon_hcc_light)
                mDatabind.mBackwashMopTv?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_598CF9_2
                    )
                )
            } else {
                mDatabind.mBackwashMopTv.text =
                    ELContext.getContext().getString(R.string.resource_d933493474af148a63f4b5f0cbf105b2)
                mDatabind.mBackwashMop.setImageResource(R.mipmap.dtxq_icon_hcc)
                mDatabind.mBackwashMopTv?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_FF555555
                    )
                )
            }
        }
    }

    /**
     * 开始单独的水箱洗拖布
     */
    internal fun startDustCenter() {
        tag("基本指令", "开始回洗拖布")
        IPCManager.getInstance().getDevice(deviceBinded?.iotId)
            .startDustCenter(object : IoTCallback {
                override fun onFailure(request: IoTRequest?, e: Exception?) {

                }

                override fun onResponse(request: IoTRequest?, response: IoTResponse?) {
                    tag(
                        "基本指令", if (response?.code == 200) {
                            "回洗拖布启动成功"
                        } else {
                            "回洗拖布启动失败"
                        }
                    )
                    // Any code other than 200, including a null response, shows the idle mop-wash
                    // state; onFailure leaves the current state unchanged.
                    if (response?.code == 200) {
                        setBackwashMopState(true)
                    } else {
                        setBackwashMopState(false)
                    }
                }
            })
    }


}
