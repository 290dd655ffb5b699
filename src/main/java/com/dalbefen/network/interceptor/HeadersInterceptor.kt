package com.dalbefen.network.interceptor

import com.dalbefen.network.NetworkManipulator
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class HeadersInterceptor : Interceptor {
    /**
     * Adds the CSRF token, language and session cookie headers to each request.
     *
     * @param chain request chain
     * @return response to the request with the headers added
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            with(chain.request().newBuilder()) {
                val manipulator = NetworkManipulator.getInstance()
                mapOf(
                    "X-CSRF-Token" to manipulator.csrfToken,
                    "Accept-Language" to NetworkManipulator.getLanguage(),
                    "Cookie" to "${manipulator.sessionName}=${manipulator.sessionId}")
                    .mapNotNull { pair ->
                        pair.let {
                            val (key, value) = it
                            value?.let {
                                // The mapNotNull result is discarded; this call runs only for its
                                // effect on the builder.
                                addHeader(key, value)
                            }
                        }
                    }
                // This returns the built request out of with, and it becomes the request passed to
                // proceed.
                return@with build()
            }
        )
    }
}
