package com.ixsavo.module_base.util.gsonwrapper

import com.google.gson.Gson

/** Gson parsing that answers null for null, blank or malformed input instead of throwing. */
object GsonWrapper {
    private val gson = Gson()

    fun <T> fromJson(json: String?, clazz: Class<T>): T? {
        if (json.isNullOrBlank()) return null
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            null
        }
    }
}
