package com.ixsavo.user.ui.viewmodel.after.sales

import androidx.lifecycle.MutableLiveData
import com.ixsavo.module_base.AfterSalesList
import com.ixsavo.module_base.SentBackReq
import com.ixsavo.module_base.UrgentReq
import com.ixsavo.module_base.ext.request
import com.ixsavo.module_base.network.request.apiService
import com.ixsavo.module_base.network.stateCallback.UpdateUiState
import com.ixsavo.module_base.viewmodel.BaseViewModel

/** Requests of the after-sales order detail: the order, and a new return address. */
class AfterSalesDetailViewModel : BaseViewModel() {

    val detailCallback = MutableLiveData<UpdateUiState<AfterSalesList>>()

    fun getSaleOrderInfoById(req: UrgentReq) {
        request({ apiService.getSaleOrderInfoById(req) },
            onSuccess = { detailCallback.value = UpdateUiState(true, it) },
            onError = { detailCallback.value = UpdateUiState(false, errorMsg = it.errorMsg, code = it.errCode) })
    }

    /** onSuccess runs once the backend has taken the address; a refusal reaches detailCallback as a failure (its message is shown). */
    fun updateAddress(req: SentBackReq, onSuccess: () -> Unit) {
        request({ apiService.updateAddress(req) },
            onSuccess = { onSuccess() },
            onError = { detailCallback.value = UpdateUiState(false, errorMsg = it.errorMsg, code = it.errCode) },
            isShowDialog = true)
    }
}
