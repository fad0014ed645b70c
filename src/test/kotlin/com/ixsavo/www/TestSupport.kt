package com.ixsavo.www

import android.content.Intent
import android.content.pm.ActivityInfo
import backend.BackendServer
import com.ixsavo.module_base.util.userInfo
import org.junit.Assert.assertEquals
import org.junit.Before
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds; background work (network, timers) gets real time meanwhile. */
fun awaitMain(timeoutMs: Long = 20_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** The next activity the app starts, waiting for it. */
fun awaitStartedActivity(timeoutMs: Long = 20_000): Intent {
    var started: Intent? = null
    awaitMain(timeoutMs) { started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; started != null }
    return started!!
}

/** The app went home: to the main screen, which comes to the front over the screens above it (singleTask). */
fun assertWentHome() {
    val home = awaitStartedActivity().component!!
    assertEquals(MainActivity::class.java.name, home.className)
    assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, RuntimeEnvironment.getApplication().packageManager.getActivityInfo(home, 0).launchMode)
}

/** A test of the app: each starts as a new app process would (no session in memory), with the backend stand-in up. */
abstract class AppTest {
    @Before
    fun newProcess() {
        backend
        userInfo = null
    }

    companion object {
        val backend: BackendServer by lazy { BackendServer.start() }
    }
}
