/*
 * Adds 3 per call and returns the total over 70. The 23rd call gives 69/70, and the 24th passes 1.
 */
package com.dalbefen.brushes

class ProgressCounter {
    var value = 0f

    fun nextStep(): Float {
        value += STEP
        return value/70
    }
    companion object {
        private const val STEP = 3F
    }
}
