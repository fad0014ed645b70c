/*
 * Adds two headers to each outgoing request through a copied builder and then passes the request
 * on. Accept-Language comes from the Locale stored under LANGUAGE in Hawk. User-Agent is built
 * from the app version name and code, the device model, the Android release and a device
 * identifier, with fallbacks when the name or identifier is null.
 */
package com.ixsavo.module_base.network.request

import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.orhanobut.hawk.Hawk
import com.ixsavo.module_base.util.getUUID
import java.io.IOException
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 添加公共头
 */
class MyHeadInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder: Request.Builder = original.newBuilder()
        // Only Locale.CHINA and Locale.KOREA map to zh and ko. Any other value, including null
        // when nothing is stored, sends en; for example, Locale.TAIWAN sends en.
        val locale = Hawk.get<Locale>("LANGUAGE")
        builder.addHeader(
            "Accept-Language", when (locale) {
                Locale.CHINA -> {
                    "zh"
                }
                Locale.KOREA -> {
                    "ko"
                }
                else -> {
                    "en"
                }
            }
        )

        /**
         * deviceId：设备码
         * appVersionCode:应用版本号
         * appName:应用版本名
         */
        val appName = AppUtils.getAppVersionName() ?: "Sweep"
        val appVersionCode = AppUtils.getAppVersionCode()
        var deviceId = getUUID() ?: "0"

        builder.addHeader("User-Agent", "$appName/$appVersionCode(${Build.MODEL}; Android ${Build.VERSION.RELEASE};$deviceId)")
        return chain.proceed(builder.build())
    }

}
