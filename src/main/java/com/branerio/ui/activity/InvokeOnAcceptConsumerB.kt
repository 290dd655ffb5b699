/*
 * Wraps a Kotlin function so that each accept call passes its argument straight to it.
 */
package com.branerio.ui.activity

internal class InvokeOnAcceptConsumerB(private val function: (Any?) -> Unit) : io.reactivex.b.f<Any?> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
