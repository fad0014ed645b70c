/*
 * IoTCallback for the binding-list request. A transport failure or a non-200 reply becomes a
 * failed ListDataUiState, and a 200 reply's body is parsed with Gson into DeviceBinded items.
 * Results go out through postValue, so this callback may run off the main thread.
 */
package com.ixsavo.user.ui.viewmodel.request

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.network.stateCallback.ListDataUiState

/** The reply to /uc/listBindingByAccount: the page's bindings (its "data" list) go to vm.requestDataState. */
class RobotByAccountCallback(isBind: Boolean, private val vm: RequestUserViewModel, isRefresh: Boolean) : IoTCallback {

    override fun onFailure(ioTRequest: IoTRequest?, e: Exception?) {
        vm.requestDataState.postValue(ListDataUiState(false, e?.message ?: "", 500))
    }

    override fun onResponse(ioTRequest: IoTRequest?, response: IoTResponse?) {
        // A null response also takes this path, because its code reads as null rather than 200. In
        // that case code 500 is reported.
        if (response?.code != 200) {
            vm.requestDataState.postValue(ListDataUiState(false, response?.message ?: "", response?.code ?: 500))
            return
        }
        // A body with no data field, or with a null one, yields an empty list.
        val items = response.data?.let { JsonParser.parseString(it.toString()).asJsonObject.get("data") }
        val list: ArrayList<DeviceBinded> =
            items?.let { Gson().fromJson(it, object : TypeToken<ArrayList<DeviceBinded>>() {}.type) } ?: arrayListOf()
        vm.requestDataState.postValue(ListDataUiState(true, isEmpty = list.isEmpty(), listData = list))
    }
}
