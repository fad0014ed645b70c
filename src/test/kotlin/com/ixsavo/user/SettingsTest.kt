/*
 * Tests the settings page: cache size and clearing, the factory reset prompt, refusing to delete
 * the account while a robot works, and logout. signIn stores alice's backend session with
 * setUserInfo, logs the IoT SDK in and selects robot iot-S1-0001; the tests read this shared
 * state. resetCloud reloads IoTCloud after each test, so a reported WorkMode does not carry over.
 * open builds a SettingActivity and then awaits the main thread once; tap clicks a view and
 * returns the latest dialog.
 */
package com.ixsavo.user

import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.aliyun.iot.aep.sdk.login.ILoginCallback
import com.aliyun.iot.aep.sdk.login.LoginBusiness
import com.aliyun.iot.cloud.IoTCloud
import com.google.gson.Gson
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.LoginInfo
import com.ixsavo.module_base.UserInfo
import com.ixsavo.module_base.util.getUserInfo
import com.ixsavo.module_base.util.setCRobotPos
import com.ixsavo.module_base.util.setUserInfo
import com.ixsavo.router.JumpUtils
import com.ixsavo.router.RouterPath
import com.ixsavo.user.ui.LoginActivity
import com.ixsavo.user.ui.MySettingActivity
import com.ixsavo.user.ui.SettingActivity
import com.ixsavo.www.AppTest
import com.ixsavo.www.awaitMain
import com.ixsavo.www.awaitStartedActivity
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Settings: cache, factory reset, delete account and log out. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTest() {
    /**
     * This is a getter, so each use reads the application Robolectric created for the current
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun resetCloud() = IoTCloud.reload()

    /** Alice signed in to the backend and the IoT cloud, with her first robot selected on home. */
    private fun signIn() {
        val a = backend.store.signIn("alice", "alice123")
        // UserInfo is parsed with Gson from the backend store's JSON for this sign-in, so the
        // session matches the store's user.
        setUserInfo(LoginInfo(a.userId, a.token, Gson().fromJson(backend.store.userInfo(a), UserInfo::class.java)))
        // The callback ignores both outcomes, so a failed IoT login does not by itself fail the
        // test.
        LoginBusiness.authCodeLogin("10001", object : ILoginCallback {
            override fun onLoginSuccess() {}
            override fun onLoginFailed(code: Int, error: String?) {}
        })
        // Only iotId is set on the selected robot; the delete test reports its WorkMode under this
        // same id.
        setCRobotPos(DeviceBinded().apply { iotId = "iot-S1-0001" })
    }

    private fun open(): SettingActivity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        .also { awaitMain { true } }

    private fun SettingActivity.tap(id: Int): Dialog? {
        findViewById<View>(id).performClick()
        // Returns the most recently created dialog, or null if none was created in this test.
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun cacheIsShownAndClearedAndFactoryResetAsks() {
        signIn()
        val mine = Robolectric.buildActivity(MySettingActivity::class.java).setup().get()
        // Opening the settings route from MySettingActivity checks that PATH_SETTING resolves to
        // SettingActivity.
        JumpUtils.JumpActivity(mine, RouterPath.User.PATH_SETTING)
        assertEquals(SettingActivity::class.java.name, awaitStartedActivity().component!!.className)

        // The cache file holds 2048 bytes and is written before the page opens, so the page shows
        // 2048 / 1024 = "2.00KB".
        File(app.cacheDir, "pic.bin").writeBytes(ByteArray(2048))
        val page = open()
        val cache = page.findViewById<TextView>(R.id.mTotalCache)
        assertEquals("2.00KB", cache.text.toString())
        // The mLang, mRegion and mFastMap rows must all be GONE.
        for (hidden in listOf(R.id.mLang, R.id.mRegion, R.id.mFastMap)) assertEquals(View.GONE, page.findViewById<View>(hidden).visibility)

        page.tap(R.id.mCache)
        // The empty cache reads "0K", a different format from the "2.00KB" shown for a non-empty
        // cache.
        assertEquals("0K", cache.text.toString())
        assertFalse(File(app.cacheDir, "pic.bin").exists())

        // The factory reset row only asks for confirmation: a dialog is shown and only its message
        // is checked.
        val reset = page.tap(R.id.mFactory)!!
        assertTrue(reset.isShowing)
        assertEquals("resource_647a24136e4c63f5bf49202d20b83a7f",
            reset.findViewById<TextView>(com.ixsavo.module_base.R.id.message).text.toString())
    }

    @Test
    fun deleteAccountIsRefusedWhileARobotWorks() {
        signIn()
        // With WorkMode 2 reported for the selected robot, tapping the delete row must show the
        // setting_robot_working tip.
        IoTCloud.report("iot-S1-0001", mapOf("WorkMode" to 2))
        val page = open()
        val tips = page.tap(R.id.mRemoveTv)!!
        assertTrue(tips.isShowing)
        assertEquals(app.getString(R.string.setting_robot_working), tips.findViewById<TextView>(R.id.mContent).text.toString())
        awaitMain { true }
        // After pending work runs, no activity may have been started, so the deletion did not move
        // on.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun logoutSignsOutClearsTheSessionAndOpensLogin() {
        Hawk.put("USER_PRIVACY_AGREEMENT", 1)
        signIn()
        // A MySettingActivity below the settings page, which logout must also finish.
        val below = Robolectric.buildActivity(MySettingActivity::class.java).setup().get()
        val page = open()
        val ask = page.tap(R.id.mLogout)!!
        assertEquals("resource_5b1a0bc7a9a787eab58b7861d3ed364a",
            ask.findViewById<TextView>(com.ixsavo.module_base.R.id.message).text.toString())
        // Confirming with yes must start LoginActivity, clear the IoT identity and the stored
        // session, and finish both pages.
        ask.findViewById<View>(com.ixsavo.module_base.R.id.yes).performClick()

        assertEquals(LoginActivity::class.java.name, awaitStartedActivity().component!!.className)
        assertNull(LoginBusiness.getIdentity())
        assertNull(getUserInfo())
        assertTrue(page.isFinishing && below.isFinishing)
    }
}
