package com.ixsavo.module_base.network.request

import android.app.Activity
import com.ixsavo.module_base.util.isDestroy
import java.lang.ref.WeakReference

/**
 * Routes an error code and message (from any thread) to the latest registered listener that is
 * still alive: screens register when created and drop out when destroyed.
 */
object ErrorNotice {

    interface ErrorListener {
        fun onNotify(code: Int, msg: String)
    }

    private val listeners = ArrayList<WeakReference<ErrorListener>>()

    @Synchronized
    fun reg(listener: ErrorListener) {
        listeners.removeAll { it.get() == null || it.get() === listener }
        listeners.add(WeakReference(listener))
    }

    fun notifyError(code: Int, msg: String) {
        val target = synchronized(this) {
            listeners.asReversed().mapNotNull { it.get() }
                .firstOrNull { it !is Activity || !isDestroy(it) }
        }
        target?.onNotify(code, msg)
    }
}
