// Stand-in for PersistentCookieJar's SetCookieCache (com.github.franmontiel, not served): the
// cookies in memory, one per name, domain, path, secure and host-only, a newer one replacing an older.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

class SetCookieCache {
    private val cookies = LinkedHashMap<String, Cookie>()

    @Synchronized
    fun addAll(newCookies: Collection<Cookie>) {
        for (cookie in newCookies) {
            val key = keyOf(cookie)
            cookies.remove(key)
            cookies[key] = cookie
        }
    }

    @Synchronized
    fun snapshot(): List<Cookie> = ArrayList(cookies.values)

    @Synchronized
    fun removeAll(old: Collection<Cookie>) {
        old.forEach { cookies.remove(keyOf(it)) }
    }

    @Synchronized
    fun clear() = cookies.clear()

    companion object {
        fun keyOf(cookie: Cookie) =
            "${cookie.name()}|${cookie.domain()}|${cookie.path()}|${cookie.secure()}|${cookie.hostOnly()}"
    }
}
