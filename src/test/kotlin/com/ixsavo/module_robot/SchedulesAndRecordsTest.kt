/*
 * Checks the schedule list and add screens and the clean-record list for one bound robot. login
 * reloads IoTCloud and signs in with code 10001; addWorkdaySchedule goes from the list's action
 * button to the add screen, picks workdays in the repeat dialog, types 7:30 and saves, with a hook
 * that runs just before the save tap. Tests confirm results in the list's RecyclerView and through
 * toasts. The record test sets only the backend session, since its records come from the backend.
 */
package com.ixsavo.module_robot

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.aliyun.iot.aep.sdk.login.ILoginCallback
import com.aliyun.iot.aep.sdk.login.LoginBusiness
import com.aliyun.iot.cloud.IoTCloud
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.util.DateUtils
import com.ixsavo.module_robot.ui.clean.CleanRecordActivity
import com.ixsavo.module_robot.ui.reservation.ReservationActivity
import com.ixsavo.user.signInAlice
import com.ixsavo.module_robot.ui.reservation.ReservationAddActivity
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

/** Schedules and clean records on alice's online seeded robot, against the IoT cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
class SchedulesAndRecordsTest : AppTest() {

    /**
     * Passed as the FIRSTTAG extra to every screen here; its iotId is also what the offline test
     * takes off and back onto the cloud.
     */
    private val robot = DeviceBinded().apply {
        iotId = "iot-S1-0001"; deviceName = "S1-0001"; nickName = "Living room"; productKey = "robot-s1"; status = 1; owned = 1
    }

    private fun login() {
        // The cloud is reloaded before signing in; the login callbacks are empty, so a failed
        // login shows only as later waits that never succeed.
        IoTCloud.reload()
        LoginBusiness.authCodeLogin("10001", object : ILoginCallback {
            override fun onLoginSuccess() {}
            override fun onLoginFailed(code: Int, error: String?) {}
        })
    }

    /** Taps add on the list, fills in 7:30 on workdays and saves, running [beforeSave] just before. */
    private fun addWorkdaySchedule(list: ReservationActivity, beforeSave: () -> Unit = {}): ReservationAddActivity {
        list.mDatabind.mActionBar.findViewById<View>(R.id.mRightMore).performClick()
        // The add screen is built from the intent the action button started, keeping whatever the
        // list put in it.
        val add = Robolectric.buildActivity(ReservationAddActivity::class.java, awaitStartedActivity()).setup().get()
        add.mDatabind.mRepeat.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The workday button and then the confirm button set the repeat days; the list later shows
        // them with the workday repeat string.
        dialog.findViewById<View>(R.id.workday_check_button).performClick()
        dialog.findViewById<View>(R.id.btn_sure).performClick()
        // The time is set straight into the text field; the list shows it zero-padded as 07:30.
        add.mDatabind.startTime.text = "7:30"
        Thread.sleep(500) // the robot's schedules load first
        awaitMain { true }
        // beforeSave runs after the wait and right before the save tap, so it can change the cloud
        // between loading and saving.
        beforeSave()
        add.mDatabind.mActionBar.findViewById<View>(R.id.mRightMore).performClick()
        // Returned so the caller can see whether the save closed the screen.
        return add
    }

    @Test
    fun addedScheduleReachesTheRobotAndShowsInTheList() {
        login()
        val list = Robolectric.buildActivity(ReservationActivity::class.java, Intent().putExtra("FIRSTTAG", robot)).setup().get()
        // The empty-list view must show first, so the list has finished loading before add is
        // tapped.
        awaitMain { list.mDatabind.mNoReservation.visibility == View.VISIBLE }

        val add = addWorkdaySchedule(list)
        awaitMain { add.isFinishing }
        val rows = list.mDatabind.mRecyclerView
        // Both checks are needed: the adapter count says the data arrived, the child count says
        // the row is laid out and can be read.
        awaitMain { rows.adapter?.itemCount == 1 && rows.childCount == 1 }
        val row = rows.getChildAt(0)
        assertEquals("07:30", row.findViewById<TextView>(R.id.mReservationTime).text.toString())
        assertEquals(list.getString(R.string.resource_df67671f7262f7f27aa9e7392dfaed1f), row.findViewById<TextView>(R.id.mReservationRepeat).text.toString())

        // the same time, rooms and days again is refused
        val again = addWorkdaySchedule(list)
        // The duplicate is refused with a toast, and the add screen stays open.
        awaitMain { ShadowToast.getTextOfLatestToast() == list.getString(R.string.resource_03f71be8e7b834cffee278a615a30e63) }
        assertEquals(false, again.isFinishing)
    }

    @Test
    fun aSaveTheRobotRefusesKeepsTheChosenDaysForTheRetry() {
        login()
        val list = Robolectric.buildActivity(ReservationActivity::class.java, Intent().putExtra("FIRSTTAG", robot)).setup().get()
        awaitMain { list.mDatabind.mNoReservation.visibility == View.VISIBLE }

        // Dropping the robot offline right before the save makes that save fail.
        val add = addWorkdaySchedule(list) { IoTCloud.setOnline(robot.iotId!!, false) } // the robot drops off the cloud
        awaitMain { ShadowToast.showedToast(list.getString(R.string.resource_f8f8a6a1f2641246165a20d0a9894f48)) }
        IoTCloud.setOnline(robot.iotId!!, true)
        // The retry taps save on the same add screen, so the days chosen before the failure are
        // reused without picking them again.
        add.mDatabind.mActionBar.findViewById<View>(R.id.mRightMore).performClick()
        awaitMain { add.isFinishing }
        val rows = list.mDatabind.mRecyclerView
        awaitMain { rows.childCount == 1 }
        // The single row's repeat text shows the retried plan kept its workdays.
        assertEquals(list.getString(R.string.resource_df67671f7262f7f27aa9e7392dfaed1f), rows.getChildAt(0).findViewById<TextView>(R.id.mReservationRepeat).text.toString())
    }

    @Test
    fun recordListShowsTheRobotsRecordsFromTheBackend() {
        // Only the backend session is set here; there is no IoT login.
        signInAlice()
        val page = Robolectric.buildActivity(CleanRecordActivity::class.java, Intent().putExtra("FIRSTTAG", robot)).setup().get()
        val rows = page.mViewBind.mRecyclerView
        // Waits until the first child is a record row carrying an mRecordArea view, not merely any
        // child.
        awaitMain { rows.childCount >= 1 && rows.getChildAt(0).findViewById<TextView>(R.id.mRecordArea) != null }
        val row = rows.getChildAt(0)
        // The expected date is formatted from the same millisecond value with the app's own
        // DateUtils and FORMAT_LONG_NEW, so the formatted text is not hard-coded.
        assertEquals(DateUtils.convertTimeToString(1717200000000, DateUtils.FORMAT_LONG_NEW), row.findViewById<TextView>(R.id.mRecordDate).text.toString())
        assertEquals("42 m²", row.findViewById<TextView>(R.id.mRecordArea).text.toString())
    }
}
