/*
 * Contract for turning a float ratio into an integer tempo.
 */
package com.dalbefen.misc.music

interface TempoCalculator {
    fun tempoFor(ratio: Float): Int

    companion object
}
