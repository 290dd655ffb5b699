package com.dalbefen.network

import android.content.Context
import com.google.gson.GsonBuilder
import com.dalbefen.network.request.JsonPayload
import com.dalbefen.network.serializer.JsonPayloadSerializer
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit proxy of [apiClass] against the base URL the subclass gives.
 */
abstract class BaseApiClient<T>(private val ctx: Context, private val apiClass: Class<T>) {

    /**
     * Built on first use, after the subclass is constructed, so getBaseUrl sees its fields.
     */
    protected val api: T by lazy {
        val gson = GsonBuilder()
                .registerTypeAdapter(JsonPayload::class.java, JsonPayloadSerializer())
                .create()
        Retrofit.Builder()
                .baseUrl(getBaseUrl(ctx))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(apiClass)
    }

    abstract fun getBaseUrl(ctx: Context): String
}
