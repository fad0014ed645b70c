/*
 * Tests filing an after-sales request on AfterSalesAddActivity, reached from the after-sales list.
 * Every test first signs in to the backend and then to the IoT cloud, whose robots fill the form's
 * device drop-down. fill types the order number, phone and description and gets a device code by
 * walking the code screen and the scanner, handing each screen's result back to the one that
 * started it; pick clears the picture selector's tap guard and returns chosen media as the
 * selector would. Tests then check whether submit is enabled, which toasts appear, and what lands
 * in the backend's after-sales list and file store.
 */
package com.ixsavo.user

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.iot.aep.sdk.login.ILoginCallback
import com.aliyun.iot.aep.sdk.login.ILogoutCallback
import com.aliyun.iot.aep.sdk.login.LoginBusiness
import com.ixsavo.module_base.util.getUserId
import com.ixsavo.module_base.view.OneTextDialog
import com.ixsavo.user.ui.AfterSalesActivity
import com.ixsavo.user.ui.AfterSalesAddActivity
import com.ixsavo.user.ui.AfterSalesQRCodeActivity
import com.ldrobot.base_library.zxing.activity.CaptureActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.ixsavo.www.AppTest
import com.ixsavo.www.awaitMain
import com.ixsavo.www.awaitStartedActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AfterSalesAddTest : AppTest() {

    @Before
    fun session() {
        signInAlice()
        // The device list comes from the IoT cloud, which the app signs in to after login.
        LoginBusiness.authCodeLogin(getUserId(), object : ILoginCallback {
            override fun onLoginSuccess() {}
            override fun onLoginFailed(code: Int, error: String?) {}
        })
    }

    /**
     * Reads a seeded file from the backend store on each use and uses its bytes as the photo;
     * throws if that file is absent.
     */
    private val photoBytes get() = backend.store.files["user-files/logistics/AS10002.png"]!!.bytes

    private fun media(name: String, bytes: ByteArray?, mime: String) = LocalMedia().apply {
        // The name is the temp file's suffix, so its extension matches the given mime type.
        val file = File.createTempFile("pick", name)
        // Null bytes delete the file, leaving a path to a missing file for the failed-upload test.
        if (bytes == null) file.delete() else file.writeBytes(bytes)
        realPath = file.path
        path = file.path
        mimeType = mime
    }

    /** Fills the form: number, phone, description, and a device code typed on the code screen. */
    private fun fill(add: AfterSalesAddActivity, number: String, phone: String) {
        add.findViewById<EditText>(R.id.mNumberEdit).setText(number)
        add.findViewById<EditText>(R.id.mPhoneEdit).setText(phone)
        add.findViewById<EditText>(R.id.mReportInfoEdit).setText("Does not start")
        // The drop-down's last row opens the code screen; there the scan button opens the scanner.
        val rows = deviceRows(add)
        // The last row is the code row.
        rows.getChildAt(rows.childCount - 1).performClick()
        val codeIntent = awaitStartedActivity()
        // The code screen is built from the intent the row started, kept in codeIntent so its
        // result can be returned below.
        val code = Robolectric.buildActivity(AfterSalesQRCodeActivity::class.java, codeIntent).setup().get()
        code.findViewById<View>(R.id.mQRCode).performClick()
        val scanIntent = awaitStartedActivity()
        val scanner = Robolectric.buildActivity(CaptureActivity::class.java, scanIntent).setup().get()
        // The scanner takes the code typed into its edit field; button1 confirms it.
        scanner.findViewById<EditText>(android.R.id.edit).setText("SN-2024-0001")
        scanner.findViewById<View>(android.R.id.button1).performClick()
        // The scanner's result code and intent go back to the code screen, matched by the scan
        // intent.
        shadowOf(code).receiveResult(scanIntent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        code.findViewById<View>(R.id.mRightMore).performClick()
        // The code screen's confirm button sets its result, which is then handed to the add
        // screen; the scanned code later appears as the request's productName.
        shadowOf(add).receiveResult(codeIntent, shadowOf(code).resultCode, shadowOf(code).resultIntent)
    }

    /** Opens the device drop-down (as wide as the laid-out device row): the account's robots, then the code row. */
    private fun deviceRows(add: AfterSalesAddActivity): RecyclerView {
        // The drop-down takes the width of the device row, so the row must be laid out first.
        awaitMain { add.findViewById<View>(R.id.mDeviceSelect).width > 0 }
        add.findViewById<View>(R.id.mDeviceSelectImg).performClick()
        // The popup exists only after the arrow tap; the !! throws if it did not open.
        val rows = add.popupWindow!!.contentView.findViewById<RecyclerView>(R.id.RecyclerView)
        // Waits until every adapter item has a laid-out child and there is at least one.
        awaitMain { rows.childCount == rows.adapter!!.itemCount && rows.childCount > 0 }
        return rows
    }

    /** Picks media as the picture selector hands its result back. */
    private fun pick(add: AfterSalesAddActivity, button: Int, vararg media: LocalMedia) {
        // The selector ignores a tap within 600 ms of its last one by the host's clock, which
        // restarts with every test: forget the last tap.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
        add.findViewById<View>(button).performClick()
        // The selection goes back as the result of the activity the button started, packed by
        // PictureSelector.putIntentResult.
        shadowOf(add).receiveResult(awaitStartedActivity(), Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(*media)))
    }

    private fun openAdd(list: AfterSalesActivity): AfterSalesAddActivity {
        // The list's online-request button starts the add screen, built here from that intent.
        list.findViewById<View>(R.id.mGoOnlie).performClick()
        val intent = awaitStartedActivity()
        return Robolectric.buildActivity(AfterSalesAddActivity::class.java, intent).setup().get()
    }

    @Test
    fun aRequestWithAPhotoIsFiledAndThenShowsInTheList() {
        val list = Robolectric.buildActivity(AfterSalesActivity::class.java).setup().get()
        val listIntent = shadowOf(list).nextStartedActivityForResult
        val add = openAdd(list)
        fill(add, "SO-20240701", "13800000009")
        // With number, phone, description and device set but no photo, submit is still disabled.
        assertFalse(add.findViewById<View>(R.id.mSubmit).isEnabled)
        pick(add, R.id.mReportImgAdd, media(".png", photoBytes, "image/png"))
        assertTrue(add.findViewById<View>(R.id.mSubmit).isEnabled)

        add.findViewById<View>(R.id.mSubmit).performClick()
        // A OneTextDialog is shown once the request is filed.
        awaitMain { ShadowDialog.getLatestDialog() is OneTextDialog }
        val created = backend.store.list("afterSales").map { it.asJsonObject }.first { it.get("shopOrderId").asString == "SO-20240701" }
        assertEquals("SN-2024-0001", created.get("productName").asString)
        // The stored image URL minus the bucket prefix is the file's key under user-files/, and
        // those bytes must equal the picked photo.
        val key = created.get("images").asString.removePrefix("https://bucket.oss.example/")
        assertArrayEquals(photoBytes, backend.store.files["user-files/$key"]!!.bytes)

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes).performClick()
        awaitMain { add.isFinishing }
        // Closing the add screen and returning its result code to the list makes the list load the
        // new order.
        shadowOf(list).receiveResult(Intent(list, AfterSalesAddActivity::class.java), shadowOf(add).resultCode, null)
        awaitMain { list.mAdapter!!.data.any { it.shopOrderId == "SO-20240701" } }
    }

    @Test
    fun aRobotPickedLastFromTheDropDownEnablesSubmit() {
        val add = openAdd(Robolectric.buildActivity(AfterSalesActivity::class.java).setup().get())
        add.findViewById<EditText>(R.id.mNumberEdit).setText("SO-20240705")
        add.findViewById<EditText>(R.id.mPhoneEdit).setText("13800000009")
        add.findViewById<EditText>(R.id.mReportInfoEdit).setText("Does not start")
        pick(add, R.id.mReportImgAdd, media(".png", photoBytes, "image/png"))
        // All fields and a photo but no device: submit stays disabled until the first drop-down
        // row, a robot, is picked.
        assertFalse(add.findViewById<View>(R.id.mSubmit).isEnabled)
        deviceRows(add).getChildAt(0).performClick()
        assertTrue(add.findViewById<View>(R.id.mSubmit).isEnabled)
    }

    @Test
    fun withoutTheDeviceListTheCodeRowStillOpensTheCodeScreen() {
        LoginBusiness.logout(object : ILogoutCallback { // the IoT cloud then refuses the device list
            override fun onLogoutSuccess() {}
            override fun onLogoutFailed(code: Int, error: String?) {}
        })
        val add = openAdd(Robolectric.buildActivity(AfterSalesActivity::class.java).setup().get())
        val rows = deviceRows(add)
        // Only the code row is left when the device list is refused.
        assertEquals(1, rows.childCount)
        rows.getChildAt(0).performClick()
        assertEquals(AfterSalesQRCodeActivity::class.java.name, awaitStartedActivity().component!!.className)
    }

    @Test
    fun aWrongPhoneIsRefused() {
        val add = openAdd(Robolectric.buildActivity(AfterSalesActivity::class.java).setup().get())
        // A five-digit phone is refused with the phone error toast when submit is tapped.
        fill(add, "SO-20240702", "12345")
        pick(add, R.id.mReportImgAdd, media(".png", photoBytes, "image/png"))
        add.findViewById<View>(R.id.mSubmit).performClick()
        toastShown(text(R.string.resource_cceae877a7927614b555f5e7c1ae9028))
    }

    @Test
    fun withoutPhotoOrVideoSubmitStaysDisabled() {
        val add = openAdd(Robolectric.buildActivity(AfterSalesActivity::class.java).setup().get())
        fill(add, "SO-20240703", "13800000009")
        assertFalse(add.findViewById<View>(R.id.mSubmit).isEnabled)
        // performClick runs the click listener even on a disabled view, so this checks the
        // handler's own guard: the image error toast and no request stored.
        add.findViewById<View>(R.id.mSubmit).performClick()
        toastShown(text(R.string.after_sales_add_img_err))
        assertTrue(backend.store.list("afterSales").none { it.asJsonObject.get("shopOrderId").asString == "SO-20240703" })
    }

    @Test
    fun aVideoWithoutItsPhotosIsNotFiled() {
        val add = openAdd(Robolectric.buildActivity(AfterSalesActivity::class.java).setup().get())
        fill(add, "SO-20240704", "13800000009")
        // The 64-byte video (bytes 0 to 63) uploads normally.
        pick(add, R.id.mReportVideo, media(".mp4", ByteArray(64) { it.toByte() }, "video/mp4"))
        // The photo is gone by the time it is uploaded, so its upload fails.
        pick(add, R.id.mReportImgAdd, media(".png", null, "image/png"))
        add.findViewById<View>(R.id.mSubmit).performClick()
        toastShown(text(R.string.after_sales_add_err))
        // No request is filed, yet the video already uploaded stays in the file store under
        // after_sale/video/.
        assertTrue(backend.store.list("afterSales").none { it.asJsonObject.get("shopOrderId").asString == "SO-20240704" })
        assertTrue(backend.store.files.keys.any { it.startsWith("user-files/after_sale/video/") })
    }
}
