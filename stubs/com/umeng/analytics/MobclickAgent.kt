// Stand-in for Umeng's MobclickAgent (com.umeng.umsdk:common): keeps the events and errors it is
// given, in order, and logs them; nothing is sent anywhere.
package com.umeng.analytics

import android.content.Context
import android.util.Log
import com.umeng.umcrash.UMCrash

object MobclickAgent {
    enum class PageMode { AUTO }

    class Event(val id: String, val params: Map<String, Any?>)

    var pageMode: PageMode? = null
        private set

    /** Events in the order they were reported. */
    val events: MutableList<Event> = java.util.Collections.synchronizedList(ArrayList())

    /** Errors in the order they were reported. */
    val errors: MutableList<Throwable> = java.util.Collections.synchronizedList(ArrayList())

    @JvmStatic
    fun setPageCollectionMode(mode: PageMode) {
        pageMode = mode
    }

    @JvmStatic
    fun onEventObject(context: Context, eventId: String, params: Map<String, Any?>) {
        events.add(Event(eventId, HashMap(params)))
        Log.i("MobclickAgent", "event $eventId $params")
    }

    @JvmStatic
    fun reportError(context: Context, error: Throwable) {
        errors.add(error)
        val extra = UMCrash.callback?.onCallback().orEmpty()
        Log.e("MobclickAgent", "error report $extra", error)
    }
}
