/*
 * Base preview state whose ready flag is fixed by each subclass.
 */
package com.branerio.feature.gif.state

open class GifState(private val ready: Boolean)
