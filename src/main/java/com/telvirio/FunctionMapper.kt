package com.telvirio

import io.reactivex.functions.Function

/**
 *
 * Allows you to turn any fun <T : Any, K : Any>  (...) : K into an rxMapper
 */
internal class FunctionMapper<T : Any, K : Any>(private val function: (T) -> K) : Function<T, K> {
    /**
     * Returns the function's result as is, so a plain (T) -> K works as a mapper.
     */
    override fun apply(t: T) = function(t)
}
