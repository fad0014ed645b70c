// Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor (com.github.franmontiel, not
// served): keeps each cookie in the SharedPreferences "CookiePersistence", stored as its
// Set-Cookie text under its scheme, domain, path and name.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import okhttp3.Cookie
import okhttp3.HttpUrl

class SharedPrefsCookiePersistor(context: Context) {
    private val prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    fun loadAll(): List<Cookie> = prefs.all.mapNotNull { (key, value) ->
        val url = HttpUrl.parse(key.substringBefore('|')) ?: return@mapNotNull null
        Cookie.parse(url, value as? String ?: return@mapNotNull null)
    }

    fun saveAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        cookies.forEach { editor.putString(keyOf(it), it.toString()) }
        editor.apply()
    }

    fun removeAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        cookies.forEach { editor.remove(keyOf(it)) }
        editor.apply()
    }

    fun clear() {
        prefs.edit().clear().apply()
    }

    private fun keyOf(cookie: Cookie) =
        (if (cookie.secure()) "https" else "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name()
}
