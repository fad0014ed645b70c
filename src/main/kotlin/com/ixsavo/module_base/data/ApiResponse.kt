package com.ixsavo.module_base.data

/**
 * Envelope of every ApiService answer: code 200 means success, any other code is an error whose
 * text is msg; 401/10050/10061 mean the session is gone (see TokenOutInterceptor).
 */
data class ApiResponse<T>(
    val code: Int = 0,
    val msg: String? = null,
    val data: T? = null
) {
    fun isSuccess(): Boolean = code == 200
}
