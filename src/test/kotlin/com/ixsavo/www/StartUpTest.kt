/*
 * Checks that app start-up has finished under Robolectric: the application is AppRobot, MMKV holds
 * a start time, Hawk holds the region and the view model exists. It then checks that the welcome
 * screen shows its logo.
 */
package com.ixsavo.www

import android.view.View
import com.orhanobut.hawk.Hawk
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartUpTest : AppTest() {

    @Test
    fun startUpRunsWholeAndTheWelcomeScreenShows() {
        assertTrue(RuntimeEnvironment.getApplication() is AppRobot)
        assertNotNull(MMKV.mmkvWithID("app").decodeString("app_start_time", null))
        assertEquals("CN", Hawk.get<String>("REGION"))
        assertNotNull(AppRobot.appViewModelInstance)

        // setup() runs create, start and resume, so the layout exists before the logo is looked
        // up.
        val welcome = Robolectric.buildActivity(WelComeActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, welcome.findViewById<View>(R.id.logo).visibility)
    }
}
