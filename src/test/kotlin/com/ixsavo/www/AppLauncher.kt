package com.ixsavo.www

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

/**
 * The start command's host: runs the app as a phone would (the manifest's application, then its launcher
 * activity), with the backend stand-in on 127.0.0.1, and reads one user action a line from standard input.
 * Activities that the app starts are created and shown; back and finish return to the one below, with results.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class AppLauncher {

    private class Entry(val controller: ActivityController<out Activity>, val caller: Entry?, val requestCode: Int)

    private val stack = ArrayList<Entry>()
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private var toasts = 0
    private var started = false

    @Test
    fun run() {
        BackendServer.start()
        val pm = app.packageManager
        val requested = pm.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        shadowOf(app).grantPermissions(*(requested ?: emptyArray()))
        // Actions come from a reader thread and run on the main thread: from the loop below, or from the app's own
        // main loop once the app runs one (its crash guard calls Looper.loop() on the main thread, as on a phone).
        val main = Handler(Looper.getMainLooper())
        Thread {
            onMain(main) { launch() }
            val input = BufferedReader(InputStreamReader(System.`in`))
            while (true) {
                val line = input.readLine()?.trim() ?: break
                if (line == "quit") break
                if (line.isNotEmpty()) onMain(main) { perform(line) }
            }
            quit()
        }.start()
        while (true) {
            tasks.poll(20, TimeUnit.MILLISECONDS)?.run() ?: shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private val tasks = LinkedBlockingQueue<Runnable>()

    private fun inAppMainLoop(main: Handler) =
        main.looper.thread.stackTrace.any { it.className == "android.os.Looper" && it.methodName == "loop" }

    private fun onMain(main: Handler, block: () -> Unit) {
        val loopBefore = inAppMainLoop(main)
        val done = Semaphore(0)
        tasks.add(Runnable {
            try {
                block()
            } catch (e: Throwable) {
                println("error: $e")
                e.printStackTrace(System.out)
            } finally {
                done.release()
            }
        })
        main.post { tasks.poll()?.run() }
        // An action that started the app's own main loop never returns; the next ones run inside that loop.
        while (!done.tryAcquire(200, TimeUnit.MILLISECONDS)) {
            if (!loopBefore && inAppMainLoop(main)) break
        }
    }

    private fun perform(line: String) {
        val (cmd, arg) = line.split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        when (cmd) {
            "launch" -> launch()
            "open" -> ARouter.getInstance().build(arg).navigation(top())
            "back" -> dialogs().lastOrNull()?.onBackPressed() ?: top()?.onBackPressed() // a shown dialog takes it first
            "tap" -> find(arg)?.let { tap(it) } ?: println("no view: $arg")
            "type" -> {
                val (id, text) = arg.split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                (find(id) as? EditText)?.setText(text) ?: println("no text field: $id")
            }
            "wait" -> settle(arg.toLong())
            "swipe" -> swipe(arg == "left" || arg == "up", arg == "up" || arg == "down")
            "wifi" -> joinWifi(arg)
            "shot" -> shot(arg)
            "show" -> {}
            else -> println("unknown action: $cmd")
        }
        if (cmd != "launch") {
            settle(0)
            show()
        }
    }

    private fun quit(): Nothing {
        System.out.flush()
        Runtime.getRuntime().halt(0)
        throw IllegalStateException()
    }

    private fun top(): Activity? = stack.lastOrNull()?.controller?.get()

    private fun launch() {
        if (stack.isNotEmpty()) {
            // Opened from its icon while running: the task comes to the front as it was.
            show()
            return
        }
        // The app was closed: a new process starts, with what the app stored kept.
        if (started) app.onCreate()
        started = true
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, null, -1)
        settle(0)
        show()
    }

    private fun start(intent: Intent, caller: Entry?, requestCode: Int) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).controller.pause().stop().destroy()
        } else if ((intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 || singleTask(intent)) && stack.any { it.controller.get().javaClass == cls }) {
            while (stack.last().controller.get().javaClass != cls) stack.removeAt(stack.size - 1).controller.pause().stop().destroy()
            stack.last().controller.newIntent(intent).restart().resume()
            return
        }
        val below = stack.lastOrNull()
        below?.controller?.pause()
        val controller = Robolectric.buildActivity(cls, intent).setup()
        below?.controller?.stop()
        stack.add(Entry(controller, caller, requestCode))
    }

    /** A singleTask activity that runs already comes to the front, and the ones above it close. */
    private fun singleTask(intent: Intent) =
        app.packageManager.getActivityInfo(intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK

    /** Runs the main looper and background work until the app is quiet; [ms] more of the clock passes first. */
    private fun settle(ms: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        if (ms > 0) {
            var left = ms
            while (left > 0) {
                val step = minOf(left, 100L)
                Thread.sleep(step)
                looper.idleFor(Duration.ofMillis(step))
                handleActivities()
                left -= step
            }
        }
        var quiet = 0
        var rounds = 0
        while (quiet < 4 && rounds++ < 60) {
            looper.idle()
            quiet = if (handleActivities()) 0 else quiet + 1
            Thread.sleep(50)
        }
    }

    /** Starts what the app asked for and closes what finished; true when anything changed. */
    private fun handleActivities(): Boolean {
        var changed = false
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            // Every start is also recorded with its request code (-1 for a plain start) by the activity that made it.
            val entry = stack.lastOrNull()
            val forResult = entry?.let { shadowOf(it.controller.get()).nextStartedActivityForResult }
            val requestCode = if (forResult != null && forResult.intent.filterEquals(next)) forResult.requestCode else -1
            start(next, entry.takeIf { requestCode >= 0 }, requestCode)
            changed = true
        }
        for (entry in stack.toList().asReversed()) {
            val activity = entry.controller.get()
            if (!activity.isFinishing) continue
            val wasTop = stack.last() === entry
            entry.controller.pause().stop().destroy()
            stack.remove(entry)
            changed = true
            val caller = entry.caller
            if (caller != null && entry.requestCode >= 0 && stack.contains(caller)) {
                val shadow = shadowOf(activity)
                val m = Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
                m.isAccessible = true
                m.invoke(caller.controller.get(), entry.requestCode, shadow.resultCode, shadow.resultIntent)
            }
            if (wasTop) stack.lastOrNull()?.controller?.restart()?.resume()
        }
        return changed
    }

    private fun windows(): List<View> {
        val roots = ArrayList<View>()
        top()?.window?.decorView?.let { roots.add(it) }
        dialogs().forEach { d: Dialog -> d.window?.decorView?.let { roots.add(it) } }
        return roots
    }

    private fun dialogs() = ShadowDialog.getShownDialogs().filter { it.isShowing && (it.ownerActivity == null || it.ownerActivity === top()) }

    private fun idName(v: View): String? = if (v.id == View.NO_ID || v.id ushr 24 != 0x7f) null else try {
        v.resources.getResourceEntryName(v.id)
    } catch (e: Exception) {
        null
    }

    private fun visit(v: View, out: MutableList<View>) {
        if (!v.isShown || !v.getGlobalVisibleRect(Rect())) return
        out.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) visit(v.getChildAt(i), out)
    }

    /** The topmost visible view whose id name or text is [key]. */
    private fun find(key: String): View? {
        for (root in windows().asReversed()) {
            val views = ArrayList<View>().also { visit(root, it) }
            views.firstOrNull { idName(it) == key }?.let { return it }
            views.firstOrNull { it is TextView && it.text?.toString()?.trim() == key }?.let { return it }
            views.firstOrNull { it.contentDescription?.toString() == key }?.let { return it }
        }
        return null
    }

    /**
     * Moves the topmost visible list on by its own width or height (forward: to the next items); up and down on a
     * screen with a bottom sheet drag the sheet open or closed instead.
     */
    private fun swipe(forward: Boolean, vertical: Boolean) {
        val views = windows().lastOrNull()?.let { root -> ArrayList<View>().also { visit(root, it) } } ?: return
        val sheet = windows().flatMap { root -> ArrayList<View>().also { visit(root, it) } }.mapNotNull { ((it.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>) }.lastOrNull()
        if (vertical && sheet != null) {
            sheet.state = if (forward) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
            return
        }
        val list = views.filterIsInstance<RecyclerView>().lastOrNull { it.layoutManager is LinearLayoutManager } ?: return
        val sign = if (forward) 1 else -1
        if ((list.layoutManager as LinearLayoutManager).orientation == RecyclerView.HORIZONTAL) list.scrollBy(sign * list.width, 0)
        else list.scrollBy(0, sign * list.height)
    }

    private fun tap(view: View) {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        if (v == null) press(view)
        (v ?: view).performClick()
    }

    /** A finger down and up on a view that takes no clicks (e.g. a pad that acts while it is pressed). */
    private fun press(view: View) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        val now = SystemClock.uptimeMillis()
        MotionEvent.obtain(now, now, it, view.width / 2f, view.height / 2f, 0).apply { view.dispatchTouchEvent(this); recycle() }
    }

    private fun joinWifi(ssid: String) {
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(ssid)
        shadowOf(info).setBSSID(ssid)
        shadowOf(wifi).setConnectionInfo(info)
        wifi.setWifiEnabled(true)
    }

    private fun shot(file: String) {
        val decor = windows().lastOrNull() ?: return
        val bitmap = Bitmap.createBitmap(maxOf(decor.width, 1), maxOf(decor.height, 1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File(file).absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved $file")
    }

    private fun show() {
        val activity = top()
        println("== ${activity?.javaClass?.name ?: "(app closed)"}")
        val shown = ShadowToast.shownToastCount()
        if (shown > toasts) {
            ShadowToast.getLatestToast()?.let { println("toast: ${ShadowToast.getTextOfLatestToast()}") }
            toasts = shown
        }
        for (root in windows()) {
            if (root !== activity?.window?.decorView) println("-- dialog")
            val views = ArrayList<View>().also { visit(root, it) }
            for (v in views) {
                val id = idName(v)
                val text = (v as? TextView)?.text?.toString()?.replace("\n", " ")
                val hint = (v as? EditText)?.hint?.toString()
                if (id == null && text.isNullOrEmpty()) continue
                val parts = listOfNotNull(v.javaClass.simpleName, id, text?.takeIf { it.isNotEmpty() }?.let { "\"$it\"" },
                    hint?.takeIf { text.isNullOrEmpty() }?.let { "hint:\"$it\"" }, "[selected]".takeIf { v.isSelected })
                println("  " + parts.joinToString(" "))
            }
        }
        println("==")
        System.out.flush()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(AppLauncher::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
