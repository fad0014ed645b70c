/*
 * Drives a robot settings screen: it loads the robot's properties and thing info through
 * IPCManager, mirrors them into switches and labels, and writes user changes back as device
 * properties. initData starts getRobotProperties, whose reply sets robotAllStatus and feeds
 * refreshUI; ROBOT_EVENT pushes go to event, and REFRESH_TIME_TACTICS pushes go to refreshUI. The
 * switch flags, startTime, endTime and mList are shared between the click handlers and these
 * refresh paths, so a refresh overwrites what the handlers send next. Entries with active false
 * hold the unlock time window; setProperties drops them, appends a new entry and sends the whole
 * list as the TimeTactics property, after isHaveReservation has checked the window against active
 * unlock reservations.
 */
package com.ixsavo.module_robot.ui.setting

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixsavo.module_base.Data
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.EventRobotBean
import com.ixsavo.module_base.Reservation
import com.ixsavo.module_base.ReservationValue
import com.ixsavo.module_base.RobotAllStatus
import com.ixsavo.module_base.ThingInfo
import com.ixsavo.module_base.TimeTactics
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.util.DateJavaUtil
import com.ixsavo.module_base.util.DateUtils
import com.ixsavo.module_base.util.getRobotName
import com.ixsavo.module_base.util.getRobotNickName
import com.ixsavo.module_base.util.getThingInfoCache
import com.ixsavo.module_base.util.isFirmwareSupport
import com.ixsavo.module_base.util.isSupportP102
import com.ixsavo.module_base.util.setRobotName
import com.ixsavo.module_base.util.setRobotNickNameList
import com.ixsavo.module_base.util.setThinginfo
import com.ixsavo.module_base.util.showCustomAlertDialog
import com.ixsavo.module_base.util.gsonwrapper.GsonWrapper
import com.ixsavo.module_base.view.NewTimeSelector
import com.ixsavo.module_base.view.OneTextDialog
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityRobotThreeBinding
import com.ixsavo.module_robot.viewmodel.state.SettingViewModel
import com.ixsavo.router.JumpUtils
import galvenix.ui.seetting.RobotThreeSettingAction
import java.util.ArrayList
import java.util.HashMap
import java.util.TimeZone

class RobotThreeSetting : BaseActivity<SettingViewModel, ActivityRobotThreeBinding>() {
    /**
     * Unlock-window switch state; it is flipped before the conflict check and goes into the new
     * entry built by setProperties.
     */
    private var isSwicthCheck = false
    /**
     * Child-lock state; the click flips it before sending SafetyLock, and event and refreshUI
     * overwrite it from device values.
     */
    private var isSafeLockSwicthCheck = false
    @JvmField
    var deviceBinded: DeviceBinded? = null
    /**
     * Window bounds as DateUtils.stringToSecond returns them from the start and end labels;
     * isHaveReservation compares them against 0 and 24 * 3600, so they are treated as seconds into
     * a day.
     */
    var startTime: Long = 0
    var endTime: Long = 0
    var isOpen = false
    /**
     * Time tactics entries from the device plus the local window entry; refreshUI refills it and
     * setProperties sends it whole.
     */
    val mList = arrayListOf<ReservationValue>()
    /**
     * Null until the getThingInfo reply arrives; its firmwareVersion gates the ultrasonic and
     * light switches.
     */
    private var mThingInfo: ThingInfo? = null
    private var isUltrasonicSwitchCheck = false
    private var isLightSwicthCheck = false
    var deviceName: String? = ""
    /**
     * Assigned only in getRobotProperties; event checks isInitialized before reading it.
     */
    lateinit var robotAllStatus: RobotAllStatus

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(mDatabind.mActionBar).statusBarDarkFont(true).init()
        // RobotThreeSettingAction.showUltrasonic alone decides whether the ultrasonic row and its
        // divider appear; this is set once per screen.
        val isShow = RobotThreeSettingAction.showUltrasonic()
        if (isShow) {
            mDatabind.mUltrasonicLine.visibility = View.VISIBLE
            mDatabind.mUltrasonicRl.visibility = View.VISIBLE
        } else {
            mDatabind.mUltrasonicLine.visibility = View.GONE
            mDatabind.mUltrasonicRl.visibility = View.GONE
        }
        // The rename row shows only when the binding has owned == 1; a null deviceBinded hides it
        // too.
        mDatabind.mDeviceNameRl.visibility =
            if (deviceBinded != null && deviceBinded!!.owned == 1) View.VISIBLE else View.GONE
        mDatabind.mDeviceNameRlLin.visibility =
            if (deviceBinded != null && deviceBinded!!.owned == 1) View.VISIBLE else View.GONE


        mDatabind.mDeviceName.text = getRobotName(deviceBinded?.iotId)
        // Kept to prefill the rename dialog; a later rename updates the label but not this field.
        deviceName = getRobotName(deviceBinded?.iotId)
        initClick()
    }

    /**
     * Registers the click handlers; each switch write sends a map holding a single property key.
     */
    private fun initClick() {
        mDatabind.mActionBar.setLeftClick {
            finish()
        }
        mDatabind.mRobotDetail?.click {
            JumpUtils.JumpActivityWithParceble("/robot/RobotSettingDetailsActivity", deviceBinded)
        }
        mDatabind.mRobotLang?.click {
            JumpUtils.JumpActivityWithParceble("/robot/VoicePacketActivity", deviceBinded)
        }
        // The loading ends in the write callback; the icon is not changed here and is redrawn by
        // event or refreshUI from the device's safetyLock value.
        mDatabind.mChildlockSwitch?.click {
            showBlackLoading("")
            isSafeLockSwicthCheck = !isSafeLockSwicthCheck
            var map = HashMap<String, Any>()
            map["SafetyLock"] = if (isSafeLockSwicthCheck) 1 else 0
            IPCManager.getInstance().getDevice(deviceBinded?.iotId)
                .setRobotProperties(
                    map,
                    AliDefaultCallback(
                        allCallback = { _, _ ->
                            hideLoading()
                        })
                )
        }
        // The flag flips first; turning it on runs the conflict check, while turning it off sends
        // at once with no check.
        mDatabind.mSwitch?.click {
            isSwicthCheck = !isSwicthCheck
            // The fields are refreshed from the labels so setProperties sends the displayed
            // window; the locals below hold the same values.
            startTime = DateUtils.stringToSecond(mDatabind.startTimeTv?.text.toString())
            endTime = DateUtils.stringToSecond(mDatabind.endTimeTv?.text.toString())
            if (isSwicthCheck) {
                val startTime = DateUtils.stringToSecond(mDatabind.startTimeTv?.text.toString())
                val endTime = DateUtils.stringToSecond(mDatabind.endTimeTv?.text.toString())
                // On a conflict the user must confirm: confirming shows the time row and sends,
                // declining resets the flag to false so nothing is sent and the icon stays closed.
                if (isHaveReservation(startTime, endTime, mList)) {
                    OneTextDialog.Builder(get_mActivity())
                        .yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                        .no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                        .message(ELContext.getContext().getString(R.string.resource_08f2d7c87f130827be70ec7f5d662b70))
                        .setPositiveButton({ _, _ ->
                            mDatabind.mTimeLl?.setVisibility(View.VISIBLE)
                            mDatabind.mSwitch?.setImageResource(R.mipmap.switch_open)
                            setProperties()
                            isOpen = false
                        })
                        .setNegativeButton({ isSwicthCheck = false })
                        .build()?.show()
                } else {
                    mDatabind.mTimeLl?.setVisibility(View.VISIBLE)
                    mDatabind.mSwitch?.setImageResource(R.mipmap.switch_open)
                    setProperties()
                    isOpen = false
                }
            } else {
                // Turning off hides the time row and still sends a window entry, now built with
                // isSwicthCheck false.
                mDatabind.mTimeLl?.setVisibility(View.GONE)
                mDatabind.mSwitch?.setImageResource(R.mipmap.switch_close)
                setProperties()
            }
        }
        // Picking a start time reads the end from its label and checks the new window before
        // accepting it.
        mDatabind.startTimeLl?.click {
            NewTimeSelector(
                this,
                { time ->
                    endTime = DateUtils.stringToSecond(mDatabind.endTimeTv?.text.toString())
                    val startTime = DateUtils.stringToSecond(time)
                    // The new start is tested with the current end; on a conflict, declining keeps
                    // the old label and startTime, and nothing is sent.
                    if (isHaveReservation(startTime, endTime, mList)) {
                        OneTextDialog.Builder(get_mActivity())
                            .yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                            .no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                            .message(ELContext.getContext().getString(R.string.resource_08f2d7c87f130827be70ec7f5d662b70))
                            .setPositiveButton({ _, _ ->
                                mDatabind.startTimeTv.text = time
                                this.startTime = DateUtils.stringToSecond(time)
                                setProperties()
                            })
                            .setNegativeButton({ })

                            .build()?.show()
                    } else {
                        // With no conflict the label, the field and the device are updated
                        // together.
                        mDatabind.startTimeTv.text = time
                        this.startTime = DateUtils.stringToSecond(time)
                        setProperties()
                    }

                },
                DateJavaUtil.getStringDateShort() + " " + mDatabind.startTimeTv.text,
                "2031/12/1 00:00"
            ).apply {
                setMode(NewTimeSelector.MODE.YMD)
                show()
            }
        }
        // Mirror of the start picker: the start comes from its label and only the picked end is
        // checked and stored.
        mDatabind.endTimeLl.click {
            NewTimeSelector(
                this,
                { time ->
                    startTime = DateUtils.stringToSecond(mDatabind.startTimeTv?.text.toString())
                    val endTime = DateUtils.stringToSecond(time)
                    if (isHaveReservation(startTime, endTime, mList)) {
                        OneTextDialog.Builder(get_mActivity())
                            .yes(ELContext.getContext().getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                            .no(ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb))
                            .message(ELContext.getContext().getString(R.string.resource_08f2d7c87f130827be70ec7f5d662b70))
                            .setPositiveButton({ _, _ ->
                                mDatabind.endTimeTv.text = time
                                this.endTime = DateUtils.stringToSecond(time)
                                setProperties()
                            })
                            .setNegativeButton({ })
                            .build()?.show()
                    } else {
                        mDatabind.endTimeTv.text = time
                        this.endTime = DateUtils.stringToSecond(time)
                        setProperties()

                    }

                },
                DateJavaUtil.getStringDateShort() + " " + mDatabind.endTimeTv.text,
                "2031/12/1 00:00"
            ).apply {
                setTitle(getString(R.string.resource_75ddbbbe6e00595cebe15d1f1b96f3e1))
                setMode(NewTimeSelector.MODE.YMD)
                show()
            }
        }
        mDatabind.mUltrasonicSwitch?.click {
            // When isFirmwareSupport rejects the version against this threshold, the switch is not
            // toggled and a dialog opens instead.
            if (isFirmwareSupport(mThingInfo?.firmwareVersion, "1.3.0_4346")) {
                isUltrasonicSwitchCheck = !isUltrasonicSwitchCheck
                // The icon and label change before the request; the callback only hides the
                // loading, and a later push or refresh redraws them from the device value.
                if (isUltrasonicSwitchCheck) {
                    mDatabind.mUltrasonicSwitch?.setImageResource(R.mipmap.switch_open)
                    mDatabind.mUltrasonicTv?.text = ELContext.getContext().getString(R.string.resource_6ccc410357013b9f94f6ba9dafbb482d)
                } else {
                    mDatabind.mUltrasonicSwitch?.setImageResource(R.mipmap.switch_close)
                    mDatabind.mUltrasonicTv?.text = ELContext.getContext().getString(R.string.resource_f0976a00ce988a032f809bed9af23116)
                }
                showBlackLoading("")
                val map = HashMap<String, Any>()
                map["ultrasonicSwitch"] = if (isUltrasonicSwitchCheck) 1 else 0
                IPCManager.getInstance().getDevice(deviceBinded?.iotId)
                    .setRobotProperties(
                        map,
                        AliDefaultCallback(
                            allCallback = { _, _ ->
                                hideLoading()
                            }
                        )
                    )
            } else {
                // Owners and other users get different messages and buttons; for non-owners the
                // negative label is empty. Either button only closes the dialog.
                val dec = ELContext.getContext().getString(R.string.resource_4212ea4815d359673916c16379f4c438)
                val content =
                    if (deviceBinded != null && deviceBinded!!.owned == 1) ELContext.getContext().getString(R.string.resource_4212ea4815d359673916c16379f4c438) else ELContext.getContext().getString(R.string.resource_84659dd48ed37606d9890084d45c8c60)
                OneTextDialog.Builder(get_mActivity())
                    .no(if (deviceBinded != null && deviceBinded!!.owned == 1) ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb) else "")
                    .yes(
                        if (deviceBinded != null && deviceBinded!!.owned == 1) ELContext.getContext().getString(R.string.resource_8deea08b6c1639d43c7e3936d5c1a882) else ELContext.getContext().getString(R.string.resource_2fabe2025c7ce897d17094f7b20d72f3)
                    )
                    .title(ELContext.getContext().getString(R.string.resource_0d4fb62945f0577d16ceb8411d8668ab))
                    .message(content)
                    .setNegativeButton({ })
                    .setPositiveButton({ _, _ -> })
                    .build()?.show()
            }
        }
        mDatabind.mLightSwitch?.click {
            // Same flow as the ultrasonic switch with a different firmware threshold and the
            // LedSwitch key; the dialog in the else branch is built the same way.
            if (isFirmwareSupport(mThingInfo?.firmwareVersion, "1.2.6_4342")) {
                isLightSwicthCheck = !isLightSwicthCheck

                if (isLightSwicthCheck) {
                    mDatabind.mLightSwitch?.setImageResource(R.mipmap.switch_open)
                } else {
                    mDatabind.mLightSwitch?.setImageResource(R.mipmap.switch_close)
                }
                showBlackLoading("")
                val map = HashMap<String, Any>()
                map["LedSwitch"] = if (isLightSwicthCheck) 1 else 0
                IPCManager.getInstance().getDevice(deviceBinded?.iotId)
                    .setRobotProperties(
                        map,
                        AliDefaultCallback(
                            allCallback = { _, _ ->
                                hideLoading()
                            }
                        )
                    )
            } else {
                val dec = ELContext.getContext().getString(R.string.resource_4212ea4815d359673916c16379f4c438)
                val content =
                    if (deviceBinded != null && deviceBinded!!.owned == 1) ELContext.getContext().getString(R.string.resource_4212ea4815d359673916c16379f4c438) else ELContext.getContext().getString(R.string.resource_84659dd48ed37606d9890084d45c8c60)
                OneTextDialog.Builder(get_mActivity())
                    .no(if (deviceBinded != null && deviceBinded!!.owned == 1) ELContext.getContext().getString(R.string.resource_6adf8dd15fd2d19eaef67631becf86fb) else "")
                    .yes(
                        if (deviceBinded != null && deviceBinded!!.owned == 1) ELContext.getContext().getString(R.string.resource_8deea08b6c1639d43c7e3936d5c1a882) else ELContext.getContext().getString(R.string.resource_2fabe2025c7ce897d17094f7b20d72f3)
                    )
                    .title(ELContext.getContext().getString(R.string.resource_0d4fb62945f0577d16ceb8411d8668ab))
                    .message(content)
                    .setNegativeButton({ })
                    .setPositiveButton({ _, _ -> })
                    .build()?.show()
            }
        }
        // Rename dialog prefilled with deviceName; the cancel button only dismisses it.
        mDatabind.mDeviceNameRl?.click {
            get_mActivity().showCustomAlertDialog(
                R.layout.dialog_rename_device,
                { dialog ->
                    val mName = dialog.findViewById<EditText>(R.id.mName).apply { setText(deviceName) }
                    dialog.findViewById<View>(R.id.mNo).click { dialog.dismiss() }
                    dialog.findViewById<View>(R.id.mOk).click {
                        // Blank or whitespace-only input closes the dialog without a request,
                        // since trim followed by isNotEmpty filters it out.
                        mName.text.toString().trim().takeIf { it.isNotEmpty() }?.let { setDeviceName(deviceBinded, it) }
                        dialog.dismiss()
                    }
                },
                0,
                false
            )
        }
    }

    //设置设备名称
    private fun setDeviceName(deviceBinded: DeviceBinded?, nameText: String) {
        // Failures are ignored; only a reply with code 200 changes any local state.
        IPCManager.getInstance().getDevice(deviceBinded?.iotId).setDeviceName(
            nameText,
            object : IoTCallback {
                override fun onFailure(p0: IoTRequest?, p1: Exception?) {

                }

                override fun onResponse(p0: IoTRequest?, p1: IoTResponse?) {
                    if (p1?.code != 200) return
                    // The reply thread is not assumed; the view and cache updates are moved to the
                    // UI thread.
                    runOnUiThread {
                        val robotNickName = getRobotNickName()
                        // The new name is appended to the stored nickname list only when that list
                        // already exists; duplicates are not checked.
                        if (robotNickName?.list != null) {
                            robotNickName.list?.add(nameText)
                            setRobotNickNameList(robotNickName)
                        }
                        mDatabind.mDeviceName.text = nameText
                        deviceBinded?.setNickName(nameText)
                        setRobotName(deviceBinded?.iotId, nameText)
                        // After the rename succeeds the same name is also written as extended
                        // data.
                        setExtendedData(deviceBinded, nameText)
                    }
                }
            }
        )
    }


    //保存昵称
    private fun setExtendedData(deviceBinded: DeviceBinded?, nameText: String) {
        // Sends nameText as the device's extended data; the empty callback ignores the outcome.
        IPCManager.getInstance().getDevice(deviceBinded?.iotId)
            .setExtendedData(
                nameText,
                AliDefaultCallback(
                    allCallback = { _, _ -> }
                )
            )
    }

    /**
     * Applies a pushed property update; ultrasonicSwitch and ledSwitch change only when present in
     * items, so a push carrying other keys leaves them as they are.
     */
    private fun event(eventRobotBean: EventRobotBean?) {
        if (eventRobotBean?.items?.ultrasonicSwitch != null) {
            // Any value other than 1 counts as off.
            if (eventRobotBean.items?.ultrasonicSwitch!!.value == 1) {
                mDatabind.mUltrasonicSwitch?.setImageResource(R.mipmap.switch_open)
                isUltrasonicSwitchCheck = true
                mDatabind.mUltrasonicTv?.text = ELContext.getContext().getString(R.string.resource_6ccc410357013b9f94f6ba9dafbb482d)
            } else {
                mDatabind.mUltrasonicSwitch?.setImageResource(R.mipmap.switch_close)
                isUltrasonicSwitchCheck = false
                mDatabind.mUltrasonicTv?.text = ELContext.getContext().getString(R.string.resource_f0976a00ce988a032f809bed9af23116)
            }
        }
        if (eventRobotBean?.items?.ledSwitch != null) {
            if (eventRobotBean.items?.ledSwitch?.value == 1) {
                mDatabind.mLightSwitch?.setImageResource(R.mipmap.switch_open)
                isLightSwicthCheck = true
            } else {
                mDatabind.mLightSwitch?.setImageResource(R.mipmap.switch_close)
                isLightSwicthCheck = false
            }
        }
        // isSupportP102 reads robotAllStatus, which is lateinit and assigned only in
        // getRobotProperties, so a push before that reply stops here. This branch also ends the
        // loading shown by the child-lock toggle.
        if (!::robotAllStatus.isInitialized) return
        if (isSupportP102(deviceBinded?.iotId, robotAllStatus)) {
            hideLoading()
            mDatabind.mChildlock.visibility = View.VISIBLE
            // Unlike the switches above, only 1 and 0 change the child lock; a missing value keeps
            // the current state while the row is still made visible.
            val value = eventRobotBean?.items?.safetyLock?.value
            if (value == 1) {
                isSafeLockSwicthCheck = true
                mDatabind.mChildlockSwitch?.setImageResource(R.mipmap.switch_open)
            } else if (value == 0) {
                isSafeLockSwicthCheck = false
                mDatabind.mChildlockSwitch?.setImageResource(R.mipmap.switch_close)
            }
        } else {
            mDatabind.mChildlock.visibility = View.GONE
        }

    }

    /**
     * Both observers are bound to this Activity's lifecycle through observe(this).
     */
    override fun createObserver() {
        super.createObserver()
        // Null pushes are dropped before reaching event.
        LiveEventBus.get("ROBOT_EVENT", EventRobotBean::class.java).observe(this) {
            if (it != null) {
                event(it)
            }
        }

        val mutableData = LiveEventBus.get("REFRESH_TIME_TACTICS", TimeTactics::class.java)
        mutableData.observe(this) {
            // The pushed TimeTactics is wrapped in a RobotAllStatus so refreshUI can reuse its
            // time tactics path; the robotAllStatus field is left unchanged.
            refreshUI(RobotAllStatus(data = Data(timeTactics = it)))
        }
    }

    /**
     * Reads all robot properties once; hideLoading runs for any reply, and a null response leaves
     * the screen and robotAllStatus untouched.
     */
    private fun getRobotProperties() {
        IPCManager.getInstance().getDevice(deviceBinded?.iotId)
            .getRobotProperties(
                AliDefaultCallback(
                    allCallback = { requestInfo, ioTResponse ->
                        hideLoading()
                        if (ioTResponse != null) {
                            val data =
                                GsonWrapper.fromJson(
                                    ioTResponse.data.toString(),
                                    Data::class.java
                                )
                            val status = RobotAllStatus(200, data)
                            // Assigning here unblocks the child-lock branch in event.
                            robotAllStatus = status
                            runOnUiThread {
                                refreshUI(status)
                            }
                        }

                    }
                )
            )
    }

    /**
     * Both requests start together and reply independently, so refreshUI may run before mThingInfo
     * is set; the firmware checks read whatever mThingInfo holds at click time.
     */
    override fun initData() {
        getRobotProperties()
        IPCManager.getInstance().getDevice(deviceBinded?.iotId)
            .getThingInfo(
                AliDefaultCallback { request, iotResponse ->
                    if (iotResponse != null && iotResponse.code == 200) {
                        val data = GsonWrapper.fromJson(
                            iotResponse.data.toString(),
                            ThingInfo::class.java
                        )
                        // A reply that parses to null falls back to the cached thing info; a
                        // non-200 reply leaves mThingInfo as it was.
                        if (data != null) {
                            mThingInfo = data
                            setThinginfo(deviceBinded?.iotId, data)
                        } else {
                            mThingInfo = getThingInfoCache(deviceBinded?.iotId)
                        }
                    }
                }
            )
    }

    /**
     * Copies a status snapshot into the views and fields; each section is skipped when its value
     * is null.
     */
    private fun refreshUI(robotAllStatus: RobotAllStatus?) {
        // Any exception while parsing or drawing ends the refresh with a toast, and sections after
        // the failing one are not applied.
        try {
            if (robotAllStatus?.data?.timeTactics != null) {
                // The list is cleared only when time tactics are present, so other refreshes keep
                // the current entries.
                mList.clear()
                val value = robotAllStatus.data?.timeTactics?.value
                // Activity.runOnUiThread runs the block at once when already on the UI thread, as
                // both callers are, so mList is refilled before the filter below reads it.
                get_mActivity()?.runOnUiThread {
                    if (value != null) {
                        val timeTactics: Reservation? =
                            GsonWrapper.fromJson(value, Reservation::class.java)
                        timeTactics?.value?.forEach {
                            mList.add(it)
                        }
                    }
                }
                // Entries with active false hold the unlock window and only the first is shown;
                // for example a stored entry with unlock true opens the switch and shows the time
                // row with its start and end.
                val filterList = mList.filter {
                    !it.active
                }
                if (filterList.isNotEmpty()) {
                    mDatabind.startTimeTv.text = DateJavaUtil.secondToTime(filterList[0].startTime)
                    mDatabind.endTimeTv.text = DateJavaUtil.secondToTime(filterList[0].endTime)
                    if (filterList[0].unlock) {
                        isSwicthCheck = true
                        mDatabind.mTimeLl?.setVisibility(View.VISIBLE)
                        mDatabind.mSwitch?.setImageResource(R.mipmap.switch_open)
                        isOpen = false
                    } else {
                        isSwicthCheck = false
                        mDatabind.mTimeLl?.setVisibility(View.GONE)
                        mDatabind.mSwitch?.setImageResource(R.mipmap.switch_close)
                    }
                } else {
                    // With no stored window the fields take the labels' current text, so a later
                    // setProperties sends those.
                    startTime = DateUtils.stringToSecond(mDatabind.startTimeTv.text.toString())
                    endTime = DateUtils.stringToSecond(mDatabind.endTimeTv.text.toString())
                }
            }

            // Same mapping as in event, except that the off state here sets a different string
            // resource.
            if (robotAllStatus?.data?.ultrasonicSwitch != null) {
                if (robotAllStatus.data?.ultrasonicSwitch!!.value == 1) {
                    mDatabind.mUltrasonicSwitch?.setImageResource(R.mipmap.switch_open)
                    isUltrasonicSwitchCheck = true
                    mDatabind.mUltrasonicTv?.text = ELContext.getContext().getString(R.string.resource_6ccc410357013b9f94f6ba9dafbb482d)
                } else {
                    mDatabind.mUltrasonicSwitch?.setImageResource(R.mipmap.switch_close)
                    isUltrasonicSwitchCheck = false
                    mDatabind.mUltrasonicTv?.text = ELContext.getContext().getString(R.string.resource_6a81540f2e25504459af255d66d8ec75)
                }
            }
            if (robotAllStatus?.data?.ledSwitch != null) {
                if (robotAllStatus.data?.ledSwitch?.value == 1) {
                    mDatabind.mLightSwitch?.setImageResource(R.mipmap.switch_open)
                    isLightSwicthCheck = true
                } else {
                    mDatabind.mLightSwitch?.setImageResource(R.mipmap.switch_close)
                    isLightSwicthCheck = false
                }
            }
            robotAllStatus?.data?.workStationProperty
            // The child-lock row is touched only when both workStationVersion and safetyLock are
            // present; otherwise its visibility stays as set earlier.
            if (robotAllStatus?.data?.workStationVersion != null
                && robotAllStatus.data?.safetyLock != null
            ) {
                // Uses the status passed in, not the robotAllStatus field.
                if (isSupportP102(deviceBinded?.iotId, robotAllStatus)) {
                    mDatabind.mChildlock.visibility = View.VISIBLE
                    if (robotAllStatus.data?.safetyLock?.value == 1) {
                        isSafeLockSwicthCheck = true
                        mDatabind.mChildlockSwitch?.setImageResource(R.mipmap.switch_open)
                    } else {
                        isSafeLockSwicthCheck = false
                        mDatabind.mChildlockSwitch?.setImageResource(R.mipmap.switch_close)
                    }
                } else {
                    mDatabind.mChildlock.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            toast(ELContext.getContext().getString(R.string.resource_6ed40100662374efc787925ef1aeda2b))
        }


    }

    /**
     * Returns true when any active reservation with unlock set starts inside the window from start
     * to end; all comparisons are inclusive and every entry is checked without stopping early.
     */
    private fun isHaveReservation(
        start: Long,
        end: Long,
        mList: ArrayList<ReservationValue>,
    ): Boolean {
        var isHave = false
        if (mList.isNotEmpty()) {
            for (value in mList) {
                if (value.active) {
                    // Entries without a period are one-time: their startTime is compared after *
                    // 1000 with currentTimeMillis, so it is treated as epoch seconds and past ones
                    // are ignored.
                    if (value.period.isNullOrEmpty()) {
                        if (value.unlock && value.startTime * 1000 >= System.currentTimeMillis()) {
                            // The timestamp is formatted with DateUtils.FORMAT_ONE_DAY_SECOND and
                            // parsed back to get a value comparable with start and end.
                            val startTime =
                                DateUtils
                                    .stringToSecond(
                                        DateUtils.longToString(
                                            value.startTime * 1000,
                                            DateUtils.FORMAT_ONE_DAY_SECOND
                                        )
                                    )
                            // When start > end the window wraps midnight. Example: start 79200 and
                            // end 21600; a reservation at 82800 passes the first half, one at
                            // 18000 passes the second, and one at 43200 passes neither.
                            if ((start <= end && start <= startTime && startTime <= end) ||
                                (start > end && ((start <= startTime && startTime <= 24 * 3600) ||
                                        (0 <= startTime && startTime <= end)))
                            ) {
                                isHave = true
                            }
                        }
                    } else {
                        // Periodic entries use startTime directly as a time of day, with no date
                        // or past check.
                        if (value.unlock) {
                            if ((start <= end && start <= value.startTime && value.startTime <= end) ||
                                (start > end && ((start <= value.startTime && value.startTime <= 24 * 3600) ||
                                        (0 <= value.startTime && value.startTime <= end)))
                            ) {
                                isHave = true
                            }
                        }
                    }
                }
            }
        }
        return isHave
    }

    /**
     * Replaces the window entry and sends the whole list as TimeTactics; callers set startTime,
     * endTime and isSwicthCheck first, since the new entry is built from them.
     */
    fun setProperties() {
        // Removes every entry with active false; active reservations from the device are kept as
        // they are.
        if (mList.isNotEmpty()) {
            val filterValue = mList.filter {
                !it.active
            }
            if (filterValue.isNotEmpty()) {
                mList.removeAll(filterValue)
            }
        }
        // The new entry takes endTime, startTime and isSwicthCheck at their positions; the other
        // arguments are fixed values.
        mList.add(
            ReservationValue(
                false,
                listOf(),
                endTime,
                listOf(),
                startTime,
                isSwicthCheck,
                false
            )
        )
        // Example: the display name "GMT+08:00" becomes "+08:00", then "+08", giving 8, and
        // "GMT-05:00" gives -5; a half-hour zone "GMT+05:30" gives 5, while timeOffset keeps the
        // full offset.
        val offset = TimeZone.getDefault()
        // Zone names without a numeric GMT offset fall back to the raw offset in hours
        val time = offset.getDisplayName(false, TimeZone.SHORT).replace("GMT", "")
            .split(":")[0].toIntOrNull() ?: (offset.rawOffset / 3600000)
        // Raw offset in seconds, for example 28800 for UTC+8 or 19800 for UTC+5:30; like rawOffset
        // it leaves out daylight saving.
        val timeOffset = (offset.rawOffset) / 1000
        val reservation = Reservation(time, timeOffset, mList)
        val timeTacticsValue = HashMap<String, Any>()
        // The Reservation is serialized to a JSON string and sent as the value of the single
        // TimeTactics key.
        val string = Gson().toJson(reservation)
        timeTacticsValue["TimeTactics"] = string
        IPCManager.getInstance().getDevice(deviceBinded?.iotId).setRobotProperties(
            timeTacticsValue,
            AliDefaultCallback(
                allCallback = { _, ioTResponse ->
                    if (ioTResponse == null || ioTResponse.code != 200) {
                        // Toasts on a null reply or any code other than 200; mList and the labels
                        // already hold the new values and are not rolled back.
                        toast(ELContext.getContext().getString(R.string.resource_4f4919ac0630dc2c986c41bc0899ac3b))
                    }
                }
            )
        )
    }
}
