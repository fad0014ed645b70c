/*
 * Tests RobotMoreSetting and VoicePacketActivity for iot-S1-0001, with account 10001 signed in
 * through aliceInTheCloud, which every test calls first. openMore builds more settings from a
 * DeviceBinded and two zero extras. Each test taps a control, then checks what reached IoTCloud by
 * reading the robot's properties through IPCManager. The response code of that read also shows
 * whether the account still holds the robot. The log test instead watches target/mail for a new
 * numbered file.
 */
package com.ixsavo.module_robot

import android.content.Intent
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.login.ILoginCallback
import com.aliyun.iot.aep.sdk.login.LoginBusiness
import com.aliyun.iot.cloud.IoTCloud
import com.apkfuns.logutils.LogUtils
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_robot.ui.setting.RobotMoreSetting
import com.ixsavo.module_robot.ui.setting.VoicePacketActivity
import com.ixsavo.www.AppTest
import com.ixsavo.www.assertWentHome
import com.ixsavo.www.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The robot's settings screens on alice's online seeded robot, against the IoT cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
class RobotSettingsTest : AppTest() {
    /**
     * The same iotId is given to the robots in openMore and VoicePacketActivity and is the one
     * cloudProperties asks for.
     */
    private val iotId = "iot-S1-0001"

    private fun login() = aliceInTheCloud()

    /** Opens more settings as the detail screen's "more" does: the robot, its work mode and station state. */
    private fun openMore(): RobotMoreSetting {
        val robot = DeviceBinded().apply {
            iotId = this@RobotSettingsTest.iotId; deviceName = "S1-0001"; nickName = "Living room"; productKey = "robot-s1"; status = 1; owned = 1
        }
        val intent = Intent().putExtra("FIRSTTAG", robot).putExtra("SECENDTAG", 0).putExtra("THIRDTAG", 0)
        return Robolectric.buildActivity(RobotMoreSetting::class.java, intent).setup().get()
    }

    /** The robot's properties as the cloud answers them (null once the account lost the robot). */
    private fun cloudProperties(): IoTResponse {
        var answer: IoTResponse? = null
        // The answer comes asynchronously; allCallback receives the response whatever its code, so
        // a 403 arrives here as well as a 200.
        IPCManager.getInstance().getDevice(iotId).getRobotProperties(AliDefaultCallback(allCallback = { _, r -> answer = r }))
        awaitMain { answer != null }
        // The whole response is returned, so callers check code as well as data.
        return answer!!
    }

    private fun unbind(page: RobotMoreSetting) {
        page.mDatabind.unBind.performClick()
        // The latest dialog after the unBind tap is taken as its confirmation.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes).performClick()
    }

    @Test
    fun findRobotAndUnbindReachTheCloud() {
        login()
        val page = openMore()
        page.mDatabind.mFindRobot.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == page.getString(R.string.resource_attention_robot_voice) }
        // Finding the robot both shows the toast and sets FindRobot to 1 in the cloud.
        assertEquals(1, (cloudProperties().data as JSONObject).getJSONObject("FindRobot").getInteger("value"))

        // The firmware dot is awaited before unbinding, so the check finishes while the robot is
        // still bound.
        awaitMain { page.mDatabind.mOtaPoint.visibility == View.VISIBLE } // the stand-in has S1 firmware 1.0.4

        unbind(page)
        assertWentHome()
        // Once unbound, the same property read is answered with 403.
        assertEquals(403, cloudProperties().code)
    }

    @Test
    fun unbindIsRefusedWhileTheRobotCleans() {
        login()
        // WorkMode 2 is in the cloud before the screen opens; unbind must then be refused with a
        // toast.
        IoTCloud.report(iotId, mapOf("WorkMode" to 2))
        val page = openMore()
        unbind(page)
        awaitMain { ShadowToast.getTextOfLatestToast() == page.getString(R.string.resource_can_not_delete_robot) }
        // 200 shows the account still holds the robot after the refusal.
        assertEquals(200, cloudProperties().code)
    }

    @Test
    fun voicePackAndVolumeReachTheRobot() {
        login()
        // Only iotId, productKey and owned are set; the voice pack path checked below contains
        // productKey robot-s1.
        val robot = DeviceBinded().apply { iotId = this@RobotSettingsTest.iotId; productKey = "robot-s1"; owned = 1 }
        val page = Robolectric.buildActivity(VoicePacketActivity::class.java, Intent().putExtra("FIRSTTAG", robot)).setup().get()
        val inUse = page.getString(R.string.resource_e122cb26be161031d2adee9048a5d6f3)
        page.mDatabind.mUseChinese.performClick()
        awaitMain { page.mDatabind.mUseChinese.text.toString() == inUse }
        val props = cloudProperties().data as JSONObject
        assertEquals("device/robot-s1/music/cn/girl_zh", props.getJSONObject("VoicePackProgress").getString("value"))

        // Setting progress ends no touch, so onStopTrackingTouch is called by hand on the shadow's
        // listener to send volume 70.
        page.mDatabind.seekBar.progress = 70
        page.mDatabind.seekBar.let { bar -> shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar) }
        awaitMain { (cloudProperties().data as JSONObject).getJSONObject("Vol")?.getInteger("value") == 70 }
    }

    @Test
    fun theSentLogArrivesAsAMailWithTheRobotAndItsLogFile() {
        login()
        val page = openMore()
        val mails = File("target/mail")
        // Counts the mails already there so the wait needs a new file; list() is null when the
        // directory is missing, and orEmpty counts that as zero.
        val before = mails.list().orEmpty().size
        page.mDatabind.mSendEmail.performClick()
        awaitMain { mails.list().orEmpty().size > before }
        // Mail files are named by number and the highest is taken as the newest; toInt fails the
        // test on any other name.
        val mail = mails.listFiles()!!.maxByOrNull { it.nameWithoutExtension.toInt() }!!.readText()
        assertTrue(mail.contains("\"iotId\":\"iot-S1-0001\""))
        // The mail must carry, as an attachment filename, the name of the log file LogUtils writes
        // to.
        assertTrue(mail.contains("filename=" + LogUtils.getLog2FileConfig().logFile.name))
    }
}
