/*
 * Tests upgrading the firmware of a seeded S1 from 1.0.3 to 1.0.4 through three entry points: the
 * more-settings OTA row, the list that the app-update prompt opens, and the OTA detail screen
 * opened directly. robotReports resets the cloud, signs in with a fixed auth code and reports
 * properties as the robot would; the screens read these back when they load. Each test checks the
 * screen's button text and version, and also asks the cloud, through cloud(), what the robot's
 * version or OTA status now is. The cloud is reloaded after every test.
 */
package com.ixsavo.module_robot

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder
import com.aliyun.iot.aep.sdk.login.ILoginCallback
import com.aliyun.iot.aep.sdk.login.LoginBusiness
import com.aliyun.iot.cloud.IoTCloud
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.VersionTip
import com.ixsavo.module_base.ZbVersion
import com.ixsavo.module_base.network.stateCallback.UpdateUiState
import com.ixsavo.module_base.alapi.IPCDevice
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_robot.ui.setting.RobotMoreSetting
import com.ixsavo.module_robot.ui.updata.RobotOtaDetailActivity
import com.ixsavo.module_robot.ui.updata.RobotUpdataActivity
import com.ixsavo.www.AppTest
import com.ixsavo.www.awaitMain
import com.ixsavo.www.awaitStartedActivity
import galvenix.ui.home.CheckVersionAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Firmware update of alice's seeded S1 (1.0.3; the stand-in offers 1.0.4), against the IoT cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateTest : AppTest() {
    /**
     * Must match robot.iotId below: reports, online state and cloud queries all address the robot
     * by this id.
     */
    private val iotId = "iot-S1-0001"
    /**
     * Passed as the "FIRSTTAG" extra, which is how the screens receive their robot; status 1 and
     * owned 1 are set on it.
     */
    private val robot = DeviceBinded().apply {
        iotId = "iot-S1-0001"; deviceName = "S1-0001"; nickName = "Living room"; productKey = "robot-s1"; status = 1; owned = 1
    }

    /** Alice signed in; the robot reports [props] (robot side). */
    private fun robotReports(props: Map<String, Any>) {
        IoTCloud.reload()
        // Both callbacks ignore the outcome, so a failed login is not reported here.
        LoginBusiness.authCodeLogin("10001", object : ILoginCallback {
            override fun onLoginSuccess() {}
            override fun onLoginFailed(code: Int, error: String?) {}
        })
        // Reported after the reload, so the robot carries the seeded properties plus these;
        // reporting only WorkMode 3 still leaves the seeded 86% battery.
        IoTCloud.report(iotId, props)
    }

    @After
    fun restoreCloud() = IoTCloud.reload()

    /** The screen with the robot's version and properties read. */
    private fun RobotOtaDetailActivity.loaded() = apply {
        // Waits until both the version text and the work mode from the robot's properties have
        // arrived, because the upgrade checks need both.
        awaitMain { mDatabind.mVersion.text.startsWith("1.0.3") && mWorkMode != 0 }
    }

    /**
     * Compares the button's text with a string resource, so the check holds in whatever locale the
     * resources resolve to.
     */
    private fun RobotOtaDetailActivity.buttonSays(id: Int) = mDatabind.mUpdate.text.toString() == getString(id)

    /** What the cloud answers to [call] on the robot. */
    private fun cloud(call: (IPCDevice, AliDefaultCallback) -> Unit): JSONObject {
        var answer: IoTResponse? = null
        // The callback stores the response in the closure's variable; awaitMain then runs the
        // looper until it is set.
        call(IPCManager.getInstance().getDevice(iotId), AliDefaultCallback(allCallback = { _, r -> answer = r }))
        awaitMain { answer != null }
        // Throws if the response's data is not a JSONObject.
        return answer!!.data as JSONObject
    }

    @Test
    fun moreSettingsOtaRowUpgradesTheRobotWithProgressToSuccess() {
        robotReports(mapOf("WorkMode" to 3)) // on its dock, 86% battery
        val more = Robolectric.buildActivity(RobotMoreSetting::class.java, Intent().putExtra("FIRSTTAG", robot)).setup().get()
        more.mDatabind.ota.performClick()
        val page = Robolectric.buildActivity(RobotOtaDetailActivity::class.java, awaitStartedActivity()).setup().get().loaded()
        // The button is enabled only once the screen has what it needs to offer the upgrade.
        awaitMain { page.mDatabind.mUpdate.isEnabled }
        assert(page.buttonSays(R.string.resource_9412639b06bc1b624ca72be23f0c6ed5))

        page.mDatabind.mUpdate.performClick()
        awaitMain { page.buttonSays(R.string.resource_071d215f7d602ae1e0e84fe278625bff) } // upgrading
        // The button stays disabled while the upgrade runs, so it cannot be started twice.
        assertFalse(page.mDatabind.mUpdate.isEnabled)
        awaitMain { page.mDatabind.mVersion.text.startsWith("1.0.4") }
        assert(page.buttonSays(R.string.resource_c6711424799c46c6457a38804e06640b))
        // Checks the cloud as well as the screen: the robot's own firmwareVersion must now read
        // 1.0.4.
        assertEquals("1.0.4", cloud { d, cb -> d.getThingInfo(cb) }.getString("firmwareVersion"))
    }

    /** The firmware list as the app-update prompt's Update opens it, once it lists [n] robots. */
    private fun updatePromptsList(n: Int): RecyclerView {
        // A bare activity is enough to host the prompt, because CheckVersionAction only needs
        // something to show its dialog on.
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // 1.0.1 is above the app's 1.0.0, so the prompt is shown; its OK button opens the firmware
        // list.
        CheckVersionAction.action(home, UpdateUiState(true, ZbVersion("1.0.1", listOf(VersionTip("u", "notes")))))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok).performClick()
        val list = Robolectric.buildActivity(RobotUpdataActivity::class.java, awaitStartedActivity()).setup().get()
        // Waits until the list holds n rows; with n = 0 this would pass at once.
        return list.findViewById<RecyclerView>(R.id.mRecyclerView).also { rows -> awaitMain { rows.childCount == n } }
    }

    @Test
    fun theUpdatePromptsListUpgradesADockedRobotAndRefusesAnUndockedOne() {
        robotReports(mapOf("WorkMode" to 0)) // off its dock; the X2 has no newer firmware
        val row = updatePromptsList(1).getChildAt(0)
        assertEquals("Living room", row.findViewById<TextView>(R.id.mRobotName).text.toString())
        row.findViewById<View>(R.id.mUpdataTv).performClick()
        // Off the dock the upgrade is refused with the failure dialog, and the cloud's OTA status
        // stays TO_BE_UPGRADED.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.mText)) // dialog_ota_failed
        assertEquals("TO_BE_UPGRADED", cloud { d, cb -> d.getOtaUpdata("S1-0001", cb) }.getString("status"))

        // Docks the robot and opens a fresh list, so the row is built from the new work mode.
        IoTCloud.report(iotId, mapOf("WorkMode" to 3)) // on its dock
        val rows = updatePromptsList(1)
        rows.getChildAt(0).findViewById<View>(R.id.mUpdataTv).performClick()
        // An upgraded robot has no newer firmware, so its row leaves the list.
        awaitMain { rows.childCount == 0 } // upgraded, so no longer listed
        assertEquals("1.0.4", cloud { d, cb -> d.getThingInfo(cb) }.getString("firmwareVersion"))
    }

    @Test
    fun twoRobotsUpgradedFromTheListEachShowTheirProgress() {
        robotReports(mapOf("WorkMode" to 3))
        // Accepting this share request adds a second S1 at 1.0.3 to the account, so the list
        // should hold two rows.
        IoTCloud.send(IoTRequestBuilder().setPath("/uc/confirmShare") // alice takes bob's shared S1-0002 (1.0.3)
            .setParams(mapOf("requestId" to "share-0001", "isAgree" to true)).build(), AliDefaultCallback(allCallback = { _, _ -> }))
        IoTCloud.report("iot-S1-0002", mapOf("WorkMode" to 3))
        val rows = updatePromptsList(2)
        (0..1).forEach { rows.getChildAt(it).findViewById<View>(R.id.mUpdataTv).performClick() }
        // Each flag is kept once set, because a row's stage text can later clear and a row can
        // drop out of the list when its upgrade finishes, which is also why getChildAt is
        // null-checked.
        val seen = BooleanArray(2) // each row showed its robot's second stage (DEVICE_UPGRADE)
        awaitMain {
            (0..1).forEach { seen[it] = seen[it] || rows.getChildAt(it)?.findViewById<TextView>(R.id.mDeviceUpgrade)?.text?.isNotEmpty() == true }
            seen.all { it }
        }
    }

    @Test
    fun upgradeIsRefusedUnder30PercentOrWhileWorkingOrOffline() {
        // Two refusals: docked but at 20% battery, under the 30% minimum, and working in mode 2.
        // Each case reloads the cloud and opens a new screen.
        for (props in listOf(mapOf("WorkMode" to 3, "BatteryState" to 20), mapOf("WorkMode" to 2))) {
            robotReports(props)
            val page = Robolectric.buildActivity(RobotOtaDetailActivity::class.java, Intent().putExtra("FIRSTTAG", robot))
                .setup().get().loaded()
            page.mDatabind.mUpdate.performClick()
            assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.mText)) // dialog_ota_failed
            // A refusal never starts the upgrade on the cloud side.
            assertEquals("TO_BE_UPGRADED", cloud { d, cb -> d.getOtaUpdata("S1-0001", cb) }.getString("status"))
        }

        robotReports(mapOf("WorkMode" to 3)) // docked, then offline: the cloud refuses to start the upgrade
        val page = Robolectric.buildActivity(RobotOtaDetailActivity::class.java, Intent().putExtra("FIRSTTAG", robot))
            .setup().get().loaded()
        // Set offline after the screen has loaded, so the app's own checks pass and the cloud is
        // what refuses the start.
        IoTCloud.setOnline(iotId, false)
        page.mDatabind.mUpdate.performClick()
        // After the cloud refuses, the button is enabled again so the user can retry.
        awaitMain { page.mDatabind.mUpdate.isEnabled } // free for a retry
        assertTrue(ShadowToast.showedToast(page.getString(R.string.resource_2777879a4434501438adfc175a173220)))
    }
}
