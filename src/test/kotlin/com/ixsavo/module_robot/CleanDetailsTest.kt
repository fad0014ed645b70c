package com.ixsavo.module_robot

import android.content.Intent
import android.widget.TextView
import com.aliyun.iot.aep.sdk.login.ILoginCallback
import com.aliyun.iot.aep.sdk.login.LoginBusiness
import com.aliyun.iot.cloud.IoTCloud
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.SlipperyInfo
import com.ixsavo.module_base.util.dbscansd.DBScan
import com.ixsavo.module_robot.ui.clean.CleanDetailsActivity
import com.ixsavo.module_robot.ui.clean.CleanRecordActivity
import com.ixsavo.user.signInAlice
import com.ixsavo.www.AppTest
import com.ixsavo.www.awaitMain
import com.ixsavo.www.awaitStartedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A clean record's detail, opened from the record list of alice's seeded robot. */
@RunWith(RobolectricTestRunner::class)
class CleanDetailsTest : AppTest() {

    @Test
    fun detailShowsTheRecordAndItsMapWithMarkers() {
        IoTCloud.reload()
        LoginBusiness.authCodeLogin("10001", object : ILoginCallback {
            override fun onLoginSuccess() {}
            override fun onLoginFailed(code: Int, error: String?) {}
        })
        signInAlice()
        val robot = DeviceBinded().apply { iotId = "iot-S1-0001"; deviceName = "S1-0001"; status = 1; owned = 1 }
        val list = Robolectric.buildActivity(CleanRecordActivity::class.java, Intent().putExtra("FIRSTTAG", robot)).setup().get()
        val rows = list.mViewBind.mRecyclerView
        awaitMain { rows.childCount >= 2 } // a record above the footer
        rows.getChildAt(0).performClick()
        val page = Robolectric.buildActivity(CleanDetailsActivity::class.java, awaitStartedActivity()).setup().get()

        // the map file fetched through the robot's credentials: 2 blocked clusters and 1 slippery spot
        val overlay = page.mDatabind.mMapOverLay
        awaitMain { overlay.childCount == 3 }
        assertEquals("42", page.mDatabind.mTotalArea.text.toString())
        assertEquals("60", page.mDatabind.mTotalTime.text.toString())
        assertEquals(page.getString(R.string.resource_dc877a529668e6c97d91c98f0b2b1121), page.mDatabind.mCleanType.text.toString())
        assertNotNull(page.ldMapUtils?.sweepMap)
        assertEquals(listOf("Living room", "Kitchen"), page.mAutoAreas.map { it.name })
        val texts = (0 until overlay.childCount).map { overlay.getChildAt(it).findViewById<TextView>(R.id.slipperyText).text.toString() }
        assertEquals(listOf("resource_blocked_movement", "resource_blocked_movement", "resource_slippery"), texts)

        // a slippery marker opens its one-page tip
        overlay.getChildAt(2).findViewById<android.view.View>(R.id.slipperyIcon).performClick()
        awaitMain { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<android.view.View>(R.id.image) != null } }
    }

    @Test
    fun markersWithinReachMergeIntoOneAtTheirMiddle() {
        val spots = mutableListOf(
            SlipperyInfo("BASE_ESCAPE", 0, 0), SlipperyInfo("PFS_ESCAPING", 600, 0),
            SlipperyInfo("BASE_ESCAPE", 1200, 0), SlipperyInfo("BASE_ESCAPE", 5000, 5000)
        )
        // a chain of spots each within 1000 of the next is one cluster; the far spot is its own
        assertEquals(listOf(SlipperyInfo("BASE_ESCAPE", 600, 0), SlipperyInfo("BASE_ESCAPE", 5000, 5000)), DBScan(1000.0, 1).DBScanFun(spots))
        // with two spots needed for a cluster, the lone spot is noise
        assertEquals(listOf(SlipperyInfo("BASE_ESCAPE", 600, 0)), DBScan(1000.0, 2).DBScanFun(spots))
    }
}
