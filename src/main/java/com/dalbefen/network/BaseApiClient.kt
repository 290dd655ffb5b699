package com.dalbefen.network

import android.content.Context
import com.google.gson.GsonBuilder
import com.dalbefen.network.interceptor.HeadersInterceptor
import com.dalbefen.network.request.JsonPayload
import com.dalbefen.network.serializer.JsonPayloadSerializer
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit proxy of [apiClass] against the base URL the subclass gives.
 */
abstract class BaseApiClient<T>(private val ctx: Context, private val apiClass: Class<T>) {

    private var baseUrl: String? = null
    private var proxy: T? = null

    /**
     * Built on first use, after the subclass is constructed, so getBaseUrl sees its fields; built
     * again whenever the base URL has changed since (the server setting).
     */
    protected val api: T
        @Synchronized get() {
            val url = getBaseUrl(ctx)
            if (url != baseUrl) {
                val gson = GsonBuilder()
                        .registerTypeAdapter(JsonPayload::class.java, JsonPayloadSerializer())
                        .create()
                proxy = Retrofit.Builder()
                        .baseUrl(url)
                        .client(OkHttpClient.Builder().addInterceptor(HeadersInterceptor()).build())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build()
                        .create(apiClass)
                baseUrl = url
            }
            return proxy!!
        }

    abstract fun getBaseUrl(ctx: Context): String
}
