/*
 * Fetches the account's bound robots and the version check for the user screens. getRobotByAccount
 * sends an IoT API request and hands the reply to RobotByAccountCallback, which receives this view
 * model together with the isBind and isRefresh flags. checkVersion goes through the shared request
 * helper and posts its outcome to checkVersionCallBack. Both calls are asynchronous, so their
 * results arrive through callbacks or LiveData, not return values.
 */
package com.ixsavo.user.ui.viewmodel.request

import androidx.lifecycle.MutableLiveData

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder
import com.ixsavo.module_base.DeviceBinded
import com.ixsavo.module_base.VersionnReq
import com.ixsavo.module_base.ZbVersion
import com.ixsavo.module_base.ext.request
import com.ixsavo.module_base.network.stateCallback.ListDataUiState
import com.ixsavo.module_base.network.stateCallback.UpdateUiState
import com.ixsavo.module_base.viewmodel.BaseViewModel

import java.util.HashMap

class RequestUserViewModel : BaseViewModel() {

    var requestDataState: MutableLiveData<ListDataUiState<DeviceBinded>> = MutableLiveData()
    /**request字段回调*/
    var checkVersionCallBack: MutableLiveData<UpdateUiState<ZbVersion>> = MutableLiveData()

    //表示当前正在展示的
    var displayingMessage: String? = null

    /**
     * The page number is fixed at 1 and the page size at 20 whatever isRefresh says; isRefresh and
     * isBind are only passed on to the callback.
     */
    fun getRobotByAccount(isRefresh: Boolean, isBind:Boolean = false) {
        //设置请求参数
        val params: MutableMap<String, Any> = HashMap()
        //新建一个请求
        val request = IoTRequestBuilder()
            .setPath("/uc/listBindingByAccount")
            .setScheme(Scheme.HTTPS)
            .setApiVersion("1.0.8")
            .setAuthType("iotAuth")
            .addParam("pageNo", 1)
            .addParam("pageSize", 20)
            .setParams(params)
            .build()
        //发送
        IoTAPIClientFactory().getClient().send(
            request,
            RobotByAccountCallback(
                isBind,
                this,
                isRefresh
            )
        )
    }

    fun checkVersion(){
        val req = VersionnReq()
        // Success posts an UpdateUiState with true and the ZbVersion, and failure posts false with
        // only the error message, so observers branch on that flag; no loading dialog is shown.
        request(
            checkVersionRequest(req),
            onSuccess = {
                val state = UpdateUiState(true, it)
                checkVersionCallBack.value = state
            },
            onError = { it ->
                val state = UpdateUiState<ZbVersion>(false, errorMsg = it.errorMsg)
                checkVersionCallBack.value = state
            },
            isShowDialog = false
        )
    }

}
