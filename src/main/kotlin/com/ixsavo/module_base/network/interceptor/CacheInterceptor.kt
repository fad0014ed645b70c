package com.ixsavo.module_base.network.interceptor

import com.ixsavo.module_base.getAppContext
import com.ixsavo.module_base.util.isNetworkAvailable
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Without a network a request is answered from the HTTP cache only (OkHttp gives 504 when it is
 * not cached) instead of waiting for the connect timeout; online requests go out unchanged.
 */
class CacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (!isNetworkAvailable(getAppContext())) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
        }
        return chain.proceed(request)
    }
}
