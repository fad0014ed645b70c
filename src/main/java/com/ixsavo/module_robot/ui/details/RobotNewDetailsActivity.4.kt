package com.ixsavo.module_robot.ui.details

import android.app.AlertDialog
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ldrobot.base_library.bean.SweepArea
import com.ldrobot.base_library.utils.BaseJsonParseUtils
import com.ldrobot.base_library.widget.map.LDMapUtils
import com.orhanobut.hawk.Hawk
import com.ixsavo.module_base.AirDryingTime
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.EventRobotBean
import com.ixsavo.module_base.MidBrushRaise
import com.ixsavo.module_base.MultiMapInfoBean
import com.ixsavo.module_base.MultiMapInfoBeanMaps
import com.ixsavo.module_base.RobotAllStatus
import com.ixsavo.module_base.RobotMap
import com.ixsavo.module_base.RoomCleanValue
import com.ixsavo.module_base.SubMode
import com.ixsavo.module_base.TimeTactics
import com.ixsavo.module_base.WorkStationProperty
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.util.CacheSingleton
import com.ixsavo.module_base.util.isStationWaterBoxStatusChanger
import com.ixsavo.module_base.util.getWaterAssemblyOnLineCode
import com.ixsavo.module_base.util.isWaterAssemblyOnLine
import com.ixsavo.module_base.util.isSupportP102
import com.ixsavo.module_base.util.setCleanModeOfWorkMode
import com.ixsavo.module_base.util.setNewMap
import com.ixsavo.module_base.util.setRobotBatteryState
import com.ixsavo.module_base.util.showCustomAlertDialog
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityRobotDetailBinding
import com.ixsavo.module_robot.utils.checkSweepAfterDrag
import com.ixsavo.module_robot.utils.getWorkStationStateTv
import com.ixsavo.module_robot.viewmodel.state.RobotDetailsViewModel
import com.ixsavo.router.JumpUtils
import galvenix.ui.details.RobotNewDetailsAction
import kotlinx.coroutines.launch

class RobotNewDetailsActivity : BaseActivity<RobotDetailsViewModel, ActivityRobotDetailBinding>(){

    var deviceBinded: DeviceBinded? = null

    /**
     * 检测图（栅格地图）
     */
    private var robotMap: RobotMap? = null
    /**
     * A second parse of the same map push, drawn only in the fast-map view.
     */
    private var robotMap1: RobotMap? = null
    private var ldMapUtils: LDMapUtils? = null
    private var mFastMapUtils: LDMapUtils? = null
    private var mStopFastMap: AppCompatTextView? = null
    /**
     * Rebuilt from scratch on each MultiMapsInfo push. It holds the maps of every entry in that
     * push.
     */
    val mMultiMapInfoBeans: ArrayList<MultiMapInfoBean> = ArrayList()



    /**
     * 区域清扫（用于编辑地图）
     */
    val mAreas: ArrayList<SweepArea> = ArrayList() //区域清扫（用于编辑地图）


    /**
     * 区域清扫（用于app提示框）
     */
    val roomCleanValue: ArrayList<ArrayList<RoomCleanValue>> = ArrayList()

    /**
     * 区域清扫（用于编辑地图,自动提取的房间）
     */
    private val mAutoAreas: ArrayList<SweepArea> = ArrayList()


    /**
     * 当前地图是否为已保存的地图
     */
    private var isOldMap = false

    /**
     * 建图前的地图id
     */
    private var oldMapId :Int? = null

    /**
     * 是否开启了个性化
     */
    var useAutoAreaValue :Int? = null


    /**
     * Picks how a CleanMode push is shown: as a page index plus mode text, or as a label chosen by
     * midBrushRaise.
     */
    private var IS_CLEAN_MODE = false

    //是否扫拖
    private var IS_VACUUM_BEFORE_MOP_MODE = false

    /**
     * 是否已清除自动分区的选中
     */
    private var isClearAutoAreaSelected :Boolean = false


    /**
     * 是否点击了快速建图
     */
    private var isClickFastMap = false

    private var isRefreshCode = 0

    /**
     * 工作模式
     */
    private var mWorkMode = 0
    private var mSubMode :SubMode? = null
    private var workStationType :Int?= null
    private var windPower = 0
    private var deepClean :Int?= null
    private var cleanTime :Int?= null
    private var cleanArea :Int ?= null
    private var batteryState :Int ?= null
    private var water = 0
    private var midBrushRaise: MidBrushRaise? = null
    private var airDryingTime: AirDryingTime? = null

    /**
     * 保存当前机器人的所有状态
     */
    var robotAllStatus: RobotAllStatus? = null

    /**
     * 当前清扫模式
     */
    private var CLEAN_MODE:Int? = null
    /**
     * Follows CLEAN_MODE except while IS_VACUUM_BEFORE_MOP_MODE is set.
     */
    var PRE_CLEAN_MODE:Int? = null

    private var isHaveRoomVaule = false

    private var WorkStationProperty: WorkStationProperty?= null

    /**
     * 上下水组件是否在线
     */
    private var isShangXiaShuiOn = false

    /**
     * 基站水箱状态
     */
    private var StationWaterBoxStatus: String?= null

    /**
     * 上下水组件未接入弹框
     */
    private var notOnlineDialog : AlertDialog ?= null

    /**
     * 上下水组件接入弹框
     */
    private var onlineDialog : AlertDialog ?= null

    /**
     * 是否是反拖
     */
    private var isBackWash = false

    /**
     * Handles one pushed property message. Each block is picked by a case-sensitive substring test
     * on the raw JSON, so several blocks can run for one push, in the order written here. That
     * order matters: a push carrying both DevMapSend and MultiMapsInfo updates robotMap before the
     * saved-map check reads it.
     */
    fun eventRefreshUI(eventRobotBean: EventRobotBean?, eventRobotBeanJson: String) {
        //通知地图
        if (eventRobotBeanJson.contains("DevMapSend")) {
            val devMapSendBean = eventRobotBean?.items?.devMapSend
            //缓存地图配置
            CacheSingleton.getMapInfo()?.setDevMapSend(devMapSendBean)
            // The !! means a DevMapSend push must carry a value list; a missing devMapSend or
            // value throws here. An empty list skips the map update but still runs the blocks
            // below it.
            val devMapSendBeans = eventRobotBean?.items?.devMapSend?.value?.size!!
            if (devMapSendBeans > 0) {
                /*地图数据*/
                robotMap = BaseJsonParseUtils.mGson.fromJson(
                    eventRobotBean?.items?.devMapSend?.value?.get(
                        0
                    ), RobotMap::class.java
                )
                tag("推送数据", "robotMap=" + Gson().toJson(robotMap))
                // The same JSON is parsed a second time, so the fast-map view gets its own
                // RobotMap instance. Changes made through robotMap do not reach robotMap1.
                robotMap1 = BaseJsonParseUtils.mGson.fromJson(
                    eventRobotBean?.items?.devMapSend?.value?.get(
                        0
                    ), RobotMap::class.java
                )
                if (mWorkMode == 2 && getSelectType() == 1) {
                    setCleaningHeadTitleStatus(getSelectType(), 7)
                }
                // 地图数据小于50，视为没有地图
                if ((robotMap?.data?.base64_len ?: 0) < 50 && mSubMode?.value != 7) {
                    setSelectType(1)
                    setCleaningHeadTitleStatus(getSelectType(), 0)
                    mDatabind.mNewHaveMap?.visibility = View.GONE
                    isRefreshCode()
                }
                if (robotMap?.data != null) {
                    //如果地图数据小于50个字符则不进行显示
                    mDatabind.mMap?.visibility = if ((robotMap?.data?.base64_len ?: 0) < 50) View.GONE else View.VISIBLE
                    mDatabind.includeEmpty.mEmptyRoom?.visibility = if ((robotMap?.data?.base64_len ?: 0) < 50) View.VISIBLE else View.GONE
                    if(mWorkMode == 0 && robotMap?.data?.area?.any { it?.mode == "autolayer" } == true){//个性化房间
                        refreSelectRoom(ldMapUtils?.getSortAutoIds())
                    }

                    ldMapUtils?.setSweepMap(robotMap?.data)
                    //快速建图的地图
                    if(mFastMapUtils != null){
                        //新建图前就有地图，后续清扫之后建的地图不再显示
                        if((isClickFastMap && oldMapId != null && oldMapId == robotMap1?.data?.mapId) || robotMap1?.data?.base64_len!! < 50){
                            mStopFastMap?.isEnabled = false
                            mStopFastMap?.setBackgroundResource(R.drawable.btn_bg_lightblue_shape)
                            mFastMapUtils?.mAutoSweepMapSurfaceView?.visibility = View.GONE
                        }else{
                            mStopFastMap?.isEnabled = true
                            mStopFastMap?.setBackgroundResource(R.drawable.button_selector)
                            if(mStopFastMap != null && mStopFastMap?.isEnabled == false){
                                mFastMapUtils?.setSweepMap(robotMap1?.data)
                            }
                            mFastMapUtils?.mAutoSweepMapSurfaceView?.visibility = View.VISIBLE
                        }
                        mFastMapUtils?.setSweepMap(robotMap1?.data)
                    }
                }
                // This runs with whatever roomCleanValue holds at this moment. An AreaInfoArray
                // push refills that list asynchronously.
                referCleaningSequence(roomCleanValue)
            }
            if (useAutoAreaValue == 1) {
                refershUserAutoStateUI()
            }
            // An auto-layer map in sub mode 0, work mode 0 with backwash set clears the auto-area
            // selection. This also runs when devMapSend's list is empty.
            if(robotMap?.data?.area?.any { it?.mode == "autolayer" } == true && mSubMode?.value == 0 && mWorkMode == 0 && isBackWash){//是否是反拖状态
                ldMapUtils?.cleanAutoAreaSelected()
            }
        }
        //个性化使用地图状态值
        if (eventRobotBeanJson.contains("UseAutoAreaValue")) {
            if (eventRobotBean?.items?.useAutoAreaValue != null && eventRobotBean?.items?.useAutoAreaValue?.value != null) {
                useAutoAreaValue = eventRobotBean?.items?.useAutoAreaValue?.value
                tag("推送数据", "useAutoAreaValue=$useAutoAreaValue")
                //刷新个性化状态
                refershUserAutoStateUI()
                // On tab 3 the personalization flag is stored and the UI refreshed, but the map
                // view's personalization display is left unchanged.
                if(getSelectType() !=  3){
                    ldMapUtils?.setShowIndividualization(true)
                    ldMapUtils?.setIndividualization(useAutoAreaValue == 1)
                }
            }
        }
        //收到历史路径返回
        if (eventRobotBeanJson.contains("HisPath")) {

            tag("推送数据", "HisPath=${eventRobotBean?.items?.hisPath?.value}")
            ldMapUtils?.setSweepPathData(eventRobotBean?.items?.hisPath?.value?.toString(), null)
            mFastMapUtils?.setSweepPathData(eventRobotBean?.items?.hisPath?.value?.toString(), null)
        }
        //收到当前行走路径返回
        if (eventRobotBeanJson.contains("CurPath")) {
            val curPathValue = eventRobotBean?.items?.curPath?.value
            tag("推送数据", "CurPath=$curPathValue")
            if (eventRobotBean?.items?.curPath != null && eventRobotBean.items?.curPath?.value != null) {
                if (mWorkMode == 2) {
                    //清扫中不展示机器人呼吸动画
                    ldMapUtils?.setShowRobotBreath(false)
                }
                // While the station state is 6 (the wet-mop overlay is shown), the main map gets
                // no current-path updates. The fast map always gets them.
                if(workStationType == null || workStationType != 6){
                    ldMapUtils?.setSweepPathData(null,eventRobotBean.items?.curPath?.value?.toString())
                }
                mFastMapUtils?.setSweepPathData(null,eventRobotBean.items?.curPath?.value?.toString())
            }
        }
        //收到个性化房间收到返回
        if (eventRobotBeanJson.contains("AreaInfoArray")) {
            CacheSingleton.getMapInfo()?.setAreaInfoArray(eventRobotBean?.items?.areaInfoArray)
            tag("推送数据", "AreaInfoArray=${eventRobotBean?.items?.areaInfoArray?.value}")
            if (eventRobotBean?.items?.areaInfoArray != null && eventRobotBean.items?.areaInfoArray?.value != null) {
                mAreas.clear()
                mAutoAreas.clear()
                roomCleanValue.clear()
                // The three lists are cleared at once but refilled later in the coroutine. Code
                // that reads them before it finishes, such as referCleaningSequence on a map push,
                // sees them empty. The values are read again inside the coroutine from the
                // captured eventRobotBean.
                lifecycleScope.launch {
                    LDRoomDataUtils.getCustomParam(eventRobotBean?.items?.areaInfoArray?.value!!, this@RobotNewDetailsActivity, mAreas,eventRobotBean?.items?.areaInfoArray?.value!!)
                    LDRoomDataUtils.getCustomAutoParam(eventRobotBean?.items?.areaInfoArray?.value!!, mAutoAreas)
                    LDRoomDataUtils.getRoomCleanValue(eventRobotBean?.items?.areaInfoArray?.value!!, this@RobotNewDetailsActivity, robotMap?.data?.base64_len ?: 0, this@RobotNewDetailsActivity, roomCleanValue)
                }
            }
        }
        if (eventRobotBeanJson.contains("SubMode")) {
            mSubMode = eventRobotBean?.items?.subMode
            tag("推送数据", "SubMode=$mSubMode")
            if (eventRobotBean?.items?.subMode != null) {
                isClearAutoAreaSelected = false
                // Sub mode to tab type: 1 and 5 give 1, 6 gives 2, 2 gives 3. Mode 0 only clears
                // the auto-area selection, and only when tab 2 is selected. Other values change no
                // tab but still reach fastStartSubMode.
                when (mSubMode?.value) {
                    1, 5 -> {
                        setSelectType(1)
                        isHaveRoomVaule = false
                        clickTabRoomeWorkingType(getSelectType())
                    }
                    6, -> {
                        // If area is null, isEmpty() == true is false, so the room values are
                        // pulled at once. Only a non-null empty area list defers the pull, by
                        // posting PULLROOMCLEANVALUE with a 5000 ms delay.
                        if(robotMap?.data?.area?.isEmpty() == true){//地图中还没有房间时，延迟拉取房间清扫数据
                            LiveEventBus.get("PULLROOMCLEANVALUE", Boolean::class.java).postDelay(true, 5000L)
                        }else{
                            pullroomCleanValue(mSubMode)
                        }
                        setSelectType(2)
                        clickTabRoomeWorkingType(getSelectType())
                    }
                    2, -> {
                        setSelectType(3)
                        isHaveRoomVaule = false
                        clickTabRoomeWorkingType(getSelectType())
                    }
                    0 -> {
                        if(getSelectType() ==  2){
                            //清除自动分区的选中
                            isClearAutoAreaSelected = true
                            ldMapUtils?.cleanAutoAreaSelected()
                        }
                    }
                }
                fastStartSubMode()
            }
        }
        if (eventRobotBeanJson.contains("WorkMode")) {
            val workMode = eventRobotBean?.items?.workMode?.value
            tag("推送数据", "WorkMode=$workMode")
            CacheSingleton.getMapInfo()?.setWorkMode(eventRobotBean?.items?.workMode)
            if (eventRobotBean?.items?.workMode != null) {
                workMode?.let{
                    // The Hawk key is built from the iot id. A null id gives the key
                    // "OLDWORKMODELnull". Only mode 11 is stored; any other mode stores 0.
                    if(eventRobotBean.items?.workMode?.value == 11){//工作模式为11时记录该模式
                        hideLoading()
                        Hawk.put("OLDWORKMODEL" + deviceBinded?.iotId, workMode)
                    }else{
                        Hawk.put("OLDWORKMODEL" + deviceBinded?.iotId, 0)
                    }
                    //更新储存机器人工作模式的信息
                    setMRobotWorkMode(eventRobotBean?.items?.workMode)
                    // workMode() runs only when the pushed value differs from mWorkMode. The
                    // STARTCLEAN check reads mWorkMode after that call.
                    if (eventRobotBean.items?.workMode?.value != mWorkMode) {
                        workMode(eventRobotBean.items?.workMode?.value!!)
                        fastWorkStartSubMode(eventRobotBean?.items?.workMode)
                        if (mWorkMode == 2){
                            LiveEventBus.get("STARTCLEAN", Boolean::class.java).post(true)
                        }
                    }
                    // Mode 16 is handled as shutdown: SHUTDOWN and NOTONLINE are posted for this
                    // device, then the home page is opened.
                    if (eventRobotBean?.items?.workMode?.value == 16) {//关机时返回首页
                        LiveEventBus.get("SHUTDOWN", String::class.java).post(deviceBinded?.iotId)
                        LiveEventBus.get("NOTONLINE", String::class.java).post(deviceBinded?.iotId)
                        JumpUtils.JumpActivity(get_mActivity(), "/Home/MainFragment")
                    }
                    // This runs on every WorkMode push, not only when the mode changes.
                    cleaningTime(deepClean, true)
                }
            }
        }
        if (eventRobotBeanJson.contains("CleanMode")) {
            val cleanMode = eventRobotBean?.items?.cleanMode?.value
            tag("推送数据", "CleanMode=$cleanMode")
            if (eventRobotBean?.items?.cleanMode?.value != null) {
                CLEAN_MODE = eventRobotBean.items?.cleanMode?.value
                // While IS_VACUUM_BEFORE_MOP_MODE is set, CLEAN_MODE still updates but
                // PRE_CLEAN_MODE and the stored clean mode keep their earlier value.
                if (!IS_VACUUM_BEFORE_MOP_MODE) {
                    PRE_CLEAN_MODE = CLEAN_MODE
                    setCleanModeOfWorkMode(CLEAN_MODE,deviceBinded?.iotId)
                }
                if (IS_CLEAN_MODE) {
                    // Clean mode to page index: 0 gives 2, 1 gives 1, 2 gives 0, 3 gives 3. Other
                    // values leave both the page and the text unchanged.
                    when (CLEAN_MODE) {
                        0 -> {
                            refshPages(2)
                            mDatabind.includeHead.mCleanStyleTv.text = ELContext.getContext().getString(R.string.resource_55ed41cb0b423093c4e8556a4c823f29)
                        }
                        1 -> {
                            refshPages(1)
                            mDatabind.includeHead.mCleanStyleTv.text = ELContext.getContext().getString(R.string.resource_86c144dbab1d018214437ded4205d9d0)
                        }
                        2 -> {
                            refshPages(0)
                            mDatabind.includeHead.mCleanStyleTv.text = ELContext.getContext().getString(R.string.resource_e46735991119aea09b8d7754f7241301)
                        }
                        3 -> {
                            refshPages(3)
                            mDatabind.includeHead.mCleanStyleTv.text = getString(R.string.resource_sweep_after_drag_mode)
                        }
                    }
                } else {
                    // Outside clean mode the label depends on midBrushRaise: 0 picks one text, and
                    // any other value, null included, picks the other.
                    val tagWorkStationState = midBrushRaise?.value
                    mDatabind.includeHead.mCleanStyleTv.text =
                        if (tagWorkStationState == 0) {
                            ELContext.getContext().getString(R.string.resource_e46735991119aea09b8d7754f7241301)
                        } else {
                            ELContext.getContext().getString(R.string.resource_fccc1f4508b253d454c0f7a10943786a)
                        }
                }
            }
        }
        if (eventRobotBeanJson.contains("workStationState")) {
            val tagWorkStationState = eventRobotBean?.items?.workStationState?.value
            tag("推送数据", "WorkStationState=$tagWorkStationState")
            CacheSingleton.getMapInfo()?.setWorkStationState(eventRobotBean?.items?.workStationState)
            if (eventRobotBean?.items?.workStationState != null) {
                workStationType = eventRobotBean.items?.workStationState?.value
                LiveEventBus.get("ROBOT_WORK_STATION_STATE", Int::class.java).post(workStationType)
                fenngUiEvent(null)
                mDatabind.includeHead.mStatusRobot?.text = getWorkStationStateTv(mWorkMode,workStationType)
                // Station states 1–4 show charging without the breathing animation. State 5 shows
                // charging with it. State 6 also shows the wet-mop GIF overlay. State 0 re-applies
                // the current work mode.
                when (workStationType) {
                    1, 2, 3, 4 -> {
                        ldMapUtils?.setShowRobotBreath(false)
                        ldMapUtils?.setCharging(true)
                        mDatabind.includeWetMop.mMetMopLl.visibility = View.GONE
                    }
                    6 -> {
                        ldMapUtils?.setShowRobotBreath(false)
                        ldMapUtils?.setCharging(true)
                        mDatabind.includeWetMop.mMetMopLl.visibility = View.VISIBLE
                        mDatabind.includeWetMop.mMetMopLl.setBackgroundColor(Color.parseColor(RobotNewDetailsAction.mapBg))
                        Glide.with(this).asGif().load(R.mipmap.icon_wet_mop).into(mDatabind.includeWetMop.mWetMop)
                    }
                    5 -> {
                        ldMapUtils?.startRobotBreath()
                        ldMapUtils?.setShowRobotBreath(true)
                        ldMapUtils?.setCharging(true)
                        mDatabind.includeWetMop.mMetMopLl.visibility = View.GONE
                    }
                    0 -> {
                        workMode(mWorkMode)
                        mDatabind.includeWetMop.mMetMopLl.visibility = View.GONE
                    }
                    else -> {
                        mDatabind.includeWetMop.mMetMopLl.visibility = View.GONE
                    }
                }
                // Work modes 13 and 19 set the backwash and recharge states opposite to each
                // other. Other modes leave both as they were.
                if(mWorkMode == 13){
                    setBackwashMopState(false)
                    setRechargeState(true)
                }else if (mWorkMode == 19 ){
                    setBackwashMopState(true)
                    setRechargeState(false)
                }
            }
        }
        // This runs on every push, whatever keys it holds, using the cached work mode, station
        // state and clean mode.
        when(checkSweepAfterDrag(mWorkMode,workStationType,CLEAN_MODE)){//扫拖回
            0 ->{
                mDatabind.mSweepAfterDrag.isClickable = true
                if(CLEAN_MODE == 3){
                    mDatabind.mSweepAfterDrag.setImageResource(R.mipmap.xsht_icon_dt)
                    mDatabind.mSweepAfterDragTv.setTextColor(ContextCompat.getColor(this, R.color.color_598CF9_2))
                }
            }
            1 ->{
                mDatabind.mSweepAfterDrag.isClickable = true
                if(CLEAN_MODE == 3){
                    mDatabind.mSweepAfterDrag.setImageResource(R.mipmap.xsht_icon_dt)
                    mDatabind.mSweepAfterDragTv.setTextColor(ContextCompat.getColor(this, R.color.color_598CF9_2))
                }else{
                    mDatabind.mSweepAfterDrag.setImageResource(R.mipmap.xsht_icon_jt)
                    mDatabind.mSweepAfterDragTv.setTextColor(ContextCompat.getColor(this, R.color.color_FF222222))
                }
            }
            else ->{
                mDatabind.mSweepAfterDrag.isClickable = false
                RobotNewDetailsAction.setSweepAfterDragDisable(mDatabind.mSweepAfterDrag as ImageView,resources)
                mDatabind.mSweepAfterDragTv.setTextColor(ContextCompat.getColor(this, R.color.color_88222222))
            }
        }
        // This is checked on every push while the work mode is 17, not only on WorkMode pushes.
        if(mWorkMode == 17){
            changeDialogStop(false, false, 0)
        }
        if (eventRobotBeanJson.contains("CleanRunTime")) {
            val cleanRunTime = eventRobotBean?.items?.cleanRunTime?.value
            tag("推送数据", "CleanRunTime=$cleanRunTime")
            if (eventRobotBean?.items?.cleanRunTime != null && eventRobotBean?.items?.cleanRunTime?.value != null) {
                cleanTime = eventRobotBean?.items?.cleanRunTime?.value?.toInt()
                if(cleanTime != null && cleanTime!!/60 != null){
                    // Integer division, so the run time is shown rounded down, e.g. 125 shows as
                    // 2.
                    mDatabind.includeHead.mTimeTv?.text = (cleanTime!!/60).toString()
                }
            }
        }
        if (eventRobotBeanJson.contains("CleanAreas")) {
            //清扫面积
            if (eventRobotBean?.items?.cleanAreas != null) {
                cleanArea = eventRobotBean?.items?.cleanAreas?.value
                mDatabind.includeHead.mAreaTv?.text = cleanArea?.toString()
            }
        }
        if (eventRobotBeanJson.contains("BatteryState")) {
            //电池的电量
            if (eventRobotBean?.items?.batteryState != null && eventRobotBean?.items?.batteryState?.value != null) {
                batteryState = eventRobotBean?.items?.batteryState?.value?.toInt()
                setRobotBatteryState(deviceBinded?.iotId,batteryState)
                mDatabind.includeHead.mPowerTv?.text = batteryState?.toString()
            }
        }
        // The key "StationWaterBoxStatus" also contains "Water", so this block runs for those
        // pushes too. The null check on water.value is what keeps it from acting on them.
        if (eventRobotBeanJson.contains("Water")) {
            //水量档位
            if (eventRobotBean?.items?.water != null && eventRobotBean?.items?.water?.value != null) {
                water = eventRobotBean?.items?.water?.value!!
                mopHumidity(water,true)
            }
        }
        if (eventRobotBeanJson.contains("WindPower")) {
            //风力档位
            if (eventRobotBean?.items?.windPower != null && eventRobotBean?.items?.windPower?.value != null) {
                windPower = eventRobotBean?.items?.windPower?.value!!
                suction(windPower,true)
            }
        }
        if (eventRobotBeanJson.contains("deepClean")) {
            //时间档位
            if (eventRobotBean?.items?.deepClean != null) {
                deepClean = eventRobotBean?.items?.deepClean?.value
                tag("推送数据", "DeepClean=$deepClean")
                cleaningTime(deepClean, true)
            }
        }
        if (eventRobotBeanJson.contains("WorkStationProperty")) {
            // The loading indicator is hidden on any WorkStationProperty push, even when the
            // property is null.
            hideLoading()
            if (eventRobotBean?.items?.workStationProperty != null) {
                WorkStationProperty = eventRobotBean?.items?.workStationProperty
                tag("推送数据", "WorkStationProperty=$WorkStationProperty")
                fenngUiEvent(eventRobotBean?.items?.workStationProperty?.value)
            }
        }
        if (eventRobotBeanJson.contains("airDryingTime")) {
            hideLoading()
            //烘干时间
            eventRobotBean?.items?.airDryingTime?.let {
                showAirDryingTime(it.value)
            }
        }
        if(eventRobotBeanJson.contains("MultiMapsInfo")){
            //收到多地图的数据
            CacheSingleton.getMapInfo()?.setMultiMapsInfo(eventRobotBean?.items?.multiMapsInfo)
            // The list is rebuilt from scratch on each push. Each JSON entry is one
            // MultiMapInfoBeanMaps, and its maps are appended. A null value leaves the list empty.
            mMultiMapInfoBeans.clear()
            eventRobotBean?.items?.multiMapsInfo?.value?.let {
                it.forEach { json->
                    val mapInfoBean = BaseJsonParseUtils.mGson.fromJson(json,MultiMapInfoBeanMaps::class.java)
                    if(mapInfoBean!=null){
                        mMultiMapInfoBeans.addAll(mapInfoBean.maps)
                    }
                }
            }
            tag("推送数据", "MultiMapsInfo=$mMultiMapInfoBeans")
            // isOldMap is read right after these calls. This method never sets it back to false,
            // so one match keeps later pushes on the saved-map branch.
            mMultiMapInfoBeans.forEach {
                val mapInfoId = it.mapId
                if(robotMap?.data?.mapId == mapInfoId){
                    setOldMap(true)
                }
            }
            //当前地图不在已保存的地图中时，根据地图数据决定是否为新地图
            if (!isOldMap){
                if((robotMap?.data?.base64_len ?: 0) < 50){
                    updateMapNotSetUI()
                    setNewMap(deviceBinded?.iotId,false)
                }else{
                    updateMapNeedSetUI()
                    setNewMap(deviceBinded?.iotId,true)
                }
            }else{
                updateMapNotSetUI()
                setNewMap(deviceBinded?.iotId,false)
            }
        }
        if(eventRobotBeanJson.contains("StationWaterBoxStatus")){
            // The return is inside a plain if, so it leaves eventRefreshUI itself. For devices
            // that fail this check, the TimeTactics and MultiMapData blocks below are skipped for
            // this push.
            if(!isSupportP102(deviceBinded?.iotId,robotAllStatus)){
                return
            }
            val sationWaterBoxStatus = eventRobotBean?.items?.stationWaterBoxStatus?.value
            sationWaterBoxStatus?.let{
                StationWaterBoxStatus = it
            }
        }

        if (eventRobotBeanJson.contains("workStationMotorState")) {
            eventRobotBean?.items?.workStationMotorState?.let {
                // let is inline, so this return also exits the whole handler, not just the lambda.
                // Later blocks in the same push do not run.
                if(!isSupportP102(deviceBinded?.iotId,robotAllStatus)){
                    return
                }
                val oldOnlineCode = getWaterAssemblyOnLineCode(eventRobotBean?.items?.workStationMotorState?.value)
                isShangXiaShuiOn = isWaterAssemblyOnLine(eventRobotBean?.items?.workStationMotorState?.value)
                val tagWorkStationMotorState = eventRobotBean?.items?.workStationMotorState?.value
                tagWorkStationMotorState?.let{
                    tag("推送数据", "workStationMotorState=$it")
                    workStationMotorState(it)
                }
                // Only a change in the online code opens a dialog. Each dialog first dismisses the
                // other one, and a new one is created only if none is showing, so the two never
                // stack.
                if(isStationWaterBoxStatusChanger(deviceBinded?.iotId,oldOnlineCode)){
                    // Code 1 is treated as the water assembly being connected; any other code is
                    // treated as not connected.
                    if (oldOnlineCode == 1){
                        notOnlineDialog?.dismiss()
                        if(onlineDialog == null || onlineDialog?.isShowing == false){
                            onlineDialog = showCustomAlertDialog(R.layout.dialog_water_station, { dialogHolder ->
                                    dialogHolder.setText(R.id.mActionTv, ELContext.getContext().getString(R.string.resource_78582acf9d597c0d6c814d9eb640ea31) )
                            })
                        }
                    }else{
                        onlineDialog?.dismiss()
                        if (notOnlineDialog == null || notOnlineDialog?.isShowing == false){
                            notOnlineDialog = showCustomAlertDialog(R.layout.dialog_water_station, { dialogHolder ->
                                dialogHolder.setGone(R.id.mPictureIv,false)
                                dialogHolder.setText(R.id.mSubTitleTv, ELContext.getContext().getString(R.string.resource_5fa8351155c98ff7dda7033356489ea9) )
                                dialogHolder.setText(R.id.mSubTitleTv1, ELContext.getContext().getString(R.string.resource_307a0f498f61805067a69fa4ab76869d) )
                                dialogHolder.setText(R.id.mSubTitle, ELContext.getContext().getString(R.string.resource_c456f6a141b8f8ae94538345fe658942) )
                                dialogHolder.setText(R.id.mSubTitle1, ELContext.getContext().getString(R.string.resource_307a0f498f61805067a69fa4ab76869d) )
                                dialogHolder.setText(R.id.mSubTitle2, ELContext.getContext().getString(R.string.resource_1624f8f1017df9ae96e8cae4bd73c905))
                                dialogHolder.setGone(R.id.mSubTitleTv,false)
                                dialogHolder.setGone(R.id.mActionTv,true)
                                dialogHolder.setGone(R.id.mSubTitleTv1,true)
                                dialogHolder.setGone(R.id.mSubTitle1,true)
                                dialogHolder.setGone(R.id.mSubTitle,true)
                                dialogHolder.setGone(R.id.mSubTitle2,true)
                            }, 17, false)
                        }
                    }
                }

            }
        }
        if(eventRobotBeanJson.contains("TimeTactics")){
            if(eventRobotBean?.items?.timeTactics != null){
                //刷新定时策略
                LiveEventBus.get("REFRESH_TIME_TACTICS",TimeTactics::class.java).post(eventRobotBean?.items?.timeTactics)
                eventRobotBean.items?.timeTactics?.let {
                    showTimeTactivesDialog(it)
                }
            }
        }
        // The multi-map data slots are only cached here; the screen is not redrawn.
        if(eventRobotBeanJson.contains("MultiMapData0")){
            CacheSingleton.getMapInfo()?.setMultiMapData0(eventRobotBean?.items?.multiMapData0)
        }
        if(eventRobotBeanJson.contains("MultiMapData1")){
            CacheSingleton.getMapInfo()?.setMultiMapData1(eventRobotBean?.items?.multiMapData1)
        }
        if(eventRobotBeanJson.contains("MultiMapData2")){
            CacheSingleton.getMapInfo()?.setMultiMapData2(eventRobotBean?.items?.multiMapData2)
        }
        if(eventRobotBeanJson.contains("MultiMapData3")){
            CacheSingleton.getMapInfo()?.setMultiMapData3(eventRobotBean?.items?.multiMapData3)
        }
    }
}
