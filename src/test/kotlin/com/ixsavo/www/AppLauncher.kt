package com.ixsavo.www

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.webkit.WebView
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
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
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.util.ReflectionHelpers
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
 * The phone has a media store with the user's pictures and videos, a camera app and a network that can go away;
 * when the app ends its process, the start command ends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class AppLauncher {

    private class Entry(val controller: ActivityController<out Activity>, val caller: Entry?, val requestCode: Int)

    private val stack = ArrayList<Entry>()
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private var toasts = 0
    private var started = false
    private lateinit var gallery: PhoneMediaStore
    private val shots = ArrayList<Uri>()
    private var offline: NetworkInfo? = null

    @Test
    fun run() {
        BackendServer.start()
        val pm = app.packageManager
        val requested = pm.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        shadowOf(app).grantPermissions(*(requested ?: emptyArray()))
        gallery = Robolectric.buildContentProvider(PhoneMediaStore::class.java).create(MediaStore.AUTHORITY).get()
        for (action in listOf(MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE)) {
            shadowOf(pm).addResolveInfoForIntent(Intent(action), ResolveInfo().apply {
                activityInfo = ActivityInfo().apply { packageName = "com.android.camera"; name = "Camera" }
            })
        }
        // The app ending its own process (exitProcess) ends the start command, as the process ends on a phone.
        Runtime.getRuntime().addShutdownHook(Thread {
            println("== (app closed: its process ended)")
            System.out.flush()
        })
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
            "back" -> key(KeyEvent.KEYCODE_BACK)
            "tap" -> find(arg)?.let { tap(it) } ?: println("no view: $arg")
            "type" -> type(arg)
            "photo" -> if (File(arg).isFile) shots.add(gallery.add(File(arg))).also { println("photo: ${shots.last()}") } else println("no file: $arg")
            "network" -> network(arg != "off")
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
            if (next.action == MediaStore.ACTION_IMAGE_CAPTURE || next.action == MediaStore.ACTION_VIDEO_CAPTURE) camera(next, entry, requestCode)
            else if (next.component == null) println("no app for: $next")
            else start(next, entry.takeIf { requestCode >= 0 }, requestCode)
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
                result(caller, entry.requestCode, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
            }
            if (wasTop) stack.lastOrNull()?.controller?.restart()?.resume()
        }
        return changed
    }

    private fun result(caller: Entry, requestCode: Int, resultCode: Int, data: Intent?) {
        val m = Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
        m.isAccessible = true
        m.invoke(caller.controller.get(), requestCode, resultCode, data)
    }

    /** The phone's camera app: it takes the last picture (or video) that `photo` gave the phone, else is cancelled. */
    private fun camera(intent: Intent, caller: Entry?, requestCode: Int) {
        val video = intent.action == MediaStore.ACTION_VIDEO_CAPTURE
        val shot = shots.lastOrNull { (it.pathSegments[1] == "video") == video }
        val out = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)
        if (shot != null && out != null) app.contentResolver.openOutputStream(out)!!.use { o ->
            app.contentResolver.openInputStream(shot)!!.use { it.copyTo(o) }
        }
        println(if (shot != null) "camera: took $shot" else "camera: no photo to take, cancelled")
        if (caller != null && requestCode >= 0) {
            result(caller, requestCode, if (shot != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, shot?.let { Intent().setData(out ?: it) })
        }
    }

    /** The phone's network goes away (the phone reports no connection) or comes back. */
    private fun network(on: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        if (on == (offline == null)) return
        if (on) shadowOf(cm).setActiveNetworkInfo(offline).also { offline = null }
        else {
            offline = cm.activeNetworkInfo
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                offline!!.type, 0, false, NetworkInfo.State.DISCONNECTED))
        }
        val network = cm.allNetworks.firstOrNull() ?: return
        shadowOf(cm).networkCallbacks.forEach { if (on) it.onAvailable(network) else it.onLost(network) }
    }

    /** A key press (down and up) on the top window that takes keys: a pop-up or dialog over the screen, else the screen. */
    private fun key(code: Int) {
        val window = windows().lastOrNull { (it.layoutParams as? WindowManager.LayoutParams)?.let { p ->
            p.flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0 } ?: true } ?: return
        val now = SystemClock.uptimeMillis()
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) window.dispatchKeyEvent(KeyEvent(now, now, action, code, 0))
    }

    /** The top activity's windows, bottom to top: its own, then its dialogs and pop-up windows in the order shown. */
    private fun windows(): List<View> {
        val activity = top() ?: return emptyList()
        val decor = activity.window.decorView
        val roots = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").toList()
        return listOf(decor) + roots.filter { it !== decor && it.isShown && activityOf(it.context) === activity }
    }

    private fun activityOf(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }

    /** The view's id name: the app's ids, and the platform's (android.R.id) ones. */
    private fun idName(v: View): String? = if (v.id == View.NO_ID || (v.id ushr 24 != 0x7f && v.id ushr 24 != 0x01)) null else try {
        v.resources.getResourceEntryName(v.id)
    } catch (e: Exception) {
        null
    }

    private fun visit(v: View, out: MutableList<View>) {
        if (!v.isShown || !v.getGlobalVisibleRect(Rect()) && v !is WebView) return // a web view is as tall as its page
        out.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) visit(v.getChildAt(i), out)
    }

    /**
     * The topmost visible view whose id name, text, content description or (a text field's) hint is [key]; with
     * " #n" after the key, the n-th such view of that window (e.g. `ivPicture #2`, the second picture of a grid).
     */
    private fun find(key: String): View? {
        val nth = Regex("(.*) #(\\d+)").matchEntire(key)
        val name = nth?.groupValues?.get(1) ?: key
        val index = nth?.groupValues?.get(2)?.toInt()?.minus(1) ?: 0
        for (root in windows().asReversed()) {
            val views = ArrayList<View>().also { visit(root, it) }
            views.filter { idName(it) == name }.getOrNull(index)?.let { return it }
            views.filter { it is TextView && it.text?.toString()?.trim() == name }.getOrNull(index)?.let { return it }
            views.filter { it.contentDescription?.toString() == name }.getOrNull(index)?.let { return it }
            views.filter { it is EditText && it.text.isNullOrEmpty() && it.hint?.toString() == name }.getOrNull(index)?.let { return it }
        }
        return null
    }

    /** Types into the field named by the first words of [arg] (its id name or hint, which may have spaces): the rest. */
    private fun type(arg: String) {
        val words = arg.split(" ")
        for (n in 1 until maxOf(words.size, 2)) {
            val field = find(words.take(n).joinToString(" ")) as? EditText ?: continue
            field.requestFocus()
            field.setText(words.drop(n).joinToString(" "))
            return
        }
        println("no text field: $arg")
    }

    /**
     * A finger's swipe: the topmost visible list or scroll view that can move that way moves its content on (left, up)
     * or back (right, down) by its own width or height. On a screen with a bottom sheet, up and down drag the sheet
     * open or closed; inside the open sheet they scroll its content first.
     */
    private fun swipe(forward: Boolean, vertical: Boolean) {
        val views = windows().lastOrNull()?.let { root -> ArrayList<View>().also { visit(root, it) } } ?: return
        val sign = if (forward) 1 else -1
        val scrolls = { v: View -> (v is RecyclerView || v is ScrollView || v is NestedScrollView || v is HorizontalScrollView) &&
            (if (vertical) v.canScrollVertically(sign) else v.canScrollHorizontally(sign)) }
        val scroll = { v: View -> if (vertical) v.scrollBy(0, sign * v.height) else v.scrollBy(sign * v.width, 0) }
        val sheetView = windows().flatMap { root -> ArrayList<View>().also { visit(root, it) } }.lastOrNull { ((it.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior is BottomSheetBehavior<*>) }
        if (vertical && sheetView != null) {
            val sheet = BottomSheetBehavior.from(sheetView)
            val content = ArrayList<View>().also { visit(sheetView, it) }.lastOrNull(scrolls)
            if (sheet.state == BottomSheetBehavior.STATE_EXPANDED && content != null) scroll(content)
            else sheet.state = if (forward) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
            return
        }
        views.lastOrNull(scrolls)?.let(scroll)
    }

    private fun tap(view: View) {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        if (!(v ?: view).isEnabled) return // a disabled view takes the touch and does nothing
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
            if (root !== activity?.window?.decorView) println(if (root.javaClass.enclosingClass == PopupWindow::class.java) "-- pop-up" else "-- dialog")
            val views = ArrayList<View>().also { visit(root, it) }
            for (v in views) {
                val id = idName(v)
                val text = (v as? TextView)?.text?.toString()?.replace("\n", " ")
                val hint = (v as? EditText)?.hint?.toString()
                val page = (v as? WebView)?.let { shadowOf(it) }?.let { w ->
                    w.lastLoadedUrl?.let { "loaded:\"$it\"" } ?: "loaded: inline HTML".takeIf { w.lastLoadDataWithBaseURL != null || w.lastLoadData != null }
                }
                if (id == null && text.isNullOrEmpty() && page == null && hint.isNullOrEmpty()) continue
                val parts = listOfNotNull(v.javaClass.simpleName, id, text?.takeIf { it.isNotEmpty() }?.let { "\"$it\"" },
                    hint?.takeIf { text.isNullOrEmpty() }?.let { "hint:\"$it\"" }, page, "[selected]".takeIf { v.isSelected },
                    "[disabled]".takeIf { !v.isEnabled && (v.isClickable || v.hasOnClickListeners() || v is EditText) })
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
            System.out.flush()
            Runtime.getRuntime().halt(if (result.wasSuccessful()) 0 else 1) // an exit of the JVM's own is the app's
        }
    }
}
