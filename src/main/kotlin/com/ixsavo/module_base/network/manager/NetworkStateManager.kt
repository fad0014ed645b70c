package com.ixsavo.module_base.network.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import com.ixsavo.module_base.callback.livedata.event.EventLiveData
import com.ixsavo.module_base.getAppContext
import com.ixsavo.module_base.util.isNetworkAvailable

/** Network state: isSuccess is true when a network is connected. */
data class NetState(val isSuccess: Boolean = true)

/**
 * Watches connectivity and posts a NetState to mNetworkStateCallback each time the device goes
 * online or offline (not for the state found at start).
 */
class NetworkStateManager private constructor() {

    val mNetworkStateCallback = EventLiveData<NetState>()

    private var connected = isNetworkAvailable(getAppContext())
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        val cm = getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = update()
            override fun onLost(network: Network) = update()
        })
    }

    private fun update() {
        mainHandler.post {
            val now = isNetworkAvailable(getAppContext())
            if (now != connected) {
                connected = now
                mNetworkStateCallback.value = NetState(now)
            }
        }
    }

    companion object {
        val instance: NetworkStateManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetworkStateManager() }
    }
}
