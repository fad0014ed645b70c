package com.ixsavo.module_robot

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder
import com.aliyun.iot.aep.sdk.login.ILoginCallback
import com.aliyun.iot.aep.sdk.login.LoginBusiness
import com.aliyun.iot.cloud.IoTCloud
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.MsgData
import com.ixsavo.module_base.ThingInfo
import com.ixsavo.module_base.util.getThingInfoCache
import com.ixsavo.module_base.util.setGuideFirst
import com.ixsavo.module_base.waterOffMark
import com.ixsavo.module_robot.ui.details.RobotNewDetailsActivity
import com.ixsavo.user.signInAlice
import com.ixsavo.www.AppTest
import com.ixsavo.www.awaitMain
import com.ixsavo.www.awaitStartedActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The detail screen's extras on alice's seeded robots, against the IoT cloud and backend stand-ins. */
@RunWith(RobolectricTestRunner::class)
class RobotDetailsExtrasTest : AppTest() {

    /** Opens the screen as the home card does on robot [name] (online) of the IoT account [identity], once it reports [props]; [guide]: the first-use guide not seen yet. */
    private fun open(name: String = "S1-0001", props: Map<String, Any?> = emptyMap(), identity: String = "10001", guide: Boolean = false): RobotNewDetailsActivity {
        IoTCloud.reload()
        IoTCloud.setOnline("iot-$name", true)
        signInAlice()
        LoginBusiness.authCodeLogin(identity, object : ILoginCallback {
            override fun onLoginSuccess() {}
            override fun onLoginFailed(code: Int, error: String?) {}
        })
        IoTCloud.report("iot-$name", props)
        setGuideFirst(guide)
        val robot = DeviceBinded().apply {
            iotId = "iot-$name"; deviceName = name; nickName = name; productKey = "robot-" + name.take(2).lowercase(); status = 1; owned = 1
        }
        val page = Robolectric.buildActivity(RobotNewDetailsActivity::class.java, Intent().putExtra("FIRSTTAG", robot)).setup().get()
        awaitMain { page.mDatabind.includeHead.mPowerTv.text.toString().isNotEmpty() }
        return page
    }

    /** This screen's newest showing dialog that holds a view with [id] (others, e.g. the OTA prompt, may open meanwhile). */
    private fun RobotNewDetailsActivity.dialogWith(id: Int) =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.context.owner() == this && it.findViewById<View>(id) != null }

    private fun Context.owner(): Context = if (this is ContextWrapper && this !is Activity) baseContext.owner() else this

    /** Taps the guide page's control showing [text] on the page in view. */
    private fun RobotNewDetailsActivity.tapGuide(text: String) =
        ArrayList<View>().also { mDatabind.bannerFragment.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .first { it.getGlobalVisibleRect(Rect()) }.performClick()

    @Test
    fun theFirstUseGuidePassesItsPagesAndStepsToTheRoomChoice() {
        val page = open(guide = true)
        (1..5).forEach { page.tapGuide("guide_check_$it") }
        page.tapGuide("guide_next")
        awaitMain { page.mDatabind.mGuideIndex.text.toString() == "2/4" }
        page.tapGuide("guide_mop_check_1")
        page.tapGuide("guide_mop_check_2")
        page.tapGuide("guide_mop_next")
        awaitMain { page.mDatabind.mGuideIndex.text.toString() == "3/4" }
        page.tapGuide("guide_tools_next")
        awaitMain { page.mDatabind.mGuideIndex.text.toString() == "4/4" }
        page.tapGuide("guide_done")
        assertEquals(View.GONE, page.mDatabind.bannerFragment.visibility)

        repeat(3) { // the steps over the more button, the map and the map menu
            val step = page.dialogWith(R.id.tv_to_next)!!
            step.findViewById<View>(R.id.tv_to_next).performClick()
            awaitMain { !step.isShowing }
        }
        page.dialogWith(R.id.guide_flow3_content)!!.findViewById<View>(R.id.guide_flow3_content).performClick()
        awaitMain { page.dialogWith(R.id.mSure) != null } // the robot's map has rooms: choose them
        page.dialogWith(R.id.mSure)!!.findViewById<View>(R.id.mSure).performClick()
        assertEquals(null, page.dialogWith(R.id.mSure))
    }


    @Test
    fun fastMapStartsOnTheRobotAndTheRatingDialogFollows() {
        val page = open()
        page.mThingInfo = ThingInfo("1.0.3") // the robot's firmware as the thing info (getThingInfo) gives it

        page.mDatabind.mFastMapLl.performClick()
        page.dialogWith(R.id.yes)!!.findViewById<View>(R.id.yes).performClick()
        awaitMain { cloudProperty("SubMode") == 7 } // the map deleted, the robot explores and maps anew
        assertEquals(2, cloudProperty("WorkMode"))
        assertTrue(cloudProperty("DevMapSend").toString().contains("\\\"mapId\\\":2"))

        // 10 s after opening, the backend's survey for alice shows; its close button closes it
        awaitMain(15_000) { page.dialogWith(R.id.mClose) != null }
        val nps = page.dialogWith(R.id.mClose)!!
        nps.findViewById<View>(R.id.mClose).performClick()
        assertFalse(nps.isShowing)
    }

    @Test
    fun aFastMapIsFollowedToItsEndAndTheNewMapShows() {
        val page = open("S2-0001", identity = "10003") // carol's robot, firmware 1.3.3_4350, map 1
        awaitMain { page.robotMap?.data?.mapId == 1 && getThingInfoCache("iot-S2-0001") != null }

        page.mDatabind.mFastMapLl.performClick()
        page.dialogWith(R.id.yes)!!.findViewById<View>(R.id.yes).performClick()
        awaitMain { page.dialogWith(R.id.mFastTitle) != null }
        val fastMap = page.dialogWith(R.id.mFastTitle)!!
        assertEquals("resource_81b01d0b3e7c19611473a5a9dc8c6ebe", fastMap.findViewById<TextView>(R.id.mFastTitle).text.toString())
        assertEquals("robot_state_cleaning", page.mDatabind.includeHead.mStatusRobot.text.toString()) // the screen keeps its status
        assertEquals(View.VISIBLE, page.mDatabind.mStartClean.visibility)
        awaitMain { !fastMap.isShowing } // the robot has mapped the home and heads back to its dock
        assertEquals(2, page.robotMap?.data?.mapId)
        assertEquals(View.VISIBLE, page.mDatabind.mMap.visibility)
        assertEquals(View.VISIBLE, page.mDatabind.mNewHaveMap.visibility)
        awaitMain { page.mAutoAreas.size == 4 } // and its four rooms
    }

    @Test
    fun aStuckWheelShowsItsErrorBannerWhoseLinkOpensItsHelp() {
        val page = open("S2-0001", identity = "10003") // carol's robot gets stuck 3 s into a clean
        page.mDatabind.mStartClean.performClick()
        page.dialogWith(R.id.yes)!!.findViewById<View>(R.id.yes).performClick() // its station is drying: start anyway
        awaitMain { page.mDatabind.mRobotErrorLl.visibility == View.VISIBLE && page.mDatabind.mErroDelete.width > 0 }
        assertEquals("The drive wheel is stuck. Move the robot and try again.", page.mDatabind.mErrorTv.text.toString())
        page.findViewById<View>(R.id.mErroDelete).performClick()
        assertEquals(View.GONE, page.mDatabind.mRobotErrorLl.visibility)

        LiveEventBus.get("SHOW_MSG", MsgData::class.java).post(MsgData("iot-S2-0001", "WheelStuck")) // its message, opened
        awaitMain { page.mDatabind.mRobotErrorLl.visibility == View.VISIBLE && page.mDatabind.mWatchDetailTv.width > 0 }
        page.mDatabind.mWatchDetailTv.performClick()
        assertEquals(View.GONE, page.mDatabind.mRobotErrorLl.visibility)
        assertEquals("https://help.example/errors/wheel-stuck", awaitStartedActivity().getStringExtra("SECENDTAG"))
    }

    @Test
    fun aStationFaultShowsItsBannerWhoseLinkOpensItsHelpAndCloses() {
        val page = open("S1-0002", identity = "10002") // bob's station reports its drying fan's fault
        awaitMain { page.mDatabind.mBaseRobotErrorLl.visibility == View.VISIBLE && page.mDatabind.mBaseWatchDetailTv.width > 0 }
        assertEquals("The station's drying fan has a fault.", page.mDatabind.mBaseErrorTv.text.toString())
        page.mDatabind.mBaseWatchDetailTv.performClick()
        assertEquals("https://help.example/errors/station-fan", awaitStartedActivity().getStringExtra("SECENDTAG"))
        page.mDatabind.mBaseErroDelete.performClick()
        assertEquals(View.GONE, page.mDatabind.mBaseRobotErrorLl.visibility)
    }

    @Test
    fun anUnpluggedWaterAssemblyShowsItsDialogAndQuietDryingKeepsItsTime() {
        val page = open("X2-0001", mapOf("WorkStationVersion" to ((102 shl 24) or 1))) // a "1.0.0(102)" station
        IoTCloud.report("iot-X2-0001", mapOf("workStationMotorState" to waterOffMark))
        awaitMain { page.dialogWith(R.id.mSubTitleTv) != null }
        val dialog = page.dialogWith(R.id.mSubTitleTv)!!
        assertEquals("resource_5fa8351155c98ff7dda7033356489ea9", dialog.findViewById<TextView>(R.id.mSubTitleTv).text.toString())
        dialog.findViewById<View>(R.id.mKnow).performClick()
        assertFalse(dialog.isShowing)

        page.mDatabind.includeBottom.mQuietTv.performClick()
        awaitMain { cloudProperty("WorkStationProperty", "iot-X2-0001") == 2078 && cloudProperty("airDryingTime", "iot-X2-0001") == 780 }
        Thread.sleep(300)
        awaitMain { true } // the pushes come back; quiet mode's 780 is not rewritten to 180
        assertEquals(780, cloudProperty("airDryingTime", "iot-X2-0001"))
    }
}
