/*
 * Holds the single OkHttp client shared by the Retrofit service and the chat WebSocket, and builds
 * the service on first access.
 */
package com.veldavia.mateai.net

import com.veldavia.mateai.MateAiApp
import com.veldavia.mateai.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiClient {

    /**
     * The server's base URL: the system property server_base_url when set (tests and the start of
     * the local stand-in server set it), else the string resource server_base_url. Read once.
     */
    val baseUrl: String by lazy {
        System.getProperty("server_base_url") ?: MateAiApp.instance.getString(R.string.server_base_url)
    }

    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    /**
     * Lazy, so baseUrl is first read at the first request; Retrofit requires it to end in "/" for
     * the relative paths in ApiService to resolve.
     */
    val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
