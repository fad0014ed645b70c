package com.ixsavo.module_base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixsavo.module_base.network.request.NetworkApi
import com.ixsavo.module_base.util.isDestroy
import com.ixsavo.module_base.util.setUserInfo
import com.ixsavo.module_base.view.OneTextDialog
import com.ixsavo.router.JumpUtils

/**
 * App context and the stack of started activities (tracked through the lifecycle callbacks that
 * BaseApp registers), and the single "log in again" dialog shown over the top activity.
 */
object Ktx {
    lateinit var app: Application
        private set

    private val activities = ArrayList<Activity>()

    private var loginDialog: OneTextDialog? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    fun init(application: Application) {
        app = application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                // The resumed activity becomes the top one.
                activities.remove(activity)
                activities.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    /** The activity in front; throws when no activity is alive. */
    fun getTopActivity(): Activity = activities.last()

    /**
     * Shows one "log in again" dialog over the top activity (from any thread). Confirming clears
     * the session, closes every screen through LOGOUT_SUCCESS and opens the login screen.
     */
    fun toLoginDialog(msg: String) {
        mainHandler.post {
            if (loginDialog?.isShowing == true) return@post
            val activity = activities.lastOrNull { !isDestroy(it) } ?: return@post
            loginDialog = OneTextDialog.Builder(activity)
                .message(msg)
                .yes(activity.getString(R.string.resource_59d75435cbdae61cf2a55de7fdb8ea6a))
                .setPositiveButton { dialog, _ ->
                    dialog.dismiss()
                    loginDialog = null
                    NetworkApi.INSTANCE.cookieJar.clear()
                    setUserInfo(null)
                    JumpUtils.JumpActivity(activity, "/User/LoginFragment")
                    LiveEventBus.get("LOGOUT_SUCCESS", Boolean::class.java).post(true)
                }
                .build()
            loginDialog?.setCancelable(false)
            loginDialog?.show()
        }
    }

    fun dismissToLoginDialog() {
        mainHandler.post {
            loginDialog?.dismiss()
            loginDialog = null
        }
    }
}

fun getTopActivity(): Activity = Ktx.getTopActivity()

val topActivity: Activity
    @JvmName("topActivityValue") get() = Ktx.getTopActivity()

fun getAppContext(): Context = Ktx.app

val appContext: Context
    @JvmName("appContextValue") get() = Ktx.app
