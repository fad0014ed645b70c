package com.ixsavo.module_base

import android.app.Application

/**
 * Starts the IoT SDK once the user has agreed to the privacy terms. The IoT stand-in needs no
 * set-up call, so this records that the SDK set-up has run (once per process).
 */
object SDKInitHelper {
    @Volatile
    var isInitialized = false
        private set

    fun init(app: Application) {
        if (isInitialized) return
        isInitialized = true
    }
}
