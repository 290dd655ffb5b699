/*
 * Computes an orbiting point. Each advance turns the angle by 20 degrees, counts one step,
 * recomputes the radius from that step and places current on the circle around the given center.
 * previous keeps the prior point, so delta gives the last move. reset puts the angle, the step and
 * both points back to zero.
 */
package com.dalbefen.brushes.mimimi.unicorn

import android.graphics.PointF
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

class UnicornMotion {

    private var angle = 0f
    private var step = 0L

    private var radius = 90f

    var scale = 1f

    private val radiusCurve: (Long) -> Float = SpeedCurve()

    // Radius shrinks linearly from 90 to 0 over the first 100 steps, then stays 0
    private inner class SpeedCurve : (Long) -> Float {

        private val amplitude = 5000L

        override fun invoke(x: Long): Float {
            // At scale 1, step 1 gives 4950 / 5000 * 90 = 89.1, and step 50 gives 45.
            return max(amplitude - x * 50, 0L).toFloat() / amplitude * 90f * scale
        }
    }

    val current = PointF(0f, 0f)
    private val previous = PointF(0f, 0f)

    fun advance(centerX: Double, centerY: Double) {
        angle += 20
        angle %= 360

        step += 1

        radius = radiusCurve(step)

        updatePoints(centerX, centerY)
    }

    fun updatePoints(centerX: Double, centerY: Double) {

        val rad = Math.toRadians(angle.toDouble())

        val cosRad = cos(rad)
        val sinRad = sin(rad)

        val x = centerX + cosRad * radius
        val y = centerY + sinRad * radius

        // An all-zero previous is treated as unset, so on the first call previous equals current
        // and delta is zero.
        if (previous.length() == 0f) {
            previous.set(x.toFloat(), y.toFloat())
        } else {
            previous.set(current.x, current.y)
        }

        current.set(x.toFloat(), y.toFloat())

    }

    val delta: PointF
        get() = PointF(current.x - previous.x, current.y - previous.y)

    fun reset() {
        current.set(0f, 0f)
        previous.set(0f, 0f)

        step = 0L
        angle = 0f

        radius = 90f
    }

}
