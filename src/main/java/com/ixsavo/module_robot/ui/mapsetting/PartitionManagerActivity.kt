/*
 * Shows the robot's cleaning map and lets the user merge, split or rename the auto-partitioned
 * areas, then sends each edit to the device. initView reads the bound device from the intent and
 * initMap builds an LDMapUtils whose surface view is placed in the layout; initData loads the
 * robot properties, hands them to refreshUI, and wires the buttons. The merge, split and rename
 * buttons set actionType (1, 2 or 3) and show the save bar, and Save dispatches on actionType to
 * mergeMode, split or reName. Each of these raises isLoading before its request goes out. When the
 * device later pushes a new map or area list through ROBOT_EVENT, eventRefreshUI sees isLoading,
 * calls cancelMode to leave edit mode, and redraws. robotMap, the three area lists and actionType
 * are shared by all of these paths.
 */
package com.ixsavo.module_robot.ui.mapsetting

import android.app.AlertDialog
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.sdk.android.ams.common.util.StringUtil
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ldrobot.base_library.LDSdkInit
import com.ldrobot.base_library.bean.StatisticBean
import com.ldrobot.base_library.bean.SweepArea
import com.ldrobot.base_library.common.HideActiveArea
import com.ldrobot.base_library.utils.BaseJsonParseUtils
import com.ldrobot.base_library.widget.map.AutoSweepMapSurfaceView
import com.ldrobot.base_library.widget.map.LDMapUtils
import com.ldrobot.base_library.widget.map.OnSweepMapSurfaceViewWrap
import com.ixsavo.module_base.Data
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.EditMap
import com.ixsavo.module_base.EditRobotMap
import com.ixsavo.module_base.Errorcode
import com.ixsavo.module_base.EventRobotBean
import com.ixsavo.module_base.ReservationValue
import com.ixsavo.module_base.ResetModeDto
import com.ixsavo.module_base.RobotAllStatus
import com.ixsavo.module_base.RobotMap
import com.ixsavo.module_base.RoomCleanValue
import com.ixsavo.module_base.SelectRoom
import com.ixsavo.module_base.SplitMergeModeDto
import com.ixsavo.module_base.WorkMode
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.alapi.bean.InvokeServiceRequest
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.util.ShowAlertDialog
import com.ixsavo.module_base.util.isPartition
import com.ixsavo.module_base.util.setPartitionFirst
import com.ixsavo.module_base.util.showCustomAlertDialog
import com.ixsavo.module_base.util.gsonwrapper.GsonWrapper
import com.ixsavo.module_base.view.OneTextDialog
import com.ixsavo.module_base.weigt.recyclerview.ZAdapter
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActviityPartitionManagerBinding
import com.ixsavo.module_robot.utils.IconUtils
import com.ixsavo.module_robot.view.BottomMapNormalDialog
import com.ixsavo.module_robot.viewmodel.request.RequestVirtualWallViewModel
import com.ixsavo.module_robot.viewmodel.state.PartitionManagerViewMoel
import landeno.util.MapColor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PartitionManagerActivity : BaseActivity<PartitionManagerViewMoel, ActviityPartitionManagerBinding>() {

    /**
     * Statistic entry of the auto area tapped last, looked up by id in statisticBeans. The split
     * check reads its active, fanLevel and waterPump fields, and the rename dialog writes its
     * name.
     */
    var mStatisticBean: StatisticBean? = null
    /**
     * Statistic beans from the map view keyed by auto area id, fetched again on every auto-area
     * tap so that mStatisticBean comes from the current set.
     */
    var statisticBeans: HashMap<Int, StatisticBean>? = null


    /**
     * Bound device read from the "FIRSTTAG" intent extra. Its iotId addresses every property read,
     * property write and service call in this screen, and stays null when the extra is absent.
     */
    var deviceBinded: DeviceBinded? = null

    var robotAllStatus: RobotAllStatus? = null

    /**
     * Timer that closes the screen two seconds after a clean has started. It is disposed before it
     * is re-armed and again in onDestroy.
     */
    private var toasttimer: Disposable? = null

    /**
     * Map parsed from the first DevMapSend value. Its mapId (or -1) and autoAreaId (or 0) go into
     * every partition request, and its data is what setSweepMap draws.
     */
    private var robotMap: RobotMap? = null

    /**
     * Set by split to the first selected auto area id at the moment the split request is built.
     */
    var selectId: Int? = 0

    /**
     * Work mode taken from the last ROBOT_EVENT that carried one.
     */
    var mWorkMode: WorkMode? = null

    /**
     * Ids of sweep areas the user tapped. A null area adds 0, and because this is a set, repeated
     * taps keep a single entry.
     */
    private val regionId: MutableSet<Int> = mutableSetOf()

    var isCustom = false

    /**
     * Rows of the rename grid. They are rebuilt each time the rename dialog opens, and isCheck
     * marks the row whose name equals roomName.
     */
    var allSelectRoom: ArrayList<SelectRoom> = ArrayList()

    /**
     * Name picked in the rename dialogs. It starts from a string resource and is replaced by the
     * tapped area's name whenever the rename dialog opens.
     */
    var roomName: String? = ELContext.context.getString(R.string.resource_42c4fb498ba3e00222dc7dcc8792c137)

    /**
     * Raised when a partition request is sent or Cancel is tapped. cancelMode only acts while this
     * is true and lowers it, so edit mode is left once per request or cancel.
     */
    private var isLoading = false

    /**
     * Sweep areas collected from the value field of every AreaInfoArray entry. They reach the map
     * only in onSetMapComplete.
     */
    private var mAreas: ArrayList<SweepArea> = arrayListOf()

    /**
     * Auto areas collected from autoAreaValue of every AreaInfoArray entry. They are passed to the
     * map together with mAreas in onSetMapComplete.
     */
    private var mAutoAreas: ArrayList<SweepArea> = arrayListOf()

    var adapter: ZAdapter<SelectRoom>? = null

    var ldMapUtils: LDMapUtils? = null

    private var pathDataTimer: Disposable? = null
    /**
     * Current edit mode: 0 none, 1 merge, 2 split, 3 rename. Save, showSaveDialog, the auto-area
     * tap handler and onBackPressed all branch on it.
     */
    private var actionType = 0

    /**
     * Id of the auto area tapped last.
     */
    private var mAutoId = 0

    private val mList: MutableList<ReservationValue> = mutableListOf()

    /**
     * Per-room cleaning values, one list per AreaInfoArray entry. setArea renames matching entries
     * and sends the whole structure back.
     */
    private val roomCleanValue: ArrayList<ArrayList<RoomCleanValue>> = arrayListOf()

    /**
     * Window of the preset rename dialog, kept once the dialog is built.
     */
    var dialog: AlertDialog? = null

    private val requestVirtualWallViewModel: RequestVirtualWallViewModel by viewModels()

    /**
     * The immersion bar pads the action bar below the status bar with dark status icons. The
     * device is read before initMap, and initData later relies on its iotId.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .titleBar(mDatabind.mActionBar)
            .statusBarDarkFont(true)
            .init()
        if (intent != null) {
            deviceBinded = intent.getParcelableExtra("FIRSTTAG")
        }
        initMap()
    }

    private fun initMap() {
        // Normal and selected colours are registered with the SDK before the LDMapUtils instance
        // is created.
        LDSdkInit.setMapColor(MapColor.mapNormalColor, MapColor.mapSelectColor)
        // Background, line and area colours, the robot icon, a white split line and a breathing
        // halo around the robot are configured before the surface view is attached.
        ldMapUtils = LDMapUtils(_mActivity)
        ldMapUtils?.setMapColors("#F7F8F9", "#222222", "#C2CEE6")
        ldMapUtils?.setRobotBitmap(BitmapFactory.decodeResource(resources, R.mipmap.robot_icon))
        ldMapUtils?.setActiveAreaType(HideActiveArea.ALL)
        ldMapUtils?.setSplitLineColor("#FFFFFF")
        ldMapUtils?.setAuto(true)
        ldMapUtils?.setShowRobotIcon(true)
        ldMapUtils?.setShowRobotBreath(true)
        ldMapUtils?.setRobotBreathColor("#4D00D06D")
        ldMapUtils?.setShowAllPath(false)
        ldMapUtils?.startRobotBreath()
        ldMapUtils?.setType(0)
        ldMapUtils?.setAutoAreaSelectedGouBitmap(
            BitmapFactory.decodeResource(
                resources,
                R.mipmap.select_gou_icon
            )
        )
        ldMapUtils?.setShowAllPath(false)
        // The surface view is added to the mMap container before the listener is set, so callbacks
        // come from a view that is already on screen.
        mDatabind.mMap?.addView(ldMapUtils?.mAutoSweepMapSurfaceView)
        ldMapUtils?.setOnSurfaceCreatedListener(object : OnSweepMapSurfaceViewWrap() {

            // Plain area taps only collect ids into regionId. The partition edits rely on the
            // auto-area callback below.
            override fun clickSweepArea(sweepArea: SweepArea?, isCanSelect: Boolean) {
                super.clickSweepArea(sweepArea, isCanSelect)
                regionId.add(sweepArea?.id ?:0)
            }

            // When at least one auto area is selected, any active mode re-shows the save bar and
            // mode 0 asks the user to pick a mode. Mode 3 also opens the rename dialog. For
            // example, in rename mode with one area tapped, showSaveDialog runs first and then
            // showRenameMode.
            override fun autoClickSweepArea(autoId: Int, isCanSelect: Boolean) {
                super.autoClickSweepArea(autoId, isCanSelect)
                mAutoId = autoId
                val mType = actionType
                statisticBeans = ldMapUtils?.getStatisticBeans()
                mStatisticBean = statisticBeans?.get(autoId)
                val size = ldMapUtils?.autoAreaId?.size!!
                if (size > 0) {
                    if (actionType != 0) {
                        showSaveDialog()
                    } else {
                        toast(getString(R.string.Please_select_mode))
                    }
                    if (actionType == 3) {
                        showRenameMode()
                    }
                }
            }

            override fun onSetMapComplete() {
                super.onSetMapComplete()
                //此方法在设置地图完成调用，块划数据需要这个方法之后才能设置
                ldMapUtils?.setSweepArrayList(mAreas)
                ldMapUtils?.setAutoAreaInfo(mAutoAreas, false)
            }
        })

        // showDialog clears the flag through setPartitionFirst(false), so this automatic guide
        // appears only while isPartition() still reports true.
        if (isPartition()){
            showDialog()
        }
    }

    /**
     * Loads the robot properties behind a loading overlay and wires the mode, cancel, title and
     * save controls. The overlay is hidden by the property callback.
     */
    override fun initData() {
        //显示加载
        showBlackLoading(ELContext.context.getString(R.string.resource_3364211590fd8bc900ff6acb25f51701))

        // The callback parses the response data into Data, wraps it with status 200 and refreshes
        // on the UI thread. A null response only hides the loading overlay.
        IPCManager.getInstance().getDevice(
            deviceBinded?.iotId
        ).getRobotProperties(
            AliDefaultCallback(
                callback = fun(_: IoTRequest?, iOTResponse: IoTResponse?) {
                    hideLoading()
                    iOTResponse?.let { response ->
                        val data = GsonWrapper.fromJson(
                            response.data.toString(),
                            Data::class.java
                        )
                        val robotStatus = RobotAllStatus(200, data)
                        runOnUiThread {
                            refreshUI(robotStatus)
                        }
                    }
                }
            )
        )

        mDatabind.mActionBar?.setRightImageResource(R.mipmap.more_back)

        // Rename mode switches the map into its rename state. The actual rename dialog opens only
        // once an auto area is tapped.
        mDatabind.mRenameLl?.click {
            //重命名
            mDatabind.mTitleLayout?.visibility = View.VISIBLE
            actionType = 3
            ldMapUtils?.setRenameMode()
            showSaveDialog()
        }

        mDatabind.mSplitLl?.click {
            // A split is refused once the map already has 15 or more statistic entries. For
            // example, 15 entries shows the toast, while 14 entries enters split mode. A null
            // count is treated as 0.
            if (ldMapUtils?.getStatisticBeans()?.size?: 0 >=15) {
                toast(ELContext.context.getString(R.string.resource_b25527dc063fedd9337836cda1607539))
                return@click
            }
            //切割
            mDatabind.mTitleLayout?.visibility = View.VISIBLE
            actionType = 2
            // When more than one auto area is still selected, the selection is cleared, because a
            // split works on a single area.
            if (ldMapUtils?.autoAreaId?.size!! > 1) {
                ldMapUtils?.cleanAutoAreaSelected()
            }
            ldMapUtils?.setSplitMode()
            showSaveDialog()
        }

        // Merge mode only changes the map state and the bars. The areas to merge are chosen on the
        // map before Save.
        mDatabind.mMergeModeLl?.click {
            //合并
            mDatabind.mTitleLayout?.visibility = View.VISIBLE
            actionType = 1
            ldMapUtils?.setMergeMode()
            showSaveDialog()
        }


        // isLoading is raised first because cancelMode ignores calls while it is false.
        mDatabind.mCancle?.click {
            isLoading = true
            cancelMode()
        }

        mDatabind.mActionBar.setLeftClick {
            onBackPressed()
        }

        // The right action bar button asks for confirmation and closes the screen on the positive
        // answer. The negative answer does nothing.
        mDatabind.mActionBar?.setRightClick {
            OneTextDialog.Builder(_mActivity)
                .yes(ELContext.context.getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                .no(ELContext.context.getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                .message(ELContext.context.getString(R.string.resource_b25527dc063fedd9337836cda1607538))
                .setPositiveButton { _, _ ->
                    finish()
                }
                .setNegativeButton {

                }.build()
                ?.show()
        }

        // The title icon reopens the bottom guide dialog on demand.
        mDatabind.mActionBar?.setTitleIvClick {
           showDialog()
        }

        // Save dispatches on actionType. Merge needs at least two sorted auto ids: with one or
        // zero it only toasts, and with two or more it calls mergeMode.
        mDatabind.mSave?.click {
            if (actionType == 1) {
                if (ldMapUtils?.sortAutoIds?.size!! <= 1) {
                    toast(getString(R.string.Please_select_an_area))
                } else {
                    mergeMode(this)
                }
            } else if (actionType == 2) {
                // A split needs exactly one selected auto area. A null list or a count other than
                // 1 (for example 2) shows the hint and clears the selection.
                if (ldMapUtils?.autoAreaId == null) {
                    toast(getString(R.string.Please_select_adjacent_regions_to_split))
                    ldMapUtils?.cleanAutoAreaSelected()
                } else if (ldMapUtils?.autoAreaId?.size != 1) {
                    toast(getString(R.string.Please_select_adjacent_regions_to_split))
                    ldMapUtils?.cleanAutoAreaSelected()
                } else {
                    // Split directly only for a normal area without fan or water settings
                    val hasActiveArea =
                        mStatisticBean?.active.equals("normal") &&
                                (mStatisticBean?.fanLevel == -1 || mStatisticBean?.fanLevel == 0) &&
                                (mStatisticBean?.waterPump == -1 || mStatisticBean?.waterPump == 0)
                    // When the condition is false, the area has custom settings, and the split is
                    // sent only after the user confirms.
                    if (hasActiveArea) {
                        // A plain area is split at once, with isSet false.
                        showBlackLoading(getString(R.string.map_update))
                        split(false, this)
                    } else {
                        // An area with its own settings shows the reset warning first, and only
                        // the positive button sends the split, with isSet true.
                        OneTextDialog.Builder(_mActivity).no(getString(R.string.Cancle))
                            .yes(getString(R.string.Sure)).title("")
                            .message(getString(R.string.reset_after_the_area_is_divided))
                            .setNegativeButton {

                            }
                            .setPositiveButton { _, _ ->
                                showBlackLoading(getString(R.string.map_update))
                                split(true, this)
                            }.build()?.show()
                    }
                }
            } else if (actionType == 3) {
                // Rename sends the whole area info through reName. Edit mode ends later, when the
                // device pushes updated data.
                reName()
            } else {
                // Save with no mode chosen (actionType 0) only asks the user to pick a function.
                toast(getString(R.string.Select_function))
            }
        }
    }

    /**
     * Runs on the UI thread because network callbacks also call it. Only while isLoading is set
     * does it restore the selection bar, hide the save bar and title, reset actionType and drop
     * the map's mode and selection.
     */
    fun cancelMode() {
        runOnUiThread {
            if (isLoading) {
                isLoading = false
                mDatabind.mSelectLl?.visibility = View.VISIBLE
                mDatabind.mSaveLl?.visibility = View.GONE
                actionType = 0
                ldMapUtils?.cancelMode()
                ldMapUtils?.cleanAutoAreaSelected()
                mDatabind.mTitleLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * While a mode is active, Back asks for confirmation. The negative button dismisses the dialog
     * and closes the screen, and the positive button leaves the user in edit mode. With no mode
     * active, Back behaves normally.
     */
    override fun onBackPressed() {
        if (actionType != 0) {
            OneTextDialog.Builder(_mActivity)
                .yes(getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                .no(getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                .message(getString(R.string.partition_not_been_saved))
                .setPositiveButton { _, _ ->

                }
                .setNegativeButton {
                    it.dismiss()
                    finish()
                }.build()
                ?.show()
        } else {
            super.onBackPressed()
        }
    }


    /**
     * Listens to the clean-start bus event, robot events and the view model's property data. Each
     * of these drives refreshUI or eventRefreshUI.
     */
    override fun createObserver() {
        super.createObserver()

        // A clean start toasts, then closes the screen after two seconds. Any earlier timer is
        // disposed first, so repeated events restart the countdown instead of stacking finishes.
        LiveEventBus.get("STARTCLEAN", Boolean::class.java).observe(this) {
            runOnUiThread {
                toast(getString(R.string.cleaning_task_has_been_started))
                toasttimer?.dispose()
                toasttimer = Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        finish()
                    }
            }
        }
        LiveEventBus.get(
            "ROBOT_EVENT",
            EventRobotBean::class.java
        )
            .observe(this) {
                if (it != null) {
                    eventRefreshUI(it)
                }
            }

        // Property snapshots from the view model are handled the same way as the initial load: the
        // loading overlay is hidden, then the UI is refreshed.
        requestVirtualWallViewModel.robotPropertiesData.observe(this){
            hideLoading()
            it?.let{ robotAllStatus ->
                refreshUI(robotAllStatus)
            }
        }
    }


    /**
     * First current-path value as a string, set by refreshUI.
     */
    var curPath:String = ""
    /**
     * The event is serialised back to JSON and tested by substring for DevMapSend, AreaInfoArray
     * and WorkMode. Each block runs on its own, so one event can update the map, the areas and the
     * breathing halo together.
     */
    private fun eventRefreshUI(eventRobotBean: EventRobotBean?) {
        val json: String = BaseJsonParseUtils.mGson.toJson(eventRobotBean)
        if (json.contains("DevMapSend")) {
            // The stored map is re-serialised and compared with the first incoming value, and only
            // a different string is parsed. While robotMap is null, Gson writes "null", so the
            // first map event is always parsed.
            val toJson = Gson().toJson(robotMap)
            if (toJson != eventRobotBean?.items?.devMapSend?.value?.get(0).toString()) {
                robotMap = BaseJsonParseUtils.mGson.fromJson(
                    eventRobotBean?.items?.devMapSend?.value?.get(0),
                    RobotMap::class.java
                )
                // A map with data ends a pending edit: when isLoading is set, edit mode is left
                // and the overlay hidden. The map is then redrawn.
                if (robotMap?.data != null) {
                    if (isLoading) {
                        cancelMode()
                        hideLoading()
                    }
                    ldMapUtils?.setSweepMap(robotMap?.data)
                }
            }
        }

        // The three area lists are rebuilt from scratch on every AreaInfoArray event. When
        // roomCleanValue is missing, `continue` skips only that entry's room values, because the
        // two addAll calls before it have already run.
        if (json.contains("AreaInfoArray") && eventRobotBean?.items?.areaInfoArray != null) {
            if (eventRobotBean.items?.areaInfoArray?.value != null) {
                val targetStrings = eventRobotBean.items?.areaInfoArray?.value
                mAreas.clear()
                mAutoAreas.clear()
                roomCleanValue.clear()
                for (targetString in targetStrings!!) {
                    val map: EditMap? = BaseJsonParseUtils.mGson.fromJson(targetString, EditMap::class.java)
                    mAreas.addAll(map?.value ?: emptyList())
                    mAutoAreas.addAll(map?.autoAreaValue ?: emptyList())
                    roomCleanValue.addAll(map?.roomCleanValue ?: continue)
                }

                // The map is redrawn with the current robotMap, and a pending edit is closed, only
                // when map data is already known.
                if (robotMap?.data != null) {
                    if (isLoading) {
                        cancelMode()
                        hideLoading()
                    }
                    ldMapUtils?.setSweepMap(robotMap?.data)
                }
            }
        }

        // Modes 3 and 14 mark the robot as charging with the normal halo, 11 uses the error halo,
        // 16 leaves the halo untouched, and every other value uses the normal halo.
        if (json.contains("WorkMode")) {
            val workMode = eventRobotBean?.items?.workMode
            if (workMode != null) {
                mWorkMode = eventRobotBean?.items?.workMode
                when (mWorkMode?.value) {
                    3, 14 -> {
                        ldMapUtils?.setCharging(true)
                        startRobotBreath(isError = false)
                    }

                    11 -> {
                        startRobotBreath(isError = true)
                    }

                    16 -> {
                    }

                    else -> {
                        startRobotBreath(isError = false)
                    }
                }
            }
        }
    }

    /**
     * First history-path value as a string, set by refreshUI.
     */
    var hisPath: String = ""


    /**
     * Rebuilds the map, areas, paths and halo from a full property snapshot. The area lists are
     * cleared first. Any exception ends the refresh silently, leaving whatever was set before it
     * was thrown.
     */
    private fun refreshUI(robotAllStatus: RobotAllStatus?) {
        try {
            mAreas.clear()
            mAutoAreas.clear()
            roomCleanValue.clear()
            if (robotAllStatus?.data?.devMapSend != null) {
                //获取地图Id
                if (robotAllStatus.data?.devMapSend?.value?.size!! > 0
                ) {
                    // Only the first DevMapSend value is parsed. When the list is absent, the
                    // previous robotMap stays in place.
                    robotMap = BaseJsonParseUtils.mGson.fromJson(
                        robotAllStatus.data?.devMapSend?.value?.get(
                            0
                        ), RobotMap::class.java
                    )
                }
            }

            if (robotAllStatus?.data != null && robotAllStatus.data?.areaInfoArray != null) {
                if (robotAllStatus.data?.areaInfoArray?.value != null) {
                    val editMaps: List<*>? = robotAllStatus.data?.areaInfoArray?.value
                    for (editMap in editMaps!!) {
                        // Each AreaInfoArray element is a JSON string of one EditMap. Its areas,
                        // auto areas and room values are appended to the shared lists.
                        val info: EditMap? = Gson().fromJson(editMap as String?, EditMap::class.java)
                        mAreas.addAll(info?.value ?: emptyList())
                        mAutoAreas.addAll(info?.autoAreaValue ?: emptyList())
                        if (info?.roomCleanValue != null) {
                            roomCleanValue.addAll(info.roomCleanValue!!)
                        }
                    }
                }
            }

            // 获取历史路径
            if (robotAllStatus?.data?.hisPath?.value != null) {
                if (robotAllStatus.data?.hisPath?.value?.size!! > 0
                ) {
                    // Only the first history entry is stored here. setSweepPathData below receives
                    // the whole value lists converted with toString.
                    hisPath = robotAllStatus.data?.hisPath?.value?.get(0).toString()
                }
            }

            if (robotAllStatus?.data?.curPath?.value != null) {
                if (robotAllStatus.data?.curPath?.value?.size!! > 0
                ) {
                    curPath = robotAllStatus.data?.curPath?.value?.get(0).toString()
                }
            }
            ldMapUtils?.setSweepMap(robotMap?.data)
            ldMapUtils?.setSweepPathData(
                robotAllStatus?.data?.hisPath?.value?.toString(),
                robotAllStatus?.data?.curPath?.value?.toString()
            )

            // This follows the same mode mapping as eventRefreshUI, except that 16 is not
            // special-cased here and gets the normal halo.
            if (robotAllStatus?.data?.workMode != null) {
                val mode = robotAllStatus.data?.workMode?.value
                if (mode == 3 || mode == 14) {
                    ldMapUtils?.setCharging(true)
                    startRobotBreath(false)
                } else if (mode == 11) {
                    startRobotBreath(true)
                } else {
                    startRobotBreath(false)
                }
            }

        } catch (e: Exception) {

        }
    }


    /**
     * Builds the preset-name grid for the tapped area. roomName is seeded from the area's current
     * name, and the row with that name starts checked. The last, custom row is always unchecked
     * and opens free-text entry.
     */
    private fun showRenameMode() {
        _mActivity.ShowAlertDialog(
            layoutId = R.layout.dialog_renam_room,
            convertListener = { window ->
                dialog = window
                roomName = mStatisticBean?.name

                val yes = window.findViewById<AppCompatTextView>(R.id.yes)
                yes.click {
                    // The chosen name is written into the tapped area's statistic entry. It
                    // reaches the device only when Save calls reName.
                    mStatisticBean?.name = roomName
                    window.dismiss()
                }

                allSelectRoom.clear()
                allSelectRoom.add(
                    SelectRoom(
                        getString(R.string.living_room),
                        roomName == getString(R.string.living_room)
                    )
                )
                allSelectRoom.add(
                    SelectRoom(
                        getString(R.string.restaurant),
                        roomName == getString(R.string.restaurant)
                    )
                )
                allSelectRoom.add(
                    SelectRoom(
                        getString(R.string.kitchen),
                        roomName == getString(R.string.kitchen)
                    )
                )
                allSelectRoom.add(
                    SelectRoom(
                        getString(R.string.Master_bedroom),
                        roomName == getString(R.string.Master_bedroom)
                    )
                )
                allSelectRoom.add(
                    SelectRoom(
                        getString(R.string.Secondary_recumbent),
                        roomName == getString(R.string.Secondary_recumbent)
                    )
                )
                allSelectRoom.add(
                    SelectRoom(
                        getString(R.string.Children_room),
                        roomName == getString(R.string.Children_room)
                    )
                )
                allSelectRoom.add(
                    SelectRoom(
                        getString(R.string.StudyRome),
                        roomName == getString(R.string.StudyRome)
                    )
                )
                allSelectRoom.add(
                    SelectRoom(
                        getString(R.string.balcony),
                        roomName == getString(R.string.balcony)
                    )
                )
                allSelectRoom.add(SelectRoom(ELContext.context.getString(R.string.resource_85d657a6ff42f744d85fdb0caa203524), false))
                val mRecyclerView = window.findViewById<RecyclerView>(R.id.mRecyclerView)
                mRecyclerView?.layoutManager = GridLayoutManager(_mActivity, 3)
                adapter = providerAdapter()
                mRecyclerView?.adapter = adapter
                adapter?.submitList(allSelectRoom)

                window.setOnDismissListener {
                    //关闭弹框 清除选中区域
                    ldMapUtils?.cleanAutoAreaSelected()
                }

            })
    }

    /**
     * Restarts the halo and makes it visible, using the error colour when isError is true and the
     * normal colour otherwise.
     */
    private fun startRobotBreath(isError: Boolean) {
        ldMapUtils?.startRobotBreath()
        ldMapUtils?.setShowRobotBreath(true)
        ldMapUtils?.setRobotBreathColor(if (isError) "#4DFF4849" else "#4D00D06D")
    }

    /**
     * Swaps the selection bar for the save bar and sets the hint and mode label for actionType 1,
     * 2 or 3. With 0, only the visibility changes.
     */
    fun showSaveDialog() {
        mDatabind.mSelectLl?.visibility = View.GONE
        mDatabind.mSaveLl?.visibility = View.VISIBLE
        mDatabind.mTitleLayout?.visibility = View.VISIBLE
        if (actionType == 1) {
            mDatabind.mTitle?.text = getString(R.string.Please_select_adjacent_regions_to_merge)
            mDatabind.mTitleLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_FFFDF0))
            mDatabind.mTitle?.setTextColor(ContextCompat.getColor(this,R.color.color_E79C22))
            mDatabind.mTypeTv?.text = getString(R.string.Regional_consolidation)
        } else if (actionType == 2) {
            mDatabind.mTitle?.text = getString(R.string.Please_select_adjacent_regions_to_split)
            mDatabind.mTitleLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_FFFDF0))
            mDatabind.mTitle?.setTextColor(ContextCompat.getColor(this,R.color.color_E79C22))
            mDatabind.mTypeTv?.text = getString(R.string.Region_segmentation)
        } else if (actionType == 3) {
            mDatabind.mTitle?.text = getString(R.string.Please_select_adjacent_regions_to_name)
            mDatabind.mTitleLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_FFFDF0))
            mDatabind.mTitle?.setTextColor(ContextCompat.getColor(this,R.color.color_E79C22))
            mDatabind.mTypeTv?.text = getString(R.string.Area_naming)
        }
    }


    /**
     * Only the final custom entry shows its icon and opens the free-text rename dialog; a preset row
     * selects its name.
     */
    private fun providerAdapter(): ZAdapter<SelectRoom> {
        return ZAdapter(
            layoutId = R.layout.adapter_select_room_item,
            convert = { itemView, _, item ->
                    val text = itemView.findViewById<AppCompatTextView>(R.id.room)
                    val image = itemView.findViewById<AppCompatImageView>(R.id.image)
                    val constraintLayout =
                        itemView.findViewById<ConstraintLayout>(R.id.constraintLayout)
                    if (item.roomName == ELContext.context.getString(R.string.resource_85d657a6ff42f744d85fdb0caa203524)) {
                        image.visibility = View.VISIBLE
                    } else {
                        image.visibility = View.GONE
                    }
                    text?.text = item.roomName
                    if (item.isCheck) {
                        image?.setImageBitmap(
                            IconUtils.changeBitmap(
                                this,
                                BitmapFactory.decodeResource(resources, R.mipmap.select_rename),
                                R.color.color_598CF9_2
                            )
                        )
                        constraintLayout?.setBackgroundResource(R.drawable.bt_bg_blue_radius20_stroke)
                        text?.setTextColor(ContextCompat.getColor(this, R.color.color_598CF9_2))
                    } else {
                        image?.setImageResource(R.mipmap.selece_rename_gray)
                        constraintLayout?.setBackgroundResource(R.drawable.bt_bg_cccc_radius20_stroke)
                        text?.setTextColor(ContextCompat.getColor(this, R.color.color_FF555555))
                    }
                    itemView.click {
                        if (item.roomName == ELContext.context.getString(R.string.resource_85d657a6ff42f744d85fdb0caa203524)) {
                            reNameRoome()
                        } else {
                            // Picking a preset makes it the only checked row and redraws the whole
                            // list.
                            roomName = item.roomName
                            allSelectRoom.forEach { it.isCheck = it.roomName == roomName }
                            adapter?.notifyDataSetChanged()
                        }
                    }
            })
    }


    /**
     * Free-text rename. A blank entry shows the tip and keeps the dialog open, and any other text
     * becomes roomName. The grid's check marks are not changed here.
     */
    fun reNameRoome() {
        _mActivity.showCustomAlertDialog(
            R.layout.dialog_rename_room,
            convertListener = { alert1 ->
                val ok = alert1.findViewById<TextView>(R.id.mOk)
                val no = alert1.findViewById<TextView>(R.id.mNo)
                val mTitle = alert1.findViewById<TextView>(R.id.mTpis)

                val mName = alert1.findViewById<EditText>(R.id.mName)
                mName.requestFocus()
                alert1.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
                alert1.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                val defaultTextWatcher: TextWatcher = object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                    }

                    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
                    override fun afterTextChanged(editable: Editable) {}
                }
                mName?.addTextChangedListener(defaultTextWatcher)
                no?.click {
                    alert1.dismiss()
                }
                ok?.click {
                    if (mName.text.isBlank()) {
                        mTitle?.visibility = View.VISIBLE
                    } else {
                        roomName = mName.text.toString()
                        alert1.dismiss()
                    }
                }
                alert1.setOnDismissListener {
                    mName?.removeTextChangedListener(defaultTextWatcher)
                }
            })
    }

    /**
     * Sends an AutoPartition "reset" for the current map. It does not send a split itself.
     */
    fun reset(context: Context) {
        lifecycleScope.launch(Dispatchers.IO) {
            tag("基本指令", "地图编辑 初始化地图")
            // A missing map sends -1 as the map id and 0 as the auto area id.
            val mapId: Int = robotMap?.data?.mapId ?: -1
            val dto = ResetModeDto("reset",mapId,robotMap?.data?.autoAreaId ?: 0)
            val request = InvokeServiceRequest()
            request.identifier = "AutoPartition"
            request.iotId = deviceBinded?.iotId
            val args: MutableMap<String, Any> = HashMap()
            args["Operate"] = dto.operate
            args["MapId"] = dto.mapId
            args["AutoAreaId"] = dto.autoAreaId
            request.setArgs(args)

            withContext(Dispatchers.Main) {
                showBlackLoading(getString(R.string.map_update))
            }

            // This one-and-a-half-second wait blocks the IO coroutine, not the UI, and happens
            // after the overlay is already showing.
            SystemClock.sleep(1500)
            isLoading = true
            IPCManager.getInstance().getDevice(
                deviceBinded?.iotId
            ).invokeService(
                request
            ) { success, result ->
                runOnUiThread {
                    hideLoading()
                }
                // The call counts as successful only when the result carries code 200. A missing
                // code or any other value logs the failure and shows the error toast.
                if (success) {
                    if (result != null) {
                        val code =
                            JSON.parseObject(result.toString()).getInteger("code")
                        if (code == null || code != 200) {
                            hideLoading()
                            tag("基本指令","地图编辑 初始化地图失败"+ Gson().toJson(result))
                            toast(ELContext.context.getString(R.string.resource_3c69b4b297edf9c1e4ef9382fd9f1160))
                        } else {
                            tag("基本指令","地图编辑 初始化地图成功")
                            runOnUiThread {
                                mDatabind.mTitleLayout.setBackgroundColor(
                                    ContextCompat.getColor(context, R.color.color_FFFDF0))
                                mDatabind.mTitle?.setTextColor(ContextCompat.getColor(context,R.color.color_E79C22))
                            }
                        }
                    }
                } else {
                    hideLoading()
                    tag("基本指令","地图编辑 初始化地图失败"+ Gson().toJson(result))
                    toast(ELContext.context.getString(R.string.resource_3c69b4b297edf9c1e4ef9382fd9f1160))
                }
            }
        }
    }

    /**
     * Sends an AutoPartition split for the single selected auto area along the line drawn on the
     * map. On success, cancelMode ends edit mode at once.
     */
    fun split(
        isSet: Boolean,
        context: Context
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            tag("基本指令","地图编辑 切割房间")
            // An empty but non-null selection is reported as a system error and aborts before any
            // request is built.
            if(ldMapUtils?.autoAreaId != null && ldMapUtils?.autoAreaId!!.isEmpty()) {
                hideLoading()
                toast(getString(R.string.System_abnormality))
                return@launch
            }
            val autoSweepMapSurfaceView: AutoSweepMapSurfaceView? = ldMapUtils?.autoSweepMapSurfaceView
            // Both ends of the cut line come from the surface view. Without both ends, the split
            // stops with a hint.
            val startPoint: Point? = autoSweepMapSurfaceView?.startPoint
            val endPoint: Point? = autoSweepMapSurfaceView?.endPoint
            if (startPoint == null || endPoint == null) {
                toast(getString(R.string.You_haven_cut_the_area_yet))
                hideLoading()
                return@launch
            }
            val p1 = intArrayOf(startPoint.x, startPoint.y)
            val p2 = intArrayOf(endPoint.x, endPoint.y)

            // Extra is built by hand. For example, start (10,20), end (30,40) and area 5 give
            // {"p1":[10,20],"p2":[30,40],"pixel":5}.
            val extra = "{\"p1\":" + Gson().toJson(p1) + ",\"p2\":" + Gson().toJson(p2) + ",\"pixel\":" + ldMapUtils?.autoAreaId?.get(0) + "}"
            val dto = SplitMergeModeDto(extra,"split",robotMap?.data?.mapId?:-1,robotMap?.data?.autoAreaId?:0)

            selectId = ldMapUtils?.autoAreaId?.get(0)
            val request = InvokeServiceRequest()
            request.identifier = "AutoPartition"
            request.iotId = deviceBinded?.iotId
            val args: MutableMap<String, Any> = HashMap()
            args["Extra"] = dto.extra
            args["Operate"] = dto.operate
            args["MapId"] = dto.mapId
            args["AutoAreaId"] = dto.autoAreaId
            request.setArgs(args)

            SystemClock.sleep(1500)
            isLoading = true
            IPCManager.getInstance().getDevice(
                deviceBinded?.iotId
            ).invokeService(
                request
            ) { success, result ->
                runOnUiThread {
                    hideLoading()
                }
                if (success) {
                    if (result != null) {
                        val mResult = JSON.parseObject(result.toString())
                        val code = mResult.getInteger("code")
                        // Codes 200 and 6205 both count as success. A missing code or any other
                        // value logs the failure and shows the failure toast.
                        if ((code == null || code != 200) && (code == null || code != 6205)) {
                            tag("基本指令","地图编辑 切割地图失败"+ Gson().toJson(result))
                            toast(ELContext.context.getString(R.string.resource_41bc2882d23bcacfa90a714384ef578d))
                        } else {
                            tag("基本指令","地图编辑 切割地图成功")
                            // isLoading was raised before the call, so this cancelMode leaves edit
                            // mode.
                            cancelMode()
                            // A data field is parsed as Errorcode, and its code selects the hint
                            // that showErrorToast shows.
                            if (mResult.containsKey("data")) {
                                runOnUiThread { showErrorToast(BaseJsonParseUtils.mGson.fromJson(mResult.getString("data").toString(),Errorcode::class.java).errorCode.toString()) }
                            }

                            runOnUiThread {
                                mDatabind.mTitleLayout.setBackgroundColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.color_FFFDF0
                                    )
                                )
                                mDatabind.mTitle?.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.color_E79C22
                                    )
                                )
                            }
                        }
                    }
                } else {
                    tag("基本指令","地图编辑 切割地图失败"+ Gson().toJson(result))
                    toast(ELContext.context.getString(R.string.resource_41bc2882d23bcacfa90a714384ef578d))
                }
            }
        }
    }

    /**
     * "-3" and "-2" turn the title bar to the error colours and toast the matching hint. Any other
     * code changes nothing.
     */
    private fun showErrorToast(errorCode: String) {
        when (errorCode) {
            "-3" -> {
                mDatabind.mTitleLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_FFF3F4
                    )
                )
                //请选择相邻区域再进行合并!
                toast(getString(R.string.Please_select_adjacent_regions_to_merge))
                mDatabind.mTitle?.setTextColor(ContextCompat.getColor(this, R.color.color_FFFF4849))
                mDatabind.mTypeTv?.text = getString(R.string.Regional_consolidation)
            }
            "-2" -> {
                mDatabind.mTitleLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_FFF3F4
                    )
                )
                //机器人无法进入，请增大该分区面积
                toast(getString(R.string.The_robot_cannot_enter_please_increase_the_partition_area))
                mDatabind.mTitle?.setTextColor(ContextCompat.getColor(this, R.color.color_FFFF4849))
                mDatabind.mTypeTv?.text = getString(R.string.Region_segmentation)
            }
        }
    }

    /**
     * Merges the first two sorted auto ids; any further selected ids are ignored. For example, ids
     * [3,7] give {"pixel2":7,"pixel1":3}.
     */
    private fun mergeMode(context: Context) {
        lifecycleScope.launch(Dispatchers.IO) {
            tag("基本指令","地图编辑 合并地图")
            val extra =
                "{\"pixel2\":" + ldMapUtils?.sortAutoIds?.get(1) + ",\"pixel1\":" + ldMapUtils?.sortAutoIds?.get(0) + "}"

            val dto = SplitMergeModeDto(extra,"merge",robotMap?.data?.mapId ?:-1,robotMap?.data?.autoAreaId?:0)

            val request = InvokeServiceRequest()
            request.identifier = "AutoPartition"
            request.iotId = deviceBinded?.iotId
            val args: MutableMap<String, Any> = HashMap()
            args["Extra"] = dto.extra
            args["Operate"] = dto.operate
            args["MapId"] = dto.mapId
            args["AutoAreaId"] = dto.autoAreaId
            request.setArgs(args)

            withContext(Dispatchers.Main) {
                showBlackLoading(getString(R.string.map_update))
            }

            SystemClock.sleep(1500)
            isLoading = true
            IPCManager.getInstance().getDevice(
                deviceBinded?.iotId
            ).invokeService(
                request
            ) { success, result ->
                runOnUiThread {
                    hideLoading()
                }
                if (success) {
                    if (result != null) {
                        val mResult = JSON.parseObject(result.toString())
                        val code = mResult.getInteger("code")
                        // Codes 200 and 6205 count as success. On failure, a toast appears only
                        // when the response carries a msg.
                        if ((code == null || code != 200) && (code == null || code != 6205)) {
                            hideLoading()
                            if (mResult.containsKey("msg")) {
                                val msg = mResult.getString("msg")
                                toast(msg)
                                tag("基本指令","地图编辑 合并地图失败"+msg)
                            }
                        } else {
                            tag("基本指令","地图编辑 合并地图成功")
                            cancelMode()
                            if (mResult.containsKey("data")) {
                                runOnUiThread { showErrorToast(BaseJsonParseUtils.mGson.fromJson(mResult.getString("data").toString(),Errorcode::class.java).errorCode.toString()) }
                            }
                            runOnUiThread {
                                mDatabind.mTitleLayout.setBackgroundColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.color_FFFDF0
                                    )
                                )
                                mDatabind.mTitle?.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.color_E79C22
                                    )
                                )
                            }
                        }
                    }
                } else {
                    hideLoading()
                    toast(ELContext.context.getString(R.string.resource_41bc2882d23bcacfa90a714384ef578d))
                    tag("基本指令","地图编辑 合并地图失败"+ Gson().toJson(result))
                }
            }
        }
    }


    /**
     * Sends one AreaInfoArray string holding all areas and names. Only a non-200 response is
     * handled here. Success is seen when the next AreaInfoArray or DevMapSend event arrives with
     * isLoading set.
     */
    private fun reName() {
        val strings: MutableList<String> = mutableListOf()
        strings.add(setArea(robotMap?.data?.mapId ?: -1, ldMapUtils?.sweepArrayList, ldMapUtils?.statisticBeans))
        showBlackLoading(getString(R.string.map_update))
        isLoading = true
        val map1: MutableMap<String, Any> = mutableMapOf()
        map1.put("AreaInfoArray", strings)
        IPCManager.getInstance().getDevice(deviceBinded?.iotId)
            .setRobotProperties(map1, AliDefaultCallback(
                callback = { _, iOTResponse ->
                    if (iOTResponse?.code != 200) {
                        hideLoading()
                        toast(ELContext.context.getString(R.string.resource_f8f8a6a1f2641246165a20d0a9894f48))
                    }
                }
            ))
    }

    /**
     * Builds the AreaInfoArray JSON with four keys: mapId, value, autoAreaValue and
     * roomCleanValue. As a side effect, it renames matching roomCleanValue entries in place.
     */
    private fun setArea(mapId: Int, sweepAreaArrayList: ArrayList<SweepArea>?, statisticBeans: HashMap<Int, StatisticBean>?): String {
        val mAreaInfo: MutableMap<String, Any> = mutableMapOf()
        mAreaInfo.put("mapId", mapId)

        val mAreaList: MutableList<Map<String, Any>> = mutableListOf()
        if (sweepAreaArrayList != null) {
            for (s in sweepAreaArrayList) {
                val map: MutableMap<String, Any> = mutableMapOf()
                map.put("id", s.id)
                map.put("name", s.name ?: "")
                map.put("vertexs", s.vertexs)
                map.put("active", s.active ?: "normal")
                map.put("fanLevel", s.fanLevel)
                map.put("waterPump", s.waterPump)
                map.put("tag", s.tag ?: "")
                map.put("mode", s.mode ?: "default")
                map.put("appModel", s.appModel)
                // forbidType is written only when it is non-empty, so areas without it omit the
                // key.
                if (!StringUtil.isEmpty(s.forbidType)) {
                    val ft: String = s.forbidType
                    map.put("forbidType", ft)
                }
                mAreaList.add(map)
            }
        }
        mAreaInfo.put("value", mAreaList)

        val mAutoAreaValue: MutableList<Map<String, Any>> = mutableListOf()
        if (statisticBeans != null) {
            for ((key, value) in statisticBeans) {
                val mAutoMap: MutableMap<String, Any> = mutableMapOf()
                for (roomCleanValues in roomCleanValue) {
                    for (roomCleanValue2 in roomCleanValues) {
                        // A room value whose id matches the statistic key takes that entry's name,
                        // or the default name resource when the name is empty.
                        if (roomCleanValue2.id == key) {
                            roomCleanValue2.name = if (value?.name.isNullOrEmpty()) ELContext.context.getString(R.string.resource_cc4e1885b577cb8a128ee7a9ba7b964f) else value?.name
                        }
                    }
                }
                mAutoMap.put("id", key)
                // Auto areas are sent with four [0,0] vertex pairs and mode "autolayer". When the
                // bean is null, fanLevel defaults to 1 and waterPump to an empty string.
                mAutoMap.put("vertexs", arrayOf(arrayOf(0, 0), arrayOf(0, 0), arrayOf(0, 0), arrayOf(0, 0)))
                mAutoMap.put("active", value?.active ?: "normal")
                mAutoMap.put("fanLevel", value?.fanLevel ?: 1)
                mAutoMap.put("waterPump", value?.waterPump ?: "")
                mAutoMap.put("name", value?.name ?: "")
                mAutoMap.put("tag", value?.tag ?: "")
                mAutoMap.put("mode", "autolayer")
                mAutoAreaValue.add(mAutoMap)
            }
        }
        mAreaInfo.put("autoAreaValue", mAutoAreaValue)
        mAreaInfo.put("roomCleanValue", roomCleanValue)
        return Gson().toJson(mAreaInfo)
    }


    /**
     * Wraps the auto areas, the map id (or -1) and the map's sweep areas in an EditRobotMap and
     * writes it as AreaInfoArray. It returns at once when there is no map view, and drops any
     * exception.
     */
    private fun saveRobotMap() {
        if (ldMapUtils == null) return

        try {
            val arrayList = arrayListOf<String>()
            val mAutoAreas = this.mAutoAreas
            val map = EditRobotMap(mAutoAreas, robotMap?.data?.mapId?:-1, ldMapUtils?.sweepArrayList?: emptyList())
            // Convert the object to a JSON string
            arrayList.add(Gson().toJson(map).toString())
            showBlackLoading(getString(R.string.map_update))
            // Create a map with the key "AreaInfoArray" and the arrayList as the value
            val map2 = HashMap<String, Any>()
            map2["AreaInfoArray"] = arrayList
            tag("基本指令","地图编辑 保存地图数据"+Gson().toJson(arrayList))
            IPCManager.getInstance().getDevice(
                deviceBinded?.iotId
            ).setRobotProperties(
                map2, AliDefaultCallback(
                    callback = { _, iOTResponse ->
                        lifecycleScope.launch {
                            if (iOTResponse?.code != 200) {
                                hideLoading()
                                toast(ELContext.context.getString(R.string.resource_f8f8a6a1f2641246165a20d0a9894f48))
                            }
                        }
                    }
                ))
        } catch (e: Exception) {
        }
    }


    /**
     * Disposes both timers and drops the surface view reference and the map utility so that
     * nothing is drawn after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        toasttimer?.dispose()
        pathDataTimer?.dispose()
        if (ldMapUtils?.mAutoSweepMapSurfaceView != null) {
            ldMapUtils?.mAutoSweepMapSurfaceView = null
            ldMapUtils = null
        }
    }

    /**
     * The halo is hidden while paused and shown again in onResume.
     */
    override fun onPause() {
        super.onPause()
        ldMapUtils?.setShowRobotBreath(false)
    }

    override fun onResume() {
        super.onResume()
        ldMapUtils?.setShowRobotBreath(true)
    }

    /**
     * The first-visit flag is cleared before the bottom guide dialog of type 1 opens, so the
     * automatic show in initMap happens only once.
     */
    private fun showDialog(){
        setPartitionFirst(false)
        BottomMapNormalDialog.init(supportFragmentManager)
            .setType(1)
            .show()
    }
}
