/*
 * Exercises RobotNewDetailsActivity for robot iot-S1-0001 under Robolectric. open() reloads
 * IoTCloud, signs in account 10001, turns the first-use guide off, stores the robot's name and
 * builds the screen from a DeviceBinded under FIRSTTAG. Tests tap controls or push reports with
 * IoTCloud.report, then wait with awaitMain on the screen's texts or on the properties
 * cloudProperty reads. Status texts and toasts are compared with raw resource names such as
 * robot_state_standby. cloudProperty and aliceInTheCloud are top-level, so the package's other
 * test classes call them too.
 */
package com.ixsavo.module_robot

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.aliyun.iot.aep.sdk.login.ILoginCallback
import com.aliyun.iot.aep.sdk.login.LoginBusiness
import com.alibaba.fastjson.JSONObject
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder
import com.aliyun.iot.cloud.IoTCloud
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.util.setGuideFirst
import com.ixsavo.module_base.util.setRobotName
import com.ixsavo.module_robot.ui.details.RobotNewDetailsActivity
import com.ixsavo.www.AppTest
import com.orhanobut.hawk.Hawk
import com.ixsavo.www.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The robot detail screen on alice's online seeded robot, against the IoT cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
class RobotDetailsTest : AppTest() {

    /** Opens the screen as the home card does: its route with the robot under FIRSTTAG. */
    private fun open(cleanMode: Boolean = false): RobotNewDetailsActivity {
        // Every test starts from the seeded cloud, so a report made by an earlier test, such as
        // BatteryState 42, is gone.
        IoTCloud.reload()
        LoginBusiness.authCodeLogin("10001", object : ILoginCallback {
            override fun onLoginSuccess() {}
            override fun onLoginFailed(code: Int, error: String?) {}
        })
        // False keeps the first-use guide off this screen.
        setGuideFirst(false)
        // The name is stored under the robot's iotId before the screen is built.
        setRobotName("iot-S1-0001", "Living room") // kept by the home card (HomeRobotChildAdapter)
        val robot = DeviceBinded().apply {
            iotId = "iot-S1-0001"; deviceName = "S1-0001"; nickName = "Living room"; productKey = "robot-s1"; status = 1; owned = 1
            // Only cleanModeSuctionAndWaterReachTheRobotAndComeBack passes true; the other tests
            // open without clean modes.
            this.cleanMode = cleanMode // the home card sets it when the backend's settings offer clean modes
        }
        val intent = Intent().putExtra("FIRSTTAG", robot)
        // setup() takes the activity through create, start and resume; the page is returned
        // without waiting for any property to arrive.
        return Robolectric.buildActivity(RobotNewDetailsActivity::class.java, intent).setup().get()
    }

    /**
     * An extension on the activity only so calls read as page.text(view); it uses nothing of the
     * activity.
     */
    private fun RobotNewDetailsActivity.text(view: TextView) = view.text.toString()

    @Test
    fun opensWithItsRobotAndShowsLivePushes() {
        val page = open()
        val head = page.mDatabind.includeHead
        assertEquals("Living room", page.text(head.mTitle))
        // 86 is the battery the cloud holds as seeded, so this wait also marks the first
        // properties as shown.
        awaitMain { page.text(head.mPowerTv) == "86" }
        assertEquals("robot_state_standby", page.text(head.mStatusRobot))
        // The robot has a map and no saved room sequence: no "no map" text, no sequence rows.
        awaitMain { !page.mDatabind.includeEmpty.appCompatTextView14.isShown }
        assertEquals(View.GONE, page.mDatabind.includeBottom.mAllRecyclerView.visibility)

        // A report made after opening must reach the open screen, moving the shown battery from 86
        // to 42.
        IoTCloud.report("iot-S1-0001", mapOf("BatteryState" to 42))
        awaitMain { page.text(head.mPowerTv) == "42" }
    }

    @Test
    fun startPauseAndReturnToDockReachTheRobotAndItCharges() {
        val page = open()
        val status = page.mDatabind.includeHead.mStatusRobot
        awaitMain { page.text(page.mDatabind.includeHead.mPowerTv) == "86" }

        page.mDatabind.mStartClean.performClick()
        awaitMain { page.text(status) == "robot_state_cleaning" }

        // A second tap inside that second would be dropped, leaving the status at cleaning and the
        // next wait unmet.
        Thread.sleep(1100) // the start button takes one tap a second
        page.mDatabind.mStartClean.performClick()
        awaitMain { page.text(status) == "robot_state_paused" }

        page.mDatabind.mRechargeLl.performClick()
        // The latest dialog is the return-to-dock confirmation; its yes button sends the command.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes).performClick()
        awaitMain { page.text(status) == "robot_state_recharging" }
        // While returning, the view model's mRecharge holds that string resource.
        assertEquals(page.getString(R.string.resource_4ee8d19b875c3cea263b0f745bab73ec), page.mViewModel.mRecharge.get())
        // The status then turns to charging with no further tap.
        awaitMain { page.text(status) == "robot_state_charging" } // docked (WorkMode 3)
    }

    @Test
    fun cleanModeSuctionAndWaterReachTheRobotAndComeBack() {
        val page = open(cleanMode = true)
        val settings = page.mDatabind.includeBottom.includeOnlySetting
        awaitMain { page.text(page.mDatabind.includeHead.mPowerTv) == "86" }

        page.mDatabind.includeBottom.mDanTuo.performClick()
        // Waits for the clean style to change before choosing suction 3 and humidity 1.
        awaitMain { page.text(page.mDatabind.includeHead.mCleanStyleTv) == "resource_86c144dbab1d018214437ded4205d9d0" }
        settings.mSuction3.performClick()
        settings.mMopHumidity1.performClick()
        // Waits until both choices are in the cloud; CleanMode is then expected to be 1.
        awaitMain { cloudProperty("WindPower") == 3 && cloudProperty("Water") == 1 }
        assertEquals(1, cloudProperty("CleanMode"))

        // Reversing both values on the robot's side must select suction 1 and humidity 3 and clear
        // suction 3.
        IoTCloud.report("iot-S1-0001", mapOf("WindPower" to 1, "Water" to 3)) // changed on the robot
        awaitMain { settings.mSuction1.isSelected && settings.mMopHumidity3.isSelected }
        assertEquals(false, settings.mSuction3.isSelected)
    }

    @Test
    fun aBusyStationRefusesStartWithItsToast() {
        val page = open()
        awaitMain { page.text(page.mDatabind.includeHead.mPowerTv) == "86" }
        // WorkStationState 2 is reported first, and the status text is awaited so the start tap
        // comes only after the screen has taken the report.
        IoTCloud.report("iot-S1-0001", mapOf("WorkStationState" to 2)) // the station is busy
        awaitMain { page.text(page.mDatabind.includeHead.mStatusRobot) == "robot_state_charging" }

        page.mDatabind.mStartClean.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "resource_d0a233d72ddeec4977607e66b4e1a333" }
        // WorkMode staying 0 shows that the refused start reached the cloud with nothing.
        assertEquals(0, cloudProperty("WorkMode"))
    }

    @Test
    fun newFirmwareInTheCloudPromptsOnce() {
        val page = open()
        // The test expects the offered version 1.0.4 stored in Hawk under a key made of the iotId
        // followed by OTA_TIPS, and the update prompt as the latest showing dialog.
        awaitMain { page.mDatabind.includeHead.mRedPont.visibility == View.VISIBLE }
        assertEquals("1.0.4", Hawk.get<String>("iot-S1-0001OTA_TIPS"))
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt.isShowing && prompt.findViewById<View>(R.id.mUpdataTv) != null)
    }

    @Test
    fun closingAirDryingStopsTheStation() {
        val page = open()
        awaitMain { page.text(page.mDatabind.includeHead.mPowerTv) == "86" }
        IoTCloud.report("iot-S1-0001", mapOf("WorkStationState" to 5)) // the station is drying
        // mFengSwitch holds its on or off state in its tag, so the waits compare the tag with true
        // and false.
        awaitMain { page.mDatabind.includeBottom.mFengSwitch.tag == true }

        page.mDatabind.includeBottom.mFengSwitch.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes).performClick()
        // Confirming writes 2049 to WorkStationProperty; the station then reports state 0, which
        // sets the switch's tag to false.
        awaitMain { cloudProperty("WorkStationProperty") == 2049 }
        awaitMain { page.mDatabind.includeBottom.mFengSwitch.tag == false } // the station stopped drying
        assertEquals(0, cloudProperty("WorkStationState"))
    }
}

/** A property of the robot as the IoT cloud stand-in holds it (the tests of the detail screen read them). */
fun cloudProperty(name: String, iotId: String = "iot-S1-0001"): Any? {
    var answer: IoTResponse? = null
    // Sends /thing/properties/get for iotId straight to IoTCloud, not through the app's client,
    // and runs the main looper until a response arrives; onFailure is empty, so a failed request
    // leaves awaitMain waiting.
    val request = IoTRequestBuilder().setPath("/thing/properties/get").setParams(mapOf("iotId" to iotId)).build()
    IoTCloud.send(request, object : IoTCallback {
        override fun onFailure(r: IoTRequest?, e: Exception?) {}
        override fun onResponse(r: IoTRequest?, response: IoTResponse?) { answer = response }
    })
    awaitMain { answer != null }
    // Returns the entry's value untyped, or null when the cloud holds no such property.
    return (answer!!.data as JSONObject).getJSONObject(name)?.get("value")
}

/** The IoT cloud stand-in as seeded, with alice (identity 10001) signed in to it. */
fun aliceInTheCloud() {
    // Reloading first puts back anything an earlier test changed, such as an unbound robot, before
    // the login.
    IoTCloud.reload()
    LoginBusiness.authCodeLogin("10001", object : ILoginCallback {
        override fun onLoginSuccess() {}
        override fun onLoginFailed(code: Int, error: String?) {}
    })
}
