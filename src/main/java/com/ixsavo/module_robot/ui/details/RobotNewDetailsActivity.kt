/*
 * Runs the robot detail screen. It keeps a long connection to the device message channel, applies
 * property pushes in eventRefreshUI and full snapshots in refreshUI, and redraws the map, header
 * and bottom sheet from shared fields such as mWorkMode, workStationType, CLEAN_MODE, mSubMode,
 * robotMap and roomCleanValue. Both update paths write these fields, and many helpers read the
 * fields rather than their arguments, so a field must be set before the helper that reads it runs.
 * User actions write device properties or call services through IPCManager, and the screen usually
 * changes again only when a later push reports the new value. Listeners are registered in initView
 * and onResume and removed in onDestroy.
 */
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
import android.content.Intent
import android.os.Bundle
import android.os.StrictMode
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.aliyun.alink.linksdk.channel.mobile.api.MobileChannel
import com.aliyun.alink.linksdk.channel.mobile.api.MobileConnectConfig
import com.apkfuns.log2file.LogFileEngineFactory
import com.apkfuns.logutils.LogUtils
import com.blankj.utilcode.util.ConvertUtils
import com.gyf.immersionbar.ImmersionBar
import com.orhanobut.hawk.Hawk
import com.ixsavo.module_base.SystemSettingListEntity
import com.ixsavo.module_base.ext.lifecycle.KtxActivityManger
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.getSystemSettinCache
import com.ixsavo.module_base.network.manager.NetState
import com.ixsavo.module_base.util.getAppVersion
import com.ixsavo.module_base.util.getRobotCategoryData
import com.ixsavo.module_base.util.isGuideFirst
import com.ixsavo.module_base.util.isOpenFastMap
import com.ixsavo.module_base.util.isOpenSweepAfterSwag
import com.ixsavo.module_base.util.showCustomAlertDialog
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import java.util.Locale
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.setSystemSettinCache
import com.ixsavo.module_base.util.ShowAlertDialog
import com.ixsavo.module_base.util.setNoticeStationUpgrade
import com.ixsavo.module_base.util.setOtaInfo
import android.graphics.Color
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ldrobot.base_library.utils.BaseJsonParseUtils
import com.ixsavo.module_base.MultiMapInfoBeanMaps
import com.ixsavo.module_base.TimeTactics
import com.ixsavo.module_base.util.CacheSingleton
import com.ixsavo.module_base.util.isStationWaterBoxStatusChanger
import com.ixsavo.module_base.util.getWaterAssemblyOnLineCode
import com.ixsavo.module_base.util.isWaterAssemblyOnLine
import com.ixsavo.module_base.util.isSupportP102
import com.ixsavo.module_base.util.setCleanModeOfWorkMode
import com.ixsavo.module_base.util.setNewMap
import com.ixsavo.module_base.util.setRobotBatteryState
import com.ixsavo.module_robot.utils.checkSweepAfterDrag
import com.ixsavo.module_robot.utils.getWorkStationStateTv
import galvenix.ui.details.RobotNewDetailsAction
import android.annotation.SuppressLint
import com.ixsavo.module_base.ClickRecordReq
import com.ixsavo.module_base.EditRobotMap
import com.ixsavo.module_base.PRODUCT_ID
import com.ixsavo.module_base.util.getBaseStationVerSion
import com.ixsavo.module_base.util.getRobotName
import com.ixsavo.module_base.util.getRobotTimeTactics
import com.ixsavo.module_base.util.getUserId
import com.ixsavo.module_base.util.getUserToken
import com.ixsavo.module_base.util.isNewMap
import com.ixsavo.module_base.EditMap
import com.ixsavo.module_base.util.getBaseLightBaseStationVersion
import com.ixsavo.module_base.util.getFastMapOfWorkMode
import com.ixsavo.module_base.util.getRobotLightVersion
import com.ixsavo.module_base.util.is126FastMap
import com.ixsavo.module_base.util.isFirmwareSupport
import com.ixsavo.module_base.util.isSupportBaseLight
import com.ixsavo.module_base.util.setRobotSettingData
import com.ixsavo.module_base.MasteWheel
import com.ixsavo.module_base.util.setMasterWheelStuck
import com.ixsavo.module_robot.utils.isInStation
import com.ixsavo.module_robot.utils.isShowRobotBreath
import android.graphics.BitmapFactory
import com.ixsavo.module_base.util.getStopFastMapOfWorkMode
import com.ixsavo.module_base.util.setFatMapOfWorkMode
import com.ixsavo.module_base.util.setStopFatMapOfWorkMode
import com.ixsavo.module_base.view.OneTextDialog
import com.ixsavo.module_robot.utils.IconUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import android.content.Context
import com.ixsavo.module_base.alapi.bean.InvokeServiceRequest
import com.ixsavo.module_base.callback.AliDefaultIPanelEntityCallBack
import com.ixsavo.module_base.ext.loadHtml
import com.ixsavo.module_base.util.setFatMapOf126
import com.ixsavo.module_base.util.ShowAlertMatchDialog
import android.view.Gravity
import com.alibaba.fastjson.JSONObject
import com.ixsavo.module_base.util.ShowNpsAlertDialog
import com.ixsavo.module_base.util.getMasterWheelStuck
import androidx.core.view.isVisible
import com.ldrobot.base_library.common.HideActiveArea
import com.ixsavo.module_base.Data
import com.ixsavo.module_base.MapManagerInfo
import com.ixsavo.module_base.mark_0_7
import com.ixsavo.module_base.mark_8_15
import com.ixsavo.module_base.mark_16_23
import com.ixsavo.module_base.util.getNoticeStationUpgrade
import com.blankj.utilcode.util.VibrateUtils
import com.ixsavo.module_base.ClickRecord
import com.ixsavo.module_base.ext.view.clickNoOneRepeat
import com.ixsavo.module_base.ext.view.clickTwoeRepeat
import com.ixsavo.module_base.util.setRecordExceptionClicked
import com.ixsavo.module_robot.view.BottomMapNormalDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.ixsavo.module_base.ext.util.toHtml
import com.ixsavo.module_base.util.ToastUtil
import com.ldrobot.base_library.LDSdkInit
import com.ldrobot.base_library.widget.map.OnSweepMapSurfaceViewListener
import com.ldrobot.base_library.widget.map.OnSweepMapSurfaceViewWrap
import com.ixsavo.module_robot.maputils.setMapType
import landeno.util.MapColor
import com.ixsavo.module_base.GetErrorReq
import com.ixsavo.module_base.NPSEntity
import com.ixsavo.module_base.util.CleaningFluidPump
import com.ixsavo.module_base.util.getStationWaterBoxStatus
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
import com.ixsavo.module_base.view.guide.Curtain
import com.ixsavo.module_base.view.guide.CurtainFlow
import com.ixsavo.module_base.view.guide.shape.RoundShape
import galvenix.ui.details.GuideAction
import android.graphics.drawable.GradientDrawable
import com.ixsavo.module_base.PushMsg
import com.ixsavo.module_base.view.setTypeFaceStyle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixsavo.module_base.util.isSwitchGuideFirst
import java.util.Timer
import kotlin.concurrent.schedule
import android.graphics.Typeface
import java.util.HashMap
import android.content.BroadcastReceiver
import android.content.DialogInterface
import com.ixsavo.module_base.view.dialog.base.OnDialogDismissListener
import com.ixsavo.module_robot.ui.dialog.MapEditLdialog

/**
 * The screen keeps its device state in mutable fields that the push listener, the snapshot path
 * and the click handlers all read and write. Fields that are not private are passed along with
 * `this` to helper objects such as RobotPropertiesLambda, OtaInfoLambda and FastMapDialogInit.
 */
@Suppress("DEPRECATION")
class RobotNewDetailsActivity : BaseActivity<RobotDetailsViewModel, ActivityRobotDetailBinding>() {

    /**
     * TAG is the simple class name. refreshUiFromStatus takes the activity as a parameter, so
     * refreshUI can hand it to runOnUiThread with the snapshot it has just applied.
     */
    companion object {
        val TAG: String = RobotNewDetailsActivity::class.java.simpleName
        /**
         * Redraws the main map from a full snapshot. It first decides whether to drop the
         * automatic room selection, then reloads the sweep map unless the user is choosing rooms,
         * and finally always draws the history and current paths from the snapshot.
         */
        private fun refreshUiFromStatus(
            activity: RobotNewDetailsActivity,
            status: RobotAllStatus
        ) {
            // The selection is only touched when none of the three room-sequence rows is selected,
            // so a row the user picked keeps its rooms highlighted.
            if (
                !activity.mDatabind.includeBottom.mRecyclerView1SelectIv.isSelected
                && !activity.mDatabind.includeBottom.mRecyclerView2SelectIv.isSelected
                && !activity.mDatabind.includeBottom.mRecyclerView3SelectIv.isSelected
            ) {
                // The empty branch keeps the selection in modes 2, 10 and 19 and on maps with no
                // area whose mode is "autolayer" (compared ignoring case). A null area list counts
                // as false, so it also keeps the selection. Only an idle auto-layer map stops
                // following and clears the automatic selection.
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
            // Reloading the map would drop the rooms being chosen, so it is skipped only while
            // autoAreaId is non-empty and mWorkMode is 0. In every other case the map is set again
            // from robotMap.
            if (activity.ldMapUtils?.autoAreaId.isNullOrEmpty().not()
                && activity.mWorkMode == 0
            ) {

            } else {
                activity.ldMapUtils?.setSweepMap(activity.robotMap?.data)
            }
            // Both paths are passed as their toString() forms; a missing path value stays null
            // through the safe calls, so the map utility receives null for it.
            activity.ldMapUtils?.setSweepPathData(
                status.data?.hisPath?.value?.toString(),
                status.data?.curPath?.value?.toString()
            )
        }
    }

    /**
     * Activity-scoped view model that sends the network requests; its results are observed in
     * createObserver and initData.
     */
    private val requestRobotDetailsViewModel: RequestRobotDetailsViewModel by viewModels()

    // Logs each long-connection state change and reconnects after a disconnect or failure
    private val connectListener: IMobileConnectListener = IMobileConnectListener { mobileConnectState ->
        mMobileConnectState = mobileConnectState
        if (MobileConnectState.CONNECTED == mobileConnectState) {
            tag("长链接状态", "已连接")
            // A successful connection restores the full budget of 3 retries for the next run of
            // failures.
            retryCount = 3
        } else if (MobileConnectState.DISCONNECTED == mobileConnectState) {
            tag("长链接状态", "已断开")
            // A disconnect restarts the channel through appConnect(); CONNECTED also refills the
            // retry count, and CONNECTING only logs.
            appConnect()
        } else if (MobileConnectState.CONNECTING == mobileConnectState) {
            tag("长链接状态", "连接中")
        } else if (MobileConnectState.CONNECTFAIL == mobileConnectState) {
            tag("长链接状态", "连接失败")
            // A failed attempt also restarts the channel while retries remain. appConnect() hands
            // this same listener to startConnect, so later failures use up the remaining retries.
            if (retryCount > 0) {
                retryCount--
                appConnect()
            }
        }
        // The state name is written to the header after every change; the field is set at the top
        // of this same callback, so it is never null here.
        mDatabind.includeHead.mConnectStateTv.text = mMobileConnectState.toString()
    }

    /**
     * Receives every downstream message. Topics are tested in the order properties, notify,
     * events, status, and the first match wins; the properties test is an exact match while the
     * others are substring tests.
     */
    private val listener: IMobileDownstreamListener = object : IMobileDownstreamListener {
            // Dispatches downstream device messages by topic
            override fun onCommand(topic: String, msg: String) {
                // Property pushes: only the exact topic "/thing/properties" lands here, and only
                // beans whose iotId equals the bound device's id are used.
                if(topic .equals( "/thing/properties")) {
                    val bean: EventRobotBean? = GsonWrapper.fromJson(msg,EventRobotBean::class.java)

                    // The ids are compared before the null check, so when both the bean and the
                    // device id are null the comparison passes; the explicit return on the next
                    // line is what stops a failed parse.
                    if(bean?.iotId==deviceBinded?.iotId) {
                        if (bean == null) return
                        // The bean is turned back into JSON text so that later steps can test
                        // which properties a push carries by searching the text for their names.
                        var str: String = Gson().toJson(bean)

                        // A push whose items object is empty has nothing to apply and is dropped
                        // before it is broadcast.
                        if (str.contains("\"items\":{}"))return
                        // Other screens listening on ROBOT_EVENT get the bean before this screen
                        // redraws.
                        LiveEventBus.get(
                            "ROBOT_EVENT",
                            EventRobotBean::class.java
                        ).post(bean)

                        // refreshRobotUi runs in the lifecycle scope with the activity, the bean
                        // and its JSON text, so it stops with the activity's lifecycle.
                        lifecycleScope.launch {
                            refreshRobotUi(this@RobotNewDetailsActivity, bean, str)
                        }
                    }
                } else if(topic.contains( "thing/event/notify")) {
                    val bean = GsonWrapper.fromJson(msg, NotifyBean::class.java)
                    val operation = bean?.value?.operation
                    // equals on a nullable String is the Kotlin extension, so a missing operation
                    // gives false instead of throwing.
                    if (operation.equals("Unbind")) {
                        val iotId = bean?.value?.iotId
                        // Unbinding this screen's own device posts the bean on WIFIUNBIND and
                        // leaves for the main page.
                        if(iotId.equals(deviceBinded?.iotId)) {
                            LiveEventBus.get("WIFIUNBIND", NotifyBean::class.java).post(bean)
                            JumpUtils.JumpActivity(_mActivity, "/Home/MainFragment")
                        }else {
                            // Another device was unbound. `let` runs even when the id is null, so
                            // the blank check guards the body; the nickname of the first match in
                            // HomeNewRobotFragment.listDeviceBinded is shown, and WIFIUNBIND is
                            // posted with null whether or not a match was found.
                            bean?.value?.iotId.let {
                                if (!it.isNullOrBlank()) {
                                   var lis= HomeNewRobotFragment.listDeviceBinded.filter {
                                        it.iotId==bean?.value?.iotId
                                    }
                                    if (lis.isNotEmpty())  showUnBindDialog(lis.get(0).nickName)
                                    LiveEventBus.get("WIFIUNBIND", NotifyBean::class.java)
                                    .post(null)
                                }
                            }

                        }
                    }
                }else if( topic.contains("thing/events") )
                {

                    // Event topic: an event for this device counts as an error only when both its
                    // type and its identifier contain "error", ignoring case.
                    val bean= GsonWrapper.fromJson(msg, NotifyErrorEventBean::class.java)
                    if(bean?.iotId  == deviceBinded?.iotId) {
                        if (bean?.type?.contains("error",true) == true && bean?.identifier?.contains("error",true)==true) {
                            // A code of 0 skips the lookup. A missing code does not: `null ==
                            // true` is false, so the request is sent with a null code string.
                            if(!( bean?.value?.errorCode?.equals(0 ) == true ))
                                requestRobotDetailsViewModel.getRobotErrorDetails( "",bean?.value?.errorCode?.toString())
                        }
                    }

                }else if(topic!!.contains("/thing/status") )
                {
                    // Status topic: a status value of 1 is ignored; any other value for this
                    // device posts its id on NOTONLINE and leaves for the main page.
                    val bean= GsonWrapper.fromJson(msg, StatusEventBean::class.java)
                    var value =bean?.status?.value
                    // An unparsable message or a missing status value returns before the device id
                    // is compared.
                    if(bean==null   || value==null)return
                    if(bean?.status?.value ==1) return
                    if(bean?.iotId  == deviceBinded?.iotId) {
                        LiveEventBus.get(
                            "NOTONLINE",
                            String::class.java
                        ).post(bean.iotId)

                        JumpUtils.JumpActivity(_mActivity, "/Home/MainFragment")

                    }

                }
            }
            // Every topic is accepted here; filtering is done in onCommand.
            override fun shouldHandle(s: String): Boolean {
                return true
            }
        }

    /**
     * Connection failures left before CONNECTFAIL stops calling appConnect. CONNECTED refills it
     * to 3, and DISCONNECTED reconnects without using it.
     */
    var retryCount = 3

    /**
     * Cleaning scope 1, 2 or 3. Sub-mode pushes set it (1 or 5 give 1, 6 gives 2, 2 gives 3) and
     * startClean derives it again from the map selection before sending.
     */
    var selectType = 1
    /**
     * Countdown subscription of the quick-map dialog; it is disposed before each new countdown,
     * when a countdown ends, when the dialog is closed by a mode change and in onDestroy.
     */
    private var disposable: Disposable? = null
    /**
     * Saved maps from the last MultiMapsInfo push or snapshot that carried them. The list is
     * cleared and refilled each time and is used to decide whether the current mapId is an already
     * saved map.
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
     * Adapters for the three horizontal room-sequence rows. They are built in initBottomSheet,
     * which runs in a coroutine launched from initView, so they are null before that and every use
     * is null-safe.
     */
    private var mAdapter1: ZAdapter<RoomCleanValue>? = null
    private var mAdapter2: ZAdapter<RoomCleanValue>? = null
    private var mAdapter3: ZAdapter<RoomCleanValue>? = null
    //============RecyclerView=======开始===============================================================
    val mList1: MutableList<RoomCleanValue> = ArrayList()

    /**
     * mList1 to mList3 back the three adapters. referCleaningSequence clears and refills them from
     * roomCleanValue, and each item binder compares the position with its own list's size to hide
     * the arrow after the last room.
     */
    val mList2: MutableList<RoomCleanValue> = ArrayList()

    val mList3: MutableList<RoomCleanValue> = ArrayList()

    //分区信息相关
    val roomCleanValueAll: ArrayList<ArrayList<RoomCleanValue>> = ArrayList()

    /**
     * Scratch lists for pullroomCleanValue: childeRoomCleanValue is rebuilt from the map's
     * auto-layer areas, autolayerNumber holds their ids in map order, and currentNumber holds one
     * row's ids at a time. All are cleared at the start of each pull.
     */
    val childeRoomCleanValue: ArrayList<RoomCleanValue> = ArrayList()
    val autolayerNumber: ArrayList<Int> = ArrayList()
    val currentRoomCleanValue: ArrayList<RoomCleanValue> = ArrayList()
    /**
     * selectStatus also reuses currentNumber for the ids it sends to setSelectAutoIds.
     */
    val currentNumber: ArrayList<Int> = ArrayList()

    /**
     * Unbind notice for another device. showUnBindDialog returns while it is showing, so a burst
     * of notices opens only one dialog.
     */
    private var dialog: AlertDialog? = null
    /**
     * Assigned by the guide adapter's callback; dismissed whenever the bottom sheet collapses,
     * hides or starts dragging.
     */
    var selectRoomDialog: AlertDialog? = null  //选择房间dialog
    //自动分割的数据
    val mAutoAreas = ArrayList<SweepArea>()
    /**
     * Counts successful AreaInfoArray writes from saveRobotMap; a failed write leaves it unchanged
     * and shows a toast.
     */
    var isRefreshCode= 0 //更新成功的标示
    var mDialogAreas = arrayListOf<SweepArea>()
    var mDialogAutoAreas = arrayListOf<SweepArea>()
    /**
     * The personalisation switch is drawn on only for the value 1; 0, other values and null all
     * draw it off in refershUserAutoStateUI. It is set by pushes, snapshots and
     * setUseAutoAreaValue.
     */
    var useAutoAreaValue: Int? = 0
    /**
     * Latest work mode. workMode() is the setter that also redraws the header, buttons and map,
     * and many click handlers branch on this value.
     */
    var mWorkMode = 0
    var mRobotWorkMode: WorkMode? = null
    /**
     * Latest WorkStationState value, null until the first push or snapshot. Values 1 to 4, 6 and 8
     * make several handlers refuse with a toast, and workMode() resets it to 0 when the mode
     * becomes 0.
     */
    private var workStationType :Int? = null

    /**
     * mapId at the moment the quick-map dialog opens. A later map push with the same id keeps the
     * dialog's map hidden when the user started quick mapping.
     */
    var oldMapId: Int? = null
    /**
     * Suction level last reported. suction() selects button 1 or 3 for those values and button 2
     * for any other value.
     */
    var windPower = 1
    /**
     * Cleaning-times value; cleaningTime() handles 0 and 1 and ignores anything else.
     */
    var deepClean: Int? = 0
    /**
     * Pushes store the raw CleanRunTime and show it divided by 60, while snapshots store the value
     * already divided by 60, so the field's unit depends on which path wrote it last.
     */
    var cleanTime: Int? = 0
    var cleanArea: Int? = 0
    /**
     * Battery level. startFastMap refuses to start below 50 when the 1.3.3_4350 firmware check
     * holds.
     */
    var batteryState: Int? = 0
    var water: Int = 1
    var airDryingTime:AirDryingTime? = null
    /**
     * Supplies firmwareVersion for every isFirmwareSupport check in this class; a null object
     * passes a null version to those checks.
     */
    var mThingInfo: ThingInfo? = null
    /**
     * Latest sub-mode. Value 7 drives the quick-map dialog and value 6 the room-sequence pull.
     */
    var mSubMode: SubMode? = null
    /**
     * robotMap and robotMap1 are parsed separately from the same first devMapSend entry, so they
     * are distinct objects. robotMap feeds the main map and most size checks; robotMap1 feeds the
     * quick-map view and the bottom-sheet thumbnail.
     */
    var robotMap:RobotMap?=null
    var robotMap1:RobotMap?=null
    /**
     * Clean mode 0 to 3 as the device reports it. Tabs use a different index: mode 0 is tab 2, 1
     * is tab 1, 2 is tab 0 and 3 is tab 3.
     */
    var CLEAN_MODE: Int? = 2
    /**
     * Last clean mode seen while not in vacuum-before-mop mode; both update paths also store it
     * per device with setCleanModeOfWorkMode.
     */
    var PRE_CLEAN_MODE: Int? = CLEAN_MODE
    /**
     * Feature flags read in initView from the cached system settings or from deviceBinded.
     * IS_CLEAN_MODE decides whether the clean-mode tabs and their header labels are used.
     */
    var IS_CLEAN_MODE = false
    var IS_VACUUM_BEFORE_MOP_MODE: Boolean = false
    /**
     * Latest station property; showAirDryingTime compares it with fengGanClose and the quiet code.
     */
    var WorkStationProperty:WorkStationProperty? = null
    /**
     * Details of the robot error banner (mRobotErrorLl); msgBaseErrorDetail below holds the
     * station banner's (mBaseRobotErrorLl). Their openPath decides where each detail click goes.
     */
    var msgErrorDetail: MsgErrorDetail? = null
    /** 绑定设备 */
    @JvmField
    var deviceBinded: DeviceBinded? = null
    /**
     * 保存当前机器人的所有状态
     */
    var robotAllStatus: RobotAllStatus? = null

    /**
     * Filled by robotErrorRecord; read by mDetailTvClick.
     */
    var msgBaseErrorDetail: MsgErrorDetail? = null
    /**
     * Last OTA info parsed from the OTA list request.
     */
    var mOta:Ota? = null
    var isRobotUpdateOta = false
    /**
     * Whether the water assembly reports online. While true, the slop-pail-full and
     * water-box-empty bits raise no error code, and cleaningFluidInPlaceStatus only checks the
     * fluid pump in this state.
     */
    var isShangXiaShuiOn = false
    /**
     * When IS_CLEAN_MODE is false, its value 0 selects one header label and any other value the
     * other.
     */
    var midBrushRaise:MidBrushRaise?=null
    /**
     * 当前地图是否为已保存的地图
     */
    private var isOldMap = false

    /**
     * One-shot 10-second timer started in initData that requests the NPS survey; disposed in
     * onDestroy.
     */
    private var npsTimer: Disposable? = null
    /**
     * Views of the quick-map dialog. Nothing in this class assigns them, and every use is
     * null-safe, so they only take effect once the dialog code sets them.
     */
    var mStopFastMap: AppCompatTextView? = null
    /**
     * Mirror of the personalisation switch; only refershUserAutoStateUI sets it, from
     * useAutoAreaValue.
     */
    private var isSwitch: Boolean = false

    var mFastRocketIv: AppCompatImageView? = null
    /**
     * 上下水组件接入弹框
     */
    private var onlineDialog : AlertDialog ?= null

    /**
     * 上下水组件未接入弹框
     */
    private var notOnlineDialog : AlertDialog ?= null

    /**
     * Title of the quick-map dialog; fastWorkStartSubMode switches its text between the countdown
     * and mapping states.
     */
    var mFastTitle: AppCompatTextView? = null

    /**
     * Countdown text of the quick-map dialog, shown only in modes 10 and 11.
     */
    var mCutDwonTime: AppCompatTextView? = null
    /**
     * Null until initBottomSheet runs; every state change goes through ?. so early clicks are
     * ignored.
     */
    private var mBehavior: BottomSheetBehavior<*>? = null  // bottomsheet 的操作状态
    /**
     * 16-second timeout started by setFengGanState; disposed before each restart and in onDestroy.
     */
    private var toasttimer : Disposable? = null
    /**
     * Per-second countdown of the wheel-stuck dialog's OK button.
     */
    private var mRollerDisposable: Disposable? = null

    /**
     * Rocket animation of the quick-map dialog: started with infinite repeat when mapping reaches
     * mode 2 or 19, cancelled and ended in modes 10 and 11.
     */
    var transYAnim: ObjectAnimator? = null
    private var hight: Int = 0
    /**
     * Quick-map dialog. showFastMap creates a new one only when none is showing, and several mode
     * changes dismiss it.
     */
    var mFastAlertDialog: AlertDialog? = null
    /**
     * Wheel-stuck warning opened by startClean; a switch to mode 2 dismisses it and records the
     * stuck flag as false.
     */
    var mMasterWheelDialog: AlertDialog? = null
    /**
     * 是否点击了快速建图
     */
    private var isClickFastMap = false

    /**
     * Lets fastStartSubMode reopen the quick-map dialog in mode 0 right after a click on firmware
     * that fails the 1.2.6_4342 check; each pass clears it.
     */
    var isClickFast0: Boolean = false
    /**
     * Last connection state from connectListener; null until the first callback, which makes
     * onResume connect.
     */
    private var mMobileConnectState: MobileConnectState? = null

    /**
     * 是否已清除自动分区的选中
     */
    private var isClearAutoAreaSelected :Boolean = false

    /**
     * Main map renderer created in loadMap; null until that coroutine runs, so all calls go
     * through ?.
     */
    var ldMapUtils: LDMapUtils? = null

    /**
     * Set once showFastMap has run; the older-firmware branch of fastStartSubMode needs it to
     * reopen the dialog.
     */
    var isFastShow = false
    private var mDataList: ArrayList<String>? = ArrayList<String>()
    private var mBanner: Banner<DataBean, MultipleTypesAdapter>? = null
    /**
     * Raw station water box status, defaulting to "0"; cleaningFluidInPlaceStatus parses it with
     * getStationWaterBoxStatus.
     */
    private var StationWaterBoxStatus:String? = "0"
    private var isHaveRoomVaule: Boolean = false

    /**
     * 是否是反拖
     */
    private var isBackWash = false

    /**
     * Last message from SHOW_MSG; its title is used to look up error details when its iotId
     * contains this device's id.
     */
    var errorMsg: MsgData? = null //记录异常故障错误信息

    /**
     * Renderer of the quick-map dialog's map; map and path updates reach it only while it is
     * non-null.
     */
    var mFastMapUtils: LDMapUtils? = null

    /**
     * Registered in onResume only while null, so repeated resumes register once; unregistered and
     * reset in onDestroy.
     */
    var timeChangeReceiver:TimeChangeAndHomeWatcherReceiver?= null
    /**
     * Built in initView and first used in onResume, so the filter exists before the receiver is
     * registered.
     */
    var intentFilter: IntentFilter? = null

    /**
     * One-time setup: status bar, data binding, map and bottom sheet in a coroutine, channel
     * listeners, log file engine, the broadcast filter, quick-map visibility, guide, feature flags
     * and the locale-based margin.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .titleBar(mDatabind.mView)
            .statusBarDarkFont(true)
            .init()
        mDatabind.vm = mViewModel
        mDatabind.click = ProxyClick()
        // The title starts from deviceBinded's nickname; onResume replaces it with getRobotName
        // for the device.
        mDatabind.includeHead.mTitle.text = deviceBinded?.nickName

        // Launched rather than called directly, so the map and bottom sheet are set up after
        // initView returns; until then ldMapUtils and mBehavior are null, which their ?. calls
        // tolerate.
        lifecycleScope.launch {
            loadMap()

            initBottomSheet()
        }

        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
        // Both listeners are registered on the process-wide MobileChannel instance and removed
        // again in onDestroy.
        MobileChannel.getInstance().registerDownstreamListener(true, listener)
        MobileChannel.getInstance().registerConnectListener(true, connectListener)
        LogUtils.getLog2FileConfig()
            .configLogFileEngine(LogFileEngineFactory(this))

        // ACTION_TIME_TICK arrives once a minute and makes the receiver re-send AppState; the
        // screen and system-dialog actions reach onReceive but change nothing there.
        intentFilter = IntentFilter()
        intentFilter?.addAction(Intent.ACTION_TIME_TICK)
        intentFilter?.addAction(Intent.ACTION_SCREEN_OFF)
        intentFilter?.addAction(Intent.ACTION_SCREEN_ON)
        intentFilter?.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)

        // The quick-map entry and its label are shown or hidden together.
        if (isOpenFastMap()) {
            mDatabind.mFastMapLl?.visibility = View.VISIBLE

            mDatabind.mFastMapLlTv.visibility = View.VISIBLE
        } else {
            mDatabind.mFastMapLl?.visibility = View.GONE
            mDatabind.mFastMapLlTv.visibility = View.GONE

        }

        // The guide banner runs only while isGuideFirst is true; initGuideAdapte clears the flag.
        if (isGuideFirst()) {
            initGuideAdapte()
        }
        // With a cached settings list, each flag is taken from deviceBinded only when its key
        // (VacuumOrSweep or VacuumBeforeMop) has value 1, otherwise it stays at its current value.
        // Without a cache both flags come straight from deviceBinded and the settings are
        // requested, to be cached by systemSettingCallback.
        try {
            lifecycleScope.launch {
                val cache: SystemSettingListEntity? = getSystemSettinCache(deviceBinded?.iotId)
                if (cache != null) {
                    cache.systemSettings?.forEach { bean ->
                        if (bean.systemFunKey == "VacuumOrSweep") {

                            if (bean.systemFunValue == 1) {
                                IS_CLEAN_MODE = deviceBinded?.isCleanMode ?: false
                            }
                        }
                        if (bean.systemFunKey == "VacuumBeforeMop") {
                            if (bean.systemFunValue == 1) {
                                IS_VACUUM_BEFORE_MOP_MODE =
                                    deviceBinded?.isVacuumBeforeMopCleanMode ?: false
                            }
                        }
                    }
                } else {
                    IS_CLEAN_MODE = deviceBinded?.isCleanMode ?: false
                    IS_VACUUM_BEFORE_MOP_MODE = deviceBinded?.isVacuumBeforeMopCleanMode ?: false
                    requestRobotDetailsViewModel.getSystemSettingData(
                        deviceBinded?.iotId, getAppVersion(this@RobotNewDetailsActivity)
                    )
                }
            }


        } catch (e: Exception) {
            // Defaults if the launch throws: the clean-mode tabs on and vacuum-before-mop off.
            IS_CLEAN_MODE = true
            IS_VACUUM_BEFORE_MOP_MODE = false
        }


        // The sweep-after-drag control is made INVISIBLE rather than GONE, so it keeps its space
        // in the layout.
        if (IS_VACUUM_BEFORE_MOP_MODE && isOpenSweepAfterSwag()) {
            mDatabind.mSweepAfterDragContainer.visibility = View.VISIBLE
        } else {
            mDatabind.mSweepAfterDragContainer.visibility = View.INVISIBLE
        }

        // Only the stored Chinese locale gets a 20 dp start margin on the sweep-and-mop tab; any
        // other stored value, or none, gets 0.
        if (Hawk.get<Locale>("LANGUAGE") == Locale.CHINA) {
            val layoutParams = mDatabind.includeBottom.mSaoTuo.layoutParams
            (layoutParams as ConstraintLayout.LayoutParams).marginStart = ConvertUtils.dp2px(20f)
        } else {
            val layoutParams = mDatabind.includeBottom.mSaoTuo.layoutParams
            (layoutParams as ConstraintLayout.LayoutParams).marginStart = 0
        }
        tag("物模型数据", "地图页面获取的动态配置数据${Gson().toJson(deviceBinded)}")
    }

    override fun onNetworkStateChanged(netState: NetState) {
        super.onNetworkStateChanged(netState)
        if (netState.isSuccess) {
            tag("长链接状态", "当前网络状态正常")
        } else {
            tag("长链接状态", "当前无网状态")
        }
    }

    /**
     * Restarts the long connection: both listeners are removed, a connection is started with the
     * categoryId of this device's robot category as app key, and the downstream listener is
     * registered again. connectListener is passed to startConnect instead of being re-registered,
     * which is how later state changes reach it.
     */
    fun appConnect() {
        MobileChannel.getInstance().unRegisterConnectListener(connectListener)
        MobileChannel.getInstance().unRegisterDownstreamListener(listener)
        val config = MobileConnectConfig()
        config.appkey = getRobotCategoryData(deviceBinded?.iotId)?.categoryId
        MobileChannel.getInstance().startConnect(this, config, connectListener)
        MobileChannel.getInstance().registerDownstreamListener(true, listener)
    }

    /**
     * Called from the channel callback, so the dialog is built on the UI thread of whatever
     * activity is in front; a null nickname falls back to a default string.
     */
    private fun showUnBindDialog(nickname: String?) {
        if (dialog?.isShowing == true) {
            return
        }
        KtxActivityManger.currentActivity?.runOnUiThread {
            dialog = KtxActivityManger.currentActivity?.showCustomAlertDialog(R.layout.dialog_wifi_unbind,
                { alertDialog ->
                    alertDialog.findViewById<AppCompatTextView>(R.id.appCompatTextView15).text =
                        String.format(
                            ELContext.getContext().getString(R.string.resource_bb8b3a8bea5792950869fc9b2476b7e7),
                            nickname ?: ELContext.getContext()
                                .getString(R.string.resource_871aaa2a6965f4766fc5d7656b989795)
                        )
                    alertDialog.findViewById<View>(R.id.mSure).click {
                        alertDialog.dismiss()
                    }
                })
        }
    }

    /**
     * 空状态处理
     */
    internal fun showEmpty(isEmpty: Boolean) {
        mDatabind.mLoading.visibility = View.GONE
        mDatabind.mLoadingError.visibility = View.GONE
        mDatabind.mLoadingSuccess.visibility = View.VISIBLE
    }

    /**
     * Observes the request results. LiveData observe delivers on the main thread and stops with
     * this activity's lifecycle.
     */
    override fun createObserver() {
        super.createObserver()
        val owner: LifecycleOwner = this
        requestRobotDetailsViewModel.run {
            // A true result resets the recharge button to its idle label, colour and icon.
            startCleanCallback.observe(owner) {
                if (it) {
                    this@RobotNewDetailsActivity.runOnUiThread {
                        mDatabind.mRecharge?.text = ELContext.getContext()
                            .getString(R.string.resource_6294abfe2d4ae2c571ff05e480419eef)
                        mDatabind.mRecharge?.setTextColor(
                            ContextCompat.getColor(
                                this@RobotNewDetailsActivity, R.color.color_666666
                            )
                        )
                        mDatabind.mRechargeIv?.setImageResource(R.mipmap.dtxq_icon_hc)
                    }

                }
            }

            // Station error banner. Push messages are queried again on every result. The banner
            // shows when malfunctionTips is non-blank; its detail link shows for any
            // malfunctionPage other than "0", and for "0" only with errorCode "-3468".
            robotErrorRecord.observe(owner) {
                getPushMessage()
                tag("异常消息", it)
                if (it.isSuccess) {
                    msgBaseErrorDetail = it.data
                    if (msgBaseErrorDetail != null && msgBaseErrorDetail?.malfunctionTips?.isNotBlank() == true) {
                        mDatabind.mBaseRobotErrorLl?.visibility = View.VISIBLE
                        mDatabind.mBaseErrorTv?.text = msgBaseErrorDetail?.malfunctionTips
                        if (msgBaseErrorDetail?.malfunctionPage == "0") {
                            if (msgBaseErrorDetail?.errorCode == "-3468") {
                                mDatabind.mBaseWatchDetailTv?.visibility = View.VISIBLE
                            } else {
                                mDatabind.mBaseWatchDetailTv?.visibility = View.GONE
                            }
                        } else {
                            mDatabind.mBaseWatchDetailTv?.visibility = View.VISIBLE
                        }

                    }
                } else {
                    // A failed request hides the banner; a successful one with blank tips leaves
                    // it as it was.
                    mDatabind.mBaseRobotErrorLl?.visibility = View.GONE
                }
            }

            // A successful NPS result opens the survey dialog.
            npsCallBack.observe(owner) {
                if (it.isSuccess) {
                    showNPSDialog(it?.data)
                }
            }

            // Robot error banner. errorCode "6034" hides the timer row; a result with non-blank
            // tips shows the banner and its detail link. A failed result changes nothing.
            messageErrorCallback.observe(owner) {
                getPushMessage()
                tag("异常消息", it)
                this@RobotNewDetailsActivity.runOnUiThread {
                    if (it?.isSuccess == true) {
                        msgErrorDetail = it.data
                        if (msgErrorDetail?.errorCode == "6034") {
                            mDatabind.mTimerCon.visibility = View.GONE
                        }
                        if (msgErrorDetail != null && msgErrorDetail?.malfunctionTips?.isNotBlank() == true) {
                            mDatabind.mRobotErrorLl?.visibility = View.VISIBLE
                            mDatabind.mErrorTv?.text = msgErrorDetail?.malfunctionTips
                            mDatabind.mWatchDetailTv?.visibility = View.VISIBLE
                        }
                    }
                }
            }

            // true records that the station upgrade notice was sent for this device.
            noticeStationUpgradeCallback.observe(owner) { it ->
                if (it) {
                    setNoticeStationUpgrade(deviceBinded?.iotId)
                }
            }

            // The app-side version check answering true starts the device OTA lookup.
            otaVersionCallback.observe(owner) {
                if (it.isSuccess && it.data == true) {
                    getOta()
                }
            }

            // Only non-empty settings lists are cached, so initView keeps requesting them while
            // none are returned.
            systemSettingCallback.observe(owner) { it ->
                if (it.isSuccess && it.data != null) {
                    if (it.data?.systemSettings?.isNotEmpty() == true) {
                        //缓存
                        setSystemSettinCache(deviceBinded?.iotId, it.data)
                    }
                }
            }
        }
    }

    /**
     * 获取固件列表，查看是否有可升级固件
     */
    private fun getOta() {
        // Two independent requests: the thing info goes to OtaInfoLambda, and the OTA list drives
        // the header red dot and a one-time OTA dialog.
        IPCManager.getInstance().getDevice(deviceBinded?.iotId)
            .getThingInfo(AliDefaultCallback { _, response ->
                lifecycleScope.launch {
                    OtaInfoLambda(response, this@RobotNewDetailsActivity).invoke(this)
                }
            })

        IPCManager.getInstance().getDevice(deviceBinded?.iotId)
            .getOtaListInfo(deviceBinded?.deviceName, object : IoTCallback {
                override fun onResponse(request: IoTRequest?, ioTResponse: IoTResponse?) {
                    // Only code 200 is handled; other codes and failures leave the red dot as it
                    // is.
                    if (ioTResponse?.code == 200) {
                        val data = ioTResponse.data
                        val ota = GsonWrapper.fromJson(data.toString(), Ota::class.java)
                        if (ota != null) {
                            mOta = ota
                            setOtaInfo(ota, deviceBinded?.iotId)
                        }

                        this@RobotNewDetailsActivity.runOnUiThread {
                            // The red dot is hidden first and shown again only for the status
                            // "TO_BE_UPGRADED".
                            mDatabind.includeHead.mRedPont?.visibility = View.GONE
                            if (ota?.status == "TO_BE_UPGRADED") {
                                // The dialog appears once per firmware version: the last announced
                                // version is stored under iotId + "OTA_TIPS". Example: stored ""
                                // and a new version "2.0" → dialog shown and "2.0" stored; the
                                // next check that also reports "2.0" shows no dialog.
                                val tips = Hawk.get("${deviceBinded?.iotId}OTA_TIPS", "")
                                mDatabind.includeHead.mRedPont?.visibility = View.VISIBLE
                                if (tips != null && tips != ota.firmwareVersion) {
                                    Hawk.put("${deviceBinded?.iotId}OTA_TIPS", ota.firmwareVersion)
                                    _mActivity?.let {
                                        ShowAlertDialog(
                                            it,
                                            R.layout.dialog_ota,
                                            OtaAlertDialogLambda(this@RobotNewDetailsActivity)
                                        )
                                    }
                                }
                            }

                        }
                    }
                }

                override fun onFailure(p0: IoTRequest?, p1: Exception?) {
                }
            })
    }

    /**
     * Applies one property push. Each block tests whether the JSON text contains a property name;
     * the tests are plain substring checks, so "Water" also matches a push that carries
     * StationWaterBoxStatus. Blocks run in the order written, and later ones read fields set by
     * earlier ones, such as WorkStationState using the mWorkMode set by the WorkMode block.
     */
    fun eventRefreshUI(eventRobotBean: EventRobotBean?, eventRobotBeanJson: String) {
        //通知地图
        if (eventRobotBeanJson.contains("DevMapSend")) {
            // The map configuration is cached first, then the first devMapSend entry is parsed
            // twice so that robotMap and robotMap1 are separate objects.
            val devMapSendBean = eventRobotBean?.items?.devMapSend
            //缓存地图配置
            CacheSingleton.getMapInfo()?.setDevMapSend(devMapSendBean)
            val devMapSendBeans = eventRobotBean?.items?.devMapSend?.value?.size!!
            if (devMapSendBeans > 0) {
                /*地图数据*/
                robotMap = BaseJsonParseUtils.mGson.fromJson(
                    eventRobotBean?.items?.devMapSend?.value?.get(
                        0
                    ), RobotMap::class.java
                )
                tag("推送数据", "robotMap=" + Gson().toJson(robotMap))
                robotMap1 = BaseJsonParseUtils.mGson.fromJson(
                    eventRobotBean?.items?.devMapSend?.value?.get(
                        0
                    ), RobotMap::class.java
                )
                // While cleaning (mode 2) in scope 1, the header and map visibility are redrawn
                // for every new map.
                if (mWorkMode == 2 && selectType == 1) {
                    setCleaningHeadTitleStatus(selectType, 7)
                }
                // 地图数据小于50，视为没有地图
                if ((robotMap?.data?.base64_len ?: 0) < 50 && mSubMode?.value != 7) {
                    selectType = 1
                    setCleaningHeadTitleStatus(selectType, 0)
                    mDatabind.mNewHaveMap?.visibility = View.GONE
                    isRefreshCode
                }
                if (robotMap?.data != null) {
                    //如果地图数据小于50个字符则不进行显示
                    mDatabind.mMap?.visibility = if ((robotMap?.data?.base64_len ?: 0) < 50) View.GONE else View.VISIBLE
                    mDatabind.includeEmpty.mEmptyRoom?.visibility = if ((robotMap?.data?.base64_len ?: 0) < 50) View.VISIBLE else View.GONE
                    // Idle with auto-layer rooms: the row selection is matched again against the
                    // map's sorted auto ids.
                    if(mWorkMode == 0 && robotMap?.data?.area?.any { it?.mode == "autolayer" } == true){//个性化房间
                        refreSelectRoom(ldMapUtils?.getSortAutoIds())
                    }

                    // The map is reloaded before the quick-map view so that both receive the same
                    // push.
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
                            mFastMapUtils?.mAutoSweepMapSurfaceView?.visibility = View.VISIBLE
                        }
                        mFastMapUtils?.setSweepMap(robotMap1?.data)
                    }
                }
                // The rows are redrawn after the map update because referCleaningSequence checks
                // robotMap's size.
                referCleaningSequence(roomCleanValue)
            }
            // With personalisation on, the switch panel is redrawn for every map push, which also
            // hides any loading overlay.
            if (useAutoAreaValue == 1) {
                refershUserAutoStateUI()
            }
            // After backwashMopClick has set isBackWash, an idle robot in sub-mode 0 with
            // auto-layer rooms has its room selection cleared on each map push.
            if(robotMap?.data?.area?.any { it?.mode == "autolayer" } == true && mSubMode?.value == 0 && mWorkMode == 0 && isBackWash){//是否是反拖状态
                ldMapUtils?.cleanAutoAreaSelected()
            }
        }
        //个性化使用地图状态值
        if (eventRobotBeanJson.contains("UseAutoAreaValue")) {
            // The switch panel is redrawn for the new value. The map's multi-select follows it
            // unless selectType is 3.
            if (eventRobotBean?.items?.useAutoAreaValue != null && eventRobotBean?.items?.useAutoAreaValue?.value != null) {
                useAutoAreaValue = eventRobotBean?.items?.useAutoAreaValue?.value
                tag("推送数据", "useAutoAreaValue=$useAutoAreaValue")
                //刷新个性化状态
                refershUserAutoStateUI()
                if(selectType !=  3){
                    ldMapUtils?.setShowIndividualization(true)
                    ldMapUtils?.setIndividualization(useAutoAreaValue == 1)
                }
            }
        }
        //收到历史路径返回
        if (eventRobotBeanJson.contains("HisPath")) {

            tag("推送数据", "HisPath=${eventRobotBean?.items?.hisPath?.value}")
            // A history path replaces the drawn history on both maps; null leaves the current path
            // untouched.
            ldMapUtils?.setSweepPathData(eventRobotBean?.items?.hisPath?.value?.toString(), null)
            mFastMapUtils?.setSweepPathData(eventRobotBean?.items?.hisPath?.value?.toString(), null)
        }
        //收到当前行走路径返回
        if (eventRobotBeanJson.contains("CurPath")) {
            // The current path goes to the main map except while workStationType is 6; the
            // quick-map view always gets it.
            val curPathValue = eventRobotBean?.items?.curPath?.value
            tag("推送数据", "CurPath=$curPathValue")
            if (eventRobotBean?.items?.curPath != null && eventRobotBean.items?.curPath?.value != null) {
                if (mWorkMode == 2) {
                    //清扫中不展示机器人呼吸动画
                    ldMapUtils?.setShowRobotBreath(false)
                }
                // A null workStationType also lets the path through.
                if(workStationType == null || workStationType != 6){
                    ldMapUtils?.setSweepPathData(null,eventRobotBean.items?.curPath?.value?.toString())
                }
                mFastMapUtils?.setSweepPathData(null,eventRobotBean.items?.curPath?.value?.toString())
            }
        }
        //收到个性化房间收到返回
        if (eventRobotBeanJson.contains("AreaInfoArray")) {
            // The area info is cached, the three lists are cleared here, and the raw values are
            // handed to RefreshUiAreasLambda in a new coroutine.
            CacheSingleton.getMapInfo()?.setAreaInfoArray(eventRobotBean?.items?.areaInfoArray)
            tag("推送数据", "AreaInfoArray=${eventRobotBean?.items?.areaInfoArray?.value}")
            if (eventRobotBean?.items?.areaInfoArray != null && eventRobotBean.items?.areaInfoArray?.value != null) {
                mAreas.clear()
                mAutoAreas.clear()
                roomCleanValue.clear()
                lifecycleScope.launch {
                    RefreshUiAreasLambda(eventRobotBean?.items?.areaInfoArray?.value, this@RobotNewDetailsActivity).invoke(this)
                }
            }
        }
        // Sub-mode sets the scope: 1 or 5 → 1, 6 → 2 with a room-sequence pull, 2 → 3; 0 only
        // clears the automatic selection when scope was 2. Other values leave selectType
        // unchanged. fastStartSubMode runs after every sub-mode push.
        if (eventRobotBeanJson.contains("SubMode")) {
            mSubMode = eventRobotBean?.items?.subMode
            tag("推送数据", "SubMode=$mSubMode")
            if (eventRobotBean?.items?.subMode != null) {
                isClearAutoAreaSelected = false
                when (mSubMode?.value) {
                    1, 5 -> {
                        selectType = 1
                        isHaveRoomVaule = false
                        clickTabRoomeWorkingType(selectType)
                    }
                    6, -> {
                        // With no rooms on the map yet the pull is retried through
                        // PULLROOMCLEANVALUE after 5 s; initData's observer then calls
                        // pullroomCleanValue with the latest mSubMode.
                        if(robotMap?.data?.area?.isEmpty() == true){//地图中还没有房间时，延迟拉取房间清扫数据
                            LiveEventBus.get("PULLROOMCLEANVALUE", Boolean::class.java).postDelay(true, 5000L)
                        }else{
                            pullroomCleanValue(mSubMode)
                        }
                        selectType = 2
                        clickTabRoomeWorkingType(selectType)
                    }
                    2, -> {
                        selectType = 3
                        isHaveRoomVaule = false
                        clickTabRoomeWorkingType(selectType)
                    }
                    0 -> {
                        // The flag makes onSetMapComplete clear the selection again after the next
                        // map draw, since a reload could restore it.
                        if(selectType ==  2){
                            //清除自动分区的选中
                            isClearAutoAreaSelected = true
                            ldMapUtils?.cleanAutoAreaSelected()
                        }
                    }
                }
                // Checked even when no case matched, so any sub-mode can open or close the
                // quick-map dialog.
                fastStartSubMode()
            }
        }
        // Mode 11 is stored under "OLDWORKMODEL" + iotId and hides the loading overlay; any other
        // mode stores 0 there. The cached work mode and mRobotWorkMode are updated for every
        // value.
        if (eventRobotBeanJson.contains("WorkMode")) {
            val workMode = eventRobotBean?.items?.workMode?.value
            tag("推送数据", "WorkMode=$workMode")
            CacheSingleton.getMapInfo()?.setWorkMode(eventRobotBean?.items?.workMode)
            if (eventRobotBean?.items?.workMode != null) {
                workMode?.let{
                    if(eventRobotBean.items?.workMode?.value == 11){//工作模式为11时记录该模式
                        hideLoading()
                        Hawk.put("OLDWORKMODEL" + deviceBinded?.iotId, workMode)
                    }else{
                        Hawk.put("OLDWORKMODEL" + deviceBinded?.iotId, 0)
                    }
                    //更新储存机器人工作模式的信息
                    mRobotWorkMode = eventRobotBean?.items?.workMode
                    // workMode() sets mWorkMode, so fastWorkStartSubMode and the mode-2 check
                    // below see the new value; an unchanged value skips all three. STARTCLEAN is
                    // posted only on a change into mode 2.
                    if (eventRobotBean.items?.workMode?.value != mWorkMode) {
                        workMode(eventRobotBean.items?.workMode?.value!!)
                        fastWorkStartSubMode(eventRobotBean?.items?.workMode)
                        if (mWorkMode == 2){
                            LiveEventBus.get("STARTCLEAN", Boolean::class.java).post(true)
                        }
                    }
                    // Mode 16 posts SHUTDOWN and NOTONLINE with this device's id and leaves for
                    // the main page.
                    if (eventRobotBean?.items?.workMode?.value == 16) {//关机时返回首页
                        LiveEventBus.get("SHUTDOWN", String::class.java).post(deviceBinded?.iotId)
                        LiveEventBus.get("NOTONLINE", String::class.java).post(deviceBinded?.iotId)
                        JumpUtils.JumpActivity(_mActivity, "/Home/MainFragment")
                    }
                    // With setNet true, cleaningTime only restyles the buttons for the new mode
                    // and never writes deepClean back.
                    cleaningTime(deepClean, true)
                }
            }
        }
        // Clean mode. In vacuum-before-mop mode PRE_CLEAN_MODE is not updated, so it keeps the
        // last mode seen outside that mode. With IS_CLEAN_MODE, modes 0 to 3 pick tabs 2, 1, 0 and
        // 3 with their header labels; without it the label follows midBrushRaise.
        if (eventRobotBeanJson.contains("CleanMode")) {
            val cleanMode = eventRobotBean?.items?.cleanMode?.value
            tag("推送数据", "CleanMode=$cleanMode")
            if (eventRobotBean?.items?.cleanMode?.value != null) {
                CLEAN_MODE = eventRobotBean.items?.cleanMode?.value
                if (!IS_VACUUM_BEFORE_MOP_MODE) {
                    PRE_CLEAN_MODE = CLEAN_MODE
                    setCleanModeOfWorkMode(CLEAN_MODE,deviceBinded?.iotId)
                }
                if (IS_CLEAN_MODE) {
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
        // Station state. It is broadcast, the fan switch is redrawn and the header status is set
        // from mWorkMode and the state. States 1 to 4 and 6 stop the breathing effect and mark
        // charging, 5 breathes and charges, and 0 reapplies the current work mode. Only 6 shows
        // the wet-mop animation.
        if (eventRobotBeanJson.contains("WorkStationState")) {
            val tagWorkStationState = eventRobotBean?.items?.workStationState?.value
            tag("推送数据", "WorkStationState=$tagWorkStationState")
            CacheSingleton.getMapInfo()?.setWorkStationState(eventRobotBean?.items?.workStationState)
            if (eventRobotBean?.items?.workStationState != null) {
                workStationType = eventRobotBean.items?.workStationState?.value
                LiveEventBus.get("ROBOT_WORK_STATION_STATE", Int::class.java).post(workStationType)
                fenngUiEvent(null)
                mDatabind.includeHead.mStatusRobot?.text = getWorkStationStateTv(mWorkMode,workStationType)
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
                // Mode 13 lights the recharge button and mode 19 the mop-wash button, each turning
                // the other off; other modes leave both as they are.
                if(mWorkMode == 13){
                    setBackwashMopState(false)
                    setRechargeState(true)
                }else if (mWorkMode == 19 ){
                    setBackwashMopState(true)
                    setRechargeState(false)
                }
            }
        }
        // Runs for every push, not only station pushes. checkSweepAfterDrag returning 0 or 1 keeps
        // the sweep-after-drag button clickable and any other result disables and greys it. The
        // blue icon is used whenever CLEAN_MODE is 3; with 0 and another mode the icon is left as
        // it was.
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
        // For every push received while mWorkMode is 17, a stop command is sent with no page
        // change.
        if(mWorkMode == 17){
            changeDialogStop(false, false, 0)
        }
        // The raw value is stored and the header shows it divided by 60 with integer division:
        // 3599 shows 59.
        if (eventRobotBeanJson.contains("CleanRunTime")) {
            val cleanRunTime = eventRobotBean?.items?.cleanRunTime?.value
            tag("推送数据", "CleanRunTime=$cleanRunTime")
            if (eventRobotBean?.items?.cleanRunTime != null && eventRobotBean?.items?.cleanRunTime?.value != null) {
                cleanTime = eventRobotBean?.items?.cleanRunTime?.value?.toInt()
                if(cleanTime != null && cleanTime!!/60 != null){
                    mDatabind.includeHead.mTimeTv?.text = (cleanTime!!/60).toString()
                }
            }
        }
        // Cleaning area is shown as reported, without conversion.
        if (eventRobotBeanJson.contains("CleanAreas")) {
            //清扫面积
            if (eventRobotBean?.items?.cleanAreas != null) {
                cleanArea = eventRobotBean?.items?.cleanAreas?.value
                mDatabind.includeHead.mAreaTv?.text = cleanArea?.toString()
            }
        }
        // The level is also stored per device with setRobotBatteryState.
        if (eventRobotBeanJson.contains("BatteryState")) {
            //电池的电量
            if (eventRobotBean?.items?.batteryState != null && eventRobotBean?.items?.batteryState?.value != null) {
                batteryState = eventRobotBean?.items?.batteryState?.value?.toInt()
                setRobotBatteryState(deviceBinded?.iotId,batteryState)
                mDatabind.includeHead.mPowerTv?.text = batteryState?.toString()
            }
        }
        // This test also matches pushes that carry StationWaterBoxStatus; the null check on
        // items.water keeps such a push from touching the mop humidity.
        if (eventRobotBeanJson.contains("Water")) {
            //水量档位
            if (eventRobotBean?.items?.water != null && eventRobotBean?.items?.water?.value != null) {
                water = eventRobotBean?.items?.water?.value!!
                mopHumidity(water,true)
            }
        }
        // setNet true redraws the suction buttons without writing WindPower back.
        if (eventRobotBeanJson.contains("WindPower")) {
            //风力档位
            if (eventRobotBean?.items?.windPower != null && eventRobotBean?.items?.windPower?.value != null) {
                windPower = eventRobotBean?.items?.windPower?.value!!
                suction(windPower,true)
            }
        }
        // The name test is lowercase, matching the key deepClean that setDeppCleanValue writes.
        if (eventRobotBeanJson.contains("deepClean")) {
            //时间档位
            if (eventRobotBean?.items?.deepClean != null) {
                deepClean = eventRobotBean?.items?.deepClean?.value
                tag("推送数据", "DeepClean=$deepClean")
                cleaningTime(deepClean, true)
            }
        }
        // The loading overlay is hidden whenever the key appears, even if the value is null.
        if (eventRobotBeanJson.contains("WorkStationProperty")) {
            hideLoading()
            if (eventRobotBean?.items?.workStationProperty != null) {
                WorkStationProperty = eventRobotBean?.items?.workStationProperty
                tag("推送数据", "WorkStationProperty=$WorkStationProperty")
                fenngUiEvent(eventRobotBean?.items?.workStationProperty?.value)
            }
        }
        // The drying buttons are redrawn only for a non-null airDryingTime item; the overlay is
        // hidden either way.
        if (eventRobotBeanJson.contains("airDryingTime")) {
            hideLoading()
            //烘干时间
            eventRobotBean?.items?.airDryingTime?.let {
                showAirDryingTime(it.value)
            }
        }
        // Each entry is a JSON string holding a maps list, and all lists are merged. The current
        // map is then classified: a saved map, or an unsaved one under 50, clears the new-map
        // hint; an unsaved map of 50 or more shows it. The result is stored with setNewMap.
        if(eventRobotBeanJson.contains("MultiMapsInfo")){
            //收到多地图的数据
            CacheSingleton.getMapInfo()?.setMultiMapsInfo(eventRobotBean?.items?.multiMapsInfo)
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
            // isOldMap is recomputed for each push and read right after these calls.
            isOldMap = false
            mMultiMapInfoBeans.forEach {
                val mapInfoId = it.mapId
                if(robotMap?.data?.mapId == mapInfoId){
                    isOldMap = true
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
            // Only devices that pass this check store the box status; the blocks below still run
            // for this push.
            if(isSupportP102(deviceBinded?.iotId,robotAllStatus)){
                val sationWaterBoxStatus = eventRobotBean?.items?.stationWaterBoxStatus?.value
                sationWaterBoxStatus?.let{
                    StationWaterBoxStatus = it
                }
            }
        }

        if (eventRobotBeanJson.contains("workStationMotorState")) {
            eventRobotBean?.items?.workStationMotorState?.let {
                // Devices that fail this check skip only this block; later blocks in the same push
                // still run.
                if(!isSupportP102(deviceBinded?.iotId,robotAllStatus)){
                    return@let
                }
                // The online code and the online flag are taken from this push before the error
                // decode, which reads isShangXiaShuiOn.
                val oldOnlineCode = getWaterAssemblyOnLineCode(eventRobotBean?.items?.workStationMotorState?.value)
                isShangXiaShuiOn = isWaterAssemblyOnLine(eventRobotBean?.items?.workStationMotorState?.value)
                val tagWorkStationMotorState = eventRobotBean?.items?.workStationMotorState?.value
                tagWorkStationMotorState?.let{
                    tag("推送数据", "workStationMotorState=$it")
                    workStationMotorState(it)
                }
                // A dialog is swapped only when isStationWaterBoxStatusChanger reports a change
                // for this code. Code 1 dismisses the offline dialog and shows the online one; any
                // other code does the reverse, and neither is opened twice while showing.
                if(isStationWaterBoxStatusChanger(deviceBinded?.iotId,oldOnlineCode)){
                    if (oldOnlineCode == 1){
                        notOnlineDialog?.dismiss()
                        if(onlineDialog == null || onlineDialog?.isShowing == false){
                            onlineDialog = showCustomAlertDialog(R.layout.dialog_water_station, waterStationOnlineCallback)
                        }
                    }else{
                        onlineDialog?.dismiss()
                        if (notOnlineDialog == null || notOnlineDialog?.isShowing == false){
                            notOnlineDialog = showCustomAlertDialog(R.layout.dialog_water_station, waterStationOfflineCallback, 17, false)
                        }
                    }
                }

            }
        }
        // The new tactics are posted on REFRESH_TIME_TACTICS and then passed to the timer dialog
        // update.
        if(eventRobotBeanJson.contains("TimeTactics")){
            if(eventRobotBean?.items?.timeTactics != null){
                //刷新定时策略
                LiveEventBus.get("REFRESH_TIME_TACTICS",TimeTactics::class.java).post(eventRobotBean?.items?.timeTactics)
                eventRobotBean.items?.timeTactics?.let {
                    showTimeTactivesDialog(it)
                }
            }
        }
        // MultiMapData0 to 3 are only cached in CacheSingleton; nothing on this screen is redrawn
        // for them.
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

    /**
     * Highlights one of the drying-time buttons (2, 3 or 4 hours) for a station whose version
     * string ends with "(102)".
     */
    @SuppressLint("SetTextI18n")
    private fun showAirDryingTime(airDryingTime: Int?){
        // Returns early when the station property is at most fengGanClose but not 0; a missing
        // property counts as 0 and continues.
        if ((WorkStationProperty?.value ?: 0) <= RobotNewDetailsAction.fengGanClose && (WorkStationProperty?.value ?: 0) != 0){
            return
        }
        // Stations with other version strings are left unchanged. For "(102)" the station-loss and
        // fan rows are hidden first.
        if (getBaseStationVerSion(deviceBinded?.iotId, robotAllStatus?.data?.workStationVersion?.value).endsWith("(102)")){
            mDatabind.includeBottom.mStationLossContainer?.visibility=View.GONE
            mDatabind.includeBottom.mFengLl?.visibility=View.GONE
            // The time row is shown only when RobotNewDetailsAction.showTimeContainer() allows it.
            if (RobotNewDetailsAction.showTimeContainer()) mDatabind.includeBottom.mTimeContainer?.visibility=View.VISIBLE
            else mDatabind.includeBottom.mTimeContainer?.visibility=View.GONE
            // null, 0 and 180 select the middle button, 120 the first and 240 the third; the
            // selected one gets the blue text and outline.
            when(airDryingTime){
                null,0,180->{
                    mDatabind.includeBottom.mTwoHourTv?.text=ELContext.getContext().getString(R.string.resource_42257d2ef5db109039d696ab64caa0bb)
                    mDatabind.includeBottom.mTwoHourTv?.setTextColor(ContextCompat.getColor(this@RobotNewDetailsActivity,R.color.color_FF888888))
                    mDatabind.includeBottom.mTwoHourTv?.setBackgroundResource(R.drawable.bt_bg_gray_stroke)
                    mDatabind.includeBottom.mThreeHourTv?.setTextColor(ContextCompat.getColor(this@RobotNewDetailsActivity,R.color.text_blue))
                    mDatabind.includeBottom.mThreeHourTv?.text=ELContext.getContext().getString(R.string.resource_e122cb26be161031d2adee9048a5d6f3)
                    mDatabind.includeBottom.mThreeHourTv?.setBackgroundResource(R.drawable.bt_bg_blue_stroke)
                    mDatabind.includeBottom.mFourHourTx?.setTextColor(ContextCompat.getColor(this@RobotNewDetailsActivity,R.color.color_FF888888))
                    mDatabind.includeBottom.mFourHourTx?.text=ELContext.getContext().getString(R.string.resource_42257d2ef5db109039d696ab64caa0bb)
                    mDatabind.includeBottom.mFourHourTx?.setBackgroundResource(R.drawable.bt_bg_gray_stroke)
                }
                120->{
                    mDatabind.includeBottom.mTwoHourTv?.text=ELContext.getContext().getString(R.string.resource_e122cb26be161031d2adee9048a5d6f3)
                    mDatabind.includeBottom.mTwoHourTv?.setTextColor(ContextCompat.getColor(this@RobotNewDetailsActivity,R.color.text_blue))
                    mDatabind.includeBottom.mTwoHourTv?.setBackgroundResource(R.drawable.bt_bg_blue_stroke)
                    mDatabind.includeBottom.mThreeHourTv?.setTextColor(ContextCompat.getColor(this@RobotNewDetailsActivity,R.color.color_FF888888))
                    mDatabind.includeBottom.mThreeHourTv?.text=ELContext.getContext().getString(R.string.resource_42257d2ef5db109039d696ab64caa0bb)
                    mDatabind.includeBottom.mThreeHourTv?.setBackgroundResource(R.drawable.bt_bg_gray_stroke)
                    mDatabind.includeBottom.mFourHourTx?.setTextColor(ContextCompat.getColor(this@RobotNewDetailsActivity,R.color.color_FF888888))
                    mDatabind.includeBottom.mFourHourTx?.text=ELContext.getContext().getString(R.string.resource_42257d2ef5db109039d696ab64caa0bb)
                    mDatabind.includeBottom.mFourHourTx?.setBackgroundResource(R.drawable.bt_bg_gray_stroke)
                }
                240->{
                    mDatabind.includeBottom.mTwoHourTv?.text=ELContext.getContext().getString(R.string.resource_42257d2ef5db109039d696ab64caa0bb)
                    mDatabind.includeBottom.mTwoHourTv?.setTextColor(ContextCompat.getColor(this@RobotNewDetailsActivity,R.color.color_FF888888))
                    mDatabind.includeBottom.mTwoHourTv?.setBackgroundResource(R.drawable.bt_bg_gray_stroke)
                    mDatabind.includeBottom.mThreeHourTv?.setTextColor(ContextCompat.getColor(this@RobotNewDetailsActivity,R.color.color_FF888888))
                    mDatabind.includeBottom.mThreeHourTv?.text=ELContext.getContext().getString(R.string.resource_42257d2ef5db109039d696ab64caa0bb)
                    mDatabind.includeBottom.mThreeHourTv?.setBackgroundResource(R.drawable.bt_bg_gray_stroke)
                    mDatabind.includeBottom.mFourHourTx?.setTextColor(ContextCompat.getColor(this@RobotNewDetailsActivity,R.color.text_blue))
                    mDatabind.includeBottom.mFourHourTx?.text=ELContext.getContext().getString(R.string.resource_e122cb26be161031d2adee9048a5d6f3)
                    mDatabind.includeBottom.mFourHourTx?.setBackgroundResource(R.drawable.bt_bg_blue_stroke)
                }
                // Quiet mode's own time (780) is kept; other long times fall back to 180.
                else ->if (airDryingTime>=500 && WorkStationProperty?.value != getQuietCode()) setAirDryingTime(180)
            }
        }
    }

    /**
     * Runs on every return to the screen: reconnects unless CONNECTED, checks whether the error
     * record was clicked, refreshes the title, sends AppState, requests a full snapshot, checks
     * OTA, redraws the timer dialog from the stored tactics and registers the receiver once.
     */
    override fun onResume() {
        super.onResume()
        if (mMobileConnectState != MobileConnectState.CONNECTED) appConnect()
        // The request carries the device name, PRODUCT_ID, user id and token; the answer drives
        // the red dot in initData's observer.
        requestRobotDetailsViewModel.isRecordExceptionClicked(ClickRecordReq(deviceBinded?.deviceName, PRODUCT_ID, com.ixsavo.module_base.util.getUserId(), getUserToken()))
        mDatabind.includeHead.mTitle.text = getRobotName(deviceBinded?.iotId)

        keepAppstate()
        getRobotProperties(true)
        getOta()
        showTimeTactivesDialog( getRobotTimeTactics(deviceBinded?.iotId))
        // Clears the new-map hint unless the stored flag says the current map is new.
        if (!isNewMap(deviceBinded?.iotId))updateMapNotSetUI()
        if (timeChangeReceiver==null){
            timeChangeReceiver= TimeChangeAndHomeWatcherReceiver()
            _mActivity?.registerReceiver(timeChangeReceiver, intentFilter)
        }

    }

    /**
     * Nothing is paused, so the receiver keeps sending AppState each minute while the screen is in
     * the background.
     */
    override fun onPause() {
        super.onPause()
    }

    /**
     * Undoes setup: the receiver is unregistered, every Rx timer disposed and both channel
     * listeners removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideLoading()
        if (timeChangeReceiver!=null){
            _mActivity?.unregisterReceiver(timeChangeReceiver)
            timeChangeReceiver=null
        }
        npsTimer?.dispose()
        disposable?.dispose()
        mRollerDisposable?.dispose()
        isHaveRoomVaule = false
        toasttimer?.dispose()
        MobileChannel.getInstance().unRegisterDownstreamListener(listener)
        MobileChannel.getInstance().unRegisterConnectListener(connectListener)
    }

    /**
     * Writes the auto areas and the current sweep areas as one AreaInfoArray entry; mapId -1 is
     * sent when no map is loaded, and an empty list when the renderer has none.
     */
    private fun saveRobotMap() {
        val StrInfo = ArrayList<String>()
        val AreaInfo = EditRobotMap(mAutoAreas,robotMap?.data?.mapId ?: -1, ldMapUtils?.sweepArrayList ?: listOf())
        StrInfo.add(Gson().toJson(AreaInfo).toString())
        showBlackLoading(getString(R.string.map_update))
        val params = HashMap<String?, Any?>()
        params["AreaInfoArray"] = StrInfo
        // The loading overlay is hidden in the reply; failures toast and successes increment
        // isRefreshCode.
        IPCManager.getInstance().getDevice(deviceBinded?.iotId).setRobotProperties(params, AliDefaultCallback(callback = { request, response ->
            hideLoading()
            if (response == null || response.code != 200) toast(ELContext.getContext().getString(R.string.resource_f8f8a6a1f2641246165a20d0a9894f48))
            else isRefreshCode++
        }))
    }

    /**
     * Applies a full snapshot in a fixed order: map, room sequence, station state, work mode,
     * saved maps, personalisation, sub-mode, settings, counters, clean mode, versions, bottom
     * sheet and water assembly. The whole body is in one try block, so an exception in any step
     * skips all later steps.
     */
    fun refreshUI(robotAllStatus: RobotAllStatus?, isFrist: Boolean) {
        try {
            this.robotAllStatus = robotAllStatus
            // Device settings are stored per device before anything else is applied.
            if (robotAllStatus != null&&robotAllStatus.data!=null) {
                    setRobotSettingData(deviceBinded?.iotId, robotAllStatus)
            }
            // REFRESH_BOTTOM is posted even for a null snapshot, before the null return below.
            val refreshBottom = LiveEventBus.get("REFRESH_BOTTOM", Boolean::class.java)
            refreshBottom.post(true)
            if (robotAllStatus == null) return
            // A devMapSend list with at least one entry replaces both map objects from its first
            // entry.
            if (robotAllStatus?.data?.devMapSend != null && robotAllStatus.data?.devMapSend?.value?.size!! > 0) {
                robotMap = (
                    BaseJsonParseUtils.mGson.fromJson(
                        robotAllStatus.data?.devMapSend?.value?.get(
                            0
                        ),
                        RobotMap::class.java
                    )
                )
                robotMap1 = (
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
                // The room lists are rebuilt from each areaInfoArray entry. referCleaningSequence
                // runs after each entry, so with several entries the rows are redrawn several
                // times, the last time with all of them. mDialogAreas and mDialogAutoAreas are
                // appended to without being cleared here.
                mAreas.clear()
                mAutoAreas?.clear()
                roomCleanValue.clear()
                //初始化清扫顺序样式
                val list = robotAllStatus.data?.areaInfoArray?.value
                if (list != null) {
                    for (info in list) {
                        val editMap = GsonWrapper.fromJson(info, EditMap::class.java)
                        if (editMap?.value != null) {
                            mAreas.addAll(editMap.value ?: emptyList())
                            mDialogAreas?.addAll(editMap.value ?: emptyList())
                        }
                        if (editMap?.autoAreaValue != null) {
                            mAutoAreas?.addAll(editMap.autoAreaValue ?: emptyList())
                            mDialogAutoAreas?.addAll(editMap.autoAreaValue ?: emptyList())
                        }
                        if (editMap?.roomCleanValue != null) { //清扫顺序
                            editMap.roomCleanValue?.let { roomCleanValue.addAll(it) }
                        }
                        referCleaningSequence(roomCleanValue)
                    }
                }
            }
            /**
             * 基站状态
             */
            if (robotAllStatus?.data?.workStationState != null) {
                // Set before the work mode so that workMode() uses this snapshot's station state.
                workStationType = robotAllStatus.data?.workStationState?.value
                LiveEventBus.get("ROBOT_WORK_STATION_STATE", Int::class.java).post(workStationType)
            }
            //工作模式
            if (robotAllStatus?.data?.workMode != null) {
                // When the 1.2.6_4342 firmware check fails, the 1.2.6 quick-map flag is set and
                // the robot is in mode 2, the dialog reopens only if the stored quick-map work
                // mode has the same time as this snapshot's work mode.
                if (robotAllStatus.data?.workMode?.value == 2 && isFirmwareSupport(
                        mThingInfo?.firmwareVersion, "1.2.6_4342"
                    ) == false && is126FastMap(deviceBinded?.iotId) == true
                ) {
                    val fastMapTime =
                        getFastMapOfWorkMode(deviceBinded?.iotId)
                    if (fastMapTime != null && robotAllStatus?.data?.workMode?.time == fastMapTime.time) {
                        showFastMap()
                    }
                }
                // workMode() redraws for the new value; the assignment below stores it again and
                // requires a non-null value.
                mRobotWorkMode = robotAllStatus.data?.workMode
                robotAllStatus.data?.workMode?.value?.let { workMode(it) }
                //记录工作模式
                mWorkMode = robotAllStatus.data?.workMode?.value!!
                LiveEventBus.get("ROBOT_WORK_MODEL", Int::class.java).post(mWorkMode)
            }
            // The map redraw is posted to the UI thread through the companion so it uses the map
            // fields set above.
            runOnUiThread { refreshUiFromStatus(this, robotAllStatus) }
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
            // The current map counts as old if its mapId matches any saved map; the flag is
            // recomputed for each report. When multiMapsInfo is absent, the list from the last
            // report that had it is reused.
            isOldMap = false
            for (mMultiMapInfoBean in mMultiMapInfoBeans) {
                if (mMultiMapInfoBean.mapId == robotMap?.data?.mapId) {
                    isOldMap = true
                }
            }
            // Unlike the push path, an unsaved map under 50 does not store setNewMap(false) here;
            // only the hint is cleared.
            if (!isOldMap) {
                if ((robotMap?.data?.base64_len ?: 0) >= 50) {
                    updateMapNeedSetUI()
                    setNewMap(deviceBinded?.iotId, true)
                } else {
                    updateMapNotSetUI()
                }
            } else {
                updateMapNotSetUI()
            }
            // The map's multi-select follows the value; unlike the push path, scope 3 is not
            // excluded.
            if (robotAllStatus?.data?.useAutoAreaValue != null) {
                useAutoAreaValue = robotAllStatus.data?.useAutoAreaValue?.value
                ldMapUtils?.setShowIndividualization(true)
                ldMapUtils?.setIndividualization(useAutoAreaValue == 1)
            }
            // Same scope mapping as the push path, except that other sub-mode values reset
            // selectType to 1 without switching the scope view.
            if (robotAllStatus?.data?.subMode != null) {
                mSubMode = robotAllStatus.data?.subMode
                //显示原来选择的清扫方式
                when (robotAllStatus.data?.subMode?.value) {
                    1, 5 -> {
                        selectType = 1
                        clickTabRoomeWorkingType(1)
                    }
                    6 -> {
                        selectType = 2
                        clickTabRoomeWorkingType(2)
                        //判断地图区域数据是否为空 空的话用5秒延迟取roomCleanValue
                        if (robotMap?.data?.area?.isEmpty() == true) {
                            LiveEventBus.get("PULLROOMCLEANVALUE", Boolean::class.java)
                                .postDelay(true, 5000)
                        } else {
                            pullroomCleanValue(mSubMode)
                        }
                    }
                    2 -> {
                        selectType = 3
                        clickTabRoomeWorkingType(3)
                    }
                    else -> {
                        selectType = 1
                    }
                }
                fastStartSubMode()
            }
            // Missing values default to 0: mopHumidity and suction then select their middle
            // buttons, and cleaningTime selects the first cleaning-times button.
            water = robotAllStatus?.data?.water?.value ?: 0
            mopHumidity(water, true)
            windPower = robotAllStatus?.data?.windPower?.value ?: 0
            suction(windPower, true)
            deepClean = robotAllStatus?.data?.deepClean?.value ?: 0
            cleaningTime(deepClean, true)

            // Read by the header label below when IS_CLEAN_MODE is false.
            midBrushRaise = robotAllStatus?.data?.midBrushRaise
            //电量
            if (robotAllStatus?.data?.batteryState != null) {
                batteryState = robotAllStatus.data?.batteryState?.value
                setRobotBatteryState(deviceBinded?.iotId, batteryState)
                mDatabind.includeHead.mPowerTv.text = batteryState.toString()
            }
            //累计清扫时长
            if (robotAllStatus?.data?.cleanRunTime != null) {
                // Stored already divided by 60, unlike the push path.
                cleanTime = robotAllStatus.data?.cleanRunTime?.value?.div(60)
                mDatabind.includeHead.mTimeTv.text = cleanTime.toString()
            }
            //累计清扫面积
            if (robotAllStatus?.data?.cleanAreas != null) {
                cleanArea = robotAllStatus.data?.cleanAreas?.value
                mDatabind.includeHead.mAreaTv.text = cleanArea.toString()
            }
            //定时任务
            if (robotAllStatus?.data?.timeTactics != null) {
                showTimeTactivesDialog(robotAllStatus.data?.timeTactics)
            }
            //洗拖布状态 烘干时间
            if (robotAllStatus?.data?.workStationProperty != null) {
                // The drying time is copied only when a WorkStationProperty value is present.
                WorkStationProperty = robotAllStatus.data?.workStationProperty
                airDryingTime = robotAllStatus.data?.airDryingTime
                fenngUiEvent(WorkStationProperty?.value)
            }
            //扫拖方式
            if (robotAllStatus?.data?.cleanMode != null) {
                // In vacuum-before-mop mode PRE_CLEAN_MODE is not updated.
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
                // Same mapping as the CleanMode push: 0→tab 2, 1→tab 1, 2→tab 0, 3→tab 3.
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
                // Without clean-mode tabs, midBrushRaise value 0 picks one label and any other
                // value, or none, the other.
                mDatabind.includeHead.mCleanStyleTv.text = ELContext.getContext().getString(if (midBrushRaise?.value==0) R.string.resource_e46735991119aea09b8d7754f7241301 else R.string.resource_fccc1f4508b253d454c0f7a10943786a)
            }
            // Redraws the switch panel and tabs from the values just applied.
            refreshBottomUI()
            // The water box status is stored for every device here, without the P102 check the
            // push path uses.
            if (robotAllStatus?.data?.stationWaterBoxStatus?.value != null) {
                StationWaterBoxStatus = robotAllStatus.data?.stationWaterBoxStatus?.value
            }
            // The error decode runs for every device; only the online/offline dialog needs P102
            // support.
            if (robotAllStatus?.data?.workStationMotorState != null) {
                val onlineCode =
                    getWaterAssemblyOnLineCode(robotAllStatus.data?.workStationMotorState?.value)
                isShangXiaShuiOn =
                    isWaterAssemblyOnLine(robotAllStatus.data?.workStationMotorState?.value)
                workStationMotorState(robotAllStatus.data?.workStationMotorState?.value)
                // An unsupported device returns here, which is the end of the method.
                if (isSupportP102(deviceBinded?.iotId, robotAllStatus) == false) return
                if (isStationWaterBoxStatusChanger(deviceBinded?.iotId, onlineCode)
                ) {   //上下水在线离线变化刷新
                    //上下水在线
                    if (onlineCode == 1) {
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

    /**
     * Runs updateTimeTacticsDialog in the lifecycle scope, so callers on network threads reach it
     * through the coroutine.
     */
    private fun showTimeTactivesDialog(it: TimeTactics?) {
        lifecycleScope.launch {
            updateTimeTacticsDialog(this@RobotNewDetailsActivity, it)
        }
    }

    /**
     * Setter for mWorkMode that redraws everything tied to it: broadcast, header status, breathing
     * and charging, wet-mop overlay, start/pause icon, recharge and mop-wash highlights, map type,
     * then resets per mode.
     */
    private fun workMode(it: Int) {
        mWorkMode = it
        LiveEventBus.get("ROBOT_WORK_MODEL", Int::class.java).post(mWorkMode)
        mDatabind.includeHead.mStatusRobot.text =
            getWorkStationStateTv(mWorkMode, workStationType)
        // Breathing follows isShowRobotBreath for the mode and station state.
        ldMapUtils?.let {
            it.setShowRobotBreath(isShowRobotBreath(mWorkMode, workStationType))
        }
        // Station state 6 shows the wet-mop animation over the map background colour; any other
        // state hides it.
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
        // The breathing colour is #4DFF4849 in mode 11 and #4D00D06D otherwise.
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
        // Mode 2 shows the pause icon, every other mode the start icon.
        mDatabind.mStartClean.setImageResource(
            if (mWorkMode == 2) R.mipmap.dt_icon_zt else R.mipmap.dt_icon_qd
        )
        // Mode 13 lights the recharge button; mode 19 lights the mop-wash button below.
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
        setMapType()
        mDatabind.mBackwashMopTv.setTextColor(
            if (mWorkMode == 19)
                ContextCompat.getColor(this, R.color.color_598CF9_2) else ContextCompat.getColor(
                this,
                R.color.color_555555
            )
        )
        // Per-mode resets. Modes 2, 10, 15 and 19 redraw the header for the current scope; 0, 3,
        // 11 to 14, 16 and 17 apply the idle map look, and 11 and 13 also clear drawn areas.
        when (mWorkMode) {
            0 -> {
                isHaveRoomVaule = false
                robotNormalStatusMode()
                // Mode 0 also forces workStationType to 0 and broadcasts it, so station-based
                // checks see 0 until the next WorkStationState value arrives.
                workStationType = 0
                LiveEventBus.get("ROBOT_WORK_STATION_STATE", Int::class.java)
                    .post(workStationType)
                // In scope 3 the drawn areas are cleared; scope 2 keeps its selection.
                when (selectType) {
                    2 -> {
                    }
                    3 -> {
                        ldMapUtils?.clearSweepArea()
                    }
                }
            }
            2 -> {
                // Entering mode 2 closes an open wheel-stuck dialog and stores the stuck flag as
                // false with the current time.
                mMasterWheelDialog?.let {
                    if (it.isShowing) {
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
                // Push messages are queried again so a new wheel-stuck warning can be picked up.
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
        // Type 2 for a real map (base64_len of 50 or more) outside modes 2, 10, 11, 13 and 19;
        // type 0 otherwise. Example: mode 0 with base64_len 200 gives 2, mode 2 with the same map
        // gives 0.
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

    /**
     * Thin wrapper so both update paths switch the map's selection mode through one call.
     */
    private fun clickTabRoomeWorkingType(it: Int) {
        robotWorkingMode(it)
    }

    /**
     * 显示手动确认讯息
     */
    @SuppressLint("CheckResult")

    private fun showFastTpis(notBeta: Boolean) {
        // Picks the quick-map prompt from the station state first and the work mode second. State
        // 2 only toasts, 1 shows a confirm dialog, 0 shows a titled dialog whose tip link opens
        // createEnquiryDialog; confirming calls startFastMap. notBeta is the 1.1.9_4308 firmware
        // check from the click handler.
        var tipsResID = ELContext.context.getString(R.string.resource_f755a026dc364e79fa0a6f43c053ef34)
        // The tip text changes when the 1.3.3_4350 firmware check holds; it is appended to the
        // default message or formatted into the fallback.
        if (mThingInfo?.firmwareVersion.isFirmwareSupport("1.3.3_4350")) {
            tipsResID = ELContext.context.getString(R.string.resource_b3c926aa8808e819de53add634851e79)
        }
        var content = ELContext.context.getString(R.string.resource_2ca9a0fb4f448f3baa0ba216968e7e2b) + tipsResID
        var state = 0
        //工作站
        when (workStationType) {
            // Station states 1 to 4 and 6 only toast. State 5 confirms, with a different message
            // when notBeta is false.
            1, 2, 3, 4 -> {
                content = ELContext.context.getString(R.string.resource_8bd18ddcf05f2c4fe38b58f9a3a4e1d1)
                state = 2
            }
            6 -> {
                content = ELContext.context.getString(R.string.resource_289c02773dd3d8364492e3fd3dad3dd1)
                state = 2
            }
            5 -> {
                content = if (notBeta) ELContext.context.getString(R.string.resource_35d30a5c50346afbe1f3a1fe4a6f199e) else ELContext.context.getString(R.string.resource_db147cba15133540b23710c0564c1cf9)
                state = 1
            }
            else -> when (mWorkMode) {
                2, 10 -> {
                    content = ELContext.context.getString(R.string.resource_8225d3103deb1985f8a48c528eff6a99)
                    state = 1
                }
                3, 11, 14 -> {
                    if (!notBeta) {
                        content = ELContext.context.getString(R.string.resource_6bfe8f106fc54b0e33a89fe122a965b2) +
                            ELContext.context.getString(R.string.resource_c2b4fbc5dcbe42baea85bc85dbc7e9ee)
                    }
                    state = 0
                }
                13 -> {
                    content = ELContext.context.getString(R.string.resource_37059423986a587679bb42c94b1a9564)
                    state = 1
                }
                19 -> {
                    content = ELContext.context.getString(R.string.resource_5bff873b4f1032a0e5349ecb078c47ac)
                    state = 1
                }
                else -> {
                    val format = ELContext.context.getString(R.string.resource_bb36dd3cd6e81d303e2323c87abdc8b7)
                    content = String.format(format, tipsResID)
                }
            }
        }

        // Dialogs are built on the UI thread because this can run from a callback.
        when (state) {
            1 -> {
                runOnUiThread {
                    val dialog = OneTextDialog.Builder(_mActivity).no(ELContext.context.getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb)).yes(ELContext.context.getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                        .message(content)
                        .setNegativeButton { }
                        .isBold(true)
                        .setPositiveButton { _, _ -> startFastMap() }
                        .build()
                    dialog?.show()
                }
            }
            2 -> {
                toast(content)
            }
            else -> {
                var subTips = ""
                // The extra tip line shows only when notBeta is false and the user owns the device
                // (owned == 1).
                if (!notBeta && deviceBinded?.owned == 1) {
                    subTips = ELContext.context.getString(R.string.resource_202e0ee71da261a22902f340e42abb70)
                }

                runOnUiThread {
                    val dialog = OneTextDialog.Builder(_mActivity).no(ELContext.context.getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb)).yes(ELContext.context.getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                        .title(ELContext.context.getString(R.string.resource_0d4fb62945f0577d16ceb8411d8668ab))
                        .message(content)
                        .setNegativeButton { }
                        .isMsgLeft(true)
                        .tips(subTips)
                        .setPositiveButton { _, _ -> startFastMap() }
                        .setTipsListener {
                            // The tip link closes the quick-map dialog before the enquiry dialog
                            // opens.
                            mFastAlertDialog?.dismiss()
                            createEnquiryDialog()
                        }
                        .build()
                    dialog?.show()
                }
            }
        }
    }

    /**
     * 查询是否开启极速出图
     */
    private fun fastStartSubMode() {
        // Keeps the quick-map dialog in step with the sub-mode. When the 1.2.6_4342 check holds,
        // sub-mode 7 shows it and any other value closes it and deletes the stored mode. Otherwise
        // it depends on isFastShow and the work mode.
        if (mThingInfo?.firmwareVersion.isFirmwareSupport("1.2.6_4342")) {
            if (mSubMode?.value == 7) {
                showFastMap()
            } else {
                isClickFast0 = false
                isClickFastMap = false
                mFastAlertDialog?.dismiss()
                Hawk.delete("${deviceBinded?.iotId}WORK_MODE_FAST_MAP")
            }
        } else {
            // Reads as isFastShow && (mode 2 || (isClickFast0 && mode 0)). The mode is then stored
            // under iotId + "WORK_MODE_FAST_MAP" and isClickFast0 is cleared, so mode 0 reopens
            // the dialog only once per click.
            if (isFastShow && (mWorkMode == 2 || isClickFast0 && mWorkMode == 0)) {
                showFastMap()
                isClickFast0 = false
                Hawk.put("${deviceBinded?.iotId}WORK_MODE_FAST_MAP", mWorkMode)
            } else {
                isClickFast0 = false
                isClickFastMap = false
                mFastAlertDialog?.dismiss()
                Hawk.delete("${deviceBinded?.iotId}WORK_MODE_FAST_MAP")
            }
        }
    }

    /**
     * 开启极速出图
     */
    fun fastWorkStartSubMode(workMode: WorkMode?) {
        // The incoming mode is stored first and read back just after, so stopFastMapOfWorkMode may
        // already describe this same mode.
        setStopFatMapOfWorkMode(workMode, deviceBinded?.iotId)
        val stopFastMapOfWorkMode = getStopFastMapOfWorkMode(deviceBinded?.iotId)

        // When the 1.3.3_4350 check holds and the sub-mode is 7: modes 10 and 11 run a countdown,
        // 2 and 19 start the rocket animation, and any other mode closes the dialog. Otherwise
        // only the mode is stored, and only when the 1.2.6_4342 check fails.
        if (mThingInfo?.firmwareVersion.isFirmwareSupport("1.3.3_4350")) {
            if (mSubMode?.value == 7) {
                //极速建图
                if (workMode?.value == 10 || workMode?.value == 11) {
                    mCutDwonTime?.visibility = View.VISIBLE
                    mFastTitle?.text = ELContext.context.getString(R.string.resource_a9402a3161659b89bb8be9e571c33ba3)
                    transYAnim?.cancel()
                    transYAnim?.end()
                    mFastRocketIv?.setImageResource(R.mipmap.fast_map_rocket_gray)
                    mStopFastMap?.isEnabled = true
                    mStopFastMap?.setBackgroundResource(R.drawable.button_selector)
                    //计算还剩多少秒
                    val downTime = Ref.IntRef()
                    // The full countdown is 599 seconds.
                    downTime.element = 599
                    //本地有倒计时信息
                    if (stopFastMapOfWorkMode != null && (stopFastMapOfWorkMode.value == 10 || stopFastMapOfWorkMode.value == 11)) {
                        if (stopFastMapOfWorkMode.time == workMode?.time) {
                            // Elapsed 120 500 ms gives 599 − 120 = 479 s. Under 1000 ms keeps 599,
                            // and more than 599 000 ms starts no countdown.
                            val sub = System.currentTimeMillis() - stopFastMapOfWorkMode.time
                            if (sub <= 599000) {
                                if (sub < 1000) {
                                    downTime.element = 599
                                } else {
                                    downTime.element = 599 - (sub / 1000).toInt()
                                }
                                val activity = this@RobotNewDetailsActivity
                                disposable?.dispose()
                                // Ticks from 0 every second on the main thread; any earlier
                                // countdown is disposed first so only one runs.
                                disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe {
                                        activity.getfastWorkCountdownWithMode(stopFastMapOfWorkMode, it, downTime)
                                    }
                            }
                        } else {
                            val activity = this@RobotNewDetailsActivity
                            disposable?.dispose()
                            disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    activity.fastWorkCountdown(it, downTime)
                                }
                        }
                    } else {
                        val activity = this@RobotNewDetailsActivity
                        disposable?.dispose()
                        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                activity.fastWorkCountdown(it, downTime)
                            }
                    }
                } else if (workMode?.value == 2 || workMode?.value == 19) {
                    //极速建图开始建图
                    mCutDwonTime?.visibility = View.GONE
                    // Mapping has started: the countdown hides and the rocket turns blue.
                    mFastTitle?.text = ELContext.context.getString(R.string.resource_81b01d0b3e7c19611473a5a9dc8c6ebe)
                    mFastRocketIv?.setImageBitmap(
                        IconUtils.changeBitmap(
                            this,
                            BitmapFactory.decodeResource(resources, R.mipmap.fast_map_rocket),
                            R.color.color_598CF9_2
                        )
                    )

                    //特效
                    transYAnim?.repeatCount = - 1
                    // Infinite repeat with a 1-second period; transYAnim itself is created outside
                    // this method and may be null.
                    transYAnim?.duration = 1000
                    transYAnim?.start()

                } else {
                    // Any other mode stops the countdown, closes the dialog and clears it, so the
                    // next showFastMap builds a new one.
                    disposable?.dispose()
                    isClickFastMap = false
                    mFastAlertDialog?.dismiss()
                    mFastAlertDialog = null
                }
            }

        } else {
            // The stored mode is what refreshUI compares against for older firmware.
            if (!mThingInfo?.firmwareVersion.isFirmwareSupport("1.2.6_4342")) {
                setFatMapOfWorkMode(workMode, deviceBinded?.iotId)
            }
        }
    }

    /**
     * Each tick recomputes the remaining seconds from the stored start time, so the display
     * follows wall-clock time. Minutes shown are remaining / 60 + 1: 479 s shows 8, 59 s shows 1.
     */
    private fun getfastWorkCountdownWithMode(mode: WorkMode?, countTime: Long, downTime: Ref.IntRef) {
        downTime.element =
            (599 - (System.currentTimeMillis() - mode?.time!!) / 1000).toInt()
        //小于1分钟按1分钟计算
        val time = downTime.element / 60 + 1
        if (mCutDwonTime != null) {
            mCutDwonTime!!.loadHtml(
                String.format(
                    ELContext.getContext().getString(R.string.resource_0b8ea97a60e51d5b34699935644a664f),
                    time
                )
            )
        }
        // When one second or less remains after the decrement, a stop is sent, the dialog closes
        // and the ticks stop.
        downTime.element--
        if (downTime.element <= 1) {
            requestRobotDetailsViewModel.changeStop(deviceBinded?.iotId)
            downTime.element = 599
            isClickFastMap = false
            mFastAlertDialog?.dismiss()
            disposable?.dispose()
        }

    }

    private fun fastWorkCountdown(countTime: Long, downTime: Ref.IntRef) {
        // Counts down one per tick from downTime instead of reading a clock; the first tick shows
        // 599 / 60 + 1 = 10.
        val j = downTime.element / 60 + 1
        if (mCutDwonTime != null) {
            mCutDwonTime!!.loadHtml(
                String.format(
                    ELContext.getContext().getString(R.string.resource_0b8ea97a60e51d5b34699935644a664f),
                    j
                )
            )
        }
        // From 599, the 598th tick brings the value to 1 and sends the stop.
        downTime.element--
        if (downTime.element <= 1) {
            //发停机指令
            requestRobotDetailsViewModel.changeStop(deviceBinded?.iotId)
            downTime.element = 599
            isClickFastMap = false
            mFastAlertDialog?.dismiss()
            disposable?.dispose()
        }


    }

    /**
     * On the UI thread: marks the dialog as shown and arms isClickFast0. An open dialog in
     * sub-mode 7 and mode 10 restarts its countdown; a closed one is reopened as non-cancelable,
     * remembering the mapId at that moment.
     */
    private fun showFastMap() {
        runOnUiThread {
            hideLoading()
            isFastShow = true
            isClickFast0 = true
            if (mFastAlertDialog != null && mFastAlertDialog!!.isShowing) {
                if (mSubMode != null && mSubMode!!.value == 7 && mWorkMode == 10) {
                    fastWorkStartSubMode(mRobotWorkMode)
                }
            }
            if (mFastAlertDialog == null || !mFastAlertDialog!!.isShowing) {
                oldMapId = robotMap?.data?.mapId
                mFastAlertDialog =
                    ShowAlertMatchDialog(
                        R.layout.dialog_fast_map_item,
                        FastMapDialogInit(this),
                        cancelable = false
                    )
            }
        }
    }

    /**
     * Starts quick mapping by invoking the DeleteMap service with Delete = 1; FastMapStartHandler
     * handles the reply. The loading overlay is shown first and hidden on each early return.
     */
    internal fun startFastMap() {
        runOnUiThread {
            showBlackLoading(
                ELContext.getContext().getString(R.string.resource_2a164682a2509d4254121e57a3a25074)
            )
            /* 判断电量低 */
            if (isFirmwareSupport(
                    mThingInfo?.firmwareVersion,
                    "1.3.3_4350"
                )
            ) {
                // Below 50 the start is refused with a dialog when the 1.3.3_4350 check holds.
                if (batteryState!! < 50) {
                    hideLoading()
                    val dialog: OneTextDialog? =
                        OneTextDialog.Builder(_mActivity as Context)
                            .yes(ELContext.getContext().getString(R.string.resource_2fabe2025c7ce897d17094f7b20d72f3))
                            .title(ELContext.getContext().getString(R.string.resource_92bf31ce83396ac2fdde91efed2cd1a3))
                            .message(ELContext.getContext().getString(R.string.resource_ef91036903fc6b37b867c5b586224055))
                            .setNegativeButton(DismissOneTextDialog)
                            .setPositiveButton(
                                DismissOneTextDialogWithMessage
                            ).build()
                    dialog?.show()
                    return@runOnUiThread
                }
            }
            // When the 1.1.9_4308 check fails, a robot in any mode other than 0 gets the error
            // dialog instead.
            if (!isFirmwareSupport(
                    mThingInfo?.firmwareVersion,
                    "1.1.9_4308"
                ) && mWorkMode != 0
            ) {
                hideLoading()
                showFastErrorMap()
                return@runOnUiThread
            }

            // When the 1.2.6_4342 check fails, the 1.2.6 quick-map flag is set before the request
            // so that refreshUI can reopen the dialog later.
            if (!isFirmwareSupport(
                    mThingInfo?.firmwareVersion,
                    "1.2.6_4342"
                )
            ) {
                setFatMapOf126(true, deviceBinded?.iotId)
            }
            val invokeServiceRequest = InvokeServiceRequest()
            invokeServiceRequest.identifier = "DeleteMap"
            invokeServiceRequest.iotId = deviceBinded?.iotId
            val hashMap = HashMap<String, Any?>()
            hashMap["Delete"] = 1
            invokeServiceRequest.args = hashMap
            IPCManager.getInstance().getDevice(deviceBinded?.iotId)
                .invokeService(
                    invokeServiceRequest, AliDefaultIPanelEntityCallBack(
                        FastMapStartHandler(this)
                    )
                )
        }
    }

    /**
     * Error dialog shown by startFastMap; both buttons go to shared dismiss actions.
     */
    private fun showFastErrorMap() {
        runOnUiThread {
            val dialog: OneTextDialog? =
                OneTextDialog.Builder(_mActivity as Context)
                    .yes(ELContext.getContext().getString(R.string.resource_2fabe2025c7ce897d17094f7b20d72f3))
                    .title(ELContext.getContext().getString(R.string.resource_92bf31ce83396ac2fdde91efed2cd1a3))
                    .message(ELContext.getContext().getString(R.string.resource_0b4a9319a22fd6e518a55af5ae4bd1ac))
                    .setNegativeButton(DismissOneTextDialog)
                    .isMsgLeft(true)
                    .setPositiveButton(DismissOneTextDialogWithMessage).build()
            dialog?.show()
        }
    }

    /**
     * Writes the room sequence back with the map's current auto-layer rooms added as a new first
     * row. It needs auto areas and map areas; with no auto-layer area it retries in 3 s.
     */
    private fun pullroomCleanValue(subMode: SubMode?) {
        lifecycleScope.launch {
            if (mAutoAreas.isEmpty()) return@launch
            if (robotMap?.data?.area?.isEmpty() == true) return@launch
            roomCleanValueAll.clear()
            childeRoomCleanValue.clear()
            currentRoomCleanValue.clear()
            autolayerNumber.clear()
            currentNumber.clear()
            //获取设备返回状态的id
            robotMap?.data?.area?.filter { it?.mode == "autolayer" }.let { _map ->
                if (_map.isNullOrEmpty()) {
                    LiveEventBus.get("PULLROOMCLEANVALUE", Boolean::class.java).postDelay(true, 3000)
                    return@launch
                }
                // Room ids go into autolayerNumber in map order, and each room becomes a
                // RoomCleanValue stamped with the sub-mode's time.
                robotMap?.data?.area?.filter { it?.mode == "autolayer" }?.map {
                    it?.id?.let { id -> autolayerNumber.add(id) }
                    // Only an empty name is replaced with the default; a null name stays null.
                    val name = if(it?.name?.isEmpty() == true){
                        ELContext.getContext().getString(R.string.resource_cc4e1885b577cb8a128ee7a9ba7b964f)
                    }else{
                            it?.name
                    }
                    val clean = RoomCleanValue(it?.id, name, it?.tag, subMode?.time)
                    childeRoomCleanValue.add(clean)
                }
            }
            //获取当前状态的id
            roomCleanValue.forEach {
                // currentNumber holds one row's ids at a time; null ids are skipped.
                currentNumber.clear()
                it?.forEach antForEach@{ clean: RoomCleanValue? ->
                    clean?.id?.let { id -> currentNumber.add(id) } ?: return@antForEach
                }
                // If the renderer's sorted ids differ from the map's order, the renderer has not
                // caught up, so the pull retries in 2 s.
                if (ldMapUtils?.sortAutoIds != null && ldMapUtils?.sortAutoIds != autolayerNumber) {
                    LiveEventBus.get("PULLROOMCLEANVALUE", Boolean::class.java).postDelay(true, 2000)
                    return@launch
                }
                // The rows are re-matched and, as soon as one row already equals the map's rooms,
                // nothing is written.
                eventSelectStatus()
                if (currentNumber == autolayerNumber) {
                    return@launch
                }
            }
            roomCleanValueAll.add(childeRoomCleanValue)
            if (roomCleanValue.isNotEmpty()) {
                // Three existing rows become two by dropping the last, so the write holds at most
                // three rows; this also shortens roomCleanValue itself.
                if (roomCleanValue.size > 2) roomCleanValue.removeAt(roomCleanValue.size - 1)
            }
            roomCleanValueAll.addAll(roomCleanValue)

            // Sent as one AreaInfoArray entry with the auto areas, mapId (-1 without a map), the
            // custom areas and all rows.
            ArrayList<String>().apply {
                val editArea = EditMap(
                    mAutoAreas,
                    robotMap?.data?.mapId ?: -1,
                    mAreas,
                    roomCleanValueAll
                )
                add(Gson().toJson(editArea).toString())
            }.also { it ->
                HashMap<String, Any>().apply {
                    put("AreaInfoArray", it)
                }.also {
                    IPCManager.getInstance().getDevice(deviceBinded?.iotId)
                        .setProperties(it) { error, any ->
                            hideLoading()
                            _mActivity?.runOnUiThread {
                                // With the first callback argument true, a toast shows only for an
                                // empty reply or one whose code is not 200; with it false the
                                // toast always shows.
                                if (error) {
                                    if (any == null || any.toString() == "") {
                                        toast(ELContext.getContext().getString(R.string.resource_04ed006ee5d888f5ee443d617790bf2f))
                                    } else {
                                        val parseObject = JSONObject.parseObject(any.toString())
                                        if (parseObject.containsKey("code")) {
                                            val integer = parseObject.getInteger("code")
                                            if (integer != 200 || integer == null) {
                                                toast(ELContext.getContext().getString(R.string.resource_04ed006ee5d888f5ee443d617790bf2f))
                                            }
                                        }
                                    }
                                } else {
                                    toast(ELContext.getContext().getString(R.string.resource_04ed006ee5d888f5ee443d617790bf2f))
                                }
                            }
                        }
                }

            }
        }

    }

    /**
     * Starts cleaning unless the stored wheel-stuck flag asks to warn first; then only the warning
     * dialog opens and nothing is sent.
     */
    fun startClean() {
        //首先判断轮缸是否卡住
        if (getMasterWheelStuck(deviceBinded?.iotId)?.isToast == true) {
            mMasterWheelDialog = ShowNpsAlertDialog(
                this@RobotNewDetailsActivity,
                R.layout.dialog_master_wheell, { dialog ->
                    val tv_timer = dialog.findViewById<AppCompatTextView>(R.id.mOk)
                    val tv_next: View = dialog.findViewById(R.id.mOk)
                    // The OK button shows 5, 4, 3 and 2 on successive ticks at 0 to 3 s; on the
                    // tick that brings the counter to 1 it turns blue, becomes clickable and the
                    // timer stops.
                    var countdownInt = 5
                    tv_next.click {
                        mRollerDisposable?.dispose()
                        dialog.dismiss()
                    }
                    mRollerDisposable?.dispose()
                    mRollerDisposable = Observable.interval(
                        0,
                        1,
                        TimeUnit.SECONDS
                    )
                        .observeOn(AndroidSchedulers.mainThread()).subscribe {
                            tv_timer?.text = ELContext.getContext().getString(R.string.resource_514ef8286d04c97a0f5439ce9833ae49) + "(${countdownInt--})"
                            tv_timer.setClickable(false)
                            if (countdownInt <= 1) {
                                tv_timer.setTextColor(color(R.color.color_598CF9_2))
                                tv_timer?.text = ELContext.getContext().getString(R.string.resource_514ef8286d04c97a0f5439ce9833ae49)
                                tv_timer?.setClickable(true)
                                //关闭定时器
                                mRollerDisposable?.dispose()
                            }
                        }
                }, Gravity.CENTER, false
            )
            return
        }


        // Scope starts at 1, becomes 2 when auto areas exist and some are selected, and 3 when
        // areas were drawn and autoAreaId is empty. A null autoAreaId keeps the earlier value.
        selectType = 1
        //不为空代表存在自动分割
        if (mAutoAreas.isNotEmpty()) {
            //自动分割后点击了区域
            if ((ldMapUtils?.autoAreaId?.size ?: -1) > 0) selectType = 2
        }
        //操作过了地图数据
        if ((ldMapUtils?.sweepArrayList?.size ?: -1) > 0) {
            //自动分割后没有点击区域
            if (ldMapUtils?.autoAreaId?.size == 0) selectType = 3
        }
        var isBreath = false
        // isBreath is true only in modes 10 or 11 with a map over 50; otherwise breathing is
        // switched off on the map before the request.
        if ((mWorkMode == 10 || mWorkMode == 11) && (robotMap?.data?.base64_len ?: 0) > 50) {
            isBreath = true
        } else {
            ldMapUtils?.showRobotBreath = false
        }
        // The request carries the scope, map id, drawn areas and sorted room ids; its result
        // arrives on startCleanCallback.
        requestRobotDetailsViewModel.startCleanInvokeRequest(
            deviceBinded?.iotId,
            selectType,
            robotMap?.data?.mapId,
            ldMapUtils?.sweepArrayList,
            ldMapUtils?.sortAutoIds,
            isBreath
        )
    }

    /**
     * Sends PauseSwitch = 1. On code 200 both highlighted buttons reset and the new-map hint is
     * recomputed; failures toast.
     */
    fun setPauseSwitch() {
        var item = HashMap<String, Any?>()
        item["PauseSwitch"] = 1
        IPCManager.getInstance().getDevice(deviceBinded?.iotId)?.setRobotProperties(item,
            AliDefaultCallback(null, { request, response ->
                if (response != null && response.code == 200) {
                    setRechargeState(false)
                    setBackwashMopState(false)
                    var isFind = false;

                    // The search stops at the first saved map whose id equals the current map's
                    // id; an empty list leaves isFind false.
                    for (item in mMultiMapInfoBeans) {
                        val mapId = item.mapId
                        isFind = robotMap != null && robotMap!!.data != null && mapId == robotMap!!.data?.mapId
                        if (isFind) {
                            break
                        }
                    }
                    //当前地图不在多地图列表中且地图有效时，提示设置新地图
                    if (isFind.not()) {
                        // An unsaved map of 50 or more shows the hint and is stored as new; every
                        // other case clears the hint.
                        if (robotMap != null && robotMap!!.data != null && robotMap!!.data!!.base64_len >= 50) {
                            updateMapNeedSetUI()
                            setNewMap(deviceBinded?.iotId, true)
                            return@AliDefaultCallback
                        }
                    }

                    updateMapNotSetUI()
                } else {
                    toast(ELContext.getContext().getString(R.string.resource_f5cb9a1c04a9115804b937ac053e4055))
                }
            }))
    }

    /**
     * Resets the map to the idle look and greys the area-draw button when there is no map or in
     * modes 2, 10, 11, 13, 17 and 19.
     */
    fun robotNormalStatusMode() {
        var isEmpty = (robotMap?.data?.base64_len ?: 0) < 50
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
            // Breathing starts except in mode 2 and is shown except in modes 2 and 13.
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
        // The empty view and the map view follow base64_len: under 50 shows the empty view, 50 or
        // more the map.
        if (null != mDatabind.includeEmpty.mEmptyRoom) {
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
        // Idle always follows auto areas, clears drawn areas and shows personalisation;
        // multi-select is on only for useAutoAreaValue 1.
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
            // Scope 1 stops following and clears the automatic selection, 2 follows auto areas, 3
            // hides active areas; each then turns auto-scroll on with map type 0.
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
        // Adds a drawable area through the renderer; rectanleAddClick calls it with an empty shape
        // and area number 1.
        ldMapUtils?.addSweepArea(subData, is_task, area_num, forbid_type)
    }

    /**
     * Lighter snapshot fetch used when REFSHMAP posts true: it only refreshes the map cache and
     * the timer dialog, without redrawing the map.
     */
    private fun getRobotProperties1() {
        IPCManager.getInstance().getDevice(deviceBinded?.iotId)
            ?.getRobotProperties(AliDefaultCallback(null, { request, response ->
                if (response != null) {
                    val data = GsonWrapper.fromJson(
                        response.data.toString(), Data::class.java
                    )
                    val robotAllStatus = RobotAllStatus(200, data)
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
        // Full snapshot fetch; the raw response and isFrist go to RobotPropertiesLambda in the
        // lifecycle scope.
        IPCManager.getInstance().getDevice(deviceBinded?.iotId)?.getRobotProperties(AliDefaultCallback(null
            , { request, response ->
                tag("物模型数据", response.toString())
                lifecycleScope.launch {
                    RobotPropertiesLambda(this@RobotNewDetailsActivity, response, isFrist).invoke(this)
                }
            }))
    }

    /**
     * Builds dotted version strings from two packed integers and sends them, with the firmware
     * version and customSn, to the app-side version check; a true answer leads to getOta.
     */
    private fun otaUpdateSearch(robotAllStatus: RobotAllStatus?) {
        val customSn = robotAllStatus?.data?.customSn?.value
        val ledBoardVersion = robotAllStatus?.data?.ledBoardVersion?.value
        // Each part is masked with mark_0_7, mark_8_15 or mark_16_23 and shifted down by 0, 8 or
        // 16.
        val main5GB = ledBoardVersion?.and(mark_0_7)?.shr(0)
        val main5MB = ledBoardVersion?.and(mark_8_15)?.shr(8)
        val main5SB = ledBoardVersion?.and(mark_16_23)?.shr(16)
        // The main version is empty unless all three parts exist.
        val mainVersion = StringBuilder().apply {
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
        // The station string is built from a template, so a missing part appears as "null".
        val stationVersion = "${station5GB?.toString()}.${station5MB}.${station5SB}"
        val firmwareVersion = mThingInfo?.firmwareVersion
        requestRobotDetailsViewModel.getOtaVersionForApp(
            firmwareVersion, mainVersion,
            stationVersion, customSn
        )
    }

    /**
     * Sends the upgrade info only while getNoticeStationUpgrade is true for this device.
     */
    internal fun noticeStationUpgrade(upgradeInfo: String?) {
        if (getNoticeStationUpgrade(deviceBinded?.iotId)) {
            val infoMap = HashMap<String, Any?>()
            infoMap["UpgradeInfo"] = upgradeInfo
            requestRobotDetailsViewModel.noticeStationUpgradeInvokeRequest(deviceBinded?.iotId, infoMap)
        }
    }

    /**
     * Registers click handlers and event-bus observers tied to this activity's lifecycle, and
     * starts a one-shot 10-second timer that requests the NPS survey.
     */
    override fun initData() {
        requestRobotDetailsViewModel.recordExceptionClickedCallback.observe(this) {
            // isClicked 1 shows the header red dot and 0 hides it, and the value is stored per
            // device; any other value changes nothing.
            if ((it.data as ClickRecord?)?.isClicked == 1) {
                mDatabind.includeHead.mRedPont.visibility = View.VISIBLE
                setRecordExceptionClicked(deviceBinded?.iotId, 1)
            } else if ((it.data as ClickRecord?)?.isClicked == 0) {
                mDatabind.includeHead.mRedPont.visibility = View.GONE
                setRecordExceptionClicked(deviceBinded?.iotId, 0)
            }
        }
        // The close buttons only hide their banners; the error details stay stored.
        mDatabind.mBaseErroDelete.click {
            findViewById<ConstraintLayout>(R.id.mBaseRobotErrorLl)?.visibility = View.GONE
        }
        findViewById<AppCompatImageView>(R.id.mErroDelete)?.click {
            mDatabind.mRobotErrorLl?.visibility = View.GONE
        }
        mDatabind.includeHead.mBack.click {
            finish()
        }
        // The sheet is collapsed before opening settings, which receive the device, mode and
        // station state (0 when unknown).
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
        // Opens the bottom map dialog with type 4.
        mDatabind.includeBottom.clearInfo.click {
            BottomMapNormalDialog.init(supportFragmentManager)
                .setType(4)
                .show()
        }
        // REFRESH requests a full snapshot with isFrist false.
        LiveEventBus.get("REFRESH", Boolean::class.java).observe(this) {
            getRobotProperties(false)
        }
        LiveEventBus.get("DVICES_RENAME_SUCCESS", String::class.java).observe(this) {
            if (it != null) {
                mDatabind.includeHead.mTitle?.text = it
            }
        }
        // OPENUSERAUTO switches the map's multi-select without writing the device value.
        LiveEventBus.get("OPENUSERAUTO", Boolean::class.java).observe(this) {
            ldMapUtils?.setShowIndividualization(true)
            ldMapUtils?.setIndividualization(it)
        }

        // REFSHMAP true does the light fetch and false the full one.
        LiveEventBus.get("REFSHMAP", Boolean::class.java).observe(this) {
            if (it) {
                getRobotProperties1()
            } else {
                getRobotProperties(false)
            }
        }

        // Target of the delayed retries from the sub-mode handlers and pullroomCleanValue; only
        // true runs the pull.
        LiveEventBus.get("PULLROOMCLEANVALUE", Boolean::class.java)
            .observe(this) {
                if (it) {
                    pullroomCleanValue(mSubMode)
                }
            }

        // Any MobileConnectState event requests a full snapshot with isFrist true.
        LiveEventBus.get("MobileConnectState", Boolean::class.java)
            .observe(this) {
                getRobotProperties(true)
            }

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

        // With a firmware version the prompt is shown. Without one the versions are requested
        // instead: a station whose version ends with "(102)" uses otaUpdateSearch, others getOta.
        mDatabind.mFastMapLl.click {
            isClickFastMap = true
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
        // The sweep-after-drag button goes through the same checks as tab 3.
        mDatabind.mSweepAfterDrag.clickNoOneRepeat {
            selectCleanMode(3)
        }
        // A message whose iotId contains this device's id triggers an error detail lookup by its
        // title.
        LiveEventBus.get("SHOW_MSG", MsgData::class.java).observe(this) {
            errorMsg = it
            if (deviceBinded?.iotId?.let { id -> errorMsg?.iotId?.contains(id) } == true) {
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
        // Collapses the sheet and vibrates 20 ms first. Station states 1 to 4 only toast; state 5
        // confirms unless noDialog; otherwise mode 2 pauses, 13 and 19 ask first, and any other
        // mode starts cleaning.
        mBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        VibrateUtils.vibrate(20)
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

    // Wires up the click listeners of the bottom panel, the work-mode switch, the station-loss text
    // and the drying-time options.
    private fun initClick() {
        // Tapping a row toggles it and clears the other two, then sends that row's room ids to the
        // map; showWorkState blocks this while the robot or station is busy.
        mDatabind.includeBottom.mRecyclerView1SelectIv.clickNoOneRepeat {
            if(showWorkState()) {
                mDatabind.includeBottom.mRecyclerView1SelectIv.isSelected =
                    !mDatabind.includeBottom.mRecyclerView1SelectIv.isSelected
                mDatabind.includeBottom.mRecyclerView2SelectIv.isSelected = false
                mDatabind.includeBottom.mRecyclerView3SelectIv.isSelected =
                    false
                selectStatus(1)
            }
        }
        mDatabind.includeBottom.mRecyclerView2SelectIv.clickNoOneRepeat {
            if(showWorkState()) {
                mDatabind.includeBottom.mRecyclerView2SelectIv.isSelected =
                    !mDatabind.includeBottom.mRecyclerView2SelectIv.isSelected
                mDatabind.includeBottom.mRecyclerView1SelectIv.isSelected = false
                mDatabind.includeBottom.mRecyclerView3SelectIv.isSelected =
                    false
                selectStatus(2)
            }

        }
        mDatabind.includeBottom.mRecyclerView3SelectIv.click {
            if(showWorkState()) {
                mDatabind.includeBottom.mRecyclerView3SelectIv.isSelected =
                    !mDatabind.includeBottom.mRecyclerView3SelectIv.isSelected
                mDatabind.includeBottom.mRecyclerView1SelectIv.isSelected = false
                mDatabind.includeBottom.mRecyclerView2SelectIv.isSelected = false
                // Row 3 also posts REFER_SELECT_ROOM_RIGHT with 3.
                selectStatus(3)
                LiveEventBus.get(
                    "REFER_SELECT_ROOM_RIGHT",
                    Int::class.java
                ).post(3)
            }

        }
        // The cleaning-times buttons are ignored in modes 2, 10, 11, 13, 17 and 19 and in station
        // states 1 to 4, 6 and 8; cleaningTime repeats the same checks before writing.
        mDatabind.includeBottom.includeOnlySetting.mCleaningTimes1.clickNoOneRepeat {
            when (mWorkMode) {
                2 , 13, 17, 19, 10 , 11-> {
                    return@clickNoOneRepeat
                }
            }
            when(workStationType){
                1,2,3,4,6,8->{
                    return@clickNoOneRepeat
                }
            }

            cleaningTime(0)
        }
        mDatabind.includeBottom.includeOnlySetting.mCleaningTimes2.clickNoOneRepeat {
            when (mWorkMode) {
                2, 13 , 17,19,10,11 -> {
                    return@clickNoOneRepeat
                }
            }
            when(workStationType){
                1,2,3,4,6,8->{
                    return@clickNoOneRepeat
                }
            }
            cleaningTime(1)
        }
        // Suction and humidity clicks redraw at once and write the device value; a failed write
        // only toasts.
        mDatabind.includeBottom.includeOnlySetting.mSuction1.clickNoOneRepeat {
            suction(1)
        }
        mDatabind.includeBottom.includeOnlySetting.mSuction2.clickNoOneRepeat {
            suction(2)
        }
        mDatabind.includeBottom.includeOnlySetting.mSuction3.clickNoOneRepeat {
            suction(3)
        }
        mDatabind.includeBottom.includeOnlySetting.mMopHumidity1.clickNoOneRepeat {
            mopHumidity(1)
        }
        mDatabind.includeBottom.includeOnlySetting.mMopHumidity2.clickNoOneRepeat {
            mopHumidity(2)
        }
        mDatabind.includeBottom.includeOnlySetting.mMopHumidity3.clickNoOneRepeat {
            mopHumidity(3)
        }
        // The tag must already hold a Boolean when this is clicked; a missing tag makes the
        // non-null cast throw. The inverted value is sent, and setFengGanState runs from the
        // callback that setFengSwitch is given.
        mDatabind.includeBottom.mFengSwitch.clickNoOneRepeat {
            RobotNewDetailsAction.setFengSwitch(
                this@RobotNewDetailsActivity,
                !(mDatabind.includeBottom.mFengSwitch.tag as Boolean),
                FengGanStateLambda(this@RobotNewDetailsActivity)
            )
        }
        // Quiet and strong each send a station property and a drying time: quiet with 780, strong
        // with 360. The hour buttons send the quiet property with 120, 180 or 240.
        mDatabind.includeBottom.mQuietTv.clickNoOneRepeat {
            setQuietState()
            setAirDryingTime(780)
        }
        mDatabind.includeBottom.mStrongTv.clickNoOneRepeat {
            setStrongState()
            setAirDryingTime(360)
        }
        mDatabind.includeBottom.mTwoHourTv.clickNoOneRepeat {
            setQuietState()
            setAirDryingTime(120)
        }
        mDatabind.includeBottom.mThreeHourTv.clickNoOneRepeat {
            setQuietState()
            setAirDryingTime(180)
        }
        mDatabind.includeBottom.mFourHourTx.clickNoOneRepeat {
            setQuietState()
            setAirDryingTime(240)
        }
        // The station-loss text is the label followed by a tip in #3EA1FF, built as HTML.
        val convertResource =  this@RobotNewDetailsActivity.getString(
            R.string.resource_station_loss)+"<font color=\'#3EA1FF\'>"+
                this@RobotNewDetailsActivity.getString(
                    R.string.resrouce_station_loss_tip)+"</font>"
        mDatabind.includeBottom.mStationLoss.text = toHtml(convertResource)
        // LANGUAGE is read once here; a stored value that is not a Locale reaches the click action
        // as null.
        var language = Hawk.get<Any>("LANGUAGE")
        mDatabind.includeBottom.mStationLoss.clickNoOneRepeat {
            StationCheckClickLambda(Ref.ObjectRef<Locale>().apply { element = language as? Locale }, this@RobotNewDetailsActivity).invoke(it)
        }
        // Station states 1 to 4 and 6 refuse with toasts. Modes 2 and 10 ask to stop first; 11,
        // 13, 17 and 19 refuse. Otherwise refreUserOpenState writes the opposite of the current
        // switch.
        mDatabind.includeBottom.mSwitch.clickNoOneRepeat {
            if(workStationType == 1||workStationType == 2||workStationType == 3||workStationType == 4){
                toast(ELContext.getContext().getString(R.string.resource_48e6690e053a46f7946175b0a1f1169c))
                return@clickNoOneRepeat
            }
            if(workStationType == 6){
                toast(ELContext.getContext().getString(R.string.resource_289c02773dd3d8364492e3fd3dad3dd1))
                return@clickNoOneRepeat
            }
            // modeName is chosen from isSwitch and fills the toasts for modes 13 and 19.
            val modeName = if (isSwitch) {
                ELContext.getContext().getString(R.string.resource_3b7c427cc121ddb5d243e02cf68b48e2)
            } else {
                ELContext.getContext().getString(R.string.resource_de438bcc0d5555630dc2ecddc557ccd9)
            }
            when(mWorkMode){
                2->{
                    runOnUiThread {
                        val dialog = OneTextDialog.Builder(this@RobotNewDetailsActivity).no(
                            ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb)
                        ).yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                            .title("").message(ELContext.getContext()
                            .getString(R.string.resource_523e4385fe9431d9e3be4ecefb58f568)
                            ).setNegativeButton(InitClick19DismissLambda
                        ).setPositiveButton(InitClick19ConfirmLambda(this@RobotNewDetailsActivity)
                        ).build()
                        dialog?.show()
                    }
                    return@clickNoOneRepeat

                }
                13 ->{
                    ToastUtil.showTextToas(this@RobotNewDetailsActivity, String.format(
                        ELContext.getContext().getString(R.string.resource_be3ac21125bd0854dc1eead54e3249d8),modeName))
                    return@clickNoOneRepeat
                }
                17->{
                    toast(ELContext.getContext().getString(R.string.resource_72430ffdb7dc86b3df45adcb61c908fd))
                    return@clickNoOneRepeat
                }
                19 -> {
                    ToastUtil.showTextToas(this@RobotNewDetailsActivity, String.format(
                        ELContext.getContext().getString(R.string.resource_0404211ad91127f304a6bb9f557abb71),modeName))
                    return@clickNoOneRepeat
                }
                10 -> {
                    runOnUiThread {
                        val dialog = OneTextDialog.Builder(this@RobotNewDetailsActivity).no(
                            ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb)
                        ).yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                            .title("").message(ELContext.getContext()
                                .getString(R.string.resource_523e4385fe9431d9e3be4ecefb58f568)
                            ).setNegativeButton(InitClick19DismissLambda
                            ).setPositiveButton(InitClick19ConfirmLambda(this@RobotNewDetailsActivity)
                            ).build()
                        dialog?.show()
                    }
                    return@clickNoOneRepeat
                }
                11 -> {
                    toast(ELContext.getContext().getString(R.string.resource_72430ffdb7dc86b3df45adcb61c908fd))
                    return@clickNoOneRepeat
                }
            }
            refreUserOpenState()

        }
        // Editing needs auto areas. It is refused for station states 1 to 4 and 6 and modes 11,
        // 13, 17 and 19, asks to stop first in modes 2 and 10, and otherwise opens the personalise
        // screen with the device under FIRSTTAG.
        mDatabind.includeBottom.mEditLl.clickNoOneRepeat {
            if(mAutoAreas.isEmpty()){
                //没有房间列表
                toast(ELContext.getContext().getString(R.string.resource_ebd21ed64dc71b83543c4228874b63a1))
                return@clickNoOneRepeat
            }
            when(workStationType){
                1,2,3,4->{
                    toast(ELContext.getContext().getString(R.string.resource_d0a233d72ddeec4977607e66b4e1a333))
                    return@clickNoOneRepeat
                }
            }
            if(workStationType == 6){
                toast(ELContext.getContext().getString(R.string.resource_72430ffdb7dc86b3df45adcb61c908fd))
                return@clickNoOneRepeat
            }
            when(mWorkMode){
                2->{
                    runOnUiThread {
                        val dialog = OneTextDialog.Builder(this@RobotNewDetailsActivity).no(
                            ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb)
                        ).yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                            .title("").message(ELContext.getContext()
                                .getString(R.string.resource_523e4385fe9431d9e3be4ecefb58f568)
                            ).setNegativeButton(InitClick20DismissLambda
                            ).setPositiveButton(InitClick20ConfirmLambda(this@RobotNewDetailsActivity)
                            ).build()
                        dialog?.show()
                    }
                    return@clickNoOneRepeat
                }
                13 , 17,19 ->{
                    toast(ELContext.getContext().getString(R.string.resource_72430ffdb7dc86b3df45adcb61c908fd))
                    return@clickNoOneRepeat
                }
                10 -> {
                    runOnUiThread {
                        val dialog = OneTextDialog.Builder(this@RobotNewDetailsActivity).no(
                            ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb)
                        ).yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                            .title("").message(ELContext.getContext()
                                .getString(R.string.resource_523e4385fe9431d9e3be4ecefb58f568)
                            ).setNegativeButton(InitClick20DismissLambda
                            ).setPositiveButton(InitClick20ConfirmLambda(this@RobotNewDetailsActivity)
                            ).build()
                        dialog?.show()
                    }
                    return@clickNoOneRepeat
                }
                11 -> {
                    toast(ELContext.getContext().getString(R.string.resource_72430ffdb7dc86b3df45adcb61c908fd))
                    return@clickNoOneRepeat
                }
            }
            val bundle = Bundle()
            bundle.putParcelable("FIRSTTAG", deviceBinded)
            ARouter.getInstance()
                .build("/robot/PersonaliseActivity")
                .with(bundle).navigation()
        }
        // Tabs 0, 1 and 2 become clean modes 2, 1 and 0 in selectCleanMode.
        mDatabind.includeBottom.mSaoTuo.clickNoOneRepeat {
            selectCleanMode(0)
        }
        mDatabind.includeBottom.mDanTuo.clickNoOneRepeat {
            selectCleanMode(1)
        }
        mDatabind.includeBottom.mDanSao.clickNoOneRepeat {
            selectCleanMode(2)
        }
    }

    /**
     * 用户切换模式
     * @param index tab页面的脚标
     */
    private fun selectCleanMode(index: Int) {
        // Station states 1 to 4 and 6 refuse first.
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
        // Outside mode 2: 13 and 19 refuse, and any mode except 10 and 11 switches at once, with
        // tab 3 refused while personalisation is on.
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
                if (index == 3 && isSwitch) {
                    // 关闭个性化模式
                    toast(getString(R.string.resource_close_personalise))
                } else {
                    switchPages(index)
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
        // In modes 2, 10 and 11 a confirm dialog guards the switch: always when CLEAN_MODE is 3,
        // otherwise only when the tab's mode differs. Example: tab 1 in mode 2 with CLEAN_MODE 1
        // shows nothing.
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
                        .setPositiveButton { _, _ -> switchPages(index) }
                        .build()
                dialog?.show()
            }

            return
        }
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
                        .setPositiveButton { _, _ -> switchPages(index) }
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

        // The area-draw button is always greyed here; scopes 1 to 3 also set the empty and map
        // views from base64_len, and other scopes only grey the button.
        mDatabind.mRectangle.setImageResource(R.mipmap.dtxq_icon_hq1)
        mDatabind.mRectangleTv.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.color_88222222
            )
        )
        when (selectType) {
            1, 2 -> {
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
        // The SDK map colours are set, then the renderer is created, styled and its surface view
        // added to mMap.
        LDSdkInit.setMapColor(MapColor.mapNormalColor, MapColor.mapSelectColor)
        LDSdkInit.setCleaningMapNormalColor(MapColor.mapNormalColor)
        LDSdkInit.setAutoAreaSelectedInnerColors(MapColor.mapSelectColor)
        ldMapUtils = LDMapUtils(this)
        ldMapUtils?.pathColor = "#FFFFFF"
        val array = ArrayList<String>()
        // 轨迹
        array.add("1")
        // 尘盒
        array.add("3")
        // 水箱
        array.add("4")
        // Path switches from the list "1", "3", "4".
        ldMapUtils?.pathSwitch = array
        // Background, wall and third colour for the renderer; the background comes from
        // RobotNewDetailsAction.mapBg.
        ldMapUtils?.setMapColors(RobotNewDetailsAction.mapBg, "#222222", "#C2CEE6")

        // 是否自动滚动到机器位置，true: 自动滚动回机器位置，false：不自动滚动回机器位置
        ldMapUtils?.setAuto(false)
        // 地图类型 ：0 显示机器当前位置，1 全局地图模式, 带区域分布，2 全局地图模式 不带区域分布
        ldMapUtils?.setType(0)
        ldMapUtils?.setActiveAreaType(HideActiveArea.NONE)
        ldMapUtils?.isShowIndividualization = true
        ldMapUtils?.setIndividualization(true)
        // The renderer's surface is only added when mMap exists.
        mDatabind.mMap?.addView(ldMapUtils?.mAutoSweepMapSurfaceView)
        ldMapUtils.setMapType(resources)
        ldMapUtils?.setOnSurfaceCreatedListener(object : OnSweepMapSurfaceViewWrap(),
            OnSweepMapSurfaceViewListener {
            override fun onSetMapComplete() {
                super.onSetMapComplete()
                // After every map draw the auto areas are applied again, and the selection is
                // cleared if a sub-mode 0 push asked for it.
                ldMapUtils?.setAutoAreaInfo(mAutoAreas, true)
                ldMapUtils?.setAutoAreaInfo(mAutoAreas, true)
                if (isClearAutoAreaSelected == true){
                    ldMapUtils?.cleanAutoAreaSelected()
                }
            }

            override fun onError(errorCode: Int) {
                super.onError(errorCode)
                // Only error code 9003 shows a toast.
                if (errorCode == 9003) {
                    toast(
                        ELContext.getContext()
                            .getString(R.string.resource_33c42ea2fe8682584a9e3fbed1c6ab34)
                    )
                }
            }

            override fun autoClickSweepArea(autoId: Int, isSelected: Boolean) {
                super.autoClickSweepArea(autoId, isSelected)
                // A tap on an auto room re-matches the rows against the new selection.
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
                // When the last drawn area is deleted the map returns to auto-scroll and type 2.
                val mSize = ldMapUtils?.sweepArrayList?.size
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
        // SyncWorkStation = 1 asks the robot to report its station state; a failure is only logged.
        val property: MutableMap<String, Any> = HashMap()
        property["SyncWorkStation"] = 1
        IPCManager.getInstance().getDevice(deviceBinded?.iotId)
            .setRobotProperties(property,
                AliDefaultCallback(SyncWorkStationCallback))
    }

    /**
     * 设置拖布水洗状态
     */
    private fun setBackwashMopState(isStart: Boolean) {
        // Runs on the UI thread because it is called from network callbacks.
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
        // Any response other than code 200 turns the button off, while a failed request changes
        // nothing.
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
                    if (response?.code == 200) {
                        setBackwashMopState(true)
                    } else {
                        setBackwashMopState(false)
                    }
                }
            })
    }

     /**
      * Sends WorkMode = 13; only a code 200 reply lights the recharge button.
      */
     internal fun setRecharge() {
        tag("基本指令", "开始回充")
        val map = HashMap<String, Any>()
        map["WorkMode"] = 13
         IPCManager.getInstance()
             .getDevice(deviceBinded?.iotId).setRobotProperties(
                 map,
                 AliDefaultCallback(null, { request, response ->
                     tag("基本指令",
                         if (response != null && response.code == 200) "开始回充启动成功" else "开始回充启动失败"
                     )
                     if (response != null && response.code == 200) {
                         setRechargeState(true)
                     }
                 })
             )
    }

    /**
     * Posts to the UI thread because replies arrive in network callbacks.
     */
    private fun setRechargeState(isStart: Boolean) {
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

    /**
     * Sends AppState = 1; called from onResume and from the receiver on each minute tick.
     */
    private fun keepAppstate() {
        val map = HashMap<String, Any>()
        map["AppState"] = 1
        IPCManager.getInstance()
            .getDevice(deviceBinded?.iotId).setRobotProperties(
                map,
                AliDefaultCallback(
                    { request, response ->
                        if (response != null) {
                            // 9201: the device is offline
                            if (response?.code == 9201) {
                                LiveEventBus.get("NOTONLINE", String::class.java)
                                    .post(deviceBinded?.iotId)
                                JumpUtils.JumpActivity(this, "/Home/MainFragment")
                            }
                        }
                    }, { _, _ -> }
                )
            )
    }

    /**
     * Decodes the station motor bitfield into one error code. The masks are tested in a fixed
     * order and the first set bit wins, so a value with both the sewage and fan bits set gives
     * -2503.
     */
    private fun workStationMotorState(workStationMotorStateV: Int?) {
        workStationMotorStateV?.let {
            var binededId = ""
            // The detail link is hidden before decoding; cleaningFluidInPlaceStatus may show it
            // again.
            mDatabind.mBaseWatchDetailTv?.visibility = View.GONE
            // The sewage mask and every mask after it show the station banner; the two pump masks
            // return their code without showing it.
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
                    // The full and empty bits give -1 while the water assembly is online.
                    if (!isShangXiaShuiOn) {
                        mDatabind.mBaseRobotErrorLl?.visibility = View.VISIBLE
                        -2531
                    } else {
                        -1
                    }
                }
                ((it and scuttlebuttEmptyMark) > 0) -> {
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
            val userId = com.ixsavo.module_base.util.getUserId()
            val req = GetErrorReq(binededId, bCode.toString(), userId, userToken)
            // A code is looked up with an empty device id. With no code, the fluid check may raise
            // its own, and the banner hides only if it raises none.
            if (bCode != -1) {
                requestRobotDetailsViewModel?.getWorkStationMotorState(req)
            } else {
                if (!cleaningFluidInPlaceStatus()) {
                    mDatabind.mBaseRobotErrorLl?.visibility = View.GONE
                }
            }
        }

    }

    /**
     * Returns true when it raised a cleaning-fluid code. It shows the detail link first in every
     * case.
     */
    private fun cleaningFluidInPlaceStatus(): Boolean {
        mDatabind.mBaseWatchDetailTv?.visibility = View.VISIBLE
        val mapStatus = StationWaterBoxStatus.getStationWaterBoxStatus()
        // Only with the water assembly online: an open-circuit or over-current pump gives -3468,
        // otherwise cleaningFluidNormal false gives -3469.
        val bCode = when (true) {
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
            val userId = com.ixsavo.module_base.util.getUserId()
            val req = GetErrorReq("", bCode.toString(), userId, userToken)
            // The request needs a non-empty token and user id, but true is returned whenever a
            // code was found.
            if (userToken?.isEmpty() == false && userId?.isEmpty() == false
            ) {
                requestRobotDetailsViewModel?.getWorkStationMotorState(req)
            }
            return true
        }
        return false
    }

    /**
     * Confirm dialog whose yes button runs CleanModeXshtConfirm.
     */
    private fun showCleanDialogWithXSHT(message: String) {
        runOnUiThread {
            OneTextDialog.Builder(_mActivity)
                .no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                .yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                .title("")
                .message(message)
                .setNegativeButton {
                }.setPositiveButton { dialog, content ->
                    CleanModeXshtConfirm(this@RobotNewDetailsActivity).invoke(dialog, content)
                }
                .build()
                ?.show()
        }
    }

    /**
     * Confirm dialog whose yes button runs StartCleanConfirm.
     */
    private fun showCleanDialog(message: String) {
        runOnUiThread {

            OneTextDialog.Builder(_mActivity)
                .no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                .yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                .title("")
                .message(message)
                .setNegativeButton {
                }.setPositiveButton { dialog, content ->
                    StartCleanConfirm(this@RobotNewDetailsActivity).invoke(dialog, content)
                }.build()?.show()
        }
    }

    private fun getNps() {
        requestRobotDetailsViewModel.getNps()
    }

    /**
     * Survey dialog centred and non-cancelable; only its close button is wired.
     */
    private fun showNPSDialog(data: NPSEntity?) {
        ShowNpsAlertDialog(_mActivity,
            R.layout.dialog_robot_nps,
            { view: AlertDialog ->
                val mClose = view.findViewById<AppCompatImageView>(R.id.mClose)
                mClose?.setOnClickListener {
                    view.dismiss()
                }
            }, Gravity.CENTER, false)
    }

    /**
     * 初始化轮播and房间选择
     */
    private fun initGuideAdapte() {
        // The empty click listener makes the banner consume taps so they do not reach the views
        // beneath it.
        findViewById<ConstraintLayout>(R.id.bannerFragment)?.click {}
        findViewById<ConstraintLayout>(R.id.bannerFragment)?.visibility = View.VISIBLE
        // Cleared at once, so the guide shows only on this first screen.
        guideFirst = false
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

    /**
     * Shows the personalisation switch guide as step 4 of a curtain flow.
     */
    internal fun showSwitchGuide() {
        CurtainFlow.Builder()
            .with(4, getSwitchGuide())
            .create()
            .start(SwitchGuideCallback())
    }

    /**
     * Highlights the switch with a rounded shape of radius 80 and places the guide layout above
     * it.
     */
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

    /**
     * 查询推送消息
     */
    private fun getPushMessage() {

        // Queries push messages from the stored wheel-stuck time, or from 24 hours ago
        // (1·24·60·60·1000 = 86 400 000 ms) when none is stored or the stored time is 0.
        var startTime = 0L

        val masterWheelStuck = deviceBinded?.iotId.getMasterWheelStuck()
        masterWheelStuck?.apply {
            if (time != 0L) {
                startTime = time
            } else {
                startTime = System.currentTimeMillis() - 1 * 24 * 60 * 60 * 1000
            }
        } ?: kotlin.run {
            startTime = System.currentTimeMillis() - 1 * 24 * 60 * 60 * 1000
        }

        IPCManager.getInstance().getDevice(deviceBinded?.iotId).getPushMessagetime(startTime, System.currentTimeMillis(), AliDefaultCallback { _, response ->
                if (response != null && response.code == 200) {
                    response.data?.let {
                        val deviceInfo =
                            GsonWrapper.fromJson(response.data.toString(), PushMsg::class.java)
                        deviceInfo?.let { info ->
                            val str = info.data?.filter { r ->
                                r.title == ELContext.getContext().getString(R.string.resource_c763564f1232804b8cd87c265677b84c)
                            }
                            // Three or more messages with the wheel-stuck title set the stuck flag
                            // with the first one's creation time; fewer leave it unchanged.
                            if (!str.isNullOrEmpty() && str.size > 2) {
                                deviceBinded?.iotId.setMasterWheelStuck(MasteWheel(true, str[0].gmtCreate))
                            }
                        } ?: kotlin.run {
                            // An unparsable reply clears the flag with time 0.
                            deviceBinded?.iotId.setMasterWheelStuck(MasteWheel(false, 0))
                        }

                    }
                }
            })

    }

    /**
     * Binder for row 1. The label colour is MapColor's normal colour at index id − 1 (room 1 uses
     * index 0); a missing id or index out of range is caught and keeps the default background.
     */
    private fun providerAdapter1(): ZAdapter<RoomCleanValue> = ZAdapter<RoomCleanValue>(R.layout.child_bootom_right) { itemview, position, item ->

        try {
            (itemview.findViewById<AppCompatTextView>(R.id.mRobotName).background as GradientDrawable).apply {
                setColor(Color.parseColor(MapColor.getMapNormalColor()[item.id?.minus(1)!!]))
            }.let {
                itemview.findViewById<AppCompatTextView>(R.id.mRobotName).background = it
            }
        }catch (e: Exception){

        }


        // The arrow images hide on the last item of mList1, so the row reads as a chain of rooms.
        itemview.findViewById<AppCompatImageView>(R.id.tz1).visibility = if (position == mList1.size - 1) View.GONE else View.VISIBLE
        itemview.findViewById<AppCompatImageView>(R.id.tz2).visibility = if (position != mList1.size - 1) View.VISIBLE else View.GONE

        // Unnamed rooms show a formatted label with the room id.
        itemview.findViewById<AppCompatTextView>(R.id.mRobotName)?.apply {
            text = if (item?.name.isNullOrEmpty()){
                String.format(ELContext.getContext().getString(R.string.resource_ad980aabfc025702ce810778fbeec68a),item?.id)
            }else{
                item?.name
            }
        }
    }

    /**
     * Same as row 1 but checks mList2's size for the last item.
     */
    private fun providerAdapter2(): ZAdapter<RoomCleanValue> = ZAdapter<RoomCleanValue>(R.layout.child_bootom_right) { itemview, position, item ->

        try {
            (itemview.findViewById<AppCompatTextView>(R.id.mRobotName).background as GradientDrawable).apply {
                setColor(Color.parseColor(MapColor.getMapNormalColor()[item.id?.minus(1)!!]))
            }.let {
                itemview.findViewById<AppCompatTextView>(R.id.mRobotName).background = it
            }
        }catch (e: Exception){

        }


        itemview.findViewById<AppCompatImageView>(R.id.tz1).visibility = if (position == mList2.size - 1) View.GONE else View.VISIBLE
        itemview.findViewById<AppCompatImageView>(R.id.tz2).visibility = if (position != mList2.size - 1) View.VISIBLE else View.GONE

        itemview.findViewById<AppCompatTextView>(R.id.mRobotName)?.apply {
            text = if (item?.name.isNullOrEmpty()){
                String.format(ELContext.getContext().getString(R.string.resource_ad980aabfc025702ce810778fbeec68a),item?.id)
            }else{
                item?.name
            }
        }

    }

    /**
     * Same as row 1 but checks mList3's size for the last item.
     */
    private fun providerAdapter3(): ZAdapter<RoomCleanValue> = ZAdapter<RoomCleanValue>(R.layout.child_bootom_right) { itemview, position, item ->

        try {
            (itemview.findViewById<AppCompatTextView>(R.id.mRobotName).background as GradientDrawable).apply {
                setColor(Color.parseColor(MapColor.getMapNormalColor()[item.id?.minus(1)!!]))
            }.let {
                itemview.findViewById<AppCompatTextView>(R.id.mRobotName).background = it
            }
        }catch (e: Exception){

        }

        itemview.findViewById<AppCompatImageView>(R.id.tz1).visibility = if (position == mList3.size - 1) View.GONE else View.VISIBLE
        itemview.findViewById<AppCompatImageView>(R.id.tz2).visibility = if (position != mList3.size - 1) View.VISIBLE else View.GONE

        itemview.findViewById<AppCompatTextView>(R.id.mRobotName)?.apply {
            text = if (item?.name.isNullOrEmpty()){
                String.format(ELContext.getContext().getString(R.string.resource_ad980aabfc025702ce810778fbeec68a),item?.id)
            }else{
                item?.name
            }
        }
    }

    /**
     * 控制吸力
     */
    private fun suction(i:Int?,setNet:Boolean = false) {
        // Buttons 1 and 3 are selected for those values and button 2 for anything else, including
        // null.
        mDatabind.includeBottom.includeOnlySetting.mSuction1?.isSelected = i != null && i == 1
        mDatabind.includeBottom.includeOnlySetting.mSuction3?.isSelected = i != null && i == 3

        // Labels copy their button's selection and turn bold when selected.
        mDatabind.includeBottom.includeOnlySetting.mSuction2?.isSelected = !(i == 1 || i == 3)
        mDatabind.includeBottom.includeOnlySetting.mSuction1Tv?.isSelected = mDatabind.includeBottom.includeOnlySetting.mSuction1!!.isSelected
        mDatabind.includeBottom.includeOnlySetting.mSuction2Tv?.isSelected = mDatabind.includeBottom.includeOnlySetting.mSuction2!!.isSelected
        mDatabind.includeBottom.includeOnlySetting.mSuction3Tv?.isSelected = mDatabind.includeBottom.includeOnlySetting.mSuction3!!.isSelected

        mDatabind.includeBottom.includeOnlySetting.mSuction1Tv?.typeface = mDatabind.includeBottom.includeOnlySetting.mSuction1!!.isSelected.setTypeFaceStyle()
        mDatabind.includeBottom.includeOnlySetting.mSuction2Tv?.typeface = mDatabind.includeBottom.includeOnlySetting.mSuction2!!.isSelected.setTypeFaceStyle()
        mDatabind.includeBottom.includeOnlySetting.mSuction3Tv?.typeface = mDatabind.includeBottom.includeOnlySetting.mSuction3!!.isSelected.setTypeFaceStyle()

        // setNet true only redraws; otherwise WindPower is written and a failure toasts while the
        // new selection stays on screen.
        if (setNet) {
            return
        }

        val sub = mutableMapOf<String, Any?>()
        sub["WindPower"] = i
        IPCManager.getInstance().getDevice(deviceBinded?.iotId).setRobotProperties(sub, AliDefaultCallback { _, response->
                if (response == null|| response.code != 200){
                    toast(ELContext.getContext().getString(R.string.resource_5b216cac29c2512218efd04272b00976))
                }
            })

    }

    //拖地湿度
    private fun mopHumidity(humidity: Int?, setNet: Boolean = false) {
        // Same pattern as suction: 1 and 3 select their buttons and any other value selects button
        // 2.
        mDatabind.includeBottom.includeOnlySetting.mMopHumidity1?.isSelected = humidity == 1

        mDatabind.includeBottom.includeOnlySetting.mMopHumidity2?.isSelected =
            (humidity != 1 && humidity != 3)

        mDatabind.includeBottom.includeOnlySetting.mMopHumidity3?.isSelected =
            humidity == 3

        mDatabind.includeBottom.includeOnlySetting.mMopHumidity1Tv?.isSelected =
            mDatabind.includeBottom.includeOnlySetting.mMopHumidity1?.isSelected!!
        mDatabind.includeBottom.includeOnlySetting.mMopHumidity2Tv?.isSelected =
            mDatabind.includeBottom.includeOnlySetting.mMopHumidity2?.isSelected!!
        mDatabind.includeBottom.includeOnlySetting.mMopHumidity3Tv?.isSelected =
            mDatabind.includeBottom.includeOnlySetting.mMopHumidity3?.isSelected!!

        mDatabind.includeBottom.includeOnlySetting.mMopHumidity1Tv?.typeface = setTypeFaceStyle(
            mDatabind.includeBottom.includeOnlySetting.mMopHumidity1?.isSelected!!
        )
        mDatabind.includeBottom.includeOnlySetting.mMopHumidity2Tv?.typeface = setTypeFaceStyle(
            mDatabind.includeBottom.includeOnlySetting.mMopHumidity2?.isSelected!!)
        mDatabind.includeBottom.includeOnlySetting.mMopHumidity3Tv?.typeface = setTypeFaceStyle(
            mDatabind.includeBottom.includeOnlySetting.mMopHumidity3?.isSelected!!)
        // setNet true only redraws; otherwise Water is written and the loading overlay is hidden
        // in the reply.
        if (setNet) {
            return
        }
            val map: MutableMap<String, Any?> = HashMap()
            map["Water"] = humidity
            IPCManager.getInstance()
                .getDevice(deviceBinded?.iotId)
                .setRobotProperties(map,
                    AliDefaultCallback(
                        allCallback = { _: IoTRequest?, response: IoTResponse? ->
                            hideLoading()
                            if (response == null || response.code != 200) {
                                toast(
                                    ELContext.getContext()
                                        .getString(R.string.resource_5b216cac29c2512218efd04272b00976)
                                )
                            }
                        }))
    }

    //清扫次数
    private fun cleaningTime(cleaningTime: Int?, setNet: Boolean = false) {

        // 0 and 1 pick the first or second button. In modes 2, 10, 11, 13, 17 and 19 or station
        // states 1 to 4, 6 and 8 it is drawn disabled; otherwise enabled, and deepClean is written
        // unless setNet. Other values do nothing.
        when (cleaningTime) {
            0 -> {
                when (mWorkMode) {
                    2, 13 , 17,19,10,11-> {
                       setCleaningTime1textStyle(false)
                    }
                    else -> {
                        when (workStationType) {
                            1 ,2 ,3 ,4 ,6,8-> {
                                setCleaningTime1textStyle(false)
                            }
                            else -> {
                                setCleaningTime1textStyle(true)
                                if (setNet) return
                                setDeppCleanValue(0)
                            }
                        }
                    }
                }
            }
            1 -> {
                when (mWorkMode) {
                    2, 13 , 17,19,10,11-> {
                        setCleaningTime2textStyle(false)
                    }
                    else -> {
                        when (workStationType) {
                            1 ,2 ,3 ,4 ,6 ,8 -> {
                                setCleaningTime2textStyle(false)
                            }
                            else -> {
                                setCleaningTime2textStyle(true)
                                if (setNet) return
                                setDeppCleanValue(1)
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Draws the first button as selected, active or disabled by condition; the second button gets
     * its plain icon.
     */
    private fun setCleaningTime1textStyle(condition: Boolean) {
        mDatabind.includeBottom?.includeOnlySetting?.mCleaningTimes1?.setImageResource(if (condition) R.mipmap.dt_icon_bj2 else R.mipmap.dt_icon_bj3)
        mDatabind.includeBottom?.includeOnlySetting?.mCleaningTimes2?.setImageResource(R.mipmap.dt_icon_bj4)

        mDatabind.includeBottom.includeOnlySetting.mCleaningTimesTv?.setTextColor(
            if (condition) {
                ContextCompat.getColor(this, R.color.color_598CF9_2)
            } else {
                ContextCompat.getColor(this, R.color.color_80598CF9)
            }
        )
        // The other label is dimmed in blocked modes or station states, matching the click guards.
        val colorId : Int
         when (mWorkMode) {
            2, 13 , 17,19,10,11 -> {
                colorId = R.color.color_80555555
            }
            else ->{
                colorId = when (workStationType) {
                    1 ,2 ,3 ,4 ,6,8 -> {
                        R.color.color_80555555
                    }
                    else ->{
                        R.color.color_FF555555
                    }
                }
            }
        }
        mDatabind.includeBottom.includeOnlySetting.mCleaningTimes2Tv?.setTextColor(
            ContextCompat.getColor(this, colorId)
        )

        mDatabind.includeBottom.includeOnlySetting.mCleaningTimesTv?.typeface = setTypeFaceStyle(condition)
        mDatabind.includeBottom.includeOnlySetting.mCleaningTimes2Tv?.typeface = setTypeFaceStyle(false)

    }

    /**
     * Mirror of the first-button style for the second button.
     */
    private fun setCleaningTime2textStyle(condition: Boolean) {
        mDatabind.includeBottom.includeOnlySetting.mCleaningTimes2?.setImageResource(if (condition) R.mipmap.dt_icon_bj5 else R.mipmap.dt_icon_bj6)
        mDatabind.includeBottom?.includeOnlySetting?.mCleaningTimes1?.setImageResource(R.mipmap.dt_icon_bj1)

        mDatabind.includeBottom.includeOnlySetting.mCleaningTimes2Tv?.setTextColor(
            if (condition) {
                ContextCompat.getColor(this, R.color.color_598CF9_2)
            } else {
                ContextCompat.getColor(this, R.color.color_80598CF9)
            }
        )

        val colorId : Int
        when (mWorkMode) {
            2, 13 , 17,19,10,11-> {
                colorId =R.color.color_80555555
            }
            else ->{
                colorId = when (workStationType) {
                    1 ,2 ,3 ,4 ,6  ,8-> {
                        R.color.color_80555555
                    }
                    else ->{
                        R.color.color_FF555555
                    }
                }
            }
        }
        mDatabind.includeBottom.includeOnlySetting.mCleaningTimesTv?.setTextColor(
            ContextCompat.getColor(this, colorId)
        )

        mDatabind.includeBottom.includeOnlySetting.mCleaningTimesTv?.typeface = setTypeFaceStyle(false)
        mDatabind.includeBottom.includeOnlySetting.mCleaningTimes2Tv?.typeface = setTypeFaceStyle(condition)

    }

    private fun initBottomSheet() {
        // Sets up the sheet callback, the three row adapters and the fan switch.
        mBehavior = BottomSheetBehavior.from(mDatabind.includeBottom.llContentBottomSheet)
        mBehavior?.let {
            it.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            // On the first expansion with clean-mode tabs the switch guide shows:
                            // at once unless CLEAN_MODE is 2, in which case the sheet scrolls 300
                            // px and the guide waits 1.2 s.
                            if (isSwitchGuideFirst) {
                                isSwitchGuideFirst = false
                                if (IS_CLEAN_MODE) {
                                    if (CLEAN_MODE != 2) {
                                        showSwitchGuide()
                                    } else {
                                        mDatabind.includeBottom.mNestedScrollView.scrollTo(
                                            0,
                                            300
                                        )
                                        // Timer runs on its own thread, so the guide is posted
                                        // back to the UI thread.
                                        Timer().schedule(1200) {
                                            runOnUiThread { showSwitchGuide() }
                                        }
                                    }
                                }
                            }
                            // The edit row shows in expanded state only with personalisation on,
                            // and never with CLEAN_MODE 3.
                            if (IS_CLEAN_MODE) {
                                if (CLEAN_MODE != 3) {
                                    if (useAutoAreaValue == 1) {
                                        mDatabind.includeBottom.mEditLl.visibility =
                                            View.VISIBLE
                                        mDatabind.includeBottom.mTv1.visibility = View.GONE
                                    }
                                } else {
                                    mDatabind.includeBottom.mEditLl.visibility = View.GONE
                                    mDatabind.includeBottom.mTv1.visibility = View.GONE
                                }
                            } else {
                                if (useAutoAreaValue == 1) {
                                    mDatabind.includeBottom.mEditLl.visibility = View.VISIBLE
                                    mDatabind.includeBottom.mTv1.visibility = View.GONE
                                } else {
                                    mDatabind.includeBottom.mEditLl.visibility = View.GONE
                                    mDatabind.includeBottom.mTv1.visibility = View.GONE
                                }
                            }
                        }
                        // Collapsing shows the short label, hides the edit row and closes the room
                        // dialog.
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            mDatabind.includeBottom.mTv1.visibility = View.VISIBLE
                            mDatabind.includeBottom.mEditLl.visibility = View.GONE
                            selectRoomDialog?.dismiss()
                        }
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            selectRoomDialog?.dismiss()
                        }
                        BottomSheetBehavior.STATE_DRAGGING -> {
                            selectRoomDialog?.dismiss()
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }

            })
        }
        // Rows are horizontal lists; the adapters keep their own data, which refreSelectRoom
        // compares against.
        mAdapter1 = providerAdapter1()
        mDatabind.includeBottom.recyclerView1.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mDatabind.includeBottom.recyclerView1.adapter = mAdapter1

        mAdapter2 = providerAdapter2()
        mDatabind.includeBottom.recyclerView2.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mDatabind.includeBottom.recyclerView2.adapter = mAdapter2

        mAdapter3 = providerAdapter3()
        mDatabind.includeBottom.recyclerView3.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mDatabind.includeBottom.recyclerView3.adapter = mAdapter3

        // Draws the fan switch once the sheet exists.
        fenngUiEvent(WorkStationProperty?.value)
    }

    /**
     * Redraws the switch panel, the tab for CLEAN_MODE and the edit row for the sheet's current
     * state.
     */
    private fun refreshBottomUI() {
        refershUserAutoStateUI()
        // Without clean-mode tabs the tab bar is hidden.
        if (IS_CLEAN_MODE) {
            if (CLEAN_MODE != null) {
                when (CLEAN_MODE!!) {
                    0 -> {
                        refshPages(2)
                    }
                    1 -> {
                        refshPages(1)
                    }
                    2 -> {
                        refshPages(0)
                    }
                    3 -> {
                        refshPages(3)
                    }
                }
            }
        } else {
            mDatabind.includeBottom.mCleanModeCons.visibility = View.GONE
        }

        when (mBehavior?.state) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                mDatabind.includeBottom.mTv1.visibility = View.VISIBLE
                mDatabind.includeBottom.mEditLl.visibility = View.GONE
            }

            BottomSheetBehavior.STATE_EXPANDED -> {
                if (IS_CLEAN_MODE) {
                    if (CLEAN_MODE != 3) {
                        if (useAutoAreaValue == 1) {
                            mDatabind.includeBottom.mEditLl.visibility = View.VISIBLE
                            mDatabind.includeBottom.mTv1.visibility = View.GONE
                        }
                    } else {
                        mDatabind.includeBottom.mEditLl.visibility = View.GONE
                        mDatabind.includeBottom.mTv1.visibility = View.GONE
                    }
                } else {
                    if (useAutoAreaValue == 1) {
                        mDatabind.includeBottom.mEditLl.visibility = View.VISIBLE
                    } else {
                        mDatabind.includeBottom.mEditLl.visibility = View.GONE
                        mDatabind.includeBottom.mTv1.visibility = View.GONE
                    }
                }

            }
        }
    }

    /**
     * Shows a loading overlay and writes the opposite of isSwitch; the next UseAutoAreaValue push
     * redraws the switch and hides the overlay.
     */
    internal fun refreUserOpenState(){
        showBlackLoading("", false, 20)
        setUseAutoAreaValue(if (!isSwitch) 1 else 0)
    }

    /**
     * Redraws the sheet for the switch state on the UI thread: icon, header label, panels, body
     * text, thumbnail, edit row and the map's multi-select.
     */
    private fun refershSwitch(isSwitch: Boolean) {
        runOnUiThread {
            mDatabind.includeBottom.mSwitch?.let {
                it.setImageResource(if (isSwitch) R.mipmap.switch_open else R.mipmap.switch_close)
            }
            // Switch on always shows one fixed label; off shows the CLEAN_MODE label.
            if (isSwitch) {
                mDatabind.includeHead.mCleanStyleTv?.text =
                    ELContext.getContext().getString(R.string.resource_e46735991119aea09b8d7754f7241301)
            } else {
                when (CLEAN_MODE) {
                    0 -> mDatabind.includeHead.mCleanStyleTv?.text =
                        ELContext.getContext().getString(R.string.resource_55ed41cb0b423093c4e8556a4c823f29)
                    1 -> mDatabind.includeHead.mCleanStyleTv?.text =
                        ELContext.getContext().getString(R.string.resource_86c144dbab1d018214437ded4205d9d0)
                    2 -> mDatabind.includeHead.mCleanStyleTv?.text =
                        ELContext.getContext().getString(R.string.resource_e46735991119aea09b8d7754f7241301)
                    3 -> mDatabind.includeHead.mCleanStyleTv?.text =
                        ELContext.getContext().getString(R.string.resource_sweep_after_drag_mode)
                }
            }
            if (IS_CLEAN_MODE) {
                // CLEAN_MODE 3 shows only the settings panel with suction and humidity, and hides
                // the personalise panel.
                if (CLEAN_MODE == 3) {//仅设置模式
                    mDatabind.includeBottom.mOnlyCleanModeCons?.visibility = View.GONE
                    mDatabind.includeBottom.mSettingLl?.visibility = View.VISIBLE
                    mDatabind.includeBottom.mCleanModeCons?.visibility = View.GONE
                    mDatabind.includeBottom.mindividualizationLl?.visibility = View.GONE
                    mDatabind.includeBottom.mPersonaliseCon?.visibility = View.GONE
                    mDatabind.includeBottom.includeOnlySetting?.mCleaningTimes?.visibility = View.GONE
                    mDatabind.includeBottom.includeOnlySetting?.mSuctionCons?.visibility = View.VISIBLE
                    mDatabind.includeBottom.includeOnlySetting?.mMopHumidityCons?.visibility =
                        View.VISIBLE
                } else {
                    mDatabind.includeBottom.mOnlyCleanModeCons?.visibility =
                        if (isSwitch) View.VISIBLE else View.GONE
                    mDatabind.includeBottom.mSettingLl?.visibility =
                        if (isSwitch) View.GONE else View.VISIBLE
                    mDatabind.includeBottom.mCleanModeCons?.visibility =
                        if (isSwitch) View.GONE else View.VISIBLE
                    mDatabind.includeBottom.includeOnlySetting?.mCleaningTimes?.visibility = View.VISIBLE
                    mDatabind.includeBottom.mindividualizationLl?.visibility =
                        if (isSwitch) View.VISIBLE else View.GONE
                    mDatabind.includeBottom.mStyleTv?.text =
                        ELContext.getContext().getString(R.string.resource_0cbd2a4bee8d8a019d88079132623268)
                    mDatabind.includeBottom.mPersonaliseCon?.visibility = View.VISIBLE

                }
            } else {
                mDatabind.includeBottom.mOnlyCleanModeCons?.visibility = View.VISIBLE
                mDatabind.includeBottom.mCleanModeCons?.visibility = View.GONE
                mDatabind.includeBottom.mSettingLl?.visibility =
                    if (useAutoAreaValue == 0) View.VISIBLE else View.GONE
                mDatabind.includeBottom.mindividualizationLl?.visibility =
                    if (useAutoAreaValue == 1) View.VISIBLE else View.GONE
                mDatabind.includeBottom.mStyleTv?.text =
                    if (useAutoAreaValue == 1) ELContext.getContext().getString(R.string.resource_0cbd2a4bee8d8a019d88079132623268) else ELContext.getContext().getString(
                        R.string.resource_c37a14ba688994f412d7b3914d47197f
                    )
            }

            // The body text depends on whether auto areas exist, the tab mode and the switch.
            if (mAutoAreas.isEmpty()) {
                if (IS_CLEAN_MODE) {
                    mDatabind.includeBottom.mBodyTv?.text =
                        ELContext.getContext().getString(R.string.resource_eefcc80ce5c8149faa810b6b751220d3)
                } else {
                    mDatabind.includeBottom.mBodyTv?.text =
                        ELContext.getContext().getString(R.string.resource_3122b82a0b6a0a147d6696ede784da43)
                }
            } else {
                if (IS_CLEAN_MODE) {
                    mDatabind.includeBottom.mBodyTv?.text =
                        if (isSwitch) ELContext.getContext().getString(R.string.resource_867d1dfbba3b21491d0781a9f2e2ce0b) else ELContext.getContext().getString(
                            R.string.resource_802973931026b072c0fcab9d29adf2ba
                        )
                } else {
                    mDatabind.includeBottom.mBodyTv?.text =
                        if (isSwitch) ELContext.getContext().getString(R.string.resource_867d1dfbba3b21491d0781a9f2e2ce0b) else ELContext.getContext().getString(
                            R.string.resource_afe58e5c5e987a621efbc2307ba118f6
                        )
                }
            }
            // The thumbnail is drawn from robotMap1 only above 50; otherwise, or for a null
            // bitmap, map_empty is shown.
            if (robotMap1 != null && robotMap1?.data != null && (robotMap1?.data?.base64_len ?: 0) > 50) {
                ldMapUtils?.setAutoAreaInfo(mAutoAreas, true)
                ldMapUtils?.getSweepMapBitmap(robotMap1?.data, true) {
                    if (it != null) {
                        runOnUiThread {
                            mDatabind.includeBottom.mMapImage.setImageBitmap(it)
                        }
                    } else {
                        mDatabind.includeBottom.mMapImage?.setImageResource(R.mipmap.map_empty)
                    }
                }
            } else {
                mDatabind.includeBottom.mMapImage?.setImageResource(R.mipmap.map_empty)
            }
            when (mBehavior?.state) {
                BottomSheetBehavior.STATE_EXPANDED -> {//完全展开
                    if (IS_CLEAN_MODE) { //智能清扫才有 编辑区域 调节
                        if (useAutoAreaValue == 1) {
                            mDatabind.includeBottom.mEditLl?.visibility = View.VISIBLE
                            mDatabind.includeBottom.mTv1?.visibility = View.GONE
                        }
                    } else {
                        if (useAutoAreaValue == 1) {
                            mDatabind.includeBottom.mEditLl?.visibility = View.VISIBLE
                        } else {
                            mDatabind.includeBottom.mEditLl?.visibility = View.GONE
                            mDatabind.includeBottom.mTv1?.visibility = View.GONE
                        }
                    }
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {//完全收缩
                    mDatabind.includeBottom.mTv1?.visibility = View.VISIBLE
                    mDatabind.includeBottom.mEditLl?.visibility = View.GONE
                }
            }
            // Multi-select on the map follows the switch.
            ldMapUtils?.setShowIndividualization(true)
            ldMapUtils?.setIndividualization(isSwitch)
        }
    }

    /**
     * Sets isSwitch from useAutoAreaValue, redraws, and hides the loading overlay shown by
     * refreUserOpenState or setFengGanState.
     */
    fun refershUserAutoStateUI(){
        if (useAutoAreaValue == 1) {
            isSwitch = true
            refershSwitch(true)
        } else {
            isSwitch = false
            refershSwitch(false)
        }
        hideLoading()
    }

    /**
     * Selects the row whose number equals type; 0 clears all three.
     */
    private fun seleceRoonState(type: Int) {
        runOnUiThread {
            mDatabind.includeBottom.mRecyclerView1SelectIv?.isSelected = type == 1
            mDatabind.includeBottom.mRecyclerView2SelectIv?.isSelected = type == 2
            mDatabind.includeBottom.mRecyclerView3SelectIv?.isSelected = type == 3
        }

    }

    /**
     * Reads the first selected row, in order 1, 2, 3, and sends its room ids to the map; no
     * selection clears the map's automatic selection.
     */
    private fun selectStatus(selectIndex: Int) {
        val list = ArrayList<RoomCleanValue>()
        if (mDatabind.includeBottom.mRecyclerView1SelectIv?.isSelected!!) {
            list.addAll(roomCleanValue[0])
        } else if (mDatabind.includeBottom.mRecyclerView2SelectIv?.isSelected!!) {
            list.addAll(roomCleanValue[1])
        } else if (mDatabind.includeBottom.mRecyclerView3SelectIv?.isSelected!!) {
            list.addAll(roomCleanValue[2])
        } else {
            list.clear()
        }
        if (list.isNotEmpty()) {
            currentNumber.clear()
            for (roomClean in list) {
                roomClean.id?.let {
                    currentNumber.add(it)
                }
            }
            ldMapUtils?.setSelectAutoIds(currentNumber)

        } else {
            ldMapUtils?.cleanAutoAreaSelected()
        }
    }

    // Returns false and shows a hint while the robot or its work station is busy
    private fun showWorkState(): Boolean {
        when (mWorkMode) {
            2, 13, 17, 19, 10, 11 -> {
                toast(ELContext.getContext().getString(R.string.resource_6a0460b248c4f2f9c8f4f8ad157e27ba))
                return false
            }
        }
        when (workStationType) {
            1, 2, 3, 4, 6, 8 -> {
                toast(ELContext.getContext().getString(R.string.resource_6a0460b248c4f2f9c8f4f8ad157e27ba))
                return false
            }
        }
        return true
    }

    //============RecyclerView=======结束===============================================================

    internal fun referCleaningSequence(value: ArrayList<ArrayList<RoomCleanValue>>?) {
        // Shows the empty hint when value is null or empty or the map is under 50. Otherwise the
        // rows shown follow roomCleanValue's size, not value's.
        if (null == value || value.isEmpty() || robotMap?.data?.base64_len ?: 0 < 50
        ) {
            mDatabind!!.includeBottom.mNotHaveCon.visibility = View.VISIBLE
            mDatabind!!.includeBottom.mAllRecyclerView.visibility = View.GONE
        } else {
            mDatabind!!.includeBottom.mNotHaveCon.visibility = View.GONE
            mDatabind!!.includeBottom.mAllRecyclerView.visibility = View.VISIBLE
            try {
                // 1 to 3 rows fill their lists and show that many rows; any other size hides all
                // rows. Example: 2 rows with a 120-long map show rows 1 and 2.
                when (roomCleanValue.size) {
                    1 -> {
                        mList1.clear()
                        mList1.addAll(roomCleanValue[0])
                        mAdapter1?.submitList(mList1)
                        mDatabind!!.includeBottom.mRecyclerView1ll.visibility = View.VISIBLE
                        mDatabind!!.includeBottom.mRecyclerView2ll.visibility = View.GONE
                        mDatabind!!.includeBottom.mRecyclerView3ll.visibility = View.GONE
                    }

                    2 -> {
                        mDatabind!!.includeBottom.mRecyclerView1ll.visibility = View.VISIBLE
                        mDatabind!!.includeBottom.mRecyclerView2ll.visibility = View.VISIBLE
                        mDatabind!!.includeBottom.mRecyclerView3ll.visibility = View.GONE
                        mList1.clear()
                        mList1.addAll(roomCleanValue[0])
                        mAdapter1?.submitList(mList1)
                        mList2.clear()
                        mList2.addAll(roomCleanValue[1])
                        mAdapter2?.submitList(mList2)
                    }

                    3 -> {
                        mDatabind!!.includeBottom.mRecyclerView1ll.visibility = View.VISIBLE
                        mDatabind!!.includeBottom.mRecyclerView2ll.visibility = View.VISIBLE
                        mDatabind!!.includeBottom.mRecyclerView3ll.visibility = View.VISIBLE
                        mList1.clear()
                        mList1.addAll(roomCleanValue[0])
                        mAdapter1?.submitList(mList1)
                        mList2.clear()
                        mList2.addAll(roomCleanValue[1])
                        mAdapter2?.submitList(mList2)
                        mList3.clear()
                        mList3.addAll(roomCleanValue[2])
                        mAdapter3?.submitList(mList3)
                    }

                    else -> {
                        mList1.clear()
                        mAdapter1?.submitList(mList1)
                        mDatabind!!.includeBottom.mRecyclerView1ll.visibility = View.GONE
                        mDatabind!!.includeBottom.mRecyclerView2ll.visibility = View.GONE
                        mDatabind!!.includeBottom.mRecyclerView3ll.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {

            }
            // The row selection is matched again after the lists change.
            eventSelectStatus()
        }
    }

    //跟新选中的房子状态
    private fun eventSelectStatus() {
        // In sub-mode 6, marks the row whose ids equal the map's auto-layer ids in map order; with
        // several equal rows the last one wins, and no match leaves the selection as it was.
        if (mSubMode?.value == 6) {
            val roomIdList = ArrayList<Int>()
            robotMap?.data?.area?.filter { it?.mode.equals("autolayer") }?.forEach {
                roomIdList.add(it?.id ?: return@forEach)
            }
            val selectRoomId = ArrayList<Int>()
            roomCleanValue.forEachIndexed { index, mutableList ->
                selectRoomId.clear()
                mutableList?.forEach {
                    selectRoomId.add(it?.id ?: return@forEach)
                }
                if (roomIdList == selectRoomId) {
                    mDatabind!!.includeBottom.mRecyclerView1SelectIv.isSelected = index == 0
                    mDatabind!!.includeBottom.mRecyclerView2SelectIv.isSelected = index == 1
                    mDatabind!!.includeBottom.mRecyclerView3SelectIv.isSelected = index == 2
                }
            }
        }
    }

    //跟新选中的房子状态
    private fun refreSelectRoom(selectRoom: ArrayList<Int?>?) {
        // Marks each row selected whose adapter ids equal selectRoom in the same order; the lists
        // compare element by element, so [2, 1] does not match [1, 2].
        lifecycleScope.launch {
            val list1 = ArrayList<Int>()
            val list2 = ArrayList<Int>()
            val list3 = ArrayList<Int>()
            mAdapter1?.data?.forEach {
                list1.add(it.id ?: return@forEach)
            }
            mAdapter2?.data?.forEach {
                list2.add(it.id ?: return@forEach)
            }
            mAdapter3?.data?.forEach {
                list3.add(it.id ?: return@forEach)
            }
            mDatabind!!.includeBottom.mRecyclerView1SelectIv?.isSelected =
                (selectRoom == list1)
            mDatabind!!.includeBottom.mRecyclerView2SelectIv?.isSelected =
                (selectRoom == list2)
            mDatabind!!.includeBottom.mRecyclerView3SelectIv?.isSelected =
                (selectRoom == list3)
        }
    }

    //切换页面
    private fun switchPages(i: Int) {
        // Tabs 0 to 2 write clean modes 2, 1 and 0, expand the sheet and redraw before the reply.
        when (i) {
            0 -> {
                setCleanModeValue(2)
                mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                refshPages(i)
            }

            1 -> {
                setCleanModeValue(1)
                mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                refshPages(i)
            }

            2 -> {
                setCleanModeValue(0)
                mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                refshPages(i)
            }

            // Tab 3 writes mode 3 at once unless the station state is 5, which asks first; when
            // CLEAN_MODE is already 3 a dialog asks before writing it again.
            3 -> {
                if (CLEAN_MODE != 3) {
                    if (workStationType != 5) {
                        setCleanModeValue(3)
                    } else {
                        showCleanDialogWithXSHT(
                            ELContext.getContext().getString(R.string.resource_aa3c4c205e0983041a1e64327248b1cd)
                        )
                    }
                } else {
                    runOnUiThread {
                        OneTextDialog.Builder(_mActivity)
                            .no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                            .yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                            .title("")
                            .message(getString(R.string.resource_stop_mop_after_sweep_tip))
                            .setNegativeButton { }
                            .setPositiveButton { _, _ -> setCleanModeValue(3) }
                            .build()?.show()
                    }
                }
            }
        }
    }

    /**
     * Index 3 shows the sweep-after-drag panel with suction and humidity. Indexes 0 to 2 show the
     * tab bar with the chosen tab bold, and hide suction for tab 1 and humidity for tab 2.
     */
    private fun refshPages(index: Int) {
        var color = if (index == 3) ContextCompat.getColor(
            this,
            R.color.color_598CF9_2
        ) else ContextCompat.getColor(this, R.color.color_FF222222)
        if (index == 3) {
            mDatabind?.mSweepAfterDragTv?.setTextColor(color)
            mDatabind.includeBottom.mCleanModeCons.visibility = View.GONE
            mDatabind.includeBottom.mSweepAfterDragCons.visibility = View.VISIBLE
            mDatabind.includeBottom.mPersonaliseCon.visibility = View.GONE
            mDatabind.includeBottom.includeOnlySetting.mCleaningTimes.visibility = View.GONE//先扫 ，拖的模式隐藏实时 设置 ——次数
            mDatabind.includeBottom.includeOnlySetting.mSuctionCons.visibility = View.VISIBLE
            mDatabind.includeBottom.includeOnlySetting.mMopHumidityCons.visibility = View.VISIBLE
        } else {
            mDatabind.includeBottom.mCleanModeCons.visibility =
                if (isSwitch) View.GONE else View.VISIBLE
            mDatabind.includeBottom.mSweepAfterDragCons.visibility = View.GONE

            mDatabind.includeBottom.mSaoTuoPo.visibility =
                if (index == 0) View.VISIBLE else View.GONE//扫拖
            mDatabind.includeBottom.mDanSaoPo.visibility =
                if (index == 2) View.VISIBLE else View.GONE//单扫
            mDatabind.includeBottom.mDanTuoPo.visibility =
                if (index == 1) View.VISIBLE else View.GONE//单拖


            mDatabind.includeBottom.mSaoTuo.setTypeface(if (index == 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
            mDatabind.includeBottom.mSaoTuo.setTextColor(
                ContextCompat.getColor(
                    this, if (index == 0) R.color.color_FF222222 else R.color.color_FF888888
                )
            )
            mDatabind.includeBottom.mDanTuo.setTypeface(if (index == 1) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
            mDatabind.includeBottom.mDanTuo.setTextColor(
                ContextCompat.getColor(
                    this, if (index == 1) R.color.color_FF222222 else R.color.color_FF888888
                )
            )
            mDatabind.includeBottom.mDanSao.setTypeface(if (index == 2) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
            mDatabind.includeBottom.mDanSao.setTextColor(
                ContextCompat.getColor(
                    this, if (index == 2) R.color.color_FF222222 else R.color.color_FF888888
                )
            )
            mDatabind.includeBottom.includeOnlySetting.mSuctionCons.visibility =
                if (index == 1) View.GONE else View.VISIBLE
            mDatabind.includeBottom.includeOnlySetting.mMopHumidityCons.visibility =
                if (index == 2) View.GONE else View.VISIBLE
            mDatabind?.mSweepAfterDragTv?.setTextColor(color)
            mDatabind.includeBottom.mPersonaliseCon.visibility = View.VISIBLE
            mDatabind.includeBottom.includeOnlySetting.mCleaningTimes.visibility = View.VISIBLE
        }

    }

    /**
     * Redraws the fan switch from workStationType alone: on when the state is 5.
     */
    private fun fenngUiEvent(workStationProperty: Int?) {
        mDatabind.includeBottom.appCompatTextView11.text = ELContext.getContext()
            .getString(R.string.resource_477a44450df4462d19ae208f75515bc9)
        mDatabind.includeBottom.appCompatTextView16.text = ELContext.getContext()
            .getString(R.string.resource_fdbea3da0049722ac2e24e11c3b34b68)
        mDatabind.includeBottom.mFengSwitch.isClickable = true
        RobotNewDetailsAction.setFengSwitch(
            mDatabind.includeBottom.mFengSwitch, resources,
            workStationType != null && workStationType == 5
        )
        // The tag holds that Boolean; a change of tag hides the loading overlay started by
        // setFengGanState.
        val oldFanTag = mDatabind.includeBottom.mFengSwitch.tag

        mDatabind.includeBottom.mFengSwitch.tag = workStationType == 5
        if (oldFanTag != mDatabind.includeBottom.mFengSwitch.tag) hideLoading()
    }

    fun changeDialogStop(
        isEdit: Boolean,
        isCheckPager: Boolean,
        index: Int?,
        pageIndex: Int? = null
    ) {
        // Sends a stop; on code 200 it can open personalise, switch clean mode and open a tab.
        // Failures do nothing.
        val mDevice = IPCManager.getInstance().getDevice(deviceBinded?.iotId)
        mDevice.stopClean(object : IoTCallback {

            override fun onFailure(ioTRequest: IoTRequest?, e: Exception?) {

            }

            override fun onResponse(ioTRequest: IoTRequest?, IoTResponse: IoTResponse?) {
                runOnUiThread {
                    if (IoTResponse != null && IoTResponse.code == 200) {
                        if (isEdit) {
                            val bundle = Bundle()
                            bundle.putParcelable("FIRSTTAG", deviceBinded)
                            ARouter.getInstance().build("/robot/PersonaliseActivity")
                                .with(bundle).navigation()
                        }

                        //切换模式
                        if (isCheckPager) {
                            // Index 0→2, 1→1, 3→3, anything else→0, the same mapping as
                            // selectCleanMode.
                            val pages = when (index) {
                                0 -> 2

                                1 -> 1

                                3 -> 3

                                else -> 0
                            }
                            // Mode 3 is refused while personalisation is on; otherwise mWorkMode
                            // is set to 0 locally and broadcast before the write.
                            if (pages == 3 && isSwitch) {
                                toast(getString(R.string.resource_close_personalise))
                                return@runOnUiThread
                            } else if (pages == 3) {
                                mWorkMode = 0
                                LiveEventBus.get("ROBOT_WORK_MODEL", Int::class.java)
                                    .post(mWorkMode)
                            }
                            setCleanModeValue(pages)
                        }

                        // Only pageIndex 0 to 2 expand the sheet and redraw the tab.
                        if (pageIndex != null && pageIndex in 0..2) {
                            mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                            refshPages(pageIndex)
                        }

                    }
                }
            }
        })
    }

    /**
     * The quiet station value depends on the firmware version.
     */
    private fun getQuietCode() = RobotNewDetailsAction.getQuietCode(
        mThingInfo?.firmwareVersion
    )

    /**
     * Both branches give 2128.
     */
    private fun getStrongCode(): Int {
        return if (isFirmwareSupport(mThingInfo?.firmwareVersion, "1.2.6_4342")) {
            "2128"
        } else {
            "2128"
        }.toInt()
    }

    /**
     * Writes CleanMode. On success mode 3 turns on vacuum-before-mop and starts without a dialog;
     * other modes turn it off and become PRE_CLEAN_MODE. A null reply does nothing and other codes
     * toast.
     */
    fun setCleanModeValue(mode: Int) {
        val items: MutableMap<String, Any> =
            HashMap()
        items["CleanMode"] = mode
        val mDevice = IPCManager.getInstance().getDevice(deviceBinded?.iotId)
        mDevice.setRobotProperties(items, AliDefaultCallback { _, response ->
            runOnUiThread {
                if (response == null) { // 请求失败

                } else if (response.code == 200) { // 请求成功
                    if (mode == 3) {
                        IS_VACUUM_BEFORE_MOP_MODE = true
                        prepareStart(true)
                    } else {
                        IS_VACUUM_BEFORE_MOP_MODE = false
                        PRE_CLEAN_MODE = mode
                    }
                } else { // 失败提示

                    toast(ELContext.getContext().getString(R.string.resource_5b216cac29c2512218efd04272b00976))
                }
            }
        })
    }

    /**
     * The field is set before the write, so a failed write still leaves the local value changed.
     */
    private fun setUseAutoAreaValue(isOpen: Int = 0) {
        useAutoAreaValue = isOpen
        val items: MutableMap<String, Any> =
            HashMap()
        items["UseAutoAreaValue"] = isOpen
        val mDevice = IPCManager.getInstance().getDevice(deviceBinded?.iotId)
        mDevice.setRobotProperties(items, AliDefaultCallback { _, response ->
            if (response == null) { // 请求失败
                return@AliDefaultCallback
            } else if (response.code == 200) { // 请求成功
            } else { // 失败提示
                toast(ELContext.getContext().getString(R.string.resource_5b216cac29c2512218efd04272b00976))
            }
        })
    }

    /**
     * Toggles the fan: tag true writes fengGanClose, otherwise the quiet code.
     */
    fun setFengGanState() {
        showBlackLoading("", false, 20)
        val oldFanTag = mDatabind.includeBottom.mFengSwitch.tag
        val items: MutableMap<String, Any> =
            HashMap()
        items["WorkStationProperty"] =
            if (mDatabind.includeBottom.mFengSwitch?.tag == true) RobotNewDetailsAction.fengGanClose else getQuietCode()
        val mDevice = IPCManager.getInstance().getDevice(deviceBinded?.iotId)
        mDevice.setRobotProperties(items, AliDefaultCallback { _, response ->
            if (response == null) { // 请求失败
                return@AliDefaultCallback
            } else if (response.code == 200) { // 请求成功
            } else { // 失败提示
                toast(ELContext.getContext().getString(R.string.resource_5b216cac29c2512218efd04272b00976))
            }
        })
        // A 16 s timer then hides the overlay and toasts if the tag still equals its old value,
        // that is, no station-state push changed the switch in time.
        toasttimer?.dispose()
        toasttimer =
            Observable.timer(16000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    hideLoading()
                    if (mDatabind.includeBottom.mFengSwitch.tag == oldFanTag) {
                        toast(ELContext.getContext().getString(R.string.resource_3d369dbae08cb5356f3b6dd0b8ffac6f))
                    }
                }
    }

    /**
     * Stores the value before writing deepClean; the overlay is hidden in the reply.
     */
    private fun setDeppCleanValue(isOpen: Int = 0) {
        deepClean = isOpen
        val items: MutableMap<String, Any> =
            HashMap()
        items["deepClean"] = deepClean!!
        val mDevice = IPCManager.getInstance().getDevice(deviceBinded?.iotId)
        mDevice.setRobotProperties(items, AliDefaultCallback({ _, response ->
            hideLoading()
            if (response == null) { // 请求失败
                return@AliDefaultCallback
            } else if (response.code == 200) { // 请求成功
            } else { // 失败提示

                toast(ELContext.getContext().getString(R.string.resource_5b216cac29c2512218efd04272b00976))
            }
        }, { _, _ -> }))
    }

    /**
     * Writes the quiet station value with a blank loading overlay.
     */
    private fun setQuietState() {
        showBlackLoading("")
        val items: MutableMap<String, Any> =
            HashMap()
        items["WorkStationProperty"] = getQuietCode()
        val mDevice = IPCManager.getInstance().getDevice(deviceBinded?.iotId)
        mDevice.setRobotProperties(items, AliDefaultCallback { _, response ->
            hideLoading()
            if (response == null) { // 请求失败
                return@AliDefaultCallback
            } else if (response.code == 200) { // 请求成功
            } else { // 失败提示
                toast(ELContext.getContext().getString(R.string.resource_5b216cac29c2512218efd04272b00976))
            }
        })
    }

    /**
     * 设置强劲模式的代码
     */
    private fun setStrongState() {
        // Writes the strong station value with a loading overlay labelled from resources.
        val string = ELContext.getContext().getString(R.string.resource_94ccac5f7fbaeb952f58eac68aa12e3b)
        showBlackLoading(string)
        val items: MutableMap<String, Any> = HashMap()
        items["WorkStationProperty"] = getStrongCode()
        val mDevice = IPCManager.getInstance().getDevice(deviceBinded?.iotId)
        mDevice.setRobotProperties(items, AliDefaultCallback({ _, response ->
            hideLoading()
            if (response == null) { // 请求失败
                return@AliDefaultCallback
            } else if (response.code == 200) { // 请求成功
            } else { // 失败提示
                toast(ELContext.getContext().getString(R.string.resource_5b216cac29c2512218efd04272b00976))
            }
        }, { _, _ -> }))
    }

    /**
     * Click
     */
    inner class ProxyClick {

        /**
         * Sets isBackWash and collapses the sheet. Modes 2 and 10 ask before starting the wash
         * (refused in station states 1 to 4 and 6); 13 refuses; 19 pauses unless the station state
         * is 1 to 5; any other mode starts the wash at once.
         */
        fun backwashMopClick() {

            isBackWash = true

            mBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED

            VibrateUtils.vibrate(40)

            isHaveRoomVaule = false
            when (mWorkMode) {
                2, 10 -> {
                    if (workStationType == 1
                        || workStationType == 2 || workStationType == 3
                        || workStationType == 4 || workStationType == 6
                    ) {
                        toast(ELContext.getContext().getString(R.string.resource_d0a233d72ddeec4977607e66b4e1a333))

                    } else {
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
         * Modes 2 and 10 ask before returning to charge. Modes 3, 13, 14 and 19 toast or pause
         * depending on the station state; any other mode sends the recharge at once.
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
                    setRecharge()
                }

            }
        }

        /**
         * Adds a drawn area only with a map of 50 or more and an idle robot (not 2, 10, 11, 13, 17
         * or 19).
         */
        fun rectanleAddClick() {
            if ((robotMap?.data?.base64_len ?: 0) < 50) {
                return
            }
            if (mWorkMode == 2 || mWorkMode == 10 || mWorkMode == 19 || mWorkMode == 11 || mWorkMode == 13 || mWorkMode == 17) {
                return
            }
            // Auto selection is cleared and the map enters type 3 with auto-scroll off before the
            // area is added.
            ldMapUtils?.cleanAutoAreaSelected()
            ldMapUtils?.setAuto(false)
            ldMapUtils?.setType(3)
            // Five drawn areas is the limit; a further tap only toasts, but the row selection is
            // still cleared.
            if ((ldMapUtils?.sweepArrayList?.size ?: 0) >= 5) {
                toast(ELContext.getContext().getString(R.string.resource_23d1699393114e040e7436a6708282bd))
            } else {
                addArea("", true, 1, "")
            }
            seleceRoonState(0)
        }

        fun mapDialogClick() {
            mDatabind.mMapDialog.setImageResource(R.mipmap.dtxq_icon_dt3)
            // Opens the map dialog with the current device, mode, station state, map, auto areas
            // and saved maps.
            MapEditLdialog.init(supportFragmentManager)

                .setRobotStatus(
                    deviceBinded,
                    mWorkMode,
                    workStationType,
                    robotMap,
                    mAutoAreas,
                    mMultiMapInfoBeans as ArrayList<MultiMapInfoBean>
                )//设置机器人数据
                .setVirtualWallClickListener { dialog, message -> MapDialogConfirmAction(this@RobotNewDetailsActivity)(dialog!!, message) }//虚拟墙
                .setObstacleClickListener { dialog, message, title -> MapDialogTitleAction(this@RobotNewDetailsActivity)(dialog!!, message, title) }//障碍
                .setCancelableOutside(true) //默认false 点击外部是否关闭弹层
                .setDismissListener(MapDialogDismissListener(this@RobotNewDetailsActivity))//关闭监听 弹出弹窗监听
                .show()
        }

        /**
         * Hides the banner, then routes by openPath: notification to the error message screen,
         * info to settings, firmware to the OTA page for owners only, consumables to their detail,
         * the bare device path posts REGISTER_SUCCESS and closes, http links open in the web view;
         * map paths do nothing.
         */
        fun mWatchDetailTvClick() {
            mDatabind.mRobotErrorLl?.visibility = View.GONE
            if (msgErrorDetail == null) {
                return
            } else if (msgErrorDetail?.openPath?.contains("zbeetles://device/notification") == true) {
                try {
                    val bundle = Bundle()
                    bundle.putParcelable("FIRSTTAG", msgErrorDetail)
                    bundle.putString("SECENDTAG", "")
                    ARouter.getInstance().build("/robot/RobotMessageErrorActivity")
                        .with(bundle).navigation()
                } catch (e: Exception) {
                }
            } else if (msgErrorDetail?.openPath?.contains("zbeetles://device/info") == true) {
                JumpUtils.JumpActivityWithParceble(
                    _mActivity,
                    "/robot/RobotSettingDetailsActivity",
                    deviceBinded
                )
            } else if (msgErrorDetail?.openPath?.contains("zbeetles://device/map") == true) {
            } else if (msgErrorDetail?.openPath?.contains("zbeetles://device/firmware") == true) {
                if ((deviceBinded != null) && (deviceBinded!!.owned == 1)) {
                    JumpUtils.JumpActivityWithParceble("/robot/RobotOtaDetailActivity",deviceBinded)
                }

            } else if (msgErrorDetail?.openPath?.contains("zbeetles://device/consumables") == true) {
                try {
                    // the consumable type is the third "="-separated segment of the path
                    var type = "";
                    // The type is the third "="-separated part of the path; with fewer parts it is
                    // empty, and toInt on an empty or non-numeric value throws into the catch,
                    // which shows a toast.
                    val lastJump = msgErrorDetail?.openPath?.split("=")
                    if (lastJump?.size!! > 2) {
                        type = lastJump[2]
                    } else {
                        type = ""
                    }
                    val bundle = Bundle()
                    bundle.putParcelable("FIRSTTAG", deviceBinded)
                    bundle.putInt("SECENDTAG", type.toInt())
                    //跳转辅料详情
                    ARouter.getInstance().build("/robot/ConsumablesDetailsActivity")
                        .with(bundle)
                        .navigation()
                } catch (e: java.lang.Exception) {
                    ToastUtil.showTextToas(
                        _mActivity,
                        ELContext.getContext()
                            .getString(R.string.resource_45e8e394f50574410ff497209346c04f)
                    )
                }
            } else if (msgErrorDetail?.openPath == "zbeetles://device") {
                LiveEventBus.get<Any>("REGISTER_SUCCESS").post(0)
                finish()
            } else if (msgErrorDetail?.openPath?.startsWith("http") == true) {
                JumpUtils.JumpActivity(
                    _mActivity,
                    "/User/LoadWebViewActivity",
                    msgErrorDetail?.pushTitle,
                    msgErrorDetail?.openPath
                )
            }
        }

        /**
         * Same routing for the station banner, which is hidden after routing instead of before.
         */
        fun mDetailTvClick() {
            if (msgBaseErrorDetail?.openPath?.contains("zbeetles://device/notification") == true) {
                try {
                    val bundle = Bundle()
                    bundle.putParcelable("FIRSTTAG", msgBaseErrorDetail)
                    bundle.putString("SECENDTAG", "")
                    ARouter.getInstance().build("/robot/RobotMessageErrorActivity")
                        .with(bundle).navigation()
                } catch (e: Exception) {
                }
            } else if (msgBaseErrorDetail?.openPath?.contains("zbeetles://device/info") == true) {
                JumpUtils.JumpActivityWithParceble(
                    _mActivity,
                    "/robot/RobotSettingDetailsActivity",
                    deviceBinded
                )
            } else if (msgBaseErrorDetail?.openPath?.contains("zbeetles://device/map") == true) {
            } else if (msgBaseErrorDetail?.openPath?.contains("zbeetles://device/firmware") == true) {
                if ((deviceBinded != null) && (deviceBinded!!.owned == 1)) {
                    JumpUtils.JumpActivityWithParceble("/robot/RobotOtaDetailActivity",deviceBinded)
                }

            } else if (msgBaseErrorDetail?.openPath?.contains("zbeetles://device/consumables") == true) {
                try {
                    // the consumable type is the third "="-separated segment of the path
                    var type = "";
                    val lastJump = msgBaseErrorDetail?.openPath?.split("=")
                    if (lastJump?.size!! > 2) {
                        type = lastJump[2]
                    } else {
                        type = ""
                    }
                    val bundle = Bundle()
                    bundle.putParcelable("FIRSTTAG", deviceBinded)
                    bundle.putInt("SECENDTAG", type.toInt())
                    //跳转辅料详情
                    ARouter.getInstance().build("/robot/ConsumablesDetailsActivity")
                        .with(bundle)
                        .navigation()
                } catch (e: java.lang.Exception) {
                    ToastUtil.showTextToas(
                        _mActivity,
                        ELContext.getContext()
                            .getString(R.string.resource_45e8e394f50574410ff497209346c04f)
                    )
                }
            } else if (msgBaseErrorDetail?.openPath == "zbeetles://device") {
                LiveEventBus.get<Any>("REGISTER_SUCCESS").post(0)
                finish()
            } else if (msgBaseErrorDetail?.openPath?.startsWith("http") == true) {
                JumpUtils.JumpActivity(
                    _mActivity,
                    "/User/LoadWebViewActivity",
                    msgBaseErrorDetail?.pushTitle,
                    msgBaseErrorDetail?.openPath
                )
            }

            mDatabind.mBaseRobotErrorLl.visibility = View.GONE
        }

        /**
         * Hides the timer row and opens the reservation screen.
         */
        fun timerCons() {
            mDatabind?.mTimerCon?.visibility = View.GONE
            JumpUtils.JumpActivityWithParceble("/robot/ReservationActivity", deviceBinded)
        }

    }

    private fun setAirDryingTime(time: Int) {
        mThingInfo?.firmwareVersion.isFirmwareSupport("1.2.6_4342")
        // Writes airDryingTime; a non-200 reply toasts, a null reply does not.
        val param = HashMap<String, Any?>()
        param["airDryingTime"] = time
        IPCManager.getInstance().getDevice(deviceBinded?.iotId)
            .setRobotProperties(param, AliDefaultCallback { _, response ->
                if (response != null && response.code != 200) {
                    toast(ELContext.getContext().getString(R.string.resource_5b216cac29c2512218efd04272b00976))
                }
            })
    }

    /**
     * Only the minute tick does work: it asks the view model to keep the app state and also sends
     * AppState directly. The reason keys are compared but every branch ends without action.
     */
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
        // A saved map, or one under 50, clears the hint; otherwise it is shown.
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
        // Clears the red dot and the saved-map link.
        mDatabind.mMapDialog.setImageResource(R.mipmap.dtxq_icon_dt)
        mDatabind.mMapDialogRedDot?.visibility = View.GONE
        mDatabind.mNewHaveMap?.visibility = View.GONE
    }

    //判断当前是有地图的UI更新,需要设置
    internal fun updateMapNeedSetUI() {
        // Shows the red dot and the saved-map link for an unsaved map.
        mDatabind.mMapDialog.setImageResource(R.mipmap.dtxq_icon_dt)
        mDatabind.mMapDialogRedDot?.visibility = View.VISIBLE
        mDatabind.mNewHaveMap?.visibility = View.VISIBLE
    }

    private fun selectCleanModeDismiss(di: DialogInterface) {

    }
}
