package com.ixsavo.module_base.network.stateCallback

/** Result of a request for the screen: success with data, or failure with its message and code. */
data class UpdateUiState<T>(
    val isSuccess: Boolean,
    val data: T? = null,
    val errorMsg: String = "",
    val code: Int = 0
)
