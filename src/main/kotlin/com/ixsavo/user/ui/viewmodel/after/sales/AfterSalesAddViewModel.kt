/*
 * Each method runs one apiService call through the base request helper and posts the outcome to a
 * LiveData that the screen observes: getUserSts posts to deviceStsCallback and saleCreateOrder to
 * addCallback. A failure carries the backend's message and error code instead of data.
 */
package com.ixsavo.user.ui.viewmodel.after.sales

import androidx.lifecycle.MutableLiveData
import com.ixsavo.module_base.AfterSalesReq
import com.ixsavo.module_base.SelectDeviceReq
import com.ixsavo.module_base.StsOss
import com.ixsavo.module_base.ext.request
import com.ixsavo.module_base.network.request.apiService
import com.ixsavo.module_base.network.stateCallback.UpdateUiState
import com.ixsavo.module_base.viewmodel.BaseViewModel

/** Requests of a new after-sales order: upload credentials, then the order itself. */
class AfterSalesAddViewModel : BaseViewModel() {

    val deviceStsCallback = MutableLiveData<UpdateUiState<StsOss>>()

    val addCallback = MutableLiveData<UpdateUiState<Any>>()

    fun getUserSts(req: SelectDeviceReq) {
        request({ apiService.getUserSts(req) },
            onSuccess = { deviceStsCallback.value = UpdateUiState(true, it) },
            onError = { deviceStsCallback.value = UpdateUiState(false, errorMsg = it.errorMsg, code = it.errCode) })
    }

    /**
     * The reply is passed on untyped (Any?), so observers learn of success from the flag, not from
     * its content.
     */
    fun saleCreateOrder(req: AfterSalesReq) {
        request({ apiService.saleCreateOrder(req) },
            onSuccess = { data: Any? -> addCallback.value = UpdateUiState(true, data) },
            onError = { addCallback.value = UpdateUiState(false, errorMsg = it.errorMsg, code = it.errCode) })
    }
}
