package com.ixsavo.module_base.alapi

/**
 * The app's IoT devices by iotId: one IPCDevice per iotId, made on first use.
 */
class IPCManager private constructor() {
    private val devices = HashMap<String, IPCDevice>()

    @Synchronized
    fun getDevice(iotId: String?): IPCDevice = devices.getOrPut(iotId ?: "") { IPCDevice(iotId ?: "") }

    companion object {
        private val instance = IPCManager()

        @JvmStatic
        fun getInstance(): IPCManager = instance
    }
}
