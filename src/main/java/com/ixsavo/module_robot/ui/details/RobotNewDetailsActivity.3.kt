package com.ixsavo.module_robot.ui.details

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest
import com.orhanobut.hawk.Hawk
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.MsgErrorDetail
import com.ixsavo.module_base.Ota
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.setSystemSettinCache
import com.ixsavo.module_base.util.ShowAlertDialog
import com.ixsavo.module_base.util.gsonwrapper.GsonWrapper
import com.ixsavo.module_base.util.setNoticeStationUpgrade
import com.ixsavo.module_base.util.setOtaInfo
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityRobotDetailBinding
import com.ixsavo.module_robot.viewmodel.state.RobotDetailsViewModel
import kotlinx.coroutines.launch

class RobotNewDetailsActivity : BaseActivity<RobotDetailsViewModel, ActivityRobotDetailBinding>() {

    @JvmField
    var deviceBinded: DeviceBinded? = null

    var isRefreshCode = 0

    private var msgBaseErrorDetail: MsgErrorDetail? = null

    private var msgErrorDetail: MsgErrorDetail? = null

    override fun createObserver() {
        super.createObserver()
        val owner: LifecycleOwner = this
        requestRobotDetailsViewModel.run {
            startCleanCallback.observe(owner) {
                // A false value leaves the recharge label and icon unchanged.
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

            robotErrorRecord.observe(owner) {
                // Push messages are refetched on every result, success or failure.
                getPushMessage()
                tag("异常消息", it)
                if (it.isSuccess) {
                    msgBaseErrorDetail = it.data
                    // Blank tips leave the bar as it was; only a failed result hides it.
                    if (msgBaseErrorDetail != null && msgBaseErrorDetail?.malfunctionTips?.isNotBlank() == true) {
                        mDatabind.mBaseRobotErrorLl?.visibility = View.VISIBLE
                        mDatabind.mBaseErrorTv?.text = msgBaseErrorDetail?.malfunctionTips
                        // With malfunctionPage "0" the detail link shows only for code "-3468";
                        // any other page value always shows it.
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
                    mDatabind.mBaseRobotErrorLl?.visibility = View.GONE
                }
            }

            npsCallBack.observe(owner) {
                if (it.isSuccess) {
                    showNPSDialog(it?.data)
                }
            }

            messageErrorCallback.observe(owner) {
                // Push messages are refetched on every result, success or failure.
                getPushMessage()
                tag("异常消息", it)
                this@RobotNewDetailsActivity.runOnUiThread {
                    if (it?.isSuccess == true) {
                        msgErrorDetail = it.data
                        // Code "6034" hides the timer whatever the tips say, and nothing here
                        // shows it again.
                        if (msgErrorDetail?.errorCode == "6034") {
                            mDatabind.mTimerCon.visibility = View.GONE
                        }
                        // This bar is only ever shown here, never hidden.
                        if (msgErrorDetail != null && msgErrorDetail?.malfunctionTips?.isNotBlank() == true) {
                            mDatabind.mRobotErrorLl?.visibility = View.VISIBLE
                            mDatabind.mErrorTv?.text = msgErrorDetail?.malfunctionTips
                            mDatabind.mWatchDetailTv?.visibility = View.VISIBLE
                        }
                    }
                }
            }

            noticeStationUpgradeCallback.observe(owner) { it ->
                if (it) {
                    setNoticeStationUpgrade(deviceBinded?.iotId)
                }
            }

            otaVersionCallback.observe(owner) {
                // Only a successful true result starts the firmware check.
                if (it.isSuccess && it.data == true) {
                    getOta()
                }
            }

            systemSettingCallback.observe(owner) { it ->
                if (it.isSuccess && it.data != null) {
                    // An empty settings list keeps any earlier cache for this device.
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
        // This result is only logged.
        IPCManager.getInstance().getDevice(deviceBinded?.iotId)
            .getThingInfo(AliDefaultCallback { _, response ->
                lifecycleScope.launch {
                    tag("getThingInfo", response?.data)
                }
            })

        IPCManager.getInstance().getDevice(deviceBinded?.iotId)
            .getOtaListInfo(deviceBinded?.deviceName, object : IoTCallback {
                override fun onResponse(request: IoTRequest?, ioTResponse: IoTResponse?) {
                    // Non-200 responses and failures leave the dot, mOta and the cached OTA info
                    // unchanged.
                    if (ioTResponse?.code == 200) {
                        val data = ioTResponse.data
                        val ota = GsonWrapper.fromJson(data.toString(), Ota::class.java)
                        if (ota != null) {
                            // mOta and the cached info are replaced only when the payload parses.
                            mOta = ota
                            setOtaInfo(ota, deviceBinded?.iotId)
                        }

                        this@RobotNewDetailsActivity.runOnUiThread {
                            // The dot is cleared on every 200 response, even when parsing fails,
                            // so a stale dot never outlives a finished upgrade.
                            mDatabind.includeHead.mRedPont?.visibility = View.GONE
                            if (ota?.status == "TO_BE_UPGRADED") {
                                // The new version is saved before the dialog opens, so each
                                // firmware version prompts at most once per device while the red
                                // dot stays for as long as the status is TO_BE_UPGRADED.
                                val tips = Hawk.get("${deviceBinded?.iotId}OTA_TIPS", "")
                                mDatabind.includeHead.mRedPont?.visibility = View.VISIBLE
                                if (tips != null && tips != ota.firmwareVersion) {
                                    Hawk.put("${deviceBinded?.iotId}OTA_TIPS", ota.firmwareVersion)
                                    get_mActivity()?.let {
                                        ShowAlertDialog(
                                            it,
                                            R.layout.dialog_ota,
                                            { }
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

}
