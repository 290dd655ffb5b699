package com.branerio.model

import io.reactivex.b.f

/**
 * Wraps a Kotlin lambda as an f, passing each value to it unchanged.
 */
internal class FunctionConsumer<T>(private val function: (T) -> Unit) : f<T> {
    override fun accept(t: T) {
        function(t)
    }
}
