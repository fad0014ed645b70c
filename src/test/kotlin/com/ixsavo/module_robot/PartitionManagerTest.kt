/*
 * Tests merging, renaming and splitting rooms on a seeded robot's map through
 * PartitionManagerActivity. openRooms resets the cloud and signs in, then turns off the guide and
 * partition first-use flags so no intro covers the screens. It then goes from the robot's detail
 * screen, through the map menu, to the rooms screen. Room labels on the map are found by their
 * content description "room N". robotRooms reads the robot's properties back, so every change is
 * checked on the robot as well as on the map.
 */
package com.ixsavo.module_robot

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.aliyun.iot.aep.sdk.login.ILoginCallback
import com.aliyun.iot.aep.sdk.login.LoginBusiness
import com.aliyun.iot.cloud.IoTCloud
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_base.util.setGuideFirst
import com.ixsavo.module_base.util.setPartitionFirst
import com.ixsavo.module_robot.ui.details.RobotNewDetailsActivity
import com.ixsavo.module_robot.ui.mapsetting.PartitionManagerActivity
import com.ixsavo.www.AppTest
import com.ixsavo.www.awaitMain
import com.ixsavo.www.awaitStartedActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The map's rooms on alice's seeded robot, whose map has rooms 1-4, against the IoT cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
class PartitionManagerTest : AppTest() {

    /** Opens the robot's detail screen, then the rooms screen from its map menu. */
    private fun openRooms(): PartitionManagerActivity {
        IoTCloud.reload()
        LoginBusiness.authCodeLogin("10001", object : ILoginCallback {
            override fun onLoginSuccess() {}
            override fun onLoginFailed(code: Int, error: String?) {}
        })
        setGuideFirst(false)
        setPartitionFirst(false)
        val robot = DeviceBinded().apply {
            iotId = "iot-S1-0001"; deviceName = "S1-0001"; nickName = "Living room"; productKey = "robot-s1"; status = 1; owned = 1
        }
        val detail = Robolectric.buildActivity(RobotNewDetailsActivity::class.java, Intent().putExtra("FIRSTTAG", robot)).setup().get()
        // The map holds rooms 1 to 4, so the detail screen is ready once all 4 areas are parsed.
        awaitMain { detail.mAutoAreas.size == 4 }
        detail.mDatabind.mMapDialog.performClick()
        awaitMain { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.mPartitionCc) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mPartitionCc).performClick()
        val page = Robolectric.buildActivity(PartitionManagerActivity::class.java, awaitStartedActivity()).setup().get()
        awaitMain { page.mDatabind.mMap.withText("room 1").isNotEmpty() }
        return page
    }

    /** Taps the room's label on the map. */
    private fun PartitionManagerActivity.tapRoom(id: Int) {
        awaitMain { mDatabind.mMap.withText("room $id").isNotEmpty() }
        mDatabind.mMap.withText("room $id").first().performClick()
        // Runs the looper once so the tap's selection is applied before the next step.
        awaitMain { true }
    }

    /** The views showing the text (flag FIND_VIEWS_WITH_TEXT) or described by it. */
    private fun View.withText(text: String, flag: Int = View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) =
        ArrayList<View>().also { findViewsWithText(it, text, flag) }

    /** The robot's rooms: id to name. */
    private fun robotRooms(): Map<Int, String> {
        var data: JSONObject? = null
        IPCManager.getInstance().getDevice("iot-S1-0001").getRobotProperties(AliDefaultCallback(callback = { _, r -> data = r?.data as JSONObject }))
        awaitMain { data != null }
        // AreaInfoArray's first value is itself a JSON string, so it is parsed a second time to
        // reach autoAreaValue.
        val areas = JSON.parseObject(data!!.getJSONObject("AreaInfoArray").getJSONArray("value").getString(0))
        return areas.getJSONArray("autoAreaValue").associate { (it as JSONObject).getIntValue("id") to it.getString("name") }
    }

    @Test
    fun mergeTwoRoomsThenRenameOne() {
        val page = openRooms()
        page.mDatabind.mMergeModeLl.performClick()
        page.tapRoom(1)
        page.tapRoom(2)
        page.mDatabind.mSave.performClick()
        // Merging rooms 1 and 2 keeps id 1: the keys go from {1, 2, 3, 4} to {1, 3, 4}.
        awaitMain { robotRooms().keys == setOf(1, 3, 4) }
        // After saving, the screen returns to its selection bar and the map no longer labels room
        // 2.
        awaitMain { page.mDatabind.mSelectLl.visibility == View.VISIBLE && page.mDatabind.mMap.withText("room 2").isEmpty() }

        page.mDatabind.mRenameLl.performClick()
        page.tapRoom(4)
        val picker = ShadowDialog.getLatestDialog()
        val names = picker.findViewById<RecyclerView>(R.id.mRecyclerView)
        // A lambda, so each call finds the row again in case the list has rebound its views.
        val kitchen = { names.withText(page.getString(R.string.kitchen), View.FIND_VIEWS_WITH_TEXT).first() as TextView }
        (kitchen().parent as View).performClick()
        // A picked name is drawn in the tinted color, so the wait is over once the pick has been
        // applied.
        awaitMain { kitchen().currentTextColor == page.getColor(R.color.color_598CF9_2) } // the pick is drawn with its tinted mark
        picker.findViewById<View>(R.id.yes).performClick()
        page.mDatabind.mSave.performClick()
        awaitMain { robotRooms()[4] == page.getString(R.string.kitchen) }
        // The merged room kept the name it had before, "Lounge", after room 4 was renamed.
        assertEquals("Lounge", robotRooms()[1])
        awaitMain { (page.mDatabind.mMap.withText("room 4").firstOrNull() as? TextView)?.text == page.getString(R.string.kitchen) }
    }

    @Test
    fun mergeNeedsTwoRoomsThatTouchAndSplitExactlyOne() {
        val page = openRooms()
        page.mDatabind.mMergeModeLl.performClick()
        page.tapRoom(2)
        page.mDatabind.mSave.performClick()
        // Checked without waiting, so the toast for one selected room is shown before any call to
        // the robot.
        assertEquals(page.getString(R.string.Please_select_an_area), ShadowToast.getTextOfLatestToast())

        // Rooms 2 and 4 do not touch; the robot refuses with -3, and the app turns that into the
        // adjacency toast.
        page.tapRoom(4) // the pantry and the hall don't touch: the robot refuses with -3
        page.mDatabind.mSave.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == page.getString(R.string.Please_select_adjacent_regions_to_merge) }
        // A refused merge leaves all four rooms on the robot.
        assertEquals(setOf(1, 2, 3, 4), robotRooms().keys)

        page.mDatabind.mSplitLl.performClick()
        page.mDatabind.mSave.performClick()
        // Saving in split mode at this point is refused with the split toast, checked at once
        // without a call to the robot.
        assertEquals(page.getString(R.string.Please_select_adjacent_regions_to_split), ShadowToast.getTextOfLatestToast())
    }
}
