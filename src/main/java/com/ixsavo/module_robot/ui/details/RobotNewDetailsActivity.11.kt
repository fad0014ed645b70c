package com.ixsavo.module_robot.ui.details

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.ldrobot.base_library.common.HideActiveArea
import com.ldrobot.base_library.widget.map.LDMapUtils
import com.ixsavo.module_base.Data
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.MapManagerInfo
import com.ixsavo.module_base.MultiMapInfoBean
import com.ixsavo.module_base.RobotAllStatus
import com.ixsavo.module_base.RobotMap
import com.ixsavo.module_base.ThingInfo
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.mark_0_7
import com.ixsavo.module_base.mark_8_15
import com.ixsavo.module_base.mark_16_23
import com.ixsavo.module_base.util.CacheSingleton
import com.ixsavo.module_base.util.getNoticeStationUpgrade
import com.ixsavo.module_base.util.setNewMap
import com.ixsavo.module_base.util.gsonwrapper.GsonWrapper
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityRobotDetailBinding
import com.ixsavo.module_robot.utils.isInStation
import com.ixsavo.module_robot.viewmodel.state.RobotDetailsViewModel
import kotlinx.coroutines.launch

class RobotNewDetailsActivity :
    BaseActivity<RobotDetailsViewModel, ActivityRobotDetailBinding>() {

    private var mWorkMode: Int = 0
    val mMultiMapInfoBeans = ArrayList<MultiMapInfoBean>()

    var robotMap: RobotMap? = null
    var robotMap1: RobotMap? = null
    private var useAutoAreaValue: Int? = null   //全局使能
    private var ldMapUtils: LDMapUtils? = null
    private var workStationType: Int? = null            //充电座类型
    private var mThingInfo: ThingInfo? = null   //物模型数据

    private fun setPauseSwitch() {
        var item = HashMap<String, Any?>()
        item["PauseSwitch"] = 1
        IPCManager.getInstance().getDevice(deviceBinded?.iotId)?.setRobotProperties(item,
            AliDefaultCallback(null, { request, response ->
                if (response != null && response.code == 200) {
                    // Recharge and backwash mop states are reset on every successful response,
                    // before the map check.
                    setRechargeState(false)
                    setBackwashMopState(false)
                    var isFind = false;

                    for (item in mMultiMapInfoBeans) {
                        val mapId = item.mapId
                        // isFind is overwritten on each pass, but the loop breaks on the first
                        // match, so it ends true only if some entry has the current map's mapId.
                        // An empty list leaves it false.
                        isFind = robotMap != null && robotMap!!.data != null && mapId == robotMap!!.data?.mapId
                        if (isFind) {
                            break
                        }
                    }
                    //当前地图不在多地图列表中且地图有效时，提示设置新地图
                    if (isFind.not()) {
                        // A map counts as usable only when base64_len is at least 50. The same
                        // threshold is used in robotNormalStatusMode.
                        if (robotMap != null && robotMap!!.data != null && robotMap!!.data!!.base64_len >= 50) {
                            updateMapNeedSetUI()
                            setNewMap(deviceBinded?.iotId, true)
                            // Returning here skips updateMapNotSetUI, so exactly one of the two
                            // map UIs is applied.
                            return@AliDefaultCallback
                        }
                    }

                    updateMapNotSetUI()
                } else {
                    // A null response or any code other than 200 only shows a toast and leaves the
                    // UI unchanged.
                    toast(ELContext.getContext().getString(R.string.resource_f5cb9a1c04a9115804b937ac053e4055))
                }
            }))
    }

    private fun robotNormalStatusMode() {
        var isEmpty = (robotMap?.data?.base64_len ?: 0) < 50
        // In these work modes the rectangle entry is drawn greyed out, even when a usable map
        // exists.
        if (mWorkMode == 2 || mWorkMode == 10 || mWorkMode == 19 || mWorkMode == 11 || mWorkMode == 13 || mWorkMode == 17) { //清扫中。建图中。暂停。沿边。点虚。刷边 返回充电
            isEmpty = true
        }
        mDatabind.mRectangle.setImageResource(if (!isEmpty)R.mipmap.dtxq_icon_hq else R.mipmap.dtxq_icon_hq1)
        mDatabind.mRectangleTv.setTextColor(ContextCompat.getColor(this,if (!isEmpty)R.color.color_FF222222 else R.color.color_88222222))
        /*未扫图处理*/

        /*绘制普通模式专有界面*/
        setMapType()
        //机器人呼吸
        if (mWorkMode != 2) {        //清扫状态不展示机器人呼吸
            // The breath animation is not started in mode 2, and the breath ball is hidden in
            // modes 2 and 13.
            ldMapUtils?.startRobotBreath()
        }
        //机器人呼吸灯
        ldMapUtils?.setShowRobotBreath(mWorkMode != 13 && mWorkMode != 2)  //扫描中、清扫时(无地图不显示)关闭球球
        //是否清洁站
        ldMapUtils?.setCharging(isInStation(mWorkMode, workStationType))
        // 默认跟随自动分区
        ldMapUtils?.setFollowActiveAutoArea(true)
        //清除自定义区域
        ldMapUtils?.clearSweepArea()
        if (null != mDatabind.includeEmpty.mEmptyRoom) {
            // The empty-room view and the map view use the same 50 threshold, so only one of them
            // is visible.
            mDatabind.includeEmpty.mEmptyRoom.isVisible = (robotMap?.data?.base64_len ?: 0) < 50
        }
        if (null != mDatabind.includeHead.mStatus) {
            mDatabind.includeHead.mStatus.visibility = View.VISIBLE
        }
        mDatabind.includeEmpty.appCompatTextView14.text = ELContext.getContext().getString(R.string.resource_6201f370564c5c0ae8de8033eb76cec1)
        mDatabind.includeEmpty.mQuestionMrk.isVisible = false
        if (mDatabind.mMap != null) {
            mDatabind.mMap.isVisible = (robotMap?.data?.base64_len ?: 0) >= 50
        }
        //开启个性化
        ldMapUtils?.setAuto(true)
        ldMapUtils?.setActiveAreaType(HideActiveArea.AREA)
        ldMapUtils?.setShowIndividualization(true)
        //开始关闭多选交互
        ldMapUtils?.setIndividualization(useAutoAreaValue == 1 || false)
    }

    /**
     *机器人各状态的不同模式 静态
     */
    private fun robotWorkingMode(workingMode: Int) {
        //非待扫，切换界面
        when (workingMode) {
            1 -> {
                ldMapUtils?.setActiveAreaType(HideActiveArea.AREA)
                ldMapUtils?.setFollowActiveAutoArea(false)
                ldMapUtils?.cleanAutoAreaSelected()
            }

            2 -> {
                ldMapUtils?.setFollowActiveAutoArea(true)
                ldMapUtils?.setActiveAreaType(HideActiveArea.AREA)
            }

            3 -> {
                ldMapUtils?.setActiveAreaType(HideActiveArea.NONE)
                ldMapUtils?.setFollowActiveAutoArea(false)
            }
        }
        // These settings run after every mode, including values that match no branch.
        ldMapUtils?.setAuto(true)
        ldMapUtils?.setType(0)
        ldMapUtils?.setShowIndividualization(true)
        ldMapUtils?.setIndividualization(useAutoAreaValue == 1 || false)
    }


    /**
     * 添加选区任务
     */
    private fun addArea(
        subData: String, is_task: Boolean, area_num: Int, forbid_type: String
    ) {
        ldMapUtils?.addSweepArea(subData, is_task, area_num, forbid_type)
    }

    private fun getRobotProperties1() {
        IPCManager.getInstance().getDevice(deviceBinded?.iotId)
            ?.getRobotProperties(AliDefaultCallback(null, { request, response ->
                if (response != null) {
                    val data = GsonWrapper.fromJson(
                        response.data.toString(), Data::class.java
                    )
                    // The status is wrapped with code 200 whatever the response code was.
                    val robotAllStatus = RobotAllStatus(200, data)
                    // The same response data is parsed a second time as MapManagerInfo for the
                    // shared cache.
                    CacheSingleton.setMapInfo(
                        GsonWrapper.fromJson(
                            response.data.toString(), MapManagerInfo::class.java
                        )
                    )
                    if (null != robotAllStatus.data?.timeTactics) {
                        showTimeTactivesDialog(robotAllStatus.data?.timeTactics)
                    }
                }
            }))
    }


    /**
     * 获取物模型数据
     */
    internal fun getRobotProperties(isFrist: Boolean = false) {
        IPCManager.getInstance().getDevice(deviceBinded?.iotId)?.getRobotProperties(AliDefaultCallback(null
            , { request, response ->
                tag("物模型数据", response.toString())
                // The handling runs in lifecycleScope, so it is cancelled once the activity is
                // destroyed.
                lifecycleScope.launch {
                    robotPropertiesCoroutine(response, isFrist)
                }
            }))
    }


    private fun otaUpdateSearch(robotAllStatus: RobotAllStatus?) {
        val customSn = robotAllStatus?.data?.customSn?.value
        val ledBoardVersion = robotAllStatus?.data?.ledBoardVersion?.value
        // Each version field is the masked value shifted down by 0, 8 and 16 bits, giving three
        // numbers joined as GB.MB.SB.
        val main5GB = ledBoardVersion?.and(mark_0_7)?.shr(0)
        val main5MB = ledBoardVersion?.and(mark_8_15)?.shr(8)
        val main5SB = ledBoardVersion?.and(mark_16_23)?.shr(16)
        val mainVersion = StringBuilder().apply {
            // mainVersion stays an empty string unless all three parts are present, for example
            // when ledBoardVersion is null.
            if (null != main5GB && null != main5MB && null != main5SB) {
                append(main5GB)
                append(".")
                append(main5MB)
                append(".")
                append(main5SB)
            }
        }.toString()
        val workStationVersion = robotAllStatus?.data?.workStationVersion?.value
        val station5GB = workStationVersion?.and(mark_0_7)?.shr(0)
        val station5MB = workStationVersion?.and(mark_8_15)?.shr(8)
        val station5SB = workStationVersion?.and(mark_16_23)?.shr(16)
        // This string is built without a null check, so a missing workStationVersion still yields
        // a three-part text.
        val stationVersion = "${station5GB?.toString()}.${station5MB}.${station5SB}"
        val firmwareVersion = mThingInfo?.firmwareVersion
        requestRobotDetailsViewModel.getOtaVersionForApp(
            stationVersion, mainVersion,
            firmwareVersion, customSn
        )
    }

    internal fun noticeStationUpgrade(upgradeInfo: String?) {
        // The upgrade notice is sent only when getNoticeStationUpgrade returns true for this
        // device.
        if (getNoticeStationUpgrade(deviceBinded?.iotId)) {
            val infoMap = HashMap<String, Any?>()
            infoMap["UpgradeInfo"] = upgradeInfo
            requestRobotDetailsViewModel.noticeStationUpgradeInvokeRequest(deviceBinded?.iotId, infoMap)
        }
    }

    /** 绑定设备 */
    @JvmField
    var deviceBinded: DeviceBinded? = null
}
