package com.ixsavo.module_robot.ui.add

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.aliyun.alink.business.devicecenter.api.add.AddDeviceBiz
import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo
import com.aliyun.alink.business.devicecenter.api.add.IAddDeviceListener
import com.aliyun.alink.business.devicecenter.api.add.ProvisionStatus
import com.aliyun.alink.business.devicecenter.api.config.ProvisionConfigCenter
import com.aliyun.alink.business.devicecenter.api.config.ProvisionConfigParams
import com.aliyun.alink.business.devicecenter.api.discovery.GetTokenParams
import com.aliyun.alink.business.devicecenter.api.discovery.GetTokenResult
import com.aliyun.alink.business.devicecenter.api.discovery.IOnTokenGetListerner
import com.aliyun.alink.business.devicecenter.api.discovery.LocalDeviceMgr
import com.aliyun.alink.business.devicecenter.base.DCErrorCode
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixsavo.module_base.BindOkBean
import com.ixsavo.module_base.CheckDeviceAreaLimitReq
import com.ixsavo.module_base.DeviceInfo1
import com.ixsavo.module_base.SELECT_DEVICE
import com.ixsavo.module_base.activity.BaseActivity1
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.ext.view.clickNoOneRepeat
import com.ixsavo.module_base.util.isDestroy
import com.ixsavo.module_base.util.setRobotCategoryData
import com.ixsavo.module_base.util.userId
import com.ixsavo.module_base.util.userToken
import com.ixsavo.module_base.util.gsonwrapper.GsonWrapper
import com.ixsavo.module_base.view.OneShortTextDialog
import com.ixsavo.module_base.view.OneTextDialog
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.ali.bean.FoundDeviceListItem1
import com.ixsavo.module_robot.databinding.ActivityBindDeviceBinding
import com.ixsavo.module_robot.viewmodel.request.RequestHomeViewModel
import com.ixsavo.module_robot.viewmodel.state.AddDeviceViewModel
import com.ixsavo.router.JumpUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * Drives the SoftAP provisioning and binding of a robot. A 120-second countdown runs over the
 * whole process. The SDK listener reports the stage reached, which is shown on three status icons.
 * After a successful provision, two paths run side by side: a token fetch followed by a user bind,
 * and a poll of the account's device list. Either path ends in an area-limit check. The result of
 * that check either shows a blocking dialog or opens the naming screen.
 */
class BindDeviceActivity : BaseActivity1<AddDeviceViewModel, ActivityBindDeviceBinding>() {

    /**
     * Stage codes are ordered by progress, and updateBindStatus compares them with "<".
     * Renumbering them changes which icon is marked as failed.
     */
    companion object {
        private const val SEND_DATA_SUCCESS = 2
        private const val CONNECT_WIFI_SUCCESS = 3
        private const val CONNECT_DEVICE_SUCCESS = 1
        private const val CONNECT_DEVICE_ERROR = -1
    }

    /**
     * Filled either from the bind response JSON or from the matching home-list entry. goResetName
     * later reads its iotId.
     */
    var bindOkBean: BindOkBean? = null

    /**
     * Set only on a successful provision result. Token retries reuse it, so every retry asks for
     * the same device.
     */
    var deviceInfo2: DeviceInfo1? = null
    /**
     * Pending 3-second retry after a failed user bind. It is disposed when the bind succeeds, when
     * the device shows up in the home list, on timeout, and in onDestroy.
     */
    private var bindUserTimer: Disposable? = null
    internal var getTokenTimer: Disposable? = null

    /**
     * Pending 3-second re-poll of the account device list. At most one is pending, because each
     * reschedule disposes the previous one first.
     */
    private var getDeviceListTimer: Disposable? = null
    var foundDevice: FoundDeviceListItem1? = null

    /**
     * The 1-second countdown subscription. Disposing it freezes the title and prevents the timeout
     * path from running.
     */
    var disposable: Disposable? = null
    /**
     * Seconds left in the countdown. It is decremented on each tick until it reaches 0.
     */
    var time = 120
    var wifiName: String? = null
    var wifiPassword: String? = null
    private var bindDeviceName: String? = null
    /**
     * Starts at -1 (no stage reached). It only moves forward through 1, 2 and 3 as SDK callbacks
     * and bind results arrive.
     */
    private var bindStatus = CONNECT_DEVICE_ERROR
    /**
     * Guards goResetName so navigation happens once, even though both binding paths can reach the
     * area check.
     */
    private var isGoResetName = false

    private val addDeviceViewModel: AddDeviceViewModel by viewModels()

    internal val requestHomeViewModel: RequestHomeViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {

        //状态栏透明和间距处理
        ImmersionBar.with(this)
                .titleBar(mViewBind.mHead)
                .statusBarDarkFont(true)
                .init()

        // Wi-Fi credentials from the launching intent. They are handed to the SDK in
        // onProvisionPrepare and forwarded unchanged to the error screen.
        if (intent != null) {
            wifiName = intent.getStringExtra("FIRSTTAG")
            wifiPassword = intent.getStringExtra("SECENDTAG")
        }

        // Provisioning and the countdown both start as soon as the view is built.
        setDeviceInfo(foundDevice?.deviceInfo)
        cutDwon()
        mViewBind.mActionBar.setLeftClick {
            finish()
        }

    }

    /**
     * On every tick, the title shows the remaining seconds. When the time reaches 0, the timeout
     * path stops the token and bind retries, marks the first unreached stage as failed, and shows
     * the error controls. For example, after 120 ticks time is 0, so the next tick (about 120 s
     * in) takes the else branch.
     */
    private fun cutDwon() {
        //倒计时
        disposable?.dispose()
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (time > 0) {
                        time -= 1

                        mViewBind.mTitle?.text = ELContext.getContext().getString(R.string.resource_895b871acd59ea431fef8205f105b338).plus(time.toString()).plus("）")
                    } else {
                        disposable?.dispose()
                        mViewBind.mTitle?.text = ELContext.getContext().getString(R.string.resource_501f9eff856497508e657db73e83e568)
                        getTokenTimer?.dispose()
                        bindUserTimer?.dispose()
                        updateBindStatus(true)
                        errorUi()
                        //超时错误
                    }
                }
        // All three stage icons are reset to the neutral state whenever the countdown is
        // (re)started.
        mViewBind.statusScanOk?.setImageResource(R.mipmap.bind_no_point)
        mViewBind.statusConnectOk?.setImageResource(R.mipmap.bind_no_point)
        mViewBind.statusDataOk?.setImageResource(R.mipmap.bind_no_point)
    }

    /**
     * Each new home list is scanned for the name of the device just provisioned. On a match, every
     * timer stops, stage 3 is marked, and the area check runs. return@loop leaves the run block,
     * so the re-poll below is skipped. With no match, the list is fetched again in 3 seconds.
     * Polling keeps going until a match or until the activity is destroyed.
     */
    override fun createObserver() {
        requestHomeViewModel.homeDataState.observe(this) {
            tag("配网", "homeDataState $it")
            run loop@{
                it?.listData?.forEach { deviceBinded ->
                    if (deviceBinded.deviceName == bindDeviceName) {
                        tag("配网", "homeDataState find add device $deviceBinded")
                        bindStatus = CONNECT_WIFI_SUCCESS
                        updateBindStatus()
                        disposable?.dispose()
                        getTokenTimer?.dispose()
                        bindUserTimer?.dispose()
                        getDeviceListTimer?.dispose()
                        // The bind result is built from the home-list entry here, rather than from
                        // the bind response.
                        bindOkBean = BindOkBean(deviceBinded.categoryKey, deviceBinded.iotId)
                        checkDeviceAreaLimit(deviceBinded.deviceName, deviceBinded.productKey)
                        return@loop
                    }
                }
                getDeviceListTimer?.dispose()
                getDeviceListCutDown()
            }
        }
    }

    /**
     * Configures the SDK for SoftAP provisioning. The AP prefix comes from the selected device,
     * and the global cloud token is enabled. A bare DeviceInfo with SoftAP link type and protocol
     * 2.0 is registered before provisioning starts. The SDK then drives all further progress
     * through the listener.
     */
    private fun setDeviceInfo(deviceInfo: DeviceInfo?) {
        val deviceConfigParams = ProvisionConfigParams()
        deviceConfigParams.deviceApPrefixList = ArrayList()
        deviceConfigParams.deviceApPrefixList.add(SELECT_DEVICE?.wifiPrefix ?: "")
        deviceConfigParams.ignoreSoftAPRecoverWiFi = true
        deviceConfigParams.enableGlobalCloudToken = true
        ProvisionConfigCenter.getInstance().setProvisionConfiguration(deviceConfigParams)

        DeviceInfo().run {
            productKey = null
            protocolVersion = "2.0"
            linkType = "ForceAliLinkTypeSoftAP"
            AddDeviceBiz.getInstance().setDevice(this)
        }

        // Cleared so that a home list arriving before the new provision result cannot match a
        // previous device name.
        this.bindDeviceName = null

        AddDeviceBiz.getInstance().startAddDevice(this, object : IAddDeviceListener {
            override fun onProvisionPrepare(prepareType: Int) {
                // The SDK asks for the router credentials. It receives the values read in
                // initView.
                if (prepareType == 1) {
                    // Tell SDK that user have set the router ssid and password
                    AddDeviceBiz.getInstance().toggleProvision(wifiName,
                        wifiPassword, 121)

                }
            }

            override fun onProvisioning() {

            }

            override fun onProvisionStatus(provisionStatus: ProvisionStatus?) {
                tag("配网", "onProvisionStatus provisionStatus $provisionStatus")
                when (provisionStatus) {
                    // The user has to join the device hotspot by hand. The dialog's positive
                    // button opens the system Wi-Fi settings; the negative button only dismisses
                    // it.
                    ProvisionStatus.SAP_NEED_USER_TO_CONNECT_DEVICE_AP -> {
                        //  去设备连接ap

                        OneShortTextDialog.Builder(this@BindDeviceActivity)
                            .yes(ELContext.getContext().getString(R.string.resource_95e2f7e835e89f82eb5e3c11f0d8a1ac))
                            .title(ELContext.getContext().getString(R.string.resource_59723b571f7941eda6cd4996759bc29f))
                            .message(ELContext.getContext().getString(R.string.resource_6fdb0060b7ace11f87106caa1de7f5c1))
                            .setNegativeButton {
                                it.dismiss()
                            }
                            .setPositiveButton { dialog, _ ->
                                dialog.dismiss()
                                this@BindDeviceActivity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                            }
                            .build()?.show()

                    }
                    // Phone is on the device AP, so stage 1 is marked passed.
                    ProvisionStatus.SAP_CONNECTED_TO_DEVICE_AP -> {
                        bindStatus = CONNECT_DEVICE_SUCCESS
                        updateBindStatus()
                    }
                    // The phone is back on the router Wi-Fi after the data was sent, so stage 2 is
                    // marked passed.
                    ProvisionStatus.SAP_RECOVERED_WIFI -> {
                        bindStatus = SEND_DATA_SUCCESS
                        updateBindStatus()
                    }

                    else -> {
                    }
                }
            }

            override fun onPreCheck(isPassed: Boolean, dcErrorCode: DCErrorCode?) {

            }

            override fun onProvisionedResult(isSuccess: Boolean, deviceInfo: DeviceInfo?, dcErrorCode: DCErrorCode?) {
                tag("配网", "onProvisionedResult  isSuccess${isSuccess} deviceInfo${deviceInfo} dcErrorCode${dcErrorCode} ")
                if (isSuccess) {
                    // The two numeric arguments are passed through unchanged. Only deviceName and
                    // productKey are read later, by the token request.
                    this@BindDeviceActivity.deviceInfo2 = DeviceInfo1(
                        deviceInfo?.deviceName,
                        deviceInfo?.productKey,
                        60 * 1000,
                        10000
                    )
                    // Starts both binding paths at once: the token fetch with user bind, and the
                    // home-list poll. Whichever finds the device first stops the other's timers.
                    if (null != deviceInfo) {
                        bindDeviceName = deviceInfo.deviceName
                        bindRobotToAli(true, deviceInfo2)
                        requestHomeViewModel.getRobotByAccount(true)
                    } else {
                        toast(Gson().toJson(dcErrorCode))
                    }
                } else {
                    // On a failed provision, the first unreached stage is marked failed and the
                    // countdown is stopped. The error screen then opens with the same credential
                    // keys this activity read.
                    updateBindStatus(true)
                    errorUi()
                    disposable?.dispose()

                    val bundle = Bundle()
                    bundle.putString("FIRSTTAG", wifiName)
                    bundle.putString("SECENDTAG", wifiPassword)
                    ARouter.getInstance().build("/robot/AddDeviceErrorActivity").with(bundle).navigation()
                }
            }
        })
    }

    //获取设备 token，失败时定时重试
    internal fun bindRobotToAli(isFrist: Boolean, deviceInfo: DeviceInfo1?) {
        // Token request for the provisioned device, with 10000 for both the timeout and the
        // interval. A success with an empty token is handled like a failure: another attempt is
        // scheduled 3 seconds later.
        val getTokenParams = GetTokenParams();
        getTokenParams.deviceName = deviceInfo?.deviceName
        getTokenParams.productKey = deviceInfo?.productKey
        getTokenParams.timeout = 10000
        getTokenParams.interval = 10000
        LocalDeviceMgr.getInstance().getDeviceToken(applicationContext, getTokenParams, object : IOnTokenGetListerner {
            override fun onSuccess(result: GetTokenResult) {
                tag("配网", "getDeviceToken  onSuccess" + "${result.productKey} ${result.deviceName}")
                lifecycleScope.launch {
                    // A non-empty token cancels any pending retry before binding, so a stale timer
                    // cannot start a second token request.
                    if (result.token.isNotEmpty()) {
                        getTokenTimer?.dispose()
                        awssTokenUserBind(result.productKey, result.deviceName, result.token)
                    } else {
                        getTokenrCutDown()
                    }
                }
            }

            override fun onFail(dcErrorCode: DCErrorCode) {
                tag("配网", "getDeviceToken  onFail" + Gson().toJson(dcErrorCode))
                // The failure callback is moved onto the UI thread before the retry timer is
                // scheduled.
                runOnUiThread {
                    tag("配网", "getDeviceToken  onFail" + Gson().toJson(dcErrorCode))
                    getTokenrCutDown()
                }
            }
        })
    }

    /**
     * Schedules one token attempt 3 seconds from now, replacing any attempt already pending. The
     * loop only ends with a non-empty token, the timeout, a home-list match, or onDestroy.
     */
    internal fun getTokenrCutDown() {
        getTokenTimer?.dispose()
        getTokenTimer = Observable.timer(3000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                lifecycleScope.launch {
                    bindRobotToAli(false, deviceInfo2)
                }
            }
    }

    /**
     * A failed user bind restarts from the token request 3 seconds later, so each bind attempt
     * uses a freshly fetched token.
     */
    private fun bindUserCutDown(productKey: String?, deviceName: String?, token: String?) {
        bindUserTimer?.dispose()
        bindUserTimer = Observable.timer(3000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                lifecycleScope.launch { bindRobotToAli(false, deviceInfo2) }
            }
    }

    private fun getDeviceListCutDown() {
        getDeviceListTimer?.dispose()
        getDeviceListTimer = Observable.timer(3000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                lifecycleScope.launch {
                    requestHomeViewModel.getRobotByAccount(true)
                }
            }
    }

    /**
     * Shows the rescan and error views and hides the help link. These are the only controls left
     * for recovery, since the back button is disabled.
     */
    private fun errorUi() {
        mViewBind.mReScan?.visibility = View.VISIBLE
        mViewBind.mError?.visibility = View.VISIBLE
        mViewBind.mToHelp?.visibility = View.GONE
    }

    /**
     * Marks the icon for the current stage as passed. Earlier icons were already set when those
     * stages were reached. With isError, the first unreached stage is marked failed. For example,
     * if bindStatus is 1, it is not below 1 but is below 2, so statusConnectOk turns to error. If
     * bindStatus is 3, no icon is marked as an error.
     */
    private fun updateBindStatus(isError: Boolean = false) {
        when (bindStatus) {
            CONNECT_DEVICE_SUCCESS -> {
                mViewBind.statusScanOk?.setImageResource(R.mipmap.binding_passed)
            }
            SEND_DATA_SUCCESS -> {
                mViewBind.statusConnectOk?.setImageResource(R.mipmap.binding_passed)
            }
            CONNECT_WIFI_SUCCESS -> {
                mViewBind.statusDataOk?.setImageResource(R.mipmap.binding_passed)
            }
        }
        if (isError) {
            when {
                bindStatus < CONNECT_DEVICE_SUCCESS -> {
                    mViewBind.statusScanOk?.setImageResource(R.mipmap.binding_error)
                }
                bindStatus < SEND_DATA_SUCCESS -> {
                    mViewBind.statusConnectOk?.setImageResource(R.mipmap.binding_error)
                }
                bindStatus < CONNECT_WIFI_SUCCESS -> {
                    mViewBind.statusDataOk?.setImageResource(R.mipmap.binding_error)
                }

            }
        }
    }

    /**
     * Back is swallowed while binding. Leaving is only possible through the action bar's left
     * click or the dialogs.
     */
    override fun onBackPressed() {
    }

    /**
     * Stops SDK provisioning and all four timers, so that no retry or tick touches the views after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        AddDeviceBiz.getInstance().stopAddDevice()
        disposable?.dispose()
        bindUserTimer?.dispose()
        getTokenTimer?.dispose()
        getDeviceListTimer?.dispose()
    }

    /**
     * Binds the device token to the current user. A failure, a non-200 response, missing data, or
     * an unparsable body all fall back to bindUserCutDown.
     */
    internal fun awssTokenUserBind(productKey: String?, deviceName: String, token: String) {
        IPCManager.getInstance()
            .getDevice("")
            .awssTokenUserBind(productKey, deviceName, token, object : IoTCallback {
                override fun onFailure(request: IoTRequest?, e: java.lang.Exception?) {
                    tag("配网", "getDeviceToken  awssTokenUserBind" + Gson().toJson(e))
                    bindUserCutDown(productKey, deviceName, token)
                }

                override fun onResponse(request: IoTRequest?, ioTResponse: IoTResponse?) {
                    tag("配网", "getDeviceToken  awssTokenUserBind IoTResponse" + Gson().toJson(ioTResponse))
                    // The response is handled on the UI thread because it updates views and
                    // timers.
                    this@BindDeviceActivity.runOnUiThread {
                        if (ioTResponse != null && ioTResponse.code == 200 && ioTResponse.data != null) {
                            // Success: stage 3 is marked and the countdown, bind retry and list
                            // poll are stopped before the result is parsed.
                            bindStatus = CONNECT_WIFI_SUCCESS
                            updateBindStatus()
                            disposable?.dispose()
                            bindUserTimer?.dispose()
                            getDeviceListTimer?.dispose()
                            try {
                                // If parsing throws, the bind is retried, even though the server
                                // already returned 200.
                                bindOkBean = GsonWrapper.fromJson(
                                    ioTResponse.data.toString(),
                                    BindOkBean::class.java
                                )
                                checkDeviceAreaLimit(deviceName, productKey)
                            } catch (e: java.lang.Exception) {
                                tag("配网", "getDeviceToken  Exception")
                                bindUserCutDown(productKey, deviceName, token)
                            }

                        } else {
                            tag("配网", "getDeviceToken  onResponse" + Gson().toJson(ioTResponse))
                            bindUserCutDown(productKey, deviceName, token)
                        }
                    }
                }
            })
    }

    /**
     * Sends the device together with the stored user id and token. The result arrives through the
     * observer registered in initData.
     */
    private fun checkDeviceAreaLimit(deviceName:String?,productKey: String?) {
        val checkDeviceAreaLimit = CheckDeviceAreaLimitReq(deviceName,productKey, com.ixsavo.module_base.util.userId, userToken)
        addDeviceViewModel.checkDeviceAreaLimit(checkDeviceAreaLimit)
    }



    /**
     * Rescan goes back to the add-device flow. Area-check results are observed here: code 21000
     * blocks binding with the server's message, and any other code proceeds to naming.
     */
    override fun initData() {
        mViewBind.mReScan?.clickNoOneRepeat {
            JumpUtils.JumpActivity(this@BindDeviceActivity, "/robot/AddDeviceActivity2")
        }
        addDeviceViewModel.getCheckDeviceAreaLimitCallBack().observe(this) {
            if (it.code == 21000) {
                // The dialog is built only while the activity is alive, and shown only if it is
                // not already showing. Its positive button closes this screen.
                if (!this.isDestroy()) {
                    OneTextDialog.Builder(_mActivity)
                        .message("${it.message}")
                        .yes(ELContext.getContext().getString(R.string.resource_2fabe2025c7ce897d17094f7b20d72f3))
                        .setNegativeButton {
                            it.dismiss()
                        }
                        .setPositiveButton { dialog, _ ->
                            dialog.dismiss()
                            this@BindDeviceActivity.finish()
                        }
                        .build()?.let { dialog ->
                            if (!dialog.isShowing)
                        dialog.show()
                            }
                }
            } else {
                goResetName()
            }
        }
    }

    /**
     * Runs at most once per activity, which keeps the two binding paths from opening the naming
     * screen twice. It stores the category data for the iotId, opens the naming screen with that
     * iotId, and broadcasts BIND_SUCCESS as true.
     */
    @Synchronized
    private fun goResetName() {
        if (isGoResetName) return
        isGoResetName = true
        setRobotCategoryData(bindOkBean?.iotId, SELECT_DEVICE)
        com.ixsavo.router.JumpUtils.JumpActivity(
                this@BindDeviceActivity,
                "/robot/RobotBindNameActivity",
                bindOkBean?.iotId
        )
        LiveEventBus.get<Boolean>("BIND_SUCCESS")
            .post(true)
    }

}
