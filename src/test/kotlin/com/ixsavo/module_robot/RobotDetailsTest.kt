package com.ixsavo.module_robot

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.aliyun.iot.aep.sdk.login.ILoginCallback
import com.aliyun.iot.aep.sdk.login.LoginBusiness
import com.aliyun.iot.cloud.IoTCloud
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.util.setGuideFirst
import com.ixsavo.module_base.util.setRobotName
import com.ixsavo.module_robot.ui.details.RobotNewDetailsActivity
import com.ixsavo.www.AppTest
import com.ixsavo.www.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The robot detail screen (J20, J21) on alice's online seeded robot, against the IoT cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
class RobotDetailsTest : AppTest() {

    /** Opens the screen as the home card does: its route with the robot under FIRSTTAG. */
    private fun open(): RobotNewDetailsActivity {
        IoTCloud.reload()
        LoginBusiness.authCodeLogin("10001", object : ILoginCallback {
            override fun onLoginSuccess() {}
            override fun onLoginFailed(code: Int, error: String?) {}
        })
        setGuideFirst(false)
        setRobotName("iot-S1-0001", "Living room") // kept by the home card (HomeRobotChildAdapter)
        val robot = DeviceBinded().apply {
            iotId = "iot-S1-0001"; deviceName = "S1-0001"; nickName = "Living room"; productKey = "robot-s1"; status = 1; owned = 1
        }
        val intent = Intent().putExtra("FIRSTTAG", robot)
        return Robolectric.buildActivity(RobotNewDetailsActivity::class.java, intent).setup().get()
    }

    private fun RobotNewDetailsActivity.text(view: TextView) = view.text.toString()

    @Test
    fun opensWithItsRobotAndShowsLivePushes() {
        val page = open()
        val head = page.mDatabind.includeHead
        assertEquals("Living room", page.text(head.mTitle))
        awaitMain { page.text(head.mPowerTv) == "86" }
        assertEquals("robot_state_standby", page.text(head.mStatusRobot))

        IoTCloud.report("iot-S1-0001", mapOf("BatteryState" to 42))
        awaitMain { page.text(head.mPowerTv) == "42" }
    }

    @Test
    fun startPauseAndReturnToDockReachTheRobotAndComeBack() {
        val page = open()
        val status = page.mDatabind.includeHead.mStatusRobot
        awaitMain { page.text(page.mDatabind.includeHead.mPowerTv) == "86" }

        page.mDatabind.mStartClean.performClick()
        awaitMain { page.text(status) == "robot_state_cleaning" }

        Thread.sleep(1100) // the start button takes one tap a second
        page.mDatabind.mStartClean.performClick()
        awaitMain { page.text(status) == "robot_state_paused" }

        page.mDatabind.mRechargeLl.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes).performClick()
        awaitMain { page.text(status) == "robot_state_recharging" }
        assertEquals(page.getString(R.string.resource_4ee8d19b875c3cea263b0f745bab73ec), page.mViewModel.mRecharge.get())
    }
}
