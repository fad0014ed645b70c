package com.ixsavo.module_robot.ui.details

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.IntentFilter
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileConnectListener
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileDownstreamListener
import com.aliyun.alink.linksdk.channel.mobile.api.MobileConnectState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ldrobot.base_library.bean.SweepArea
import com.ldrobot.base_library.widget.map.LDMapUtils
import com.youth.banner.Banner
import com.ixsavo.module_base.AirDryingTime
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.EventRobotBean
import com.ixsavo.module_base.MidBrushRaise
import com.ixsavo.module_base.MsgData
import com.ixsavo.module_base.MsgErrorDetail
import com.ixsavo.module_base.MultiMapInfoBean
import com.ixsavo.module_base.NotifyBean
import com.ixsavo.module_base.NotifyErrorEventBean
import com.ixsavo.module_base.Ota
import com.ixsavo.module_base.RobotAllStatus
import com.ixsavo.module_base.RobotMap
import com.ixsavo.module_base.RoomCleanValue
import com.ixsavo.module_base.StatusEventBean
import com.ixsavo.module_base.SubMode
import com.ixsavo.module_base.ThingInfo
import com.ixsavo.module_base.WorkMode
import com.ixsavo.module_base.WorkStationProperty
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.util.gsonwrapper.GsonWrapper
import com.ixsavo.module_base.view.banner.DataBean
import com.ixsavo.module_base.weigt.recyclerview.ZAdapter
import com.ixsavo.module_robot.databinding.ActivityRobotDetailBinding
import com.ixsavo.module_robot.ui.home.HomeNewRobotFragment
import com.ixsavo.module_robot.viewmodel.request.RequestRobotDetailsViewModel
import com.ixsavo.module_robot.viewmodel.state.RobotDetailsViewModel
import com.ixsavo.router.JumpUtils
import landeno.view.banner.MultipleTypesAdapter
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch

class RobotNewDetailsActivity : BaseActivity<RobotDetailsViewModel, ActivityRobotDetailBinding>() {

    companion object {
        val TAG: String = RobotNewDetailsActivity::class.java.simpleName
    }

    private val requestRobotDetailsViewModel: RequestRobotDetailsViewModel by viewModels()

    private val connectListener: IMobileConnectListener = IMobileConnectListener { state -> connectListener(this, state) }

    private val listener: IMobileDownstreamListener = object : IMobileDownstreamListener {
            // Dispatches downstream device messages by topic
            override fun onCommand(topic: String, msg: String) {
                // Properties need an exact topic match; the other branches use contains. Checks
                // run in order, so the first branch that matches handles the message.
                if(topic .equals( "/thing/properties")) {
                    val bean: EventRobotBean? = GsonWrapper.fromJson(msg,EventRobotBean::class.java)

                    // When both ids are null this branch is entered, and the null check below then
                    // returns, so a message that failed to parse is never posted.
                    if(bean?.iotId==deviceBinded?.iotId) {
                        if (bean == null) return
                        var str: String = Gson().toJson(bean)

                        // Gson writes compact JSON, so this literal matches an empty items object
                        // exactly; such a message is dropped before it reaches the bus or
                        // parseItems.
                        if (str.contains("\"items\":{}"))return
                        LiveEventBus.get(
                            "ROBOT_EVENT",
                            EventRobotBean::class.java
                        ).post(bean)

                        // parseItems runs in the activity's lifecycleScope, so pending work is
                        // cancelled when the activity is destroyed.
                        lifecycleScope.launch {
                            parseItems(bean, str)
                        }
                    }
                } else if(topic.contains( "thing/event/notify")) {
                    val bean = GsonWrapper.fromJson(msg, NotifyBean::class.java)
                    val operation = bean?.value?.operation
                    // operation may be null; Kotlin's nullable equals then yields false rather
                    // than throwing.
                    if (operation.equals("Unbind")) {
                        val iotId = bean?.value?.iotId
                        // Unbinding the device shown here posts the notice and routes to
                        // "/Home/MainFragment"; unbinding another device shows a dialog and posts
                        // null instead.
                        if(iotId.equals(deviceBinded?.iotId)) {
                            LiveEventBus.get("WIFIUNBIND", NotifyBean::class.java).post(bean)
                            JumpUtils.JumpActivity(_mActivity, "/Home/MainFragment")
                        }else {
                            // This is a plain let on a nullable id, so isNullOrBlank below is the
                            // only guard against null or blank.
                            bean?.value?.iotId.let {
                                if (!it.isNullOrBlank()) {
                                   var lis= HomeNewRobotFragment.listDeviceBinded.filter {
                                        it.iotId==bean?.value?.iotId
                                    }
                                    // Only the first matching entry's nickname is shown; no match
                                    // means no dialog, but null is still posted.
                                    if (lis.isNotEmpty())  showUnBindDialog(lis.get(0).nickName)
                                    LiveEventBus.get("WIFIUNBIND", NotifyBean::class.java)
                                    .post(null)
                                }
                            }

                        }
                    }
                }else if( topic.contains("thing/events") )
                {

                    val bean= GsonWrapper.fromJson(msg, NotifyErrorEventBean::class.java)
                    if(bean?.iotId  == deviceBinded?.iotId) {
                        // Both type and identifier must contain "error", ignoring case, before a
                        // detail lookup is made.
                        if (bean?.type?.contains("error",true) == true && bean?.identifier?.contains("error",true)==true) {
                            // An errorCode of 0 is skipped; a missing code is not filtered here
                            // and is passed on as null.
                            if(!( bean?.value?.errorCode?.equals(0 ) == true ))
                                requestRobotDetailsViewModel.getRobotErrorDetails( "",bean?.value?.errorCode?.toString())
                        }
                    }

                }else if(topic!!.contains("/thing/status") )
                {
                    val bean= GsonWrapper.fromJson(msg, StatusEventBean::class.java)
                    var value =bean?.status?.value
                    // A message without a status value is ignored, as is a value of 1 on the next
                    // line.
                    if(bean==null   || value==null)return
                    if(bean?.status?.value ==1) return
                    // Any other status for the bound device posts its iotId on "NOTONLINE" and
                    // routes back to "/Home/MainFragment".
                    if(bean?.iotId  == deviceBinded?.iotId) {
                        LiveEventBus.get(
                            "NOTONLINE",
                            String::class.java
                        ).post(bean.iotId)

                        JumpUtils.JumpActivity(_mActivity, "/Home/MainFragment")

                    }

                }
            }
            // Every topic is accepted; filtering happens only in onCommand.
            override fun shouldHandle(s: String): Boolean {
                return true
            }
        }

    var retryCount = 3

    var selectType = 1
    private var disposable: Disposable? = null
    val mMultiMapInfoBeans: MutableList<MultiMapInfoBean> = arrayListOf()
    val mAreas = arrayListOf<SweepArea>()
    val roomCleanValue = arrayListOf<ArrayList<RoomCleanValue>>()
    private var mAdapter1: ZAdapter<RoomCleanValue>? = null
    private var mAdapter2: ZAdapter<RoomCleanValue>? = null
    private var mAdapter3: ZAdapter<RoomCleanValue>? = null
    private val mList1: MutableList<RoomCleanValue> = mutableListOf()
    private val mList2: MutableList<RoomCleanValue> = mutableListOf()
    private val mList3: MutableList<RoomCleanValue> = mutableListOf()
    private val roomCleanValueAll: ArrayList<ArrayList<RoomCleanValue?>?> = arrayListOf()
    private val childeRoomCleanValue: ArrayList<RoomCleanValue?> = arrayListOf()
    private val autolayerNumber = arrayListOf<Int>()
    private val currentRoomCleanValue: ArrayList<RoomCleanValue?> = arrayListOf()
    private val currentNumber = arrayListOf<Int>()
    private var dialog: AlertDialog? = null
    private var selectRoomDialog: AlertDialog? = null
    val mAutoAreas = arrayListOf<SweepArea>()
    var isRefreshCode = 0
    var mDialogAreas = arrayListOf<SweepArea>()
    var mDialogAutoAreas = arrayListOf<SweepArea>()
    var useAutoAreaValue: Int? = 0
    var mWorkMode = 0
    var mRobotWorkMode: WorkMode? = null
    private var workStationType: Int? = 0
    private var oldMapId: Int? = null;
    var windPower = 1
    var deepClean: Int? = 0
    var cleanTime: Int? = 0
    var cleanArea: Int? = 0
    var batteryState: Int? = 0
    var water: Int = 1
    var airDryingTime:AirDryingTime? = null
    var mThingInfo: ThingInfo? = null
    var mSubMode: SubMode? = null
    var robotMap:RobotMap?=null
    var robotMap1:RobotMap?=null
    var CLEAN_MODE: Int? = 2
    /**
     * Declared after CLEAN_MODE so it copies its initial value; both start at 2.
     */
    var PRE_CLEAN_MODE: Int? = CLEAN_MODE
    var IS_CLEAN_MODE = false
    var IS_VACUUM_BEFORE_MOP_MODE: Boolean = false
    var WorkStationProperty:WorkStationProperty? = null
    var msgErrorDetail: MsgErrorDetail? = null
    var deviceBinded:DeviceBinded?=null
    var robotAllStatus: RobotAllStatus? = null
    var msgBaseErrorDetail: MsgErrorDetail? = null
    var mOta:Ota? = null
    var isShangXiaShuiOn = false
    var midBrushRaise:MidBrushRaise?=null
    private var isOldMap: Boolean = false

    private var npsTimer: Disposable? = null
    private var mStopFastMap: AppCompatTextView? = null

    private var isSwitch: Boolean = false

    private var mFastRocketIv: AppCompatImageView? = null

    private var onlineDialog: AlertDialog? = null

    private var notOnlineDialog: AlertDialog? = null

    private var mFastTitle: AppCompatTextView? = null

    private var mCutDwonTime: AppCompatTextView? = null
    private var mBehavior: BottomSheetBehavior<*>? = null

    private var toasttimer : Disposable? = null
    private var mRollerDisposable: Disposable? = null

    private var transYAnim: ObjectAnimator? = null
    private var hight: Int = 0
    var mFastAlertDialog: AlertDialog? = null
    var mMasterWheelDialog: AlertDialog? = null
    private var isClickFastMap = false

    var isClickFast0: Boolean = false
    private var mMobileConnectState: MobileConnectState? = null

    private var isClearAutoAreaSelected: Boolean = false
    var ldMapUtils: LDMapUtils? = null

    var isFastShow = false
    private var mDataList: ArrayList<String>? = ArrayList<String>()
    private var mBanner: Banner<DataBean, MultipleTypesAdapter>? = null
    private var StationWaterBoxStatus:String? = "0"
    private var isHaveRoomVaule: Boolean = false

    private var isBackWash:Boolean = false
    var errorMsg: MsgData? = null //记录异常故障错误信息

    var mFastMapUtils: LDMapUtils? = null

    var timeChangeReceiver:TimeChangeAndHomeWatcherReceiver?= null
    var intentFilter: IntentFilter? = null

}
