/*
 * There are four requests, each run through the base request helper. saleOrderList fills
 * listCallback, sentBack and updateUrgent share actionCallback, and submitReview answers a
 * callback the caller passes in instead of a LiveData. All but the list request show the helper's
 * dialog while they run. Failures carry the backend's message and error code.
 */
package com.ixsavo.user.ui.viewmodel.after.sales

import androidx.lifecycle.MutableLiveData
import com.ixsavo.module_base.AfterSalesList
import com.ixsavo.module_base.SelectDeviceReq
import com.ixsavo.module_base.SentBackReq
import com.ixsavo.module_base.SubmitReviewReq
import com.ixsavo.module_base.UrgentReq
import com.ixsavo.module_base.ext.request
import com.ixsavo.module_base.network.request.apiService
import com.ixsavo.module_base.network.stateCallback.UpdateUiState
import com.ixsavo.module_base.viewmodel.BaseViewModel

/** Requests of the after-sales order list: the orders, and the actions on one order. */
class AfterSalesListViewModel : BaseViewModel() {

    val listCallback = MutableLiveData<UpdateUiState<List<AfterSalesList>>>()

    /** Outcome of sending a device back or urging an order (its text is shown). */
    val actionCallback = MutableLiveData<UpdateUiState<Any>>()

    /**
     * A null list from the backend becomes an empty list, so on success observers always receive a
     * non-null list.
     */
    fun saleOrderList(req: SelectDeviceReq) {
        request({ apiService.saleOrderList(req) },
            onSuccess = { listCallback.value = UpdateUiState(true, it ?: emptyList()) },
            onError = { listCallback.value = UpdateUiState(false, errorMsg = it.errorMsg, code = it.errCode) })
    }

    /**
     * Shares actionCallback with updateUrgent, and the posted value does not say which of the two
     * actions produced it.
     */
    fun sentBack(req: SentBackReq) {
        request({ apiService.sentBack(req) },
            onSuccess = { data: Any? -> actionCallback.value = UpdateUiState(true, data) },
            onError = { actionCallback.value = UpdateUiState(false, errorMsg = it.errorMsg, code = it.errCode) },
            isShowDialog = true)
    }

    fun updateUrgent(req: UrgentReq) {
        request({ apiService.updateUrgent(req) },
            onSuccess = { actionCallback.value = UpdateUiState(true, it) },
            onError = { actionCallback.value = UpdateUiState(false, errorMsg = it.errorMsg, code = it.errCode) },
            isShowDialog = true)
    }

    /**
     * The result goes only to callback, not to any LiveData, so it is not replayed to a new
     * observer after the screen is recreated.
     */
    fun submitReview(req: SubmitReviewReq, callback: (UpdateUiState<String>) -> Unit) {
        request({ apiService.submitReview(req) },
            onSuccess = { callback(UpdateUiState(true, it)) },
            onError = { callback(UpdateUiState(false, errorMsg = it.errorMsg, code = it.errCode)) },
            isShowDialog = true)
    }
}
