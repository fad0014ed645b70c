/*
 * Drives RemoteControlActivity under Robolectric against IoTCloud, with account 10002 signed in,
 * every requested permission granted and the Wi-Fi connection info reporting SSID HomeNet. Each
 * test reaches the remote screen through RobotMoreSetting's remoteControl row and waits until its
 * data view is visible. It then sends a down-up touch pair to one direction pad. Results are read
 * back through IPCManager's property query, waiting on the main looper for the answer. IoTCloud is
 * reloaded before and after each test, so a report made in one test does not reach the next.
 */
package com.ixsavo.module_robot

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.login.ILoginCallback
import com.aliyun.iot.aep.sdk.login.LoginBusiness
import com.aliyun.iot.cloud.IoTCloud
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.alapi.IPCManager
import com.ixsavo.module_base.callback.AliDefaultCallback
import com.ixsavo.module_robot.ui.setting.RemoteControlActivity
import com.ixsavo.module_robot.ui.setting.RobotMoreSetting
import com.ixsavo.www.AppTest
import com.ixsavo.www.awaitMain
import com.ixsavo.www.awaitStartedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo

/** Remote control of bob's seeded robot, whose Wi-Fi is HomeNet, against the IoT cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
class RemoteControlTest : AppTest() {
    private val iotId = "iot-S1-0002"
    private val app = RuntimeEnvironment.getApplication()

    /** Bob signed in, the app's permissions allowed, the phone on HomeNet. */
    @Before
    fun phone() {
        // Reloading comes first so the login and any report the test makes start from the seeded
        // cloud.
        IoTCloud.reload()
        // Both callbacks are empty, so the outcome of the login is not checked here.
        LoginBusiness.authCodeLogin("10002", object : ILoginCallback {
            override fun onLoginSuccess() {}
            override fun onLoginFailed(code: Int, error: String?) {}
        })
        // Grants every permission the manifest requests, read through GET_PERMISSIONS; the `!!`
        // fails setup if the package requests none.
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        // A shadowed WifiInfo carrying SSID HomeNet is set as the WifiManager's connection info.
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("HomeNet")
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
    }

    /**
     * Reloading after each test too leaves the cloud as seeded for the next test in the same
     * process.
     */
    @After
    fun cloudAsSeeded() = IoTCloud.reload()

    /** Opens remote control from more settings' row, as the robot's "more" screen does. */
    private fun openRemote(): RemoteControlActivity {
        // The DeviceBinded carries the same iotId that cloudProperty queries, with status and
        // owned both 1.
        val robot = DeviceBinded().apply { iotId = this@RemoteControlTest.iotId; deviceName = "S1-0002"; productKey = "robot-s1"; status = 1; owned = 1 }
        val intent = Intent().putExtra("FIRSTTAG", robot).putExtra("SECENDTAG", 0).putExtra("THIRDTAG", 0)
        // The click only records the started intent; awaitStartedActivity hands that intent on, so
        // the remote screen is built from exactly what more settings launched.
        Robolectric.buildActivity(RobotMoreSetting::class.java, intent).setup().get().mDatabind.remoteControl.performClick()
        val page = Robolectric.buildActivity(RemoteControlActivity::class.java, awaitStartedActivity()).setup().get()
        // Returns only once mData is visible, the point at which the tests start touching pads.
        awaitMain { page.mDatabind.mData.visibility == View.VISIBLE }
        return page
    }

    /**
     * ACTION_DOWN then ACTION_UP at (1, 1), each with equal down time and event time, makes a
     * zero-length press on the pad.
     */
    private fun press(pad: View) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        val now = SystemClock.uptimeMillis()
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, it, 1f, 1f, 0))
    }

    /**
     * Reads property [name] through the app's own IPCManager path and returns null when the answer
     * holds no object for that name.
     */
    private fun cloudProperty(name: String): Int? {
        var answer: IoTResponse? = null
        // The callback fires asynchronously; awaitMain runs the main looper until answer is set.
        IPCManager.getInstance().getDevice(iotId).getRobotProperties(AliDefaultCallback(allCallback = { _, r -> answer = r }))
        awaitMain { answer != null }
        // The `!!` and the JSONObject cast fail the test if the response came back without data.
        return (answer!!.data as JSONObject).getJSONObject(name)?.getInteger("value")
    }

    @Test
    fun aPadPressDrivesTheRobot() {
        val page = openRemote()
        press(page.mDatabind.up)
        // Polls until AppRemoteCtrl reads 3005; the same press is expected to leave WorkMode at
        // 18.
        awaitMain { cloudProperty("AppRemoteCtrl") == 3005 }
        assertEquals(18, cloudProperty("WorkMode"))
    }

    @Test
    fun padsAreRefusedUnder20PercentBattery() {
        // 19 is one below the 20 percent named by the test.
        IoTCloud.report(iotId, mapOf("BatteryState" to 19))
        val page = openRemote()
        press(page.mDatabind.left)
        awaitMain { ShadowToast.getTextOfLatestToast() == page.getString(R.string.resource_036a80c3c66709db23bf9661359808e1) }
        // Null means no AppRemoteCtrl entry reached the cloud for the refused press.
        assertNull(cloudProperty("AppRemoteCtrl"))
    }
}
