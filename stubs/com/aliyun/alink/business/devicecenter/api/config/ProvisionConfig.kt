// Stand-in for the Aliyun device-center SDK's provisioning configuration (not served): the
// prefixes of the robots' own access points that provisioning looks for.
package com.aliyun.alink.business.devicecenter.api.config

class ProvisionConfigParams {
    var deviceApPrefixList: MutableList<String> = ArrayList()
    var ignoreSoftAPRecoverWiFi = false
    var enableGlobalCloudToken = false
}

object ProvisionConfigCenter {
    var configuration = ProvisionConfigParams()
        private set

    fun getInstance() = this

    fun setProvisionConfiguration(params: ProvisionConfigParams) {
        configuration = params
    }
}
