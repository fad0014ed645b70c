/*
 * Drives the login screen and the welcome screen under Robolectric and checks where each one
 * leads. signIn builds and sets up a LoginActivity, fills the account and password fields, clicks
 * the login button and returns the activity so a test can check whether it is finishing. Each test
 * then checks one outcome: the next started activity, the latest toast, or the session read back
 * with getUserInfo.
 */
package com.ixsavo.user

import android.widget.EditText
import com.ixsavo.module_base.LoginInfo
import com.ixsavo.module_base.UserInfo
import com.ixsavo.module_base.util.getUserInfo
import com.ixsavo.module_base.util.setUserInfo
import com.ixsavo.user.ui.LoginActivity
import com.ixsavo.www.MainActivity
import com.ixsavo.www.WelComeActivity
import com.ixsavo.www.AppTest
import com.ixsavo.www.awaitMain
import com.ixsavo.www.awaitStartedActivity
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTest() {
    private fun signIn(account: String, password: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.mAccount).setText(account)
        login.findViewById<EditText>(R.id.mPassword).setText(password)
        login.findViewById<android.view.View>(R.id.mLogin).performClick()
        return login
    }

    @Test
    fun goodLoginStoresTheSessionAndOpensMain() {
        val login = signIn("alice", "alice123")
        val next = awaitStartedActivity()

        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The stored session carries the nickname that belongs to this account, "Alice".
        assertEquals("Alice", getUserInfo()?.userInfo?.nickName)
        assertTrue(login.isFinishing)
    }

    @Test
    fun wrongPasswordShowsTheBackendsMessageAndStays() {
        val login = signIn("alice", "nope")
        // Waits until any toast has been shown before reading it. No session may be stored, and
        // the login page must stay open.
        awaitMain { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast())
        assertNull(getUserInfo())
        assertFalse(login.isFinishing)
    }

    @Test
    fun aStoredSessionGoesStraightToMain() {
        // The welcome screen finds both the agreement flag and a stored session, so it must start
        // MainActivity directly.
        Hawk.put("USER_PRIVACY_AGREEMENT", 1)
        setUserInfo(LoginInfo("10001", "token", UserInfo(nickName = "Alice")))
        Robolectric.buildActivity(WelComeActivity::class.java).setup()

        assertEquals(MainActivity::class.java.name, awaitStartedActivity().component!!.className)
    }
}
