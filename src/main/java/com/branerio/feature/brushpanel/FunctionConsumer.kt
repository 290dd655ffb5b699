/*
 * Adapts a Kotlin lambda to an RxJava Consumer and discards whatever the lambda returns.
 */
package com.branerio.feature.brushpanel

internal class FunctionConsumer<T : Any>(private val function: (T) -> Any) : io.reactivex.functions.Consumer<T> {
    override fun accept(param: T) {
        function.invoke(param)
    }
}
