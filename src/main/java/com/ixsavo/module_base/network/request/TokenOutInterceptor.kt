/*
 * Checks each JSON response for a business status code that signals the login has lapsed. For
 * codes 401, 10050 and 10061 it posts a TokenRequest on the LOGINFAILURE2 event channel and opens
 * the login dialog with a message, then passes the response on anyway. Parsing reads the body, so
 * the body is rebuilt from the read text for later readers. Responses with no body, no content
 * type or a non-JSON subtype are returned unread.
 */
package com.ixsavo.module_base.network.request

import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixsavo.module_base.ELContext
import com.ixsavo.module_base.Ktx
import com.ixsavo.module_base.R
import com.ixsavo.module_base.TokenRequest
import com.ixsavo.module_base.data.ApiResponse
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class TokenOutInterceptor : Interceptor {
    val gson: Gson by lazy {
        Gson()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        //读取响应体后重新包装，检查业务状态码
        if (response.body() != null && response.body()!!.contentType() != null) {
            val mediaType = response.body()!!.contentType()
            if (mediaType?.subtype()?.contains("json", true) != true) return response
            // string() consumes the one-shot body stream, so the copy built next must replace the
            // body in every response returned from here.
            val content = response.body()!!.string()
            val body = ResponseBody.create(mediaType, content)

            // Unparseable JSON gives null, and a null code matches none of the three codes, so the
            // response is returned with its rebuilt body and no dialog.
            val apiResponse: ApiResponse<*>? = try {
                gson.fromJson(content, ApiResponse::class.java)
            } catch (e: Exception) {
                null
            }
            return if (apiResponse?.code == 401 || apiResponse?.code == 10050 || apiResponse?.code == 10061) {

                var key: String ? =null

                //通知登录失效，失败时忽略
                try {
                    // The request URL is sent as the event key along with the code, so listeners
                    // can tell which call failed.
                    key = response.request().url().url().toString()
                    LiveEventBus.get("LOGINFAILURE2", TokenRequest::class.java).post(
                        TokenRequest(
                            key,apiResponse?.code
                        )
                    )
                } catch (e: Exception) {
                }
                var errorMsg =""
                // 10050 gets its own message, while 10061 and 401 both show Please_log_in_again.
                errorMsg = when (apiResponse?.code) {
                    10050 -> {
                        ELContext.getContext().getString(R.string.resource_2ed8560a86c5d0266f7f587e5504f08e)
                    }
                    10061 -> {
                        ELContext.getContext().getString(R.string.Please_log_in_again)
                    }
                    else -> {
                        ELContext.getContext().getString(R.string.Please_log_in_again)
                    }
                }
                Ktx.toLoginDialog(errorMsg)
                response.newBuilder().body(body).build()
            } else {
                response.newBuilder().body(body).build()
            }

        }
        return response
    }


}
