package com.ixsavo.module_base.ext

import androidx.lifecycle.viewModelScope
import com.ixsavo.module_base.ELContext
import com.ixsavo.module_base.R
import com.ixsavo.module_base.data.ApiResponse
import com.ixsavo.module_base.viewmodel.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** A failed request: the server's code and message, or the local error that stopped it. */
class AppException(val errCode: Int, val errorMsg: String, val throwable: Throwable? = null) :
    Exception(errorMsg, throwable)

/**
 * Runs a backend call in viewModelScope. Code 200 hands the data to onSuccess; any other code
 * or a thrown error goes to onError. With isShowDialog the screen's loading shows meanwhile.
 */
@Suppress("UNCHECKED_CAST")
fun <T> BaseViewModel.request(
    block: suspend () -> ApiResponse<T>,
    onSuccess: (T) -> Unit,
    onError: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = ELContext.getContext().getString(R.string.resource_40228602896c030fad07ccd0be7ea126)
) {
    viewModelScope.launch {
        if (isShowDialog) loadingChange.showDialog.value = loadingMessage
        val response = try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (isShowDialog) loadingChange.dismissDialog.value = false
            onError(AppException(-1, e.message ?: e.javaClass.simpleName, e))
            return@launch
        }
        if (isShowDialog) loadingChange.dismissDialog.value = false
        if (response.code == 200) {
            onSuccess(response.data as T)
        } else {
            onError(AppException(response.code, response.msg ?: ""))
        }
    }
}
