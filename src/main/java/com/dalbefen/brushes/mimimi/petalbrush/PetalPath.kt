/*
 * Tracks one petal tip that trails the pointer. Each update places the tip on the line through the
 * pointer, at a distance that grows with speed up to maxLength times scale. It keeps the previous
 * tip, so displacement gives the step between updates.
 */
package com.dalbefen.brushes.mimimi.petalbrush

import android.graphics.PointF
import com.dalbefen.misc.AppUtils
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class PetalPath(private val mirrored: Boolean) {
    var maxLength = 45.0

    // Petal length grows with stroke speed; the mirrored petal points the opposite way.
    private val lengthCurve: (Double) -> Double =  { t ->
        var len = maxLength * t * scale
        if (mirrored) len *= -1.0
        len
    }

    var scale = 1f

    private val previous = PointF(0f, 0f)
    val current = PointF(0f, 0f)

    val displacement: PointF
        get() = PointF(current.x - previous.x, current.y - previous.y)

    fun update(time: Double, x: Double, y: Double, dx: Double, dy: Double) {
        val angle = AppUtils.getAngle(dx, dy)
        val mag2x = sqrt(dx * dx + dy * dy) * 2
        // Twice the speed over maxLength, capped at 1; e.g. dx=3 and dy=4 with maxLength 45 give
        // 10/45, about 0.22.
        val intensity = minOf(mag2x, maxLength) / maxLength

        // A zero previous point marks a new or reset path. Both points snap to the pointer, so the
        // first displacement is only the tip offset, not a jump from the origin.
        if (previous.length() == 0f) {
            previous.set(x.toFloat(), y.toFloat())
            current.set(x.toFloat(), y.toFloat())
        }

        moveTo(x, y, lengthCurve(intensity), angle)
    }

    private fun moveTo(x: Double, y: Double, len: Double, angle: Double) {
        // Adding 180 degrees reverses the direction from getAngle. A negative length from the
        // mirrored curve flips it back, which puts the two petals on opposite sides.
        val rotation = Math.toRadians(180.0 + angle)
        val dx = cos(rotation)
        val dy = sin(rotation)
        previous.set(current.x, current.y)
        current.set((x + len * dx).toFloat(), (y + len * dy).toFloat())
    }

    fun reset() {
        current.set(0f, 0f)
        previous.set(0f, 0f)
    }
}
