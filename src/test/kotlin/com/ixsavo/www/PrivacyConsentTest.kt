/*
 * Checks the privacy consent dialog that WelComeActivity shows when no consent is stored. Agreeing
 * stores consent and starts LoginActivity, Exit finishes without storing it, and the privacy link
 * opens LoadWebViewActivity on a page whose URL contains "Privacy". With consent already stored,
 * the dialog stays hidden and the application's onCreate sets up the SDKs.
 */
package com.ixsavo.www

import android.app.Dialog
import android.widget.TextView
import com.ixsavo.module_base.isAgreePrivacy
import com.ixsavo.user.ui.LoadWebViewActivity
import com.ixsavo.user.ui.LoginActivity
import com.orhanobut.hawk.Hawk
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

@RunWith(RobolectricTestRunner::class)
class PrivacyConsentTest : AppTest() {

    /**
     * Builds the welcome screen with nothing stored, takes the latest dialog and requires it to be
     * showing before returning both.
     */
    private fun firstStart(): Pair<WelComeActivity, Dialog> {
        val welcome = Robolectric.buildActivity(WelComeActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        return welcome to dialog
    }

    @Test
    fun agreeIsRememberedAndMovesOnToLogin() {
        val (welcome, dialog) = firstStart()
        dialog.findViewById<TextView>(R.id.mOk).performClick()

        assertFalse(dialog.isShowing)
        assertTrue(isAgreePrivacy())
        assertEquals(LoginActivity::class.java.name, awaitStartedActivity().component!!.className)
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun withConsentStoredNoDialogShows() {
        // Stores the consent value under the key the app reads, so the welcome screen skips the
        // dialog.
        Hawk.put("USER_PRIVACY_AGREEMENT", 1)
        Robolectric.buildActivity(WelComeActivity::class.java).setup()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun aProcessStartedWithConsentStoredSetsUpTheSdks() {
        Hawk.put("USER_PRIVACY_AGREEMENT", 1)
        assertFalse(Hawk.contains("crash_time"))
        // Running the application's onCreate again repeats its startup, this time with consent
        // present.
        RuntimeEnvironment.getApplication().onCreate()
        // initAli ran: its crash guard records its start (the guard's main loop is not run here).
        assertTrue(Hawk.contains("crash_time"))
    }

    @Test
    fun exitClosesTheApp() {
        val (welcome, dialog) = firstStart()
        dialog.findViewById<TextView>(R.id.mEixt).performClick()
        assertTrue(welcome.isFinishing)
        assertFalse(isAgreePrivacy())
    }

    @Test
    fun privacyLinkOpensTheWebPage() {
        val (_, dialog) = firstStart()
        dialog.findViewById<TextView>(R.id.mPrivacy).performClick()
        val intent = awaitStartedActivity()
        assertEquals(LoadWebViewActivity::class.java.name, intent.component!!.className)

        // The started intent is passed in, so the page gets the extras the link put on it.
        val page = Robolectric.buildActivity(LoadWebViewActivity::class.java, intent).setup().get()
        val title = page.getString(R.string.resource_285b5d5fb909488b808d3edf569e3884)
        assertEquals(title, page.findViewById<TextView>(R.id.mTitleTv).text.toString())
        val web = page.findViewById<android.webkit.WebView>(R.id.mWebView)
        assertTrue(shadowOf(web).lastLoadedUrl.contains("Privacy"))
    }
}
