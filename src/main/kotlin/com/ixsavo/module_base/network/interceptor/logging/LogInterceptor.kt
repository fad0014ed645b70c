/*
 * Times each call through the chain and logs request and reply in one entry; a failed call is
 * logged and its exception passed on.
 */
package com.ixsavo.module_base.network.interceptor.logging

import com.apkfuns.logutils.LogUtils
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/** Logs each request (method, URL, body) and its response (code, time, body) under "网络请求". */
class LogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Multipart bodies are logged as a marker; others are written into a buffer and read as
        // UTF-8.
        val requestBody = request.body()?.let { body ->
            if (body.contentType()?.type() == "multipart") "(multipart)"
            else Buffer().also { body.writeTo(it) }.readUtf8()
        }
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            LogUtils.tag(TAG).d("${request.method()} ${request.url()} $requestBody\nfailed: $e")
            throw e
        }
        val ms = (System.nanoTime() - start) / 1_000_000
        // peekBody copies at most 64 KiB, leaving the real body unread for the caller.
        val responseBody = response.peekBody(MAX_BODY).string()
        LogUtils.tag(TAG).d("${request.method()} ${request.url()} $requestBody\n${response.code()} (${ms} ms) $responseBody")
        return response
    }

    private companion object {
        const val TAG = "网络请求"
        const val MAX_BODY = 64 * 1024L
    }
}
