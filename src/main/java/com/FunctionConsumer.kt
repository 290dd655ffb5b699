package com

import io.reactivex.functions.Consumer

/**
 * Wraps a function/method calls in an Rx consumer.
 */
internal class FunctionConsumer<T : Any>(private val function: (T) -> Any?) : Consumer<T> {
    /**
     * The function's return value is discarded; only its side effect matters.
     */
    override fun accept(t: T) {
        function(t)
    }
}
