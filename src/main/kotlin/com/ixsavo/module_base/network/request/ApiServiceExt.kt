package com.ixsavo.module_base.network.request

/** The backend API; the system property app.server.url points it at another server (stand-in). */
val apiService: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(ApiService::class.java, System.getProperty("app.server.url") ?: ApiService.SERVER_URL)
}
