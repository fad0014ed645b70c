// Stand-in for PersistentCookieJar (com.github.franmontiel, not served): an OkHttp CookieJar that
// keeps every cookie in memory and the persistent ones (those with an expiry) in SharedPreferences.
package com.franmontiel.persistentcookiejar

import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class PersistentCookieJar(
    private val cache: SetCookieCache,
    private val persistor: SharedPrefsCookiePersistor,
) : CookieJar {

    init {
        cache.addAll(persistor.loadAll())
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cache.addAll(cookies)
        persistor.saveAll(cookies.filter { it.persistent() })
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        val (expired, live) = cache.snapshot().partition { it.expiresAt() < now }
        cache.removeAll(expired)
        persistor.removeAll(expired)
        return live.filter { it.matches(url) }
    }

    @Synchronized
    fun clear() {
        cache.clear()
        persistor.clear()
    }
}
