package com.ixsavo.module_base.network.stateCallback

/** Result of a list request for the screen: the items, or the failure's code and message. */
data class ListDataUiState<T>(
    val isSuccess: Boolean,
    val errMessage: String = "",
    val code: Int = 200,
    val isEmpty: Boolean = false,
    val listData: ArrayList<T>? = null
)
