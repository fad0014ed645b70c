/*
 * Lets the user set the robot's volume and choose its voice pack, then shows the pack and volume
 * the device reports. initView decides whether the English and Korean rows are visible using
 * VoicePacketAction and wires the listeners. Releasing the seek bar writes a "Vol" property. Each
 * language button calls the "UpdateVoicePack" service and then re-reads the properties.
 * getRobotProperties parses the reply, and refreshUI and ui highlight the active button and move
 * the seek bar, so every request reads deviceBinded for the device id and product key.
 */
package com.ixsavo.module_robot.ui.setting

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar

import com.gyf.immersionbar.ImmersionBar
import com.ixsavo.module_base.Data
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.RobotAllStatus
import com.ixsavo.module_base.activity.BaseActivity
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.alapi.bean.InvokeServiceRequest
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.callback.AliDefaultIPanelEntityCallBack
import com.ixsavo.module_base.ext.view.click
import com.ixsavo.module_base.util.gsonwrapper.GsonWrapper
import com.ixsavo.module_robot.ELContext
import com.ixsavo.module_robot.R
import com.ixsavo.module_robot.databinding.ActivityVoicePacketBinding
import com.ixsavo.module_robot.viewmodel.state.SettingViewModel

import galvenix.ui.seetting.VoicePacketAction

class VoicePacketActivity : BaseActivity<SettingViewModel, ActivityVoicePacketBinding>() {

    /**
     * Last seek bar position, updated on every move. It is what gets sent as "Vol" on release, and
     * refreshUI falls back to it when the reply has no volume; it starts at 30.
     */
    var tempProgress = 30
    @JvmField
    var deviceBinded: DeviceBinded? = null

    override fun initView(savedInstanceState: Bundle?) {

        // Fits the action bar below the status bar and switches the status bar icons to the dark
        // style.
        ImmersionBar.with(this).titleBar(mDatabind.mActionBar).statusBarDarkFont(true).init()

        // The English row and its divider are toggled together, so they never show separately.
        if (VoicePacketAction.showEnglish()) {
            findViewById<RelativeLayout>(R.id.mRlEnglish).visibility = View.VISIBLE
            findViewById<View>(R.id.mEnglishLine).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.mRlEnglish).visibility = View.GONE
            findViewById<View>(R.id.mEnglishLine).visibility = View.GONE
        }

        // Same toggle for the Korean row and its divider.
        if (VoicePacketAction.showKorea()) {
            findViewById<RelativeLayout>(R.id.mRlKorea).visibility = View.VISIBLE
            findViewById<View>(R.id.mKoreaLine).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.mRlKorea).visibility = View.GONE
            findViewById<View>(R.id.mKoreaLine).visibility = View.GONE
        }

        mDatabind.mActionBar.setLeftClick { finish() }

        // Progress is only recorded while dragging; a single request goes out when the finger
        // lifts.
        mDatabind.seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                tempProgress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // Sends a one-entry map, so releasing at 45 writes Vol=45. The callback ignores the
            // result and nothing is re-read afterward.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val temp: MutableMap<String, Any> = HashMap()
                temp["Vol"] = tempProgress
                IPCManager.getInstance().getDevice(deviceBinded?.iotId)
                    .setRobotProperties(temp, AliDefaultCallback { _, _ -> })
            }
        })

        // Asks the device to load the Chinese pack from device/<productKey>/music/cn/girl_zh. The
        // English and Korean handlers below differ only in the folder and file name.
        mDatabind.mUseChinese?.click {
            val invokeServiceRequest = InvokeServiceRequest()
            invokeServiceRequest.identifier = "UpdateVoicePack"
            invokeServiceRequest.iotId = deviceBinded?.iotId
            val request: MutableMap<String, Any?> = HashMap()
            // 拼接路径
            request["ObjectName"] = "device/${deviceBinded?.productKey}/music/cn/girl_zh"
            invokeServiceRequest.setArgs(request)
            // The overlay stays up until the getRobotProperties callback calls hideLoading.
            showBlackLoading("")
            // The service result is ignored and the properties are read again, so the highlighted
            // button follows what the device reports rather than which button was tapped.
            IPCManager.getInstance().getDevice(deviceBinded?.iotId).invokeService(
                invokeServiceRequest,
                AliDefaultIPanelEntityCallBack { _, _ -> getRobotProperties() }
            )
        }

        // English pack, path device/<productKey>/music/en/girl_en.
        mDatabind.mUseEnglish?.click {
            val invokeServiceRequest = InvokeServiceRequest()
            invokeServiceRequest.identifier = "UpdateVoicePack"
            invokeServiceRequest.iotId = deviceBinded?.iotId
            val request: MutableMap<String, Any?> = HashMap()
            // 拼接路径
            request["ObjectName"] = "device/${deviceBinded?.productKey}/music/en/girl_en"
            invokeServiceRequest.setArgs(request)
            showBlackLoading("")
            IPCManager.getInstance().getDevice(deviceBinded?.iotId).invokeService(
                invokeServiceRequest,
                AliDefaultIPanelEntityCallBack { _, _ -> getRobotProperties() }
            )
        }

        // Korean pack, path device/<productKey>/music/kr/girl_kr.
        mDatabind.mUseKorea?.click {
            val invokeServiceRequest = InvokeServiceRequest()
            invokeServiceRequest.identifier = "UpdateVoicePack"
            invokeServiceRequest.iotId = deviceBinded?.iotId
            val request: MutableMap<String, Any?> = HashMap()
            // 拼接路径
            request["ObjectName"] = "device/${deviceBinded?.productKey}/music/kr/girl_kr"
            invokeServiceRequest.setArgs(request)
            showBlackLoading("")
            IPCManager.getInstance().getDevice(deviceBinded?.iotId).invokeService(
                invokeServiceRequest,
                AliDefaultIPanelEntityCallBack { _, _ -> getRobotProperties() }
            )
        }

    }

    override fun initData() {
        // The first read when the screen opens, which sets the highlighted pack and the slider
        // position.
        getRobotProperties()
    }

    /**
     * Shared by initData and the three pack buttons. hideLoading runs on every reply, including a
     * null one.
     */
    private fun getRobotProperties() {
        IPCManager.getInstance().getDevice(deviceBinded?.iotId).getRobotProperties(
            AliDefaultCallback { _, response ->
                hideLoading()
                // A null response leaves the screen unchanged.
                if (response != null) {
                    // The payload is turned back into text and parsed as Data, then wrapped with a
                    // fixed 200 status so refreshUI can use it.
                    val data = GsonWrapper.fromJson(response.data.toString(), Data::class.java)
                    val robotAllStatus = RobotAllStatus(
                        200,
                        data
                    )
                    // The view changes are posted with runOnUiThread so they happen on the main
                    // thread.
                    runOnUiThread {
                        refreshUI(robotAllStatus)
                    }
                }
            }
        )
    }

    /**
     * Any exception thrown while reading the status or updating views is swallowed, so a bad reply
     * leaves the screen as it was.
     */
    private fun refreshUI(robotAllStatus: RobotAllStatus?) {
        try {
            // Checks the pack text for girl_en, then girl_zh, then girl_kr, and the first
            // substring match wins. For example, ".../music/en/girl_en" becomes ui("en"). With no
            // match the buttons stay as they are.
            if (robotAllStatus?.data?.voicePackProgress?.value?.contains("girl_en") == true) {
                ui("en")
            } else if (robotAllStatus?.data?.voicePackProgress?.value?.contains("girl_zh") == true) {
                ui("zh")
            } else if (robotAllStatus?.data?.voicePackProgress?.value?.contains("girl_kr") == true) {
                // The Korean file name uses "kr", but ui expects the tag "ko".
                ui("ko")
            }
            // With no vol value in the reply, the slider shows tempProgress, which is 30 on a
            // fresh screen.
            mDatabind.seekBar?.progress = robotAllStatus?.data?.vol?.value ?: tempProgress
        }catch (e:Exception){

        }
    }

    /**
     * Gives the selected language's button the resource_e122… text, colour 598CF9 and
     * btn_bg_stroke. The other two get resource_42257… text, colour 333333 and the grey stroke. A
     * null or unknown tag changes nothing.
     */
    fun ui(lang: String?) {
        // Tags are matched with contains in the order zh, en, ko.
        if (lang != null && lang.contains("zh")) {
            mDatabind.mUseChinese?.text = ELContext.getContext()
                .getString(R.string.resource_e122cb26be161031d2adee9048a5d6f3)
            mDatabind.mUseEnglish?.text = ELContext.getContext()
                .getString(R.string.resource_42257d2ef5db109039d696ab64caa0bb)
            mDatabind.mUseKorea?.text = ELContext.getContext()
                .getString(R.string.resource_42257d2ef5db109039d696ab64caa0bb)
            mDatabind.mUseChinese?.setTextColor(resources.getColor(R.color.color_598CF9))
            mDatabind.mUseChinese?.setBackgroundResource(R.drawable.btn_bg_stroke)

            mDatabind.mUseEnglish?.setBackgroundResource(R.drawable.btn_bg_grey_stroke)
            mDatabind.mUseEnglish?.setTextColor(resources.getColor(R.color.color_333333))

            mDatabind.mUseKorea?.setBackgroundResource(R.drawable.btn_bg_grey_stroke)
            mDatabind.mUseKorea?.setTextColor(resources.getColor(R.color.color_333333))
        } else if (lang?.contains("en") == true) {
            mDatabind.mUseChinese?.text = ELContext.getContext()
                .getString(R.string.resource_42257d2ef5db109039d696ab64caa0bb)
            mDatabind.mUseEnglish?.text = ELContext.getContext()
                .getString(R.string.resource_e122cb26be161031d2adee9048a5d6f3)
            mDatabind.mUseKorea?.text = ELContext.getContext()
                .getString(R.string.resource_42257d2ef5db109039d696ab64caa0bb)
            mDatabind.mUseChinese?.setTextColor(resources.getColor(R.color.color_333333))
            mDatabind.mUseChinese?.setBackgroundResource(R.drawable.btn_bg_grey_stroke)

            mDatabind.mUseEnglish?.setTextColor(resources.getColor(R.color.color_598CF9))
            mDatabind.mUseEnglish?.setBackgroundResource(R.drawable.btn_bg_stroke)

            mDatabind.mUseKorea?.setBackgroundResource(R.drawable.btn_bg_grey_stroke)
            mDatabind.mUseKorea?.setTextColor(resources.getColor(R.color.color_333333))
        } else if (lang?.contains("ko") == true) {
            mDatabind.mUseChinese?.text = ELContext.getContext()
                .getString(R.string.resource_42257d2ef5db109039d696ab64caa0bb)
            mDatabind.mUseEnglish?.text = ELContext.getContext()
                .getString(R.string.resource_42257d2ef5db109039d696ab64caa0bb)
            mDatabind.mUseKorea?.text = ELContext.getContext()
                .getString(R.string.resource_e122cb26be161031d2adee9048a5d6f3)
            mDatabind.mUseChinese?.setTextColor(resources.getColor(R.color.color_333333))
            mDatabind.mUseChinese?.setBackgroundResource(R.drawable.btn_bg_grey_stroke)

            mDatabind.mUseEnglish?.setTextColor(resources.getColor(R.color.color_333333))
            mDatabind.mUseEnglish?.setBackgroundResource(R.drawable.btn_bg_grey_stroke)

            mDatabind.mUseKorea?.setTextColor(resources.getColor(R.color.color_598CF9))
            mDatabind.mUseKorea?.setBackgroundResource(R.drawable.btn_bg_stroke)
        }
    }
}
