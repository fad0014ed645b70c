/*
 * Customises the OkHttp and Retrofit builders that BaseNetworkApi passes in, adding a disk cache,
 * a persistent cookie jar, four interceptors, timeouts and a Gson converter. One instance is
 * created lazily under synchronisation and shared. Its cookie jar keeps cookies in shared
 * preferences, so they survive restarts.
 */
package com.ixsavo.module_base.network.request

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.GsonBuilder
import com.ixsavo.module_base.getAppContext
import com.ixsavo.module_base.network.BaseNetworkApi
import com.ixsavo.module_base.network.interceptor.CacheInterceptor
import com.ixsavo.module_base.network.interceptor.logging.LogInterceptor
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkApi : BaseNetworkApi() {

    //在这里面写的东西都是为了存clientBuilder中的好多参数的

    companion object {

        val INSTANCE: NetworkApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkApi()
        }
    }

    //持久化Cookie，保存登录状态
    val  cookieJar: PersistentCookieJar by lazy{
        PersistentCookieJar(
            SetCookieCache(),
            SharedPrefsCookiePersistor(getAppContext())
        )
    }

    /**
     * The cache holds 10 * 1024 * 1024 = 10,485,760 bytes under cxk_cache in the app cache
     * directory. Interceptors wrap each other in the order they are added. A request passes the
     * header, cache, token and log interceptors in turn, and the response returns in reverse
     * order, so the logger sees it before the token check does.
     */
    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {

        //设置OKHttp缓存地址以及缓存大小
        builder.cache(Cache(File(getAppContext().cacheDir, "cxk_cache"), 10 * 1024 * 1024L))

        builder.cookieJar(cookieJar)

        //添加公共头部（语言、版本、设备ID）
        builder.addInterceptor(MyHeadInterceptor())

        //离线+联网缓存
        builder.addInterceptor(CacheInterceptor())

        //Token被踢出APP，退出界面，重走登录流程
        builder.addInterceptor(TokenOutInterceptor())

        //存储日志
        builder.addInterceptor(LogInterceptor())

        //设置超时时间
        builder.connectTimeout(10L, TimeUnit.SECONDS)
        // A connection may take up to 10 s to open, but reads and writes time out after 5 s.
        builder.readTimeout(5L, TimeUnit.SECONDS)
        builder.writeTimeout(5L, TimeUnit.SECONDS)
        return builder
    }

    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        // A default Gson with no custom adapters decodes every response.
        builder.addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        return builder
    }

}
