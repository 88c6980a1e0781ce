/*
 * Builds one RewardsApi lazily and caches it with its base url; getApi is synchronized, so
 * concurrent callers share the cached pair. A single OkHttpClient carrying the token interceptor
 * serves every rebuild.
 */
package com.jallenia.base.data.net

import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.Utils
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

private var built: Pair<String, RewardsApi>? = null

/** Adds the signed-in user's token to every request. */
private val client: OkHttpClient by lazy {
    OkHttpClient.Builder().addInterceptor { chain ->
        val token = runCatching { UserInfoManager.getUserToken(Utils.getApp()) }.getOrNull()
        val request = chain.request()
        chain.proceed(if (token.isNullOrEmpty()) request else request.newBuilder().header("token", token).build())
    }.build()
}

/** The rewards server's API on the system property rewards.server.url, rebuilt when that property changes. */
@Synchronized
fun getApi(): RewardsApi {
    val url = System.getProperty("rewards.server.url", "http://127.0.0.1:18089/").let { if (it.endsWith("/")) it else "$it/" }
    built?.let { if (it.first == url) return it.second }
    return Retrofit.Builder().baseUrl(url).client(client).addConverterFactory(GsonConverterFactory.create()).build()
        .create(RewardsApi::class.java).also { built = url to it }
}
