/*
 * Adds 3 degrees to a stored angle per call, wrapping at 360, so 358 becomes 1.
 */
package com.dalbefen.brushes

class AngleCounter {
    var angle: Float = 0f

    fun advanceAngle() : Float {
        angle = (angle + STEP) % 360F
        return angle
    }

    companion object {
        private const val STEP =3F
    }
}
