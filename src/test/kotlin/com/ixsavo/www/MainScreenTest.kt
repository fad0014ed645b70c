/*
 * Runs the main screen under Robolectric with a signed-in account, the test backend and IoTCloud.
 * SignedInTest gets each test ready in order: it reloads the cloud, sets up the SDK, signs in on
 * the backend store, stores the session and signs the IoT SDK in, and only then builds
 * MainActivity. After each test it dismisses dialogs, ends the activity and reloads the cloud, so
 * every test starts from the seeded state. The screen fills its lists after it opens, so the
 * helpers poll with awaitMain until the expected rows, holders or answers are there.
 * MainScreenTest uses these helpers to check tab paging, a pushed battery value, the 401 re-login
 * dialog, the double back press, the invitation flows, message clearing and the my tab.
 */
package com.ixsavo.www

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSONObject
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder
import com.aliyun.iot.cloud.IoTCloud
import com.google.gson.Gson
import com.ixsavo.module_base.LoginInfo
import com.ixsavo.module_base.SDKInitHelper
import com.ixsavo.module_base.UserInfo
import com.ixsavo.module_base.util.getUserInfo
import com.ixsavo.module_base.util.setUserInfo
import com.ixsavo.module_robot.ui.message.RobotMessageFragment
import com.ixsavo.module_robot.view.BlankBottomSheetDialogFragment
import com.ixsavo.user.ui.LoginActivity
import com.ixsavo.user.ui.MySettingActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.security.Permission

/** A test of the main screen: alice signed in, the IoT cloud as seeded; the screen is closed after each test. */
abstract class SignedInTest : AppTest() {
    /**
     * Set by openMain and read by closeMain. It stays null when a test never opens the screen, and
     * the teardown chain then does nothing.
     */
    private var controller: ActivityController<MainActivity>? = null

    /**
     * Signs [account] in (alice unless named) as a good login does (session stored, IoT signed in), then opens the main screen. The user has
     * agreed to the privacy terms, so the IoT SDK is set up (the SDK part of AppRobot.initAli: its crash guard would
     * take over the test's main loop).
     */
    fun openMain(account: String = "alice", password: String = "alice123", beforeOpen: () -> Unit = {}): MainActivity {
        // Reloading before sign-in means earlier reports or bindings don't carry into this test.
        IoTCloud.reload()
        SDKInitHelper.init(RuntimeEnvironment.getApplication())
        // The account's userId and token, together with its user JSON converted by Gson, form the
        // LoginInfo the app stores.
        val a = backend.store.signIn(account, password)
        val info = LoginInfo(a.userId, a.token, Gson().fromJson(backend.store.userInfo(a), UserInfo::class.java))
        // The session is stored and the IoT SDK signed in before the activity is built, so
        // MainActivity finds a signed-in user when it is created.
        setUserInfo(info)
        SDKInitHelper.iotLogin(info)
        // Runs after sign-in but before the activity exists. A test can change backend state here
        // (such as dropping the token), and the screen's first requests will see that change.
        beforeOpen()
        // setup() carries the activity through create, start and resume. The controller is kept so
        // the teardown can close the activity.
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
    }

    @After
    fun closeMain() {
        // Dialogs are dismissed before the activity is destroyed, so none is left showing over a
        // dead window.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        // Pause, stop and destroy run in lifecycle order.
        controller?.pause()?.stop()?.destroy()
        // Reloaded again so that cloud changes made during the test are discarded.
        IoTCloud.reload()
    }

    fun string(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

    /**
     * Clicks the view carrying that menu item id. Callers then read the pager's current item to
     * see which page it led to.
     */
    fun MainActivity.tab(itemId: Int) = findViewById<View>(itemId).performClick()

    /** The home tab's robot list once it holds [n] robots. */
    fun MainActivity.homeCards(n: Int): RecyclerView = findViewById<RecyclerView>(R.id.mSwipeRecyclerView).also { rv ->
        awaitMain { rv.adapter?.itemCount == n && rv.childCount > 0 }
    }

    /**
     * Scrolling first makes the list bind the position. The holder lookup returns null until
     * layout has run, which is why the wait comes before the non-null assertion.
     */
    fun RecyclerView.card(position: Int): View {
        scrollToPosition(position)
        awaitMain { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /** The shown dialog holding a view [id] (the latest first). */
    fun dialogWith(id: Int): android.app.Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    /** The robots the cloud has bound to the signed-in account: iotId to the account's name for it. */
    fun cloudRobots(): Map<String, String?> {
        // Only onResponse sets this. A failed request leaves it null, and the wait below keeps
        // polling.
        var answer: IoTResponse? = null
        // Asks for up to 100 bindings in a single page; no further pages are requested.
        val request = IoTRequestBuilder().setPath("/uc/listBindingByAccount").setParams(mapOf("pageSize" to 100)).build()
        IoTCloud.send(request, object : IoTCallback {
            override fun onFailure(r: IoTRequest?, e: Exception?) {}
            override fun onResponse(r: IoTRequest?, response: IoTResponse?) { answer = response }
        })
        awaitMain { answer != null }
        // The response data is an object whose "data" array holds one object per binding. If an
        // iotId repeats, associate keeps its last nickname.
        return (answer!!.data as JSONObject).getJSONArray("data").map { it as JSONObject }
            .associate { it.getString("iotId") to it.getString("nickName") }
    }
}

/** The main screen, its messages tab and my tab. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : SignedInTest() {

    @Test
    fun tabsSwitchAndARobotsPushReachesTheHomeList() {
        // Returning to the home tab last puts the robot cards back on screen, so their battery
        // text can be read.
        val main = openMain()
        val pager = main.findViewById<ViewPager2>(R.id.mainViewpager)
        val cards = main.homeCards(2)
        for ((item, page) in listOf(R.id.action_message to 1, R.id.action_my to 2, R.id.action_home to 0)) {
            main.tab(item)
            assertEquals(page, pager.currentItem)
        }
        awaitMain { cards.card(0).text(R.id.mPwoer) == "86%" }

        // A BatteryState property pushed for the first seeded robot must reach the card's mPwoer
        // label without any reload.
        IoTCloud.report("iot-S1-0001", mapOf("BatteryState" to 50))
        awaitMain { cards.card(0).text(R.id.mPwoer) == "50%" }
    }

    @Test
    fun aRefusedSessionShowsTheReLoginDialog() {
        // the backend ends the session the app holds: the home tab's sync with it is answered 401
        openMain { backend.store.accounts.first { it.userName == "alice" }.token = null }
        // With the token gone the home tab's sync is refused, and the dialog with a yes button
        // carries the please-log-in-again message.
        awaitMain { dialogWith(R.id.yes)?.findViewById<TextView>(R.id.message)?.text == string(R.string.Please_log_in_again) }

        // Confirming clears the stored session and starts LoginActivity.
        dialogWith(R.id.yes)!!.findViewById<View>(R.id.yes).performClick()
        assertNull(getUserInfo())
        assertEquals(LoginActivity::class.java.name, awaitStartedActivity().component!!.className)
    }

    /**
     * Carries the status passed to System.exit out through the security manager, so the test can
     * catch it instead of the JVM stopping.
     */
    private class Exit(val status: Int) : SecurityException()

    @Test
    fun aSecondBackPressLeaves() {
        val main = openMain()
        /**
         * The same key event is sent twice. The first press only shows the toast and leaves the
         * activity running.
         */
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        main.dispatchKeyEvent(back)
        assertEquals(string(R.string.resource_4b121acd24fd4aa29f0849ce66100ecd), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)

        var status: Int? = null
        /**
         * checkPermission allows everything else. checkExit throws Exit, so the second press's
         * exit call comes back to the test. The finally block removes the manager whether or not
         * exit was called.
         */
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw Exit(status)
        })
        try {
            main.dispatchKeyEvent(back)
        } catch (e: Exit) {
            status = e.status
        } finally {
            System.setSecurityManager(null)
        }
        /**
         * status stays null when the second press does not exit, and this assertion then fails.
         */
        assertEquals(0, status)
    }

    @Test
    fun messagesTabAcceptsTheSeededInvitationAndClearsMessages() {
        val main = openMain()
        val home = main.homeCards(2)
        main.tab(R.id.action_message)
        val cards = main.findViewById<RecyclerView>(R.id.mShareRecyclerView)
        awaitMain { cards.childCount == 1 && cards.getChildAt(0).text(R.id.mMessageBody) == "bob shares Robot S1:Bob's robot" }
        // The same seeded invitation also shows as the single row of the more sheet.
        assertEquals(1, main.moreMessages())

        cards.getChildAt(0).findViewById<View>(R.id.mMessageBodyAgree).performClick()
        // Waits until accepting has added the shared robot to the home list as a third card.
        main.homeCards(3)
        assertTrue((0..2).any { home.card(it).text(R.id.mRobotName) == "Bob's robot" })

        val messages = main.supportFragmentManager.fragments.filterIsInstance<RobotMessageFragment>().single()
        main.findViewById<View>(R.id.mMessageDelete).performClick()
        // The popup exists only after the delete click has created it.
        val menu = messages.popupWindow!!.contentView.findViewById<RecyclerView>(R.id.RecyclerView)
        awaitMain { menu.childCount > 0 }
        menu.getChildAt(0).performClick() // "all"
        awaitMain { messages.eventShareMsg?.list?.isEmpty() == true }
        assertEquals(0, main.moreMessages())
    }

    /** Opens the messages bottom sheet ("more"). */
    private fun MainActivity.moreSheet(): BlankBottomSheetDialogFragment {
        findViewById<View>(R.id.mShowMoreData).performClick()
        var sheet: BlankBottomSheetDialogFragment? = null
        // The tag lookup returns null until the sheet's transaction commits. A non-null view means
        // its view was created, so requireView won't throw.
        awaitMain { sheet = supportFragmentManager.findFragmentByTag("bottomSheetFragment") as? BlankBottomSheetDialogFragment; sheet?.view != null }
        return sheet!!
    }

    /** Opens the messages bottom sheet and counts its messages, then closes it. */
    private fun MainActivity.moreMessages(): Int = moreSheet().let { sheet ->
        (sheet.requireView() as RecyclerView).adapter!!.itemCount.also { sheet.dismissNow() }
    }

    @Test
    fun theMoreListsAgreeAcceptsTheInvitation() {
        val main = openMain()
        main.homeCards(2)
        main.tab(R.id.action_message)
        val cards = main.findViewById<RecyclerView>(R.id.mShareRecyclerView)
        awaitMain { cards.childCount == 1 }
        val sheet = main.moreSheet()
        val rows = sheet.requireView() as RecyclerView
        awaitMain { rows.childCount == 1 }
        assertEquals("bob shares Robot S1", rows.getChildAt(0).text(R.id.mMessageBody))

        rows.getChildAt(0).findViewById<View>(R.id.mMessageBodyAgree).performClick()
        // Agreeing in the sheet closes the sheet itself.
        awaitMain { !sheet.isAdded }
        main.homeCards(3)
        // Checks the cloud's bindings, not only the list on screen, for the shared robot's iotId.
        assertTrue("iot-S1-0002" in cloudRobots())
    }

    @Test
    fun aRobotsPageListsItsMessagesNewestFirstAndTheMenuClearsThem() {
        val main = openMain()
        main.tab(R.id.action_message)
        val messages = main.supportFragmentManager.fragments.filterIsInstance<RobotMessageFragment>().single()
        var page: ListView? = null
        // The ListView sits inside the pager's page views, so it is found by search. The wait ends
        // once the robot's two seeded messages are loaded.
        awaitMain { page = messages.view?.findViewById<ViewPager2>(R.id.viewPager)?.findListView(); page?.adapter?.count == 2 }
        // Each adapter item is a map. Its "title" order shows the newest message first.
        val titles = (0..1).map { (page!!.adapter.getItem(it) as Map<*, *>)["title"] }
        assertEquals(listOf("Low battery, returning to the dock", "Cleaning complete"), titles)

        main.findViewById<View>(R.id.mMessageDelete).performClick()
        val menu = messages.popupWindow!!.contentView.findViewById<RecyclerView>(R.id.RecyclerView)
        awaitMain { menu.childCount > 1 }
        // Choosing a robot's row clears that robot's messages, which leaves the page empty and
        // shows its empty view.
        menu.getChildAt(1).performClick() // "Living room"
        awaitMain { page!!.adapter.count == 0 }
        assertEquals(View.VISIBLE, page!!.emptyView.visibility)
    }

    /**
     * Searches depth-first in child order and returns the first ListView found, or null when there
     * is none.
     */
    private fun View.findListView(): ListView? =
        this as? ListView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findListView() } }

    @Test
    fun myTabShowsTheUserAndOpensAccountSettings() {
        val main = openMain()
        main.tab(R.id.action_my)
        // The my tab shows the seeded user's display name once the user info has loaded.
        awaitMain { main.findViewById<TextView>(R.id.mUserName).text.toString() == "Alice" }

        main.findViewById<View>(R.id.mAccountSetting).performClick()
        assertEquals(MySettingActivity::class.java.name, awaitStartedActivity().component!!.className)
    }
}
