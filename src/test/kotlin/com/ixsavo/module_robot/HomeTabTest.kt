/*
 * Tests the home tab through SignedInTest's helpers. Each test opens the main screen, waits for a
 * given number of robot cards, then acts on one card. It checks the card's text and the cloud's
 * copy of the account's robots, or the properties a robot holds. Refusals, such as an empty name
 * or deleting a robot while it works, are checked by finding the cloud unchanged after the main
 * looper has run.
 */
package com.ixsavo.module_robot

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.aliyun.iot.cloud.IoTCloud
import com.ixsavo.module_base.VersionTip
import com.ixsavo.module_base.ZbVersion
import com.ixsavo.module_base.getSystemSettinCache
import com.ixsavo.module_base.network.stateCallback.UpdateUiState
import com.ixsavo.module_robot.ui.details.RobotNewDetailsActivity
import com.ixsavo.module_robot.view.BatteryView
import com.ixsavo.www.SignedInTest
import com.ixsavo.www.assertWentHome
import com.ixsavo.www.awaitStartedActivity
import com.ixsavo.www.awaitMain
import galvenix.ui.home.CheckVersionAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The home tab: the account's robots from the IoT cloud, rename, delete, the app-update prompt. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest : SignedInTest() {
    /**
     * A getter, so the string is resolved each time it is read rather than once when the test is
     * built.
     */
    private val online get() = string(R.string.resource_e0422ed7b549d4d1934d464576299bad)
    private val offline get() = string(R.string.resource_bc0fd5ba1d16628d0912fb78f91d1987)

    @Test
    fun listsTheRobotsWithTheirStateAndBattery() {
        val cards = openMain().homeCards(2)
        val living = cards.card(0)
        // The battery arrives after the card is drawn, so the wait comes before the other checks
        // on this card.
        awaitMain { living.text(R.id.mPwoer) == "86%" }
        assertEquals("Living room", living.text(R.id.mRobotName))
        assertEquals(online, living.text(R.id.mStatus))
        // The battery view holds the same 86 as the text.
        assertEquals(86, living.findViewById<BatteryView>(R.id.mRobotPowerIm).power)

        val x2 = cards.card(1)
        awaitMain { x2.text(R.id.mPwoer) == "35%" }
        assertEquals(offline, x2.text(R.id.mStatus))
    }

    /**
     * Returns the dialog so a caller can check whether the dialog stayed open.
     */
    private fun View.rename(name: String): android.app.Dialog {
        findViewById<View>(R.id.mRename).performClick()
        // Finds the rename dialog by its tip view; the !! fails the test if no such dialog is
        // shown.
        val dialog = dialogWith(R.id.mTpis)!!
        dialog.findViewById<EditText>(R.id.mName).setText(name)
        dialog.findViewById<View>(R.id.mOk).performClick()
        return dialog
    }

    @Test
    fun renameAndDeleteReachTheCloud() {
        val cards = openMain().homeCards(2)
        cards.card(0).rename("Kitchen")
        // Waits for both the cloud's name and the card's text, so the rename must reach the cloud
        // and also be redrawn.
        awaitMain { cloudRobots()["iot-S1-0001"] == "Kitchen" && cards.card(0).text(R.id.mRobotName) == "Kitchen" }

        cards.card(1).findViewById<View>(R.id.mDeleteRobot).performClick()
        dialogWith(R.id.yes)!!.findViewById<View>(R.id.yes).performClick()
        assertWentHome()
        // The deleted robot leaves the adapter: 2 cards become 1.
        awaitMain { cards.adapter?.itemCount == 1 }
        assertEquals(setOf("iot-S1-0001"), cloudRobots().keys)
    }

    @Test
    fun anEmptyNameIsRefused() {
        val cards = openMain().homeCards(2)
        // Whitespace only counts as empty: the dialog stays open and shows its tip.
        val dialog = cards.card(0).rename("   ")
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.mTpis).visibility)
        // Runs the main looper so that a rename sent by mistake would have reached the cloud
        // before the name is checked.
        awaitMain { true }
        assertEquals("Living room", cloudRobots()["iot-S1-0001"])
    }

    @Test
    fun deleteIsRefusedWhileTheRobotWorks() {
        val cards = openMain().homeCards(2)
        // Reported after the cards have loaded, so the app must read the robot's current work mode
        // when delete is confirmed.
        IoTCloud.report("iot-S1-0001", mapOf("WorkMode" to 2)) // cleaning
        cards.card(0).findViewById<View>(R.id.mDeleteRobot).performClick()
        val confirm = dialogWith(R.id.yes)!!
        confirm.findViewById<View>(R.id.yes).performClick()
        awaitMain { !confirm.isShowing }
        // After the dialog closes, one more pass lets any queued delete run, so the unchanged
        // cloud and the 2 cards mean it was refused.
        awaitMain { true }
        assertEquals(setOf("iot-S1-0001", "iot-X2-0001"), cloudRobots().keys)
        assertEquals(2, cards.adapter!!.itemCount)
    }

    @Test
    fun aRobotWhoseSettingsOfferCleanModesOpensWithItsModeTabs() { // carol's robot, in the backend's settings
        val card = openMain("carol", "carol123").homeCards(1).card(0)
        // The robot's settings from the backend must be cached before the detail screen opens,
        // because the mode tabs depend on them.
        awaitMain { getSystemSettinCache("iot-S2-0001") != null }
        card.findViewById<View>(R.id.mGotoDetails).performClick()
        val screen = Robolectric.buildActivity(RobotNewDetailsActivity::class.java, awaitStartedActivity()).setup()
        val tabs = screen.get().mDatabind.includeBottom
        awaitMain { tabs.mCleanModeCons.visibility == View.VISIBLE && tabs.mSaoTuoPo.visibility == View.VISIBLE }
        tabs.mDanTuo.performClick()
        // Tapping a mode writes CleanMode 1 to the robot and switches the visible tab.
        awaitMain { cloudProperty("CleanMode", "iot-S2-0001") == 1 && tabs.mDanTuoPo.visibility == View.VISIBLE }
        // Tears the screen down so its lifecycle ends inside this test.
        screen.pause().stop().destroy()
    }

    @Test
    fun aNewerAppVersionFromTheBackendIsOffered() {
        // Edits the backend's stored android version in place; the finally block puts 1.0.0 back
        // so later tests see no newer version.
        val android = backend.store.obj("appVersion").getAsJsonObject("android")
        android.addProperty("versionName", "1.0.1")
        try {
            openMain()
            awaitMain { dialogWith(R.id.msg)?.findViewById<TextView>(R.id.msg)?.text == "Bug fixes" }
        } finally {
            android.addProperty("versionName", "1.0.0")
        }
    }

    @Test
    fun onlyAHigherVersionThanTheAppsIsOffered() { // the app is 1.0.0
        // Versions are compared segment by segment as numbers: 1.0.10 is offered because 10 > 0,
        // and 0.10.0 is not because 0 < 1. 1.0 is not offered, which means it counts as equal to
        // 1.0.0.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fun offered(version: String): Boolean {
            CheckVersionAction.action(activity, UpdateUiState(true, ZbVersion(version, listOf(VersionTip("u", "notes")))))
            val shown = dialogWith(R.id.msg)
            // Dismissed so the next check cannot find the previous version's dialog.
            shown?.dismiss()
            return shown != null
        }
        for (v in listOf("1.0.1", "1.1", "2.0.0", "1.0.10")) assertTrue(v, offered(v))
        for (v in listOf("1.0.0", "0.9.9", "1.0", "0.10.0")) assertFalse(v, offered(v))
    }
}
