/*
 * Robolectric tests that drive adding a robot from sign-in to the end of provisioning. Each step
 * clicks a view and then opens the activity the app started, using awaitStartedActivity with open,
 * so the tests follow the app's own routing rather than building screens directly. Before each
 * test the cloud is reloaded, every permission the manifest requests is granted, and location is
 * switched on. Outcomes are read from the started activity's class, the home fragment's shared
 * robot list, toasts and dialogs. The cloud is reloaded again after each test.
 */
package com.ixsavo.module_robot

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.cloud.IoTCloud
import com.ixsavo.module_robot.ui.add.AddDeviceErrorActivity
import com.ixsavo.module_robot.ui.add.BindDeviceActivity
import com.ixsavo.module_robot.ui.home.HomeNewRobotFragment
import com.ixsavo.user.ui.LoginActivity
import com.ixsavo.www.AppTest
import com.ixsavo.www.awaitMain
import com.ixsavo.www.awaitStartedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo

@RunWith(RobolectricTestRunner::class)
class AddRobotTest : AppTest() {
    /**
     * A getter, so every use reads the application of the current test run.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun phone() {
        // Brings the cloud back to its seeded accounts and robots, so one test's bindings never
        // leak into the next.
        IoTCloud.reload()
        // requestedPermissions is null when the manifest requests none, and the !! then fails the
        // setup at once.
        val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        shadowOf(app).grantPermissions(*requested!!)
        // High-accuracy location mode is set so that any screen that checks location services
        // finds them enabled.
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
    }

    /** Other tests find the cloud as seeded. */
    @After
    fun cloudAsSeeded() = IoTCloud.reload()

    /**
     * The intent must name an explicit component; setup() takes the built activity through create,
     * start and resume before it is returned.
     */
    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** Signs in and opens the main screen, whose home tab lists the account's robots. */
    private fun home(account: String, password: String): Activity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.mAccount).setText(account)
        login.findViewById<EditText>(R.id.mPassword).setText(password)
        login.findViewById<View>(R.id.mLogin).performClick()
        // The activity the login click started; open fails if no activity was started.
        val main = open(awaitStartedActivity())
        // listDeviceBinded lives on the fragment's companion, so this waits on process-wide state
        // until the account's robots have loaded.
        awaitMain { HomeNewRobotFragment.listDeviceBinded.isNotEmpty() }
        return main
    }

    private fun joinWifi(ssid: String) {
        // Builds a connection whose SSID is the given name and installs it as the Wi-Fi manager's
        // current connection, so the Wi-Fi screen can read it.
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(ssid)
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
    }

    /** From home's add entry: picks the first robot type and opens the Wi-Fi screen. */
    private fun wifiScreen(main: Activity): Activity {
        main.findViewById<View>(R.id.mRobotAdd).performClick()
        val select = open(awaitStartedActivity())
        val list = select.findViewById<RecyclerView>(R.id.mRecyclerView)
        // RecyclerView does not lay itself out under Robolectric, so each poll measures it and
        // lays it out at 1080×1920 until row 0 has a holder.
        awaitMain { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.deviceItem).performClick()
        return open(awaitStartedActivity())
    }

    /** Types the password on the Wi-Fi screen and starts provisioning. */
    private fun provision(wifi: Activity, password: String): Activity {
        wifi.findViewById<EditText>(R.id.mPwd).setText(password)
        wifi.findViewById<View>(R.id.mNext).performClick()
        return open(awaitStartedActivity())
    }

    @Test
    fun provisioningBindsTheWaitingRobotAndHomeShowsIt() {
        joinWifi("HomeNet")
        val wifi = wifiScreen(home("alice", "alice123"))
        // The name field is prefilled from the SSID that joinWifi installed.
        assertEquals("HomeNet", wifi.findViewById<EditText>(R.id.mWifiName).text.toString())

        val bind = provision(wifi, "home1234")

        assertTrue(bind is BindDeviceActivity)
        // Provisioning succeeds only if the newly bound robot, S1-0003, appears in the shared home
        // list.
        awaitMain { HomeNewRobotFragment.listDeviceBinded.any { it.deviceName == "S1-0003" } }
    }

    @Test
    fun anEmptyWifiNameIsRefused() {
        val wifi = wifiScreen(home("alice", "alice123"))
        wifi.findViewById<EditText>(R.id.mWifiName).setText("")
        wifi.findViewById<View>(R.id.mNext).performClick()

        // Runs the main looper once, so any activity start the click queued has happened before
        // the check.
        awaitMain { true }
        // Null means the click started no activity: an empty name keeps the user on the Wi-Fi
        // screen.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aWrongPasswordOpensTheErrorPageWhoseRetryRoutesBack() {
        joinWifi("HomeNet")
        provision(wifiScreen(home("alice", "alice123")), "wrong-pw")

        val error = open(awaitStartedActivity())
        assertTrue(error is AddDeviceErrorActivity)
        // The error page keeps the password that was typed, so a retry can reuse it.
        assertEquals("wrong-pw", (error as AddDeviceErrorActivity).wifiPassword)
        error.findViewById<View>(R.id.mReset).performClick()
        // Retry names its route in a toast; the test waits for that route's path.
        awaitMain { ShadowToast.getTextOfLatestToast()?.contains("/robot/AddDeviceActivity2") == true }
    }

    @Test
    fun aRobotNotSoldInTheUsersRegionIsRefused() {
        joinWifi("HomeNet")
        // Signs in with a different account, whose region the seeded robot is refused in.
        val bind = provision(wifiScreen(home("bob", "bob12345")), "home1234")

        awaitMain { ShadowDialog.getLatestDialog()?.findViewById<TextView>(com.ixsavo.module_base.R.id.message) != null }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(com.ixsavo.module_base.R.id.message)
        assertEquals("This robot cannot be used in your region", message.text.toString())
        ShadowDialog.getLatestDialog().findViewById<View>(com.ixsavo.module_base.R.id.yes).performClick()
        // Confirming the refusal dialog finishes the bind screen.
        assertTrue(bind.isFinishing)
    }
}
