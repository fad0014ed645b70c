package com.ixsavo.module_base.alapi.bean

/** A service call on a robot: the service identifier and its arguments. */
class InvokeServiceRequest {
    var iotId: String? = null
    var identifier: String? = null
    var args: Map<String, Any?>? = null
        @JvmName("assignArgs") set

    fun setArgs(args: Map<String, Any?>?) {
        this.args = args
    }
}
