/*
 * Adapts a Kotlin function into an Rx Consumer and discards its return value.
 */
package com.telvirio.billing.costparser.samsung

import io.reactivex.functions.Consumer

internal class FunctionConsumer<T : Any>(private val function: (T) -> Any?) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
