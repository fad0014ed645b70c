package com.ixsavo.module_robot.ui.details

import android.app.AlertDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ldrobot.base_library.bean.SweepArea
import com.ldrobot.base_library.utils.BaseJsonParseUtils
import com.ldrobot.base_library.widget.map.LDMapUtils
import com.ixsavo.module_base.AirDryingTime
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.EditMap
import com.ixsavo.module_base.MidBrushRaise
import com.ixsavo.module_base.MultiMapInfoBean
import com.ixsavo.module_base.MultiMapInfoBeanMaps
import com.ixsavo.module_base.RobotAllStatus
import com.ixsavo.module_base.RobotMap
import com.ixsavo.module_base.RoomCleanValue
import com.ixsavo.module_base.ThingInfo
import com.ixsavo.module_base.WorkStationProperty
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.util.getBaseLightBaseStationVersion
import com.ixsavo.module_base.util.getBaseStationVerSion
import com.ixsavo.module_base.util.getFastMapOfWorkMode
import com.ixsavo.module_base.util.getRobotLightVersion
import com.ixsavo.module_base.util.getWaterAssemblyOnLineCode
import com.ixsavo.module_base.util.is126FastMap
import com.ixsavo.module_base.util.isFirmwareSupport
import com.ixsavo.module_base.util.isStationWaterBoxStatusChanger
import com.ixsavo.module_base.util.isSupportBaseLight
import com.ixsavo.module_base.util.isSupportP102
import com.ixsavo.module_base.util.isWaterAssemblyOnLine
import com.ixsavo.module_base.util.setCleanModeOfWorkMode
import com.ixsavo.module_base.util.setNewMap
import com.ixsavo.module_base.util.setRobotBatteryState
import com.ixsavo.module_base.util.setRobotSettingData
import com.ixsavo.module_base.util.showCustomAlertDialog
import com.ixsavo.module_base.util.gsonwrapper.GsonWrapper
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.viewmodel.state.RobotDetailsViewModel
import com.ixsavo.module_robot.databinding.ActivityRobotDetailBinding

class RobotNewDetailsActivity : BaseActivity<RobotDetailsViewModel, ActivityRobotDetailBinding>() {
    private var mThingInfo: ThingInfo? = null
    @JvmField
    var robotAllStatus: RobotAllStatus? = null
    @JvmField
    var deviceBinded: DeviceBinded? = null
    private var workStationType: Int? = null
    private var robotMap: RobotMap? = null
    private var midBrushRaise: MidBrushRaise? = null
    private var notOnlineDialog: AlertDialog? = null
    private var onlineDialog: AlertDialog? = null
    private val mMultiMapInfoBeans: MutableList<MultiMapInfoBean> = ArrayList()
    private val mAreas = ArrayList<SweepArea>()
    private val roomCleanValue = ArrayList<ArrayList<RoomCleanValue>>()
    private val mAutoAreas = ArrayList<SweepArea>()
    private var mDialogAreas = ArrayList<SweepArea>()
    private var mDialogAutoAreas = ArrayList<SweepArea>()
    private var useAutoAreaValue: Int? = null
    private var isOldMap = false
    //是否上下水已安装
    private var isShangXiaShuiOn = false
    private var ldMapUtils: LDMapUtils? = null
    /**
     * 风力
     */
    private var windPower = 0

    /**
     * 水量
     */
    private var water = 0
    /**
     * 清扫任务-时间
     */
    private var deepClean: Int? = null
    private var batteryState: Int? = null

    /**
     * 洗拖布的信息
     */
    private var WorkStationProperty: WorkStationProperty? = null
    /**
     * 烘干时间的信息
     */
    private var airDryingTime: AirDryingTime? = null
    private var StationWaterBoxStatus: String? = null

    /**
     * 扫拖方式
     */
    private var CLEAN_MODE: Int? = null
    /**
     * 上一个扫拖方式
     */
    private var PRE_CLEAN_MODE: Int? = null
    private var IS_CLEAN_MODE = false
    private var IS_VACUUM_BEFORE_MOP_MODE = false

    /**
     * Applies one full status report to the screen. Any exception anywhere in the body is caught
     * and dropped silently, so every step after the failing one is skipped for this report.
     */
    fun refreshUI(robotAllStatus: RobotAllStatus?, isFrist: Boolean) {
        try {
            this.robotAllStatus = robotAllStatus
            if (robotAllStatus != null&&robotAllStatus.data!=null) {
                    setRobotSettingData(deviceBinded?.iotId, robotAllStatus)
            }
            // This is posted before the null check, so the bottom bar is asked to refresh even
            // when robotAllStatus is null.
            val refreshBottom = LiveEventBus["REFRESH_BOTTOM", Boolean::class.java]
            refreshBottom.post(true)
            // Settings are saved above only when data is present, and nothing after this point
            // runs without a report.
            if (robotAllStatus == null) return
            // Only the first entry of devMapSend is used. It is parsed twice, so setRobotMap and
            // setRobotMap1 each get their own RobotMap instance.
            if (robotAllStatus?.data?.devMapSend != null && robotAllStatus.data?.devMapSend?.value?.size!! > 0) {
                setRobotMap(
                    BaseJsonParseUtils.mGson.fromJson(
                        robotAllStatus.data?.devMapSend?.value?.get(
                            0
                        ),
                        RobotMap::class.java
                    )
                )
                setRobotMap1(
                    BaseJsonParseUtils.mGson.fromJson(
                        robotAllStatus.data?.devMapSend?.value?.get(
                            0
                        ),
                        RobotMap::class.java
                    )
                )
                //试着在得到机器地图信息之后再刷新选中的rectangle
                referCleaningSequence(roomCleanValue)
            }
            //房间类型地图的信息
            if (robotAllStatus?.data?.areaInfoArray != null) {
                mAreas.clear()
                getMAutoAreas()?.clear()
                roomCleanValue.clear()
                //初始化清扫顺序样式
                val list = robotAllStatus.data?.areaInfoArray?.value
                if (list != null) {
                    for (info in list) {
                        val editMap = GsonWrapper.fromJson(info, EditMap::class.java)
                        if (editMap?.value != null) {
                            mAreas.addAll(editMap.value ?: emptyList())
                            getMDialogAreas()?.addAll(editMap.value ?: emptyList())
                        }
                        if (editMap?.autoAreaValue != null) {
                            getMAutoAreas()?.addAll(editMap.autoAreaValue ?: emptyList())
                            getMDialogAutoAreas()?.addAll(editMap.autoAreaValue ?: emptyList())
                        }
                        if (editMap?.roomCleanValue != null) { //清扫顺序
                            editMap.roomCleanValue?.let { roomCleanValue.addAll(it) }
                        }
                        // This runs once per areaInfoArray entry, each time with the room values
                        // gathered so far, so the last call sees all of them.
                        referCleaningSequence(roomCleanValue)
                    }
                }
            }
            /**
             * 基站状态
             */
            if (robotAllStatus?.data?.workStationState != null) {
                workStationType = robotAllStatus.data?.workStationState?.value
                LiveEventBus["ROBOT_WORK_STATION_STATE", Int::class.java].post(workStationType)
            }
            //工作模式
            if (robotAllStatus?.data?.workMode != null) {
                // The fast-map prompt needs workMode value 2, firmware that is not supported at
                // "1.2.6_4342", and is126FastMap true. It also needs the report's time to equal
                // the stored fast-map time, so a report with any other time shows nothing.
                if (robotAllStatus.data?.workMode?.value == 2 && isFirmwareSupport(
                        getMThingInfo()?.firmwareVersion, "1.2.6_4342"
                    ) == false && is126FastMap(deviceBinded?.iotId) == true
                ) {
                    val fastMapTime =
                        getFastMapOfWorkMode(deviceBinded?.iotId)
                    if (fastMapTime != null && robotAllStatus?.data?.workMode?.time == fastMapTime.time) {
                        showFastMap()
                    }
                }
                setMRobotWorkMode(robotAllStatus.data?.workMode)
                robotAllStatus.data?.workMode?.value?.let { workMode(it) }
                //记录工作模式
                setMWorkMode(robotAllStatus.data?.workMode?.value!!)
                LiveEventBus["ROBOT_WORK_MODEL", Int::class.java].post(getMWorkMode())
            }
            // If refreshUI is already on the main thread, this runs at once. Otherwise it is
            // queued and may run after the rest of this method has finished. So
            // refreshUIOnMainThread must not rely on the map, sub-mode or setting values that are
            // applied below.
            runOnUiThread { refreshUIOnMainThread(robotAllStatus) }
            //多地图
            if (robotAllStatus?.data?.multiMapsInfo != null) {
                mMultiMapInfoBeans.clear()
                robotAllStatus.data?.multiMapsInfo?.value?.forEach { str ->
                    val infoBeanMaps = BaseJsonParseUtils.mGson.fromJson(
                        str, MultiMapInfoBeanMaps::class.java
                    )
                    if (infoBeanMaps != null) {
                        mMultiMapInfoBeans.addAll(infoBeanMaps.maps)
                    }
                }
            }
            // The current map counts as old if its mapId matches any saved map. This method only
            // ever sets the flag to true and never clears it. When multiMapsInfo is absent, the
            // list from the last report that had it is reused.
            for (mMultiMapInfoBean in mMultiMapInfoBeans) {
                if (mMultiMapInfoBean.mapId == getRobotMap()?.data?.mapId) {
                    setOldMap(true)
                }
            }
            if (!isOldMap()) {
                // A map whose base64_len is missing (counted as 0) or below 50 takes the not-set
                // path. Only a longer one is stored as a new map for this iotId.
                if ((getRobotMap()?.data?.base64_len ?: 0) >= 50) {
                    updateMapNeedSetUI()
                    setNewMap(deviceBinded?.iotId, true)
                } else {
                    updateMapNotSetUI()
                }
            } else {
                updateMapNotSetUI()
            }
            if (robotAllStatus?.data?.useAutoAreaValue != null) {
                useAutoAreaValue = robotAllStatus.data?.useAutoAreaValue?.value
                // Individualization is shown whenever the field is present, but it is enabled only
                // when the value is exactly 1. A null value counts as disabled.
                getLdMapUtils()?.setShowIndividualization(true)
                getLdMapUtils()?.setIndividualization(useAutoAreaValue == 1)
            }
            if (robotAllStatus?.data?.subMode != null) {
                setMSubMode(robotAllStatus.data?.subMode)
                //显示原来选择的清扫方式
                when (robotAllStatus.data?.subMode?.value) {
                    // Sub-modes 1 and 5 select type 1, 6 selects type 2, and 2 selects type 3. Any
                    // other value sets type 1 without clicking a tab.
                    1, 5 -> {
                        setSelectType(1)
                        clickTabRoomeWorkingType(1)
                    }
                    6 -> {
                        setSelectType(2)
                        clickTabRoomeWorkingType(2)
                        //判断地图区域数据是否为空 空的话用5秒延迟取roomCleanValue
                        if (getRobotMap()?.data?.area?.isEmpty() == true) {
                            LiveEventBus["PULLROOMCLEANVALUE", Boolean::class.java]
                                .postDelay(true, 5000)
                        } else {
                            pullroomCleanValue(getMSubMode())
                        }
                    }
                    2 -> {
                        setSelectType(3)
                        clickTabRoomeWorkingType(3)
                    }
                    else -> {
                        setSelectType(1)
                    }
                }
                fastStartSubMode()
            }
            // Missing water, wind power or deep-clean values fall back to 0 and are pushed to the
            // UI on every report.
            setWater(robotAllStatus?.data?.water?.value ?: 0)
            mopHumidity(getWater(), true)
            setWindPower(robotAllStatus?.data?.windPower?.value ?: 0)
            suction(getWindPower(), true)
            setDeepClean(robotAllStatus?.data?.deepClean?.value ?: 0)
            cleaningTime(getDeepClean(), true)

            setMidBrushRaise(robotAllStatus?.data?.midBrushRaise)
            //电量
            if (robotAllStatus?.data?.batteryState != null) {
                setBatteryState(robotAllStatus.data?.batteryState?.value)
                setRobotBatteryState(deviceBinded?.iotId, getBatteryState())
                mDatabind.includeHead.mPowerTv.text = getBatteryState().toString()
            }
            //累计清扫时长
            if (robotAllStatus?.data?.cleanRunTime != null) {
                // This is integer division, so 125 becomes 2 and the remainder is dropped.
                setCleanTime(robotAllStatus.data?.cleanRunTime?.value?.div(60))
                mDatabind.includeHead.mTimeTv.text = getCleanTime().toString()
            }
            //累计清扫面积
            if (robotAllStatus?.data?.cleanAreas != null) {
                setCleanArea(robotAllStatus.data?.cleanAreas?.value)
                mDatabind.includeHead.mAreaTv.text = getCleanArea().toString()
            }
            //定时任务
            if (robotAllStatus?.data?.timeTactics != null) {
                showTimeTactivesDialog(robotAllStatus.data?.timeTactics)
            }
            //洗拖布状态 烘干时间
            if (robotAllStatus?.data?.workStationProperty != null) {
                setWorkStationProperty(robotAllStatus.data?.workStationProperty)
                setAirDryingTime(robotAllStatus.data?.airDryingTime)
                fenngUiEvent(getWorkStationProperty()?.value)
            }
            //扫拖方式
            if (robotAllStatus?.data?.cleanMode != null) {
                CLEAN_MODE = robotAllStatus.data?.cleanMode?.value
                //上一次真实CLEAN_MODE
                if (!IS_VACUUM_BEFORE_MOP_MODE) {
                    PRE_CLEAN_MODE = CLEAN_MODE
                    setCleanModeOfWorkMode(PRE_CLEAN_MODE, deviceBinded?.iotId)
                }
            }
            // 机器固件版本
            getRobotLightVersion(deviceBinded?.iotId,robotAllStatus?.data?.ledBoardVersion?.value)
            // 基站固件版本
            getBaseStationVerSion(deviceBinded?.iotId,robotAllStatus?.data?.workStationVersion?.value)
            // 是否支持底部开关氛围灯
            if(isSupportBaseLight(deviceBinded?.iotId,robotAllStatus)){
                // 基站固件版本
                getBaseLightBaseStationVersion(deviceBinded?.iotId,robotAllStatus?.data?.workStationLedBoardVersion?.value)
            }
            //扫拖方式
            if (IS_CLEAN_MODE) {
                // The page index is not the CLEAN_MODE value: 0 maps to page 2, 1 to page 1, 2 to
                // page 0, and 3 to page 3. Any other value leaves both the page and the label
                // unchanged.
                when (CLEAN_MODE) {
                    0 -> {
                        refshPages(2)
                        mDatabind.includeHead.mCleanStyleTv.text =
                            ELContext.getContext().getString(R.string.resource_55ed41cb0b423093c4e8556a4c823f29)
                    }
                    1 -> {
                        refshPages(1)
                        mDatabind.includeHead.mCleanStyleTv.text =
                            ELContext.getContext().getString(R.string.resource_86c144dbab1d018214437ded4205d9d0)
                    }
                    2 -> {
                        refshPages(0)
                        mDatabind.includeHead.mCleanStyleTv.text =
                            ELContext.getContext().getString(R.string.resource_e46735991119aea09b8d7754f7241301)
                    }
                        3 -> { //拖地
                            refshPages(3)
                            mDatabind.includeHead.mCleanStyleTv.text = getString(R.string.resource_sweep_after_drag_mode)
                        }
                }
            } else {
                // When midBrushRaise value is 0, this uses the same label as CLEAN_MODE 2. Any
                // other value, including null, uses the second label.
                mDatabind.includeHead.mCleanStyleTv.text = ELContext.getContext().getString(if (getMidBrushRaise()?.value==0) R.string.resource_e46735991119aea09b8d7754f7241301 else R.string.resource_fccc1f4508b253d454c0f7a10943786a)
            }
            refreshBottomUI()
            // The previous box status is kept when a report carries no value.
            if (robotAllStatus?.data?.stationWaterBoxStatus?.value != null) {
                StationWaterBoxStatus = robotAllStatus.data?.stationWaterBoxStatus?.value
            }
            if (robotAllStatus?.data?.workStationMotorState != null) {
                val onlineCode =
                    getWaterAssemblyOnLineCode(robotAllStatus.data?.workStationMotorState?.value)
                isShangXiaShuiOn =
                    isWaterAssemblyOnLine(robotAllStatus.data?.workStationMotorState?.value)
                workStationMotorState(robotAllStatus.data?.workStationMotorState?.value)
                // Only an explicit false stops here; null goes on. Since this is the last block,
                // returning skips only the dialog handling.
                if (isSupportP102(deviceBinded?.iotId, robotAllStatus) == false) return
                // The dialogs react only when the online code differs from the one recorded for
                // this iotId, so repeated identical reports do not reopen them.
                if (isStationWaterBoxStatusChanger(deviceBinded?.iotId, onlineCode)
                ) {   //上下水在线离线变化刷新
                    //上下水在线
                    if (onlineCode == 1) {
                        // The opposite dialog is closed first so that only one is visible. The
                        // isShowing check keeps a second copy from stacking on an open one.
                        notOnlineDialog?.dismiss()
                        if (onlineDialog?.isShowing != true) {
                            onlineDialog = showCustomAlertDialog(
                                R.layout.dialog_water_station, waterStationOnlineCallback
                            )
                        }
                    } else { //上下水不在线
                        onlineDialog?.dismiss()
                        if (notOnlineDialog?.isShowing != true)
                            notOnlineDialog = showCustomAlertDialog(
                                R.layout.dialog_water_station, waterStationOfflineCallback, 17, false
                            )
                    }
                }
            }


        } catch (e: Exception) {
        }
    }

}
