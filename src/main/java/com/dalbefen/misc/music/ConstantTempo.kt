/*
 * Returns a tempo of 120 whatever ratio it is given.
 */
package com.dalbefen.misc.music

class ConstantTempo : TempoCalculator {
    override fun tempoFor(ratio: Float) = 120
}
