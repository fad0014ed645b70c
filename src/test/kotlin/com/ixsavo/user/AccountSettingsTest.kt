/*
 * Tests the account settings screen (MySettingActivity) for a signed-in account, checking changes
 * in three places: the screen, the backend's account record and the locally stored user info from
 * getUserInfo. openSignedIn signs in on the backend and stores the login before building the
 * screen; restoreAlice puts the account's name and avatar back after each test, since the store is
 * reached through the shared backend. The avatar test runs the crop and compress engines the app
 * set on the picture selector by hand, with CropHost receiving the crop result, then feeds the
 * picker's result to the screen and follows the upload into the backend's file store.
 */
package com.ixsavo.user

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.ixsavo.module_base.LoginInfo
import com.ixsavo.module_base.UserInfo
import com.ixsavo.module_base.util.getUserInfo
import com.ixsavo.module_base.util.setUserInfo
import com.ixsavo.user.ui.MySettingActivity
import com.ixsavo.www.AppTest
import com.ixsavo.www.awaitMain
import com.ixsavo.www.awaitStartedActivity
import com.luck.picture.lib.config.Crop
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Account settings: the session's details, rename and a new avatar, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Looked up anew on each read; first throws if no account has userName "alice".
     */
    private val alice get() = backend.store.accounts.first { it.userName == "alice" }

    @After
    fun restoreAlice() {
        // Reset to the seeded values because the rename and avatar tests change this shared
        // record.
        alice.nickName = "Alice"
        alice.avatar = null
    }

    private fun openSignedIn(): MySettingActivity {
        val a = backend.store.signIn("alice", "alice123")
        // Stores the full user info parsed from the backend's JSON before the screen is built, so
        // its labels and rename dialog start from it.
        setUserInfo(LoginInfo(a.userId, a.token, Gson().fromJson(backend.store.userInfo(a), UserInfo::class.java)))
        return Robolectric.buildActivity(MySettingActivity::class.java).setup().get()
    }

    private fun MySettingActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun MySettingActivity.renameDialog(): Dialog {
        // The rename dialog opens from the user-name row and is read as the latest dialog.
        findViewById<android.view.View>(R.id.mUserName).performClick()
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun showsTheSessionAndARenameReachesTheBackend() {
        val page = openSignedIn()
        // The four labels come from the stored user info: name, account id 10001, phone and email.
        assertEquals("Alice", page.text(R.id.mUserNameTv))
        assertEquals("10001", page.text(R.id.mAccountTv))
        assertEquals("13800000001", page.text(R.id.mPhoneTv))
        assertEquals("alice@example.com", page.text(R.id.mEmailTv))

        val dialog = page.renameDialog()
        // The dialog opens prefilled with the current name.
        assertEquals("Alice", dialog.findViewById<EditText>(R.id.mName).text.toString())
        dialog.findViewById<EditText>(R.id.mName).setText("Alicia")
        dialog.findViewById<TextView>(R.id.mOk).performClick()

        awaitMain { page.text(R.id.mUserNameTv) == "Alicia" }
        // The rename must land both in the backend record and in the locally stored user info.
        assertEquals("Alicia", alice.nickName)
        assertEquals("Alicia", getUserInfo()?.userInfo?.nickName)
    }

    @Test
    fun renameRefusesEmptyOverlongAndSymbolNames() {
        val page = openSignedIn()
        val dialog = page.renameDialog()
        val name = dialog.findViewById<EditText>(R.id.mName)
        // Empty, blank, a symbol and an inner space are each refused: the dialog stays open and
        // the tip text turns text_red.
        for (bad in listOf("", "   ", "Al!ce", "Al ice")) {
            name.setText(bad)
            dialog.findViewById<TextView>(R.id.mOk).performClick()
            assertTrue(bad, dialog.isShowing)
            assertEquals(app.getColor(R.color.text_red), dialog.findViewById<TextView>(R.id.mTpis).currentTextColor)
        }
        name.setText("ABCDEFGHIJKLMN")
        // Typing 14 letters keeps only the first 12, so the field caps input at 12 characters.
        assertEquals("ABCDEFGHIJKL", name.text.toString())
        awaitMain { true }
        // After main-thread work has run, the backend name is still the seeded one: none of the
        // refused names was sent.
        assertEquals("Alice", alice.nickName)
    }

    /** Stands in for the picker's crop screen host: receives the crop result as PictureSelector's fragment does. */
    class CropHost : Fragment() {
        /**
         * Stays null until a successful crop result arrives.
         */
        var result: Intent? = null

        /**
         * Fragment's onActivityResult is deprecated, and the override carries the matching
         * annotation.
         */
        @Deprecated("as the library receives it")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // Any other request code or a cancelled result is ignored, so a set result means the
            // crop finished.
            if (requestCode == Crop.REQUEST_CROP && resultCode == Activity.RESULT_OK) result = data
        }
    }

    @Test
    fun aNewAvatarIsCroppedUploadedAndShown() {
        // Both read permissions are granted up front, covering older and newer Android versions,
        // so the picker opens without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        val page = openSignedIn()
        // the picker ignores a tap within 600 ms of the device's start (a double tap to it)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        page.findViewById<android.view.View>(R.id.mHead).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.album).performClick()
        val picker = awaitStartedActivity()
        // The album option starts an activity from the picture library's package.
        assertTrue(picker.component!!.className.startsWith("com.luck.picture.lib"))

        // The gallery lists no pictures on this host: the test picks one and runs the engines the
        // app gave the picker, as the library does, then hands the picker's result back.
        val picked = File(app.cacheDir, "picked.png").apply { ImageIO.write(BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", this) }
        // The selector config holds the engines the app registered; they are called here as the
        // library would call them.
        val config = SelectorProviders.getInstance().selectorConfig
        val host = CropHost()
        // commitNow attaches the fragment at once, before the crop engine is handed it.
        page.supportFragmentManager.beginTransaction().add(host, "crop").commitNow()
        val cut = File(app.cacheDir, "cut.jpg")
        config.cropFileEngine.onStartCrop(host, Uri.fromFile(picked), Uri.fromFile(cut), arrayListOf(), Crop.REQUEST_CROP)
        awaitMain { host.result != null }
        assertEquals(Uri.fromFile(cut), Crop.getOutput(host.result!!))
        // Equal width and height shows the crop is square.
        assertEquals(Crop.getOutputImageWidth(host.result!!), Crop.getOutputImageHeight(host.result!!))

        // "-" marks no answer yet; null is a real answer meaning no compressed file, so it cannot
        // serve as the marker.
        var compressed: String? = "-"
        config.compressFileEngine.onStartCompress(page, arrayListOf(Uri.fromFile(cut))) { _, path -> compressed = path }
        awaitMain { compressed != "-" }
        val media = LocalMedia().apply {
            path = picked.path; realPath = picked.path; mimeType = "image/png"
            cutPath = cut.path; isCut = true
            // isCompressed follows whether the engine returned a path.
            compressPath = compressed; isCompressed = compressed != null
        }
        // Hands the media back as the picker's RESULT_OK selection, in the extra the library
        // reads.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, arrayListOf(media)))

        // Waits until the backend has an avatar and the stored user info points at the same one.
        awaitMain { alice.avatar != null && getUserInfo()?.userInfo?.avatar == alice.avatar }
        // The stored file's key is the part of the avatar URL after "/files/".
        val stored = backend.store.files.getValue(alice.avatar!!.substringAfter("/files/"))
        // The upload must be the compressed file or, when compression gave no path, the cropped
        // one.
        assertArrayEquals(File(compressed ?: cut.path).readBytes(), stored.bytes)
        // The header image is set once the new avatar is known.
        awaitMain { page.findViewById<ImageView>(R.id.mHeadIv).drawable != null }
    }
}
