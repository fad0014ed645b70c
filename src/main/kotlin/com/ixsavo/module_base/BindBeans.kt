package com.ixsavo.module_base

/** The robot a bind gave the account: its category and IoT id. */
data class BindOkBean(val categoryKey: String? = null, val iotId: String? = null)

/** The provisioned robot whose token is fetched, with the fetch's timeout and interval (ms). */
data class DeviceInfo1(val deviceName: String?, val productKey: String?, val timeout: Int, val interval: Int)
