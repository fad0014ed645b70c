package com.ixsavo.module_base

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Base Application: owns an app-wide ViewModelStore, so view models taken from
 * getAppViewModelProvider() live as long as the process, and starts activity tracking for Ktx.
 */
open class BaseApp : Application(), ViewModelStoreOwner {

    private val appViewModelStore = ViewModelStore()

    override val viewModelStore: ViewModelStore
        get() = appViewModelStore

    override fun onCreate() {
        super.onCreate()
        Ktx.init(this)
    }

    fun getAppViewModelProvider(): ViewModelProvider {
        return ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(this))
    }
}
