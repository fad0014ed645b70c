/*
 * Runs the screen that adds a new cleaning schedule entry to a bound robot, or edits an existing
 * one. On start it builds the map view, then reads the robot's properties: the map, the areas and
 * the current schedule list stored under TimeTactics. The user picks a time, a repeat pattern and
 * map areas, which are held in startTime, period and clearAreaIdlist. Saving checks the time
 * against the window in the first inactive entry and rejects duplicates among active entries. It
 * then writes the whole rebuilt list back as the TimeTactics property, and after the device
 * accepts it waits three seconds, closes the screen and posts SAVE_SUCCESS.
 */
package com.ixsavo.module_robot.ui.reservation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ldrobot.base_library.bean.SweepArea
import com.ldrobot.base_library.common.HideActiveArea
import com.ldrobot.base_library.widget.map.LDMapUtils
import com.ldrobot.base_library.widget.map.OnSweepMapSurfaceViewListener
import com.ldrobot.base_library.widget.map.OnSweepMapSurfaceViewWrap
import com.ixsavo.module_base.Data
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.EditMap
import com.ixsavo.module_base.Reservation
import com.ixsavo.module_base.ReservationValue
import com.ixsavo.module_base.RobotAllStatus
import com.ixsavo.module_base.RobotMap
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.util.DateJavaUtil
import com.ixsavo.module_base.util.DateUtils
import com.ixsavo.module_base.util.ShowAlertDialog
import com.ixsavo.module_base.util.gsonwrapper.GsonWrapper
import com.ixsavo.module_base.view.NewTimeSelector
import com.ixsavo.module_base.view.OneTextDialog
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityReserAddBinding
import com.ixsavo.module_robot.maputils.setMapType
import com.ixsavo.module_robot.viewmodel.state.ReserVationViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Saving is refused until propertiesLoaded is set, because setAppointment rebuilds the full list
 * from mList, mInvalidList and wuDaRao. refreshUI fills those lists from the device, so saving
 * earlier would overwrite the device's schedule with an incomplete list.
 */
class ReservationAddActivity :
    BaseActivity<ReserVationViewModel, ActivityReserAddBinding>() {
    /**
     * Created in initMap, before initData asks for properties, so refreshUI can always push map
     * data into it.
     */
    var ldMapUtils: LDMapUtils? = null
    /**
     * Its iotId picks the device for both the property read and the property write.
     */
    @JvmField
    var deviceBinded: DeviceBinded? = null
    /**
     * Null means a new entry is being added; otherwise it is the entry being edited, and refreshUI
     * shows it through setIntReservationTv.
     */
    @JvmField
    var reservationValue: ReservationValue? = null
    /**
     * A separate copy made through a Gson round trip. setAppointment uses it to skip the edited
     * entry in the duplicate check and to remove it before the new version is inserted, so both
     * steps depend on ReservationValue equality, not identity.
     */
    var oldreservationValue: ReservationValue? = null
    var robotMap: RobotMap? = null
    var isModify = false
    /**
     * Active one-time entries whose timestamp has already passed; refreshUI marks them isInvaild
     * and keeps them apart from mList.
     */
    val mInvalidList = mutableListOf<ReservationValue>()
    /**
     * The list that is actually sent: the new entry first, then mList, mInvalidList and the
     * distinct entries of wuDaRao.
     */
    val mAllList = mutableListOf<ReservationValue>()

    var resetTv = ""

    /**
     * Repeat days, 0 through 6. An empty list means a one-time entry, for which setAppointment
     * turns startTime into a full timestamp. When editing, this becomes the edited entry's own
     * list object, because the cast does not copy it.
     */
    var period = mutableListOf(1, 2, 3, 4, 5, 6, 0)
    /**
     * Seconds within the day for repeating entries. For one-time entries setAppointment replaces
     * it with epoch seconds.
     */
    var startTime:Long = 0 //默认当前小时分钟（秒）

    var oldPeriod: ArrayList<Int> = arrayListOf()

    /**
     * Tags of the selected map areas. autoClickSweepArea rebuilds it on each tap, and it is sent
     * as the entry's segment tag ids.
     */
    var clearAreaIdlist: ArrayList<String> = arrayListOf()

    /**
     * Active entries that are still valid, filled by refreshUI and used for the duplicate check.
     */
    val mList: ArrayList<ReservationValue> = arrayListOf()
    /**
     * Distinct inactive entries read from the device. save only looks at the first one, as a time
     * window, and setAppointment sends all of them back unchanged.
     */
    private val wuDaRao: ArrayList<ReservationValue> = arrayListOf()
    /**
     * Scratch list used only to put the new entry in front of mList.
     */
    private val mList1: ArrayList<ReservationValue> = arrayListOf()

    /**
     * The current repeat label. It starts as the same label setIntReservationTv uses for seven
     * days, and the repeat dialog uses it to choose which box to check.
     */
    var tempStr: String = ELContext.context.getString(R.string.resource_7b291950f92dd8f2544075298a1a5a1c)

    /**
     * Filled together with mAreas in refreshUI and handed to the map in onSetMapComplete.
     */
    val mAutoAreas: ArrayList<SweepArea> = arrayListOf()
    val mAreas: ArrayList<SweepArea> = arrayListOf()

    var mode: String = ELContext.context.getString(R.string.resource_1e07064c1e8b9197b64ea3b66041538a)
    var unLock: Boolean = true

    private var timer: Disposable? = null

    /**
     * Set on the UI thread only after refreshUI has finished with the property response.
     */
    private var propertiesLoaded = false

    var selectAutoid:ArrayList<Int> = arrayListOf()

    var isHaveRever = true
    /**
     * Runs before initData, so ldMapUtils and its surface listener exist before any property data
     * arrives.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .titleBar(mDatabind.mActionBar)
            .statusBarDarkFont(true)
            .init()
        initMap()
        mDatabind.mActionBar?.setRightImageResource(R.mipmap.right_into)
    }

    /**
     * Fetches all robot properties. On code 200 with data, the response is wrapped as a
     * RobotAllStatus and refreshUI runs on the UI thread. Any other response only hides the
     * loader, so propertiesLoaded stays false and save keeps refusing.
     */
    private fun getRobotProperties() {
        IPCManager.getInstance().getDevice(deviceBinded?.iotId).getRobotProperties(
            AliDefaultCallback { ioTRequest, ioTResponse ->
                hideLoading()
                if (ioTResponse != null && ioTResponse.code == 200 && ioTResponse.data != null) {
                    val entity = GsonWrapper.fromJson(ioTResponse.data.toString(), Data::class.java)
                    val robotAllStatus =
                        RobotAllStatus(Integer.valueOf(200), entity)
                    runOnUiThread {
                        refreshUI(robotAllStatus)
                        propertiesLoaded = true
                    }
                }
            }
        )
    }

    override fun initData() {
        // Must run before anything changes reservationValue, because the copy is what
        // setAppointment compares against.
        oldreservationValue =
            GsonWrapper.fromJson(Gson().toJson(reservationValue), ReservationValue::class.java)

        getRobotProperties()
        // Shows the current time at once; refreshUI may replace it later with the edited entry's
        // time.
        setDefaultDate()

        mDatabind.mReservationTime?.click {
            isModify = true
            // The callback stores both the shown text and its seconds value. save reads the text
            // again anyway, so the text is what counts.
            NewTimeSelector(_mActivity, { startTime ->
                mDatabind.startTime.text = startTime
                this.startTime = DateUtils.stringToSecond(startTime)
            },
                "${DateJavaUtil.getStringDateShort()} ${mDatabind.startTime.text}",
                "2036/12/1 15:11"
            ).apply {
                setMode(NewTimeSelector.MODE.YMD)
                show()
            }
        }

        // The repeat dialog checks the box that matches tempStr. The custom-days option closes it
        // and opens the week dialog instead.
        mDatabind.mRepeat?.click {
            isModify = true
            _mActivity?.let {
                ShowAlertDialog(it, R.layout.dialog_reservation_select, { alertDialog ->
                    val hh = alertDialog.findViewById<View>(R.id.btn_sure)

                    hh.click(sureClick(alertDialog))

                    alertDialog.findViewById<AppCompatImageView>(R.id.other_setting_button_check)?.click {
                        alertDialog.dismiss()
                        _mActivity?.let {
                            ShowAlertDialog(it, R.layout.dialog_reser_week, {
                                weekDialogInit(this)
                            })
                        }

                    }

                    val one_check_button = alertDialog.findViewById<AppCompatImageView>(R.id.one_check_button)
                    val everyday_check_button =
                        alertDialog.findViewById<AppCompatImageView>(R.id.everyday_check_button)
                    val workday_check_button = alertDialog.findViewById<AppCompatImageView>(R.id.workday_check_button)
                    val sunday_check_button = alertDialog.findViewById<AppCompatImageView>(R.id.sunday_check_button)

                    // Only the four preset labels check a box; a custom list of days checks none.
                    when (tempStr) {
                        ELContext.context.getString(R.string.resource_435fa60a7f00163bfc03f86e04530c7a) -> one_check_button.setImageResource(R.mipmap.check_box)
                        ELContext.context.getString(R.string.resource_7b291950f92dd8f2544075298a1a5a1c) -> everyday_check_button.setImageResource(R.mipmap.check_box)
                        ELContext.context.getString(R.string.resource_df67671f7262f7f27aa9e7392dfaed1f) -> workday_check_button.setImageResource(R.mipmap.check_box)
                        ELContext.context.getString(R.string.resource_3f07dda43f18d7f46753b7a0ad78ef23) -> sunday_check_button.setImageResource(R.mipmap.check_box)
                    }

                    one_check_button.click(
                        oneCheckClick(
                            this,
                            one_check_button,
                            everyday_check_button,
                            workday_check_button,
                            sunday_check_button
                        )
                    )

                    everyday_check_button.click(
                        everydayCheckClick(
                            this,
                            one_check_button,
                            everyday_check_button,
                            workday_check_button,
                            sunday_check_button
                        )
                    )

                    workday_check_button.click(
                        workdayCheckClick(
                            this,
                            one_check_button,
                            everyday_check_button,
                            workday_check_button,
                            sunday_check_button
                        )
                    )

                    sunday_check_button.click(
                        sundayCheckClick(
                            this,
                            one_check_button,
                            everyday_check_button,
                            workday_check_button,
                            sunday_check_button
                        )
                    )
                })
            }
        }

        mDatabind.mActionBar?.setRightClick {
            save()
        }

        mDatabind.mActionBar?.setLeftClick {
            onBackPressed()
        }
    }

    /**
     * Any change to time, repeat or areas sets isModify. Back then asks whether to save: the
     * positive button runs save, the negative one closes the screen without saving.
     */
    override fun onBackPressed() {
        if (isModify) {
            val dialog = OneTextDialog.Builder(_mActivity)
                .yes(ELContext.context.getString(R.string.resource_57c94d29f58e076e2d8b50b16135ffe1))
                .no(ELContext.context.getString(R.string.resource_15e0d305e401ff5cb966f2a7d3021dc1))
                .message(ELContext.context.getString(R.string.resource_c62662b679676e858abf51adddfea049))
                .setPositiveButton { dialog, _ ->
                    dialog.dismiss()
                    save()
                }
                .setNegativeButton {
                    it.dismiss()
                    finish()
                }.build()

            dialog?.show()
        } else {
            super.onBackPressed()
        }
    }

    private fun save() {
        // Blocks saving until the device's current schedule is known, so the write-back cannot
        // drop existing entries.
        if (!propertiesLoaded) {
            toast(ELContext.context.getString(R.string.resource_f8f8a6a1f2641246165a20d0a9894f48))
            return
        }
        showBlackLoading("")
        // Reads the time from the label again, because the picker and setIntReservationTv both
        // write it there.
        startTime = DateUtils.stringToSecond(mDatabind.startTime.text.toString())
        if (wuDaRao.isNotEmpty()) {
            // Only the first inactive entry, and only when its unlock flag is set, defines a time
            // window that needs confirmation. Otherwise the entry is saved directly.
            if (wuDaRao[0].unlock) {
                val wuDaStart = wuDaRao[0].startTime
                val wuDaEnd = wuDaRao[0].endTime
                // Start after end means the window crosses midnight. Example: 79200 (22:00) to
                // 25200 (07:00) with startTime 82800 (23:00) matches the first range, 79200 to
                // 86400, so the dialog is shown.
                if (wuDaStart > wuDaEnd) {
                    if ((wuDaStart <= startTime && startTime <= 24 * 3600L)
                        || (0L <= startTime && startTime <= wuDaEnd)
                    ) {

                        val dialog = OneTextDialog.Builder(_mActivity)
                            .no(ELContext.context.getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                            .yes(ELContext.context.getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                            .title("")
                            .message(ELContext.context.getString(R.string.resource_75a1820da91fd59b477bcd0738eb801a))
                            .setNegativeButton {
                                it.dismiss()
                                // Declining only removes the loader. The screen stays open with
                                // its changes, and isModify is unchanged.
                                hideLoading()
                            }
                            .setPositiveButton { dialog, _ ->
                                showBlackLoading("")
                                setAppointment()
                                dialog.dismiss()
                            }.build()
                        dialog?.show()
                        return
                    } else {
                        setAppointment()
                    }
                } else {
                    // A window that does not cross midnight is a single range. Example: 28800 to
                    // 36000 with startTime 30000 asks for confirmation, while startTime 40000
                    // saves directly.
                    if ((wuDaStart <= startTime && startTime <= wuDaEnd)) {

                        val dialog = OneTextDialog.Builder(_mActivity)
                            .no(ELContext.context.getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                            .yes(ELContext.context.getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                            .title("")
                            .message(ELContext.context.getString(R.string.resource_75a1820da91fd59b477bcd0738eb801a))
                            .setNegativeButton {
                                it.dismiss()
                                hideLoading()
                            }
                            .setPositiveButton { dialog, _ ->
                                showBlackLoading("")
                                setAppointment()
                                dialog.dismiss()
                            }.build()
                        dialog?.show()
                        return
                    } else {
                        setAppointment()
                    }

                }
            } else {
                setAppointment()
            }
        } else {
            setAppointment()
        }
    }

    private fun setAppointment() {
        // A one-time entry is stored as epoch seconds for today's date plus the chosen time. It
        // moves to tomorrow if that moment has passed, because refreshUI marks past one-time
        // entries as invalid.
        if (period.isEmpty()) {
            startTime =
                DateJavaUtil.dateToStamp("${DateJavaUtil.getStringDateShort()} ${mDatabind.startTime?.text}").toLong()
            if (startTime * 1000 < DateJavaUtil.getCurrentMillis()) {
                //比当前时间小,则定在明天
                startTime =
                    DateJavaUtil.dateToStamp("${DateJavaUtil.getmoutianMD()} ${mDatabind.startTime?.text}").toLong()
            }
        }
        // The empty branch makes an entry with no areas compare equal to other entries that have
        // no tags.
        val iDs = if (clearAreaIdlist.isNotEmpty()) {
            clearAreaIdlist
        } else {
            listOf()
        }
        for (temp in mList) {
            if (!temp.active) {
                continue
            }

            // Skips the entry being edited, so saving it without changes is not reported as a
            // duplicate.
            if (oldreservationValue == temp) {
                //同一个排除
                continue
            }

            val startTimeTemp = temp.startTime == startTime  // 检测时间是否和其他工作计划冲突

            val idTemp = temp.segmentTagIds == iDs
            // Compares the days regardless of order. This sorts period in place, so the saved
            // entry carries sorted days. Example: [3,1] and [1,3] both become [1,3] and match.
            val daysTemp = if (temp.period.size == period.size) {
                val tempDays = ArrayList<Int>()
                tempDays.addAll(temp.period)
                period.sort()
                tempDays.sort()
                period == tempDays
            } else {
                false
            }

            // A duplicate means the same time, the same area tags and the same days; any one
            // difference lets the save go on.
            if (startTimeTemp && idTemp && daysTemp) {
                hideLoading()
                toast(ELContext.context.getString(R.string.resource_03f71be8e7b834cffee278a615a30e63))
                return
            }
        }


        /**
         * 删除之前,再添加新的
         */
        if (reservationValue != null) {
            // The old entry is removed from whichever list refreshUI put it in, so the edited
            // version replaces it rather than being added twice.
            if (oldreservationValue?.isInvaild == true) {
                //无效节点修改
                mInvalidList.remove(oldreservationValue)
            } else {
                mList.remove(oldreservationValue)
            }
        } else {
            //添加预约

            unLock = true
        }

        mList1.clear()

        // Reversing, appending and reversing again puts the new entry first. Example: mList [A,B]
        // becomes mList1 [B,A,N], then mAllList [N,A,B].
        mList1.addAll(mList.reversed())

        //放到首位
        mList1.add(ReservationValue(true, iDs, 0, period, startTime, true,false))

        mAllList.clear()

        mAllList.addAll(mList1.reversed())

        mAllList.addAll(mInvalidList)

        if(wuDaRao.isNotEmpty()){
            // distinct drops equal inactive entries, so a repeated entry is not sent back twice.
            val wuDaRao1 = wuDaRao.distinct()
           mAllList.addAll(wuDaRao1)
        }

        val timeZone = TimeZone.getDefault()
        // Takes the whole hour from the short zone name, for example "GMT+08:00" gives "+08" and
        // then 8. A name with no number, such as "GMT", which gives an empty string, falls back to
        // rawOffset in whole hours. The second argument is the raw offset in seconds.
        val temp =
            timeZone.getDisplayName(false, TimeZone.SHORT).replace("GMT", "").split(":")[0].toIntOrNull() ?: (timeZone.rawOffset / 3600000)
        val reservation =
            Reservation(temp, timeZone.rawOffset / 1000, mAllList)
        val map = HashMap<String, Any>()
        val json = Gson().toJson(reservation)

        // The whole schedule list is sent as one JSON string under this key, replacing what the
        // device had.
        map["TimeTactics"] = json
        IPCManager.getInstance().getDevice(deviceBinded?.iotId).setRobotProperties(map,
            AliDefaultCallback(allCallback = { ioTRequest, ioTResponse ->
                if (ioTResponse != null && ioTResponse.code == 200) {
                    // The selection is cleared only once the device accepts the properties.
                    period.clear()
                    if (clearAreaIdlist.isNotEmpty()) {
                        clearAreaIdlist.clear()
                    }
                    // Cancels any earlier pending close, so only one finish and one SAVE_SUCCESS
                    // post are queued.
                    timer?.dispose()
                    // The loader stays visible for three seconds after the device accepts the
                    // change; only then does the screen close and post SAVE_SUCCESS.
                    timer = Observable.timer(3000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            hideLoading()
                            finish()
                            LiveEventBus.get("SAVE_SUCCESS", Boolean::class.java)
                                .post(true)
                        }

                } else {
                    // On any non-200 response, or no response, nothing is cleared, so the user can
                    // retry with the same selection.
                    hideLoading()
                    toast(ELContext.context.getString(R.string.resource_f8f8a6a1f2641246165a20d0a9894f48))
                }
            }))

    }

    private fun initMap() {
        clearAreaIdlist.clear()
        // The map surface is created here and added to the mMap container; its listener connects
        // area taps and map loading to this screen's state.
        ldMapUtils = LDMapUtils(_mActivity)
        ldMapUtils?.setPathColor("#FFFFFF")
        ldMapUtils?.setMapColors("#F7F8F9", "#222222", "#C2CEE6")
        ldMapUtils?.setAuto(true)
        ldMapUtils?.setType(2)

        ldMapUtils?.setActiveAreaType(HideActiveArea.AREA)
        setMapType(ldMapUtils, resources)
        mDatabind.mMap?.addView(ldMapUtils?.mAutoSweepMapSurfaceView)
        ldMapUtils?.setOnSurfaceCreatedListener(object : OnSweepMapSurfaceViewWrap(),
            OnSweepMapSurfaceViewListener {

            // Each tap rebuilds clearAreaIdlist from all currently selected areas, in the order of
            // sortAutoIds, by looking up each area's tag in statisticBeans. The labels switch
            // between the selected-areas text and the whole-map text.
            override fun autoClickSweepArea(sweepArea: Int, b: Boolean) {
                super.autoClickSweepArea(sweepArea, b)
                isModify = true
                clearAreaIdlist.clear()
                if (ldMapUtils?.sortAutoIds?.size!! > 0) {
                    mDatabind.mMapName?.text = ELContext.context.getString(R.string.resource_cc4e1885b577cb8a128ee7a9ba7b964f)
                    mDatabind.selectMapTv?.text = ELContext.context.getString(R.string.resource_cc4e1885b577cb8a128ee7a9ba7b964f)
                    for (temp in 0 until ldMapUtils?.sortAutoIds!!.size) {
                        val tag = ldMapUtils?.statisticBeans?.get(ldMapUtils?.sortAutoIds!![temp])?.tag
                        clearAreaIdlist.add(tag.toString())
                    }
                } else {
                    mDatabind.mMapName?.text = ELContext.context.getString(R.string.resource_a63cc5885fb1a83aa27b421a45d57038)
                    mDatabind.selectMapTv?.text = ELContext.context.getString(R.string.resource_a63cc5885fb1a83aa27b421a45d57038)
                }

            }

            override fun onError(error: Int) {
                super.onError(error)
                if (error == 9003) {
                    toast(ELContext.context.getString(R.string.resource_33c42ea2fe8682584a9e3fbed1c6ab34))
                }
            }

            // Once the map is drawn, this pushes the areas refreshUI collected and selects the
            // areas whose tags are in clearAreaIdlist, so an edited entry shows its saved areas.
            override fun onSetMapComplete() {
                super.onSetMapComplete()
                ldMapUtils?.setSweepArrayList(mAreas, true)
                ldMapUtils?.setAutoAreaInfo(mAutoAreas, true)
                ldMapUtils?.setSelectAutoAreaByTags(clearAreaIdlist)
            }


        })
    }


    @SuppressLint("SetTextI18n")
    private fun refreshUI(robotAllStatus: RobotAllStatus?) {
        // The whole body sits in a try block whose catch is empty, so a parse failure leaves the
        // screen partly filled with no message.
        if (robotAllStatus == null) return
        try {
            val data = robotAllStatus.data
            val value2 = data?.devMapSend?.value ?: listOf()
            val value1 = data?.areaInfoArray?.value
            // Only the first map payload is used.
            if (value2.isNotEmpty()) {
                robotMap = GsonWrapper.fromJson(value2[0], RobotMap::class.java)
            }

            if (value1 != null) {
                mAreas.clear()
                mAutoAreas.clear()
                // Each areaInfoArray item is a separate EditMap JSON. Both its plain areas and its
                // auto areas are added, and the lists are cleared first so a repeat call does not
                // duplicate them.
                for (value in value1) {
                    val fromJson = GsonWrapper.fromJson(value, EditMap::class.java)
                    val sweepArrays = fromJson?.value ?: listOf()
                    mAreas.addAll(sweepArrays)

                    val autoAreas = fromJson?.autoAreaValue ?: listOf()
                    mAutoAreas.addAll(autoAreas)
                }
            }

            val value = data?.useAutoAreaValue
            if (value != null) {
                _mActivity.runOnUiThread {
                    ldMapUtils?.setShowIndividualization(true)
                    // Individualization is on only when the value is exactly 1.
                    ldMapUtils?.setIndividualization(robotAllStatus.data?.useAutoAreaValue?.value == 1)
                }
            }

            _mActivity.runOnUiThread {
                ldMapUtils?.setSweepMap(robotMap?.data)
            }

            val timeTactics = data?.timeTactics?.value
            // refreshUI is already called on the UI thread, so these blocks run immediately. That
            // is why mList is filled before the check that follows.
            _mActivity?.runOnUiThread {
                if (timeTactics != null) {
                    val fromJson =
                        GsonWrapper.fromJson(timeTactics, Reservation::class.java)

                    wuDaRao.clear()
                    if (fromJson != null) {
                        if (!fromJson.value.isNullOrEmpty()) {
                            // Inactive entries go to wuDaRao, distinct and in device order, so
                            // save can use the first one as the window.
                            val distinct = fromJson.value.filter {
                                !it.active
                            }.distinct()

                            wuDaRao.addAll(distinct)
                        }
                    }

                    mList.clear()
                    mInvalidList.clear()
                    val filtered = fromJson?.value?.filter { it.active }
                    if (filtered.isNullOrEmpty()) {
                        mList.addAll(emptyList())
                        mInvalidList.addAll(emptyList())
                    } else {
                        fromJson?.value?.forEach {
                            if (it.active) {
                                // An active entry with no repeat days whose timestamp (seconds
                                // times 1000) is before now is marked invalid and kept apart.
                                // Every other active entry goes to mList.
                                if (it.period.isEmpty() && it.startTime * 1000
                                    < DateJavaUtil.getCurrentMillis()
                                ) {
                                    //单次且已过期的工作计划记为无效
                                    it.isInvaild = true
                                    mInvalidList.add(it)
                                } else {
                                    it.isInvaild = false
                                    mList.add(it)
                                }
                            }
                        }
                    }
                }
            }

            // When editing, the entry's own values fill the screen. When adding, the current time
            // is shown, and the whole-map label is shown only if other active entries exist.
            if (mList.isNotEmpty() || reservationValue != null) {
                if (reservationValue == null) {
                    setDefaultDate()
                    loadMap(
                        robotMap,
                        ELContext.context.getString(R.string.resource_a63cc5885fb1a83aa27b421a45d57038)
                    )
                } else {
                    setIntReservationTv(reservationValue)
                }
            } else {
                setDefaultDate()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Only updates the labels and the current-time text, and makes the map section visible.
     */
    private fun loadMap(map: RobotMap?, name: String, isShow: Boolean = true) {
        mDatabind.mMapName?.text = name
        mDatabind.mMapTime?.text =
            DateUtils.getNow(DateUtils.FORMAT_LONG_NEW)
        mDatabind.mMapLl?.visibility = View.VISIBLE
        mDatabind.selectMapTv?.text = name
    }

    private fun setDefaultDate(){
        val calendar = Calendar.getInstance()
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        mDatabind.startTime.text = "$hour:${DateJavaUtil.unitFormat(minute)}"
        // Seconds are computed from the unformatted hour and minute, for example 9:05 is passed as
        // "9:5".
        startTime = DateUtils.stringToSecond("$hour:$minute")
    }


    /**
     * Fills the screen from an existing entry. A one-time entry's epoch seconds are shown as a
     * date, while a repeating entry's seconds within the day are shown as a time.
     */
    private fun setIntReservationTv(reservationValue: ReservationValue?) {

        val mTaskWeek = reservationValue?.period
        if (mTaskWeek.isNullOrEmpty()) {
            mDatabind.startTime?.text =
                DateJavaUtil.stampToSortDate(((reservationValue?.startTime)?.times(1000)).toString())
        } else {
            mDatabind.startTime?.text = DateJavaUtil.secondToTime(reservationValue!!.startTime)
        }
        this.startTime = reservationValue!!.startTime
        // The casts share the entry's own lists rather than copying them, so sorting or clearing
        // period also changes reservationValue.period.
        this.period = reservationValue.period as MutableList<Int>
        this.oldPeriod = reservationValue.period as ArrayList<Int>

        clearAreaIdlist = reservationValue.segmentTagIds as ArrayList<String>
        selectAutoid.clear()
        unLock = reservationValue.unlock
        if (clearAreaIdlist.isNotEmpty()) {
            loadMap(robotMap, ELContext.context.getString(R.string.resource_cc4e1885b577cb8a128ee7a9ba7b964f))
        } else {
            loadMap(robotMap, ELContext.context.getString(R.string.resource_a63cc5885fb1a83aa27b421a45d57038))
        }
        var tempText = ""
        val everyday = mTaskWeek
        val oneDayList = arrayListOf<Int>()
        val workDayList = arrayListOf<Int>()
        // No days gives the one-time label and seven days the every-day label. Otherwise each
        // day's format string is applied to the text built so far, and the day is counted as 0 or
        // 6 versus 1 through 5.
        if (everyday != null && everyday.size == 0) {
            tempText = ELContext.context.getString(R.string.resource_435fa60a7f00163bfc03f86e04530c7a)
        } else if (everyday != null && everyday.size == 7) {
            tempText = ELContext.context.getString(R.string.resource_7b291950f92dd8f2544075298a1a5a1c)
        } else {
            for (i in everyday!!.indices) {
                when (everyday[i]) {
                    0 -> {
                        tempText =
                            String.format(ELContext.context.getString(R.string.resource_fb3acbabf5a5f8b5f290b3ead048f81d), tempText)
                        oneDayList.add(0)
                    }
                    1 -> {
                        tempText =
                            String.format(ELContext.context.getString(R.string.resource_7c56c7363d9295394854f838ebf710dd), tempText)
                        workDayList.add(1)
                    }
                    2 -> {
                        tempText =
                            String.format(ELContext.context.getString(R.string.resource_dda3d70dd22353096baff63a7729e403), tempText)
                        workDayList.add(2)
                    }
                    3 -> {
                        tempText =
                            String.format(ELContext.context.getString(R.string.resource_d1896ec1c152502a6e482da795994a54), tempText)
                        workDayList.add(3)
                    }
                    4 -> {
                        tempText =
                            String.format(ELContext.context.getString(R.string.resource_ee6dc2a1d234f956cf946bcc7c321b8e), tempText)
                        workDayList.add(4)
                    }
                    5 -> {
                        tempText =
                            String.format(ELContext.context.getString(R.string.resource_1710f5bf9fcdc48e68d1c9e608dffc10), tempText)
                        workDayList.add(5)
                    }
                    6 -> {
                        tempText =
                            String.format(ELContext.context.getString(R.string.resource_012b6066f648b57994724e35b2058572), tempText)
                        oneDayList.add(6)
                    }
                }
            }
            // The lists are checked only after the loop. Example: [0,6] fills oneDayList with two
            // items and gets the preset label, while [1,2,3,4,5] fills workDayList with five and
            // gets the other preset label.
            if (everyday.size == 2 && oneDayList.size == 2) {
                tempText = ELContext.context.getString(R.string.resource_3f07dda43f18d7f46753b7a0ad78ef23)
            }
            if (everyday.size == 5 && workDayList.size == 5) {
                tempText = ELContext.context.getString(R.string.resource_df67671f7262f7f27aa9e7392dfaed1f)
            }
        }
        mDatabind.repeatTv.text = tempText
        // tempStr decides which box the repeat dialog checks next time.
        this.tempStr = tempText
        this.resetTv = tempText

    }

    override fun onDestroy() {
        super.onDestroy()
        ldMapUtils = null

        // Disposing the timer stops a pending close and SAVE_SUCCESS post from running after the
        // screen is destroyed.
        timer?.dispose()

        ldMapUtils?.mAutoSweepMapSurfaceView = null
    }

}
