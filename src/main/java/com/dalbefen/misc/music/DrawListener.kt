/*
 * Declares paired start and stop callbacks that take no arguments.
 */
package com.dalbefen.misc.music

interface DrawListener {
    fun start()
    fun stop()
}
