/*
 * Drives the robot settings screen (RobotThreeSetting) through Robolectric and checks each change
 * by reading the robot's properties back from IoTCloud. openThree builds RobotMoreSetting with a
 * bound robot, taps its robot-settings row and builds the settings screen from the intent that tap
 * started, so the screen gets whatever extras the more-settings screen passes on. cloudProperties
 * asks IPCManager for the robot's properties and keeps running main-thread work until the callback
 * answers; plans decodes the TimeTactics value from that answer. Each test signs in and may seed
 * properties with IoTCloud.report before opening the screen, so the seeded values are there when
 * it first loads.
 */
package com.ixsavo.module_robot

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.login.ILoginCallback
import com.aliyun.iot.aep.sdk.login.LoginBusiness
import com.aliyun.iot.cloud.IoTCloud
import com.google.gson.Gson
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.Reservation
import com.ixsavo.module_base.ReservationValue
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.util.getThingInfoCache
import com.ixsavo.module_robot.ui.setting.RobotMoreSetting
import com.ixsavo.module_robot.ui.setting.RobotThreeSetting
import com.ixsavo.www.AppTest
import com.ixsavo.www.awaitMain
import com.ixsavo.www.awaitStartedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Robot settings on alice's online seeded robot, opened from more settings, against the IoT cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
class RobotThreeSettingTest : AppTest() {
    /**
     * Matches what openThree derives from its default name: "iot-" + "S1-0001".
     */
    private val iotId = "iot-S1-0001"

    private fun login() = aliceInTheCloud()

    /** More settings' robot-settings row opens this screen by route with the robot ([name] of the signed-in account). */
    private fun openThree(name: String = "S1-0001"): RobotThreeSetting {
        val robot = DeviceBinded().apply {
            // productKey takes the first two characters of the name, lowercased: "S1-0001" gives
            // "robot-s1" and "S2-0001" gives "robot-s2".
            iotId = "iot-$name"; deviceName = name; nickName = name; productKey = "robot-" + name.take(2).lowercase(); status = 1; owned = 1
        }
        val more = Robolectric.buildActivity(RobotMoreSetting::class.java,
            Intent().putExtra("FIRSTTAG", robot).putExtra("SECENDTAG", 0).putExtra("THIRDTAG", 0)).setup().get()
        // The tap starts the settings screen, and awaitStartedActivity on the next line picks up
        // that started intent rather than one built here.
        more.mDatabind.mRobotSetting.performClick()
        return Robolectric.buildActivity(RobotThreeSetting::class.java, awaitStartedActivity()).setup().get()
    }

    private fun cloudProperties(iotId: String = this.iotId): JSONObject {
        var answer: IoTResponse? = null
        // The callback only stores the response; awaitMain below keeps running main-thread work
        // until it arrives.
        IPCManager.getInstance().getDevice(iotId).getRobotProperties(AliDefaultCallback(allCallback = { _, r -> answer = r }))
        awaitMain { answer != null }
        // Assumes the response data is a fastjson JSONObject; null data or any other type makes
        // this cast throw.
        return answer!!.data as JSONObject
    }

    /** The plans in the robot's TimeTactics. */
    private fun plans(): List<ReservationValue> =
        Gson().fromJson(cloudProperties().getJSONObject("TimeTactics").getString("value"), Reservation::class.java).value

    @Test
    fun doNotDisturbChildLockAndNameReachTheRobot() {
        login()
        // (102 shl 24) + 1 puts 102 in the top byte and 1 in the low bits, 1711276033 in all;
        // SafetyLock starts at 0 so the child-lock tap below has a change to make.
        IoTCloud.report(iotId, mapOf("WorkStationVersion" to (102 shl 24) + 1, "SafetyLock" to 0)) // a P102 station
        val page = openThree()
        // No tap happens until the child-lock row is visible, so the later child-lock click hits a
        // shown row.
        awaitMain { page.mDatabind.mChildlock.visibility == View.VISIBLE }

        page.mDatabind.mSwitch.performClick()
        awaitMain { cloudProperties().containsKey("TimeTactics") }
        // One plan is expected, holding 8 * 3600 = 28800 and 22 * 3600 = 79200 seconds, the 08:00
        // and 22:00 ends of the quiet window.
        assertEquals(listOf(ReservationValue(false, listOf(), 8 * 3600L, listOf(), 22 * 3600L, true, false)), plans())
        // Turning the switch on also shows the time row.
        assertEquals(View.VISIBLE, page.mDatabind.mTimeLl.visibility)

        page.mDatabind.mChildlockSwitch.performClick()
        // Polls the cloud until SafetyLock flips from the seeded 0 to 1.
        awaitMain { cloudProperties().getJSONObject("SafetyLock").getInteger("value") == 1 }

        page.mDatabind.mDeviceNameRl.performClick()
        // The rename dialog is the latest one shown; its name field and OK button are found by id
        // inside it.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.mName).setText("Kitchen")
        dialog.findViewById<View>(R.id.mOk).performClick()
        // Waits for the screen's name label to show the new name.
        awaitMain { page.mDatabind.mDeviceName.text.toString() == "Kitchen" }
    }

    /**
     * Workdays 1 to 5 at 23 * 3600 = 82800 seconds, inside the 22:00-08:00 window that the quiet
     * switch writes, which is what makes the switch ask first.
     */
    private val schedule = ReservationValue(true, listOf(), 0, listOf(1, 2, 3, 4, 5), 23 * 3600L, true, false)

    /** Opens robot settings on alice's robot, which holds a weekday schedule at 23:00. */
    private fun openOverASchedule(): RobotThreeSetting {
        login()
        // TimeTactics is seeded as a JSON string of a Reservation holding only this schedule, the
        // same form plans decodes.
        IoTCloud.report(iotId, mapOf("TimeTactics" to Gson().toJson(Reservation(8, 28800, listOf(schedule)))))
        // Returns only after the screen has loaded the seeded schedule into mList, so the switch
        // tap is judged against it.
        return openThree().also { page -> awaitMain { page.mList.isNotEmpty() } }
    }

    /**
     * Refusing the clash dialog leaves everything as it was: the time row stays gone, the cloud
     * still holds the one schedule, and the switch stays off.
     */
    @Test
    fun doNotDisturbOverAScheduleAsksFirst() {
        val page = openOverASchedule()

        page.mDatabind.mSwitch.performClick() // 22:00-08:00 holds the 23:00 schedule
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(page.getString(R.string.resource_08f2d7c87f130827be70ec7f5d662b70), dialog.findViewById<TextView>(R.id.message).text.toString())
        dialog.findViewById<View>(R.id.no).performClick()
        assertEquals(View.GONE, page.mDatabind.mTimeLl.visibility)
        assertEquals(listOf(schedule), plans())
        page.mDatabind.mSwitch.performClick() // still off, so the next tap asks again
        // A different dialog object shows the second tap opened a fresh confirmation.
        assertNotSame(dialog, ShadowDialog.getLatestDialog())
    }

    @Test
    fun yesClosesTheConfirmAfterDoingItsWork() {
        val page = openOverASchedule()

        page.mDatabind.mSwitch.performClick() // 22:00-08:00 holds the 23:00 schedule: saved all the same
        val clash = ShadowDialog.getLatestDialog()
        clash.findViewById<View>(R.id.yes).performClick()
        // Yes must dismiss the dialog itself, not only run its action.
        assertFalse(clash.isShowing)
        // The quiet plan is added beside the seeded schedule, giving two plans.
        awaitMain { plans().size == 2 }

        page.mDatabind.mLightSwitch.performClick() // alice's firmware 1.0.3 has no LED switch: a notice
        val notice = ShadowDialog.getLatestDialog()
        notice.findViewById<View>(R.id.yes).performClick()
        assertFalse(notice.isShowing)
        // fastjson's getJSONObject returns null for a missing key, so this shows no LedSwitch
        // property was written.
        assertEquals(null, cloudProperties().getJSONObject("LedSwitch"))
    }

    @Test
    fun theLedSwitchReachesTheRobotAndIsReadBackOnReopening() {
        // Reloads the cloud and signs in with code 10003 directly instead of login(), to reach the
        // S2 robot that account holds.
        IoTCloud.reload()
        LoginBusiness.authCodeLogin("10003", object : ILoginCallback { // carol, whose robot runs firmware 1.3.3_4350
            override fun onLoginSuccess() {}
            override fun onLoginFailed(code: Int, error: String?) {}
        })
        val page = openThree("S2-0001")
        // The LED tap waits until the thing-info cache holds this robot's entry.
        awaitMain { getThingInfoCache("iot-S2-0001") != null }
        page.mDatabind.mLightSwitch.performClick()
        // Polls until LedSwitch reads 1 in the cloud.
        awaitMain { cloudProperties("iot-S2-0001").getJSONObject("LedSwitch").getInteger("value") == 1 }

        val again = openThree("S2-0001")
        // A second screen on the same robot must show the switch on, which it can only learn from
        // the cloud; the check compares the drawable's resource id.
        awaitMain { shadowOf(again.mDatabind.mLightSwitch.drawable).createdFromResId == R.mipmap.switch_open }
    }
}
