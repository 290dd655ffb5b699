package com.telvirio

import io.reactivex.functions.Consumer

/**
 * This wraps a function call in a Consumer.
 */
internal class FunctionConsumer <T : Any> (private val function: (T) -> Any?) : Consumer<T> {
    /**
     * The function's return value is discarded; only its side effect matters.
     */
    override fun accept(t: T) {
        function(t)
    }
}
