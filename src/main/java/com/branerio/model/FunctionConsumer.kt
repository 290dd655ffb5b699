package com.branerio.model

import io.reactivex.functions.Consumer

/**
 * Wraps a Kotlin lambda as a Consumer, passing each value to it unchanged.
 */
internal class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
