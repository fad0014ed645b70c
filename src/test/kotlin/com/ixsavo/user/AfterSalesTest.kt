/*
 * Tests the after-sales list (AfterSalesActivity) and detail screen (AfterSalesDetailActivity)
 * against seeded after-sales records in the backend store, and holds top-level helpers shared with
 * the other user tests. Every test signs in first; row waits for an order to appear in the list's
 * adapter, scrolls to it and waits for its view to be bound, and state reads that row's state
 * label. The list test runs urge, QR-code save, send-back and review from row buttons and checks
 * each in the backend record. The detail tests open the screen by order id and change or reject a
 * return address through addressDialog.
 */
package com.ixsavo.user

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import com.ixsavo.module_base.LoginInfo
import com.ixsavo.module_base.UserInfo
import com.ixsavo.module_base.util.setUserInfo
import com.ixsavo.user.ui.AfterSalesActivity
import com.ixsavo.user.ui.AfterSalesDetailActivity
import com.ixsavo.www.AppTest
import com.ixsavo.www.awaitMain
import com.ixsavo.www.awaitStartedActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Signs alice in against the backend stand-in, as the login screen stores it. */
fun signInAlice() {
    // Signs in on the backend with the account's password; the stored LoginInfo keeps only the
    // nickname, not the full user info.
    val account = AppTest.backend.store.signIn("alice", "alice123")
    setUserInfo(LoginInfo(account.userId, account.token, UserInfo(nickName = account.nickName)))
}

/**
 * Returns the stored after-sales record whose id matches; first throws if none does.
 */
fun order(id: String): JsonObject =
    AppTest.backend.store.list("afterSales").map { it.asJsonObject }.first { it.get("id").asString == id }

/**
 * awaitMain's IllegalStateException is rethrown as an AssertionError naming both the expected and
 * the last shown toast.
 */
fun toastShown(text: String) = try {
    awaitMain { ShadowToast.getTextOfLatestToast() == text }
} catch (e: IllegalStateException) {
    throw AssertionError("toast \"$text\" not shown; last: ${ShadowToast.getTextOfLatestToast()}")
}

/**
 * Resolves a string resource through the application, for comparing with shown text.
 */
fun text(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

@RunWith(RobolectricTestRunner::class)
class AfterSalesTest : AppTest() {

    @Before
    fun session() = signInAlice()

    /** The list row of an order, by its shop order number, once the list has it. */
    private fun row(activity: Activity, number: String): View {
        val list = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
        var position = -1
        // indexOfFirst gives -1 while the order is missing, so the wait holds until the adapter
        // data contains it.
        awaitMain { position = (activity as AfterSalesActivity).mAdapter!!.data.indexOfFirst { it.shopOrderId == number }; position >= 0 }
        // Scrolling first lets the RecyclerView bind a view holder for a position that may be off
        // screen.
        list.scrollToPosition(position)
        var view: View? = null
        // findViewHolderForAdapterPosition is null until that row is laid out.
        awaitMain { view = list.findViewHolderForAdapterPosition(position)?.itemView; view != null }
        return view!!
    }

    private fun state(activity: Activity, number: String) = row(activity, number).findViewById<TextView>(R.id.mCurrentState).text.toString()

    @Test
    fun ordersShowTheirStateAndTheRowActionsReachTheBackend() {
        val activity = Robolectric.buildActivity(AfterSalesActivity::class.java).setup().get()
        // Two seeded orders in different states show different state strings.
        assertEquals(text(R.string.as_state_30), state(activity, "SO-20240610"))
        assertEquals(text(R.string.as_state_4), state(activity, "SO-20240601"))

        // Urge the order in service.
        row(activity, "SO-20240512").findViewById<View>(R.id.mUrgent).performClick()
        toastShown("Urged")
        // Urging marks the record with urgedAt.
        assertTrue(order("AS10003").has("urgedAt"))

        // The shipping QR code is downloaded and saved (no media provider here: the album's new
        // entries are caught as they are written).
        val album = ByteArrayOutputStream()
        // Media entries 1 to 5 all write into the same buffer, so whichever entry the save
        // creates, its bytes end up in album.
        for (n in 1..5) shadowOf(activity.contentResolver).registerOutputStream(Uri.parse("content://media/external/images/media/$n"), album)
        row(activity, "SO-20240610").findViewById<View>(R.id.mQRCodeInfo).performClick()
        toastShown(text(R.string.as_saved))
        // The saved image must equal the seeded logistics file byte for byte.
        assertArrayEquals(backend.store.files["user-files/logistics/AS10002.png"]!!.bytes, album.toByteArray())

        // Send the waiting device back with a return address.
        row(activity, "SO-20240610").findViewById<View>(R.id.mExpress).performClick()
        // The send-back tap opens an address dialog, read as the latest alert dialog.
        val address = ShadowAlertDialog.getLatestAlertDialog()
        address.findViewById<EditText>(R.id.mSendBackNameEdit).setText("Alice")
        address.findViewById<EditText>(R.id.mSendBackPhoneEdit).setText("13800000002")
        address.findViewById<EditText>(R.id.mSendBacAddrEdit).setText("2 Test Street")
        address.findViewById<View>(R.id.yes).performClick()
        // The state label changes once the address is accepted, and the backend record stores it
        // under repairAddress.
        awaitMain { state(activity, "SO-20240610") == text(R.string.as_state_31) }
        assertEquals("2 Test Street", order("AS10002").getAsJsonObject("repairAddress").get("address").asString)

        // Review the finished order: three ratings, then the row shows it reviewed.
        row(activity, "SO-20240601").findViewById<View>(R.id.mUrgent).performClick()
        val score = ShadowAlertDialog.getLatestAlertDialog()
        // Taps the fifth process star, the fourth time star and the third quality star.
        for (star in listOf(R.id.mScoreProcessStar5, R.id.mScoreTime4, R.id.mScoreQuality3)) score.findViewById<View>(star).performClick()
        score.findViewById<View>(R.id.mSubmit).performClick()
        awaitMain { !score.isShowing }
        // The submitted review sets reception to 1 and stores processStar as 5.
        assertEquals(1, order("AS10001").get("reception").asInt)
        assertEquals(5, order("AS10001").getAsJsonObject("review").get("processStar").asInt)
        // The same row button now reads as reviewed.
        assertEquals(text(R.string.as_reviewed), row(activity, "SO-20240601").findViewById<TextView>(R.id.mUrgent).text.toString())

        // A row in service opens its detail with the order id; a refused one a new request with its number and phone.
        row(activity, "SO-20240512").performClick()
        val detail = awaitStartedActivity()
        assertEquals(AfterSalesDetailActivity::class.java.name, detail.component!!.className)
        // The detail screen gets the order id as FIRSTTAG.
        assertEquals("AS10003", detail.getStringExtra("FIRSTTAG"))
        row(activity, "SO-20240420").performClick()
        val add = awaitStartedActivity()
        assertEquals("com.ixsavo.user.ui.AfterSalesAddActivity", add.component!!.className)
        // The refused order opens a new request prefilled with its shop order number as FIRSTTAG
        // and its phone as SECENDTAG.
        assertEquals("SO-20240420", add.getStringExtra("FIRSTTAG"))
        assertEquals("13800000001", add.getStringExtra("SECENDTAG"))
    }

    private fun openDetail(id: String): AfterSalesDetailActivity {
        // The screen is opened straight from an intent carrying the order id as FIRSTTAG.
        val intent = Intent(RuntimeEnvironment.getApplication(), AfterSalesDetailActivity::class.java).putExtra("FIRSTTAG", id)
        val activity = Robolectric.buildActivity(AfterSalesDetailActivity::class.java, intent).setup().get()
        // mReason turns non-empty once the detail has loaded.
        awaitMain { activity.findViewById<TextView>(R.id.mReason).text.isNotEmpty() }
        return activity
    }

    // Taps change-address, then fills and confirms whichever alert dialog is latest after that
    // tap, returning it so callers can retype into it or check that it closed.
    private fun addressDialog(activity: Activity, name: String, phone: String, address: String) = ShadowAlertDialog.getLatestAlertDialog().also {
        activity.findViewById<View>(R.id.mSendBackChangeAddr).performClick()
    }.let {
        ShadowAlertDialog.getLatestAlertDialog().apply {
            findViewById<EditText>(R.id.mSendBackNameEdit).setText(name)
            findViewById<EditText>(R.id.mSendBackPhoneEdit).setText(phone)
            findViewById<EditText>(R.id.mSendBacAddrEdit).setText(address)
            findViewById<View>(R.id.yes).performClick()
        }
    }

    @Test
    fun detailShowsTheProgressAndChangesTheAddress() {
        val activity = openDetail("AS10003")
        assertEquals("Left brush stops", activity.findViewById<TextView>(R.id.mReason).text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.mName).text.endsWith(order("AS10003").get("productName").asString))
        // The progress text is the entry's time and message joined by a newline.
        assertEquals("2024-05-16 11:00:00\nBrush motor under test.", activity.findViewById<TextView>(R.id.mMessageInfo).text.toString())
        // The result section stays hidden for an order still in service.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.mResult).visibility)

        val dialog = addressDialog(activity, "Alice", "13800000003", "3 New Road")
        // The send-back line ends with name, phone and address joined by spaces, and the backend
        // record holds the new address.
        awaitMain { activity.findViewById<TextView>(R.id.mSendBackInfo).text.endsWith("Alice 13800000003 3 New Road") }
        assertEquals("3 New Road", order("AS10003").getAsJsonObject("repairAddress").get("address").asString)
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun addressFieldsAreCheckedBeforeAnythingIsSent() {
        val activity = openDetail("AS10001")
        // The address is kept as JSON text to show at the end that nothing changed.
        val before = order("AS10001").get("repairAddress").toString()

        val dialog = addressDialog(activity, "", "13800000003", "3 New Road")
        // An empty name is refused first.
        toastShown(text(R.string.after_sales_send_back_name_tip))
        dialog.findViewById<EditText>(R.id.mSendBackNameEdit).setText("Alice")
        dialog.findViewById<EditText>(R.id.mSendBackPhoneEdit).setText("12345")
        dialog.findViewById<View>(R.id.yes).performClick()
        // With a name in place, a five-digit phone is refused next.
        toastShown(text(R.string.resource_cceae877a7927614b555f5e7c1ae9028))
        dialog.findViewById<EditText>(R.id.mSendBackPhoneEdit).setText("13800000003")
        // A single space counts as no address.
        dialog.findViewById<EditText>(R.id.mSendBacAddrEdit).setText(" ")
        dialog.findViewById<View>(R.id.yes).performClick()
        toastShown(text(R.string.after_sales_send_back_addr_tip))

        // After all three refusals the dialog is still open and the record's repairAddress is
        // unchanged.
        assertTrue(dialog.isShowing)
        assertEquals(before, order("AS10001").get("repairAddress").toString())
    }
}
