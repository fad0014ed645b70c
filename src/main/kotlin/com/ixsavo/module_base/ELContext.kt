package com.ixsavo.module_base

import android.content.Context

/**
 * Holder of the application context, set once by AppRobot at start-up. Callers read it both as
 * `ELContext.context` and as `ELContext.getContext()`, so the property's JVM getter is renamed.
 */
object ELContext {
    @get:JvmName("context")
    lateinit var context: Context

    fun getContext(): Context = context
}
