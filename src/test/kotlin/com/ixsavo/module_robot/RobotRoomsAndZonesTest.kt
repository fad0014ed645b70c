package com.ixsavo.module_robot

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder
import com.aliyun.iot.aep.sdk.login.ILoginCallback
import com.aliyun.iot.aep.sdk.login.LoginBusiness
import com.aliyun.iot.cloud.IoTCloud
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.util.setGuideFirst
import com.ixsavo.module_robot.ui.details.RobotNewDetailsActivity
import com.ixsavo.user.signInAlice
import com.ixsavo.www.AppTest
import com.ixsavo.www.awaitMain
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The rooms and zones on alice's S1-0001 (a map of four rooms), against the IoT cloud and vendor map stand-ins. */
@RunWith(RobolectricTestRunner::class)
class RobotRoomsAndZonesTest : AppTest() {
    private var screen: ActivityController<RobotNewDetailsActivity>? = null

    /** The screen is closed after each test, so its push listeners end with it. */
    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
    }

    /** Opens the screen on robot [name] of the IoT account [identity] (alice's S1-0001 unless named), once its map is shown. */
    private fun open(name: String = "S1-0001", identity: String = "10001"): RobotNewDetailsActivity {
        IoTCloud.reload()
        signInAlice()
        LoginBusiness.authCodeLogin(identity, object : ILoginCallback {
            override fun onLoginSuccess() {}
            override fun onLoginFailed(code: Int, error: String?) {}
        })
        setGuideFirst(false)
        val robot = DeviceBinded().apply {
            iotId = "iot-$name"; deviceName = name; nickName = name; productKey = "robot-" + name.take(2).lowercase(); status = 1; owned = 1
        }
        val page = Robolectric.buildActivity(RobotNewDetailsActivity::class.java, Intent().putExtra("FIRSTTAG", robot)).setup().also { screen = it }.get()
        awaitMain { labels(page.mDatabind.mMap).contains("Hall") }
        return page
    }

    /** The texts of the labels the map view shows. */
    private fun labels(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { labels(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    private fun tapLabel(v: View, text: String): Boolean =
        if (v is ViewGroup) (0 until v.childCount).any { tapLabel(v.getChildAt(it), text) }
        else (v is TextView && v.text.toString() == text).also { if (it) v.performClick() }


    /** The room ids of each saved sequence in the robot's AreaInfoArray. */
    private fun sequences(): List<List<Int>> {
        val areas = JSON.parseObject((cloudProperty("AreaInfoArray") as JSONArray).getString(0))
        return areas.getJSONArray("roomCleanValue").map { (it as JSONArray).map { r -> (r as JSONObject).getIntValue("id") } }
    }

    @Test
    fun roomsPickedOnTheMapAreCleanedInOrderAndKeptAsASequenceToPickAgain() {
        val page = open()
        tapLabel(page.mDatabind.mMap, "Pantry")
        tapLabel(page.mDatabind.mMap, "Hall")
        page.mDatabind.mStartClean.performClick()

        awaitMain { cloudProperty("SubMode") == 6 } // the robot cleans the two rooms
        awaitMain { sequences() == listOf(listOf(2, 4)) } // the app kept the order as a sequence on the robot
        awaitMain { page.mList1.map { it.name } == listOf("Pantry", "Hall") } // and shows it as the first row
        assertEquals(View.VISIBLE, page.mDatabind.includeBottom.mRecyclerView1ll.visibility)

        IoTCloud.report("iot-S1-0001", mapOf("WorkMode" to 0)) // the robot is done; another room is picked, then the sequence
        awaitMain { page.mWorkMode == 0 }
        tapLabel(page.mDatabind.mMap, "Lounge")
        awaitMain { !page.mDatabind.includeBottom.mRecyclerView1SelectIv.isSelected }
        page.mDatabind.includeBottom.mRecyclerView1SelectIv.performClick()
        assertEquals(listOf(2, 4), page.ldMapUtils!!.sortAutoIds)
    }

    @Test
    fun roomsPickedAfterAFaultStoppedTheRobotAreCleanedAnew() {
        val page = open()
        IoTCloud.report("iot-S1-0001", mapOf("WorkMode" to 11)) // stopped by a fault: the robot has no clean to resume
        awaitMain { page.mWorkMode == 11 }
        tapLabel(page.mDatabind.mMap, "Pantry")
        page.mDatabind.mStartClean.performClick()
        awaitMain { cloudProperty("WorkMode") == 2 }
        assertEquals(6, cloudProperty("SubMode"))
    }

    @Test
    fun aSavedSequenceIsChosenAndTheRobotCleansItsRoomsInThatOrder() { // carol's robot keeps one: the den, then the study
        val page = open("S2-0001", "10003")
        awaitMain { page.mList1.map { it.name } == listOf("Den", "Study") }
        page.mDatabind.includeBottom.mRecyclerView1SelectIv.performClick()
        page.mDatabind.mStartClean.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes).performClick() // its station stops drying first

        awaitMain { cloudProperty("SubMode", "iot-S2-0001") == 6 }
        val map = JSON.parseObject((cloudProperty("DevMapSend", "iot-S2-0001") as JSONArray).getString(0))
        assertEquals(listOf(3, 1), map.getJSONObject("data").getJSONArray("area").map { (it as JSONObject).getIntValue("id") })
    }

    @Test
    fun atMostFiveZonesAreDrawnAndTheRobotCleansThem() {
        val page = open()
        repeat(6) { page.mDatabind.mRectangle.performClick() }
        awaitMain { labels(page.mDatabind.mMap).count { it.startsWith("zone ") } == 5 }
        assertEquals("resource_23d1699393114e040e7436a6708282bd", ShadowToast.getTextOfLatestToast())

        page.mDatabind.mStartClean.performClick()
        awaitMain { cloudProperty("SubMode") == 2 } // the robot cleans the zones
        assertEquals(5, page.ldMapUtils!!.sweepArrayList.size)
    }
}
