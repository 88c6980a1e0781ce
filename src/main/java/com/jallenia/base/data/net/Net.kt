package com.jallenia.base.data.net

import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.Utils
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

private var builtFor: String? = null
private var retrofit: Retrofit? = null
private val services = HashMap<Class<*>, Any>()

/** Adds the signed-in user's token to every request. */
private val client: OkHttpClient by lazy {
    OkHttpClient.Builder().addInterceptor { chain ->
        val token = runCatching { UserInfoManager.getUserToken(Utils.getApp()) }.getOrNull()
        val request = chain.request()
        chain.proceed(if (token.isNullOrEmpty()) request else request.newBuilder().header("token", token).build())
    }.build()
}

/** A Retrofit service on the system property rewards.server.url, rebuilt when that property changes. */
@Synchronized
fun <T> createService(service: Class<T>): T {
    val url = System.getProperty("rewards.server.url", "http://127.0.0.1:18089/").let { if (it.endsWith("/")) it else "$it/" }
    if (url != builtFor) {
        retrofit = Retrofit.Builder().baseUrl(url).client(client).addConverterFactory(GsonConverterFactory.create()).build()
        builtFor = url
        services.clear()
    }
    @Suppress("UNCHECKED_CAST")
    return services.getOrPut(service) { retrofit!!.create(service) as Any } as T
}

fun getApi(): RewardsApi = createService(RewardsApi::class.java)
