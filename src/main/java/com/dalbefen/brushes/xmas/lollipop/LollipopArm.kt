/*
 * Tracks one swinging arm: each update points the arm opposite the motion heading, sets its length
 * from a cosine of the frame, and moves the tip that far from the input point, keeping the
 * previous tip as the base. The even arm's cosine is shifted by 10 frames, that is 300 degrees.
 */
package com.dalbefen.brushes.xmas.lollipop

import android.graphics.PointF

class LollipopArm(even: Boolean) {
    private val base = PointF(0f, 0f)
    val tip = PointF(0f, 0f)

    var scale = 1f

    private var angle = 0.0
    var maxAngle = 45f
    var minAngle = -45f

    private val radiusFunction: (Double) -> Float = {
        Math.abs(Math.cos(Math.toRadians(30 * ((it - if (even) 10 else 0)))).toFloat()).let {
            (minAngle + ((maxAngle - minAngle) * it)) * scale
        }
    }
    private var radius = maxAngle

    fun update(frame: Double, x: Double, y: Double, dx: Double, dy: Double) {
        angle = Math.toDegrees(Math.atan2(dx, -dy))
        if (angle < 0) angle += 360
        radius = radiusFunction(frame)
        // A base at exactly (0, 0), as after construction or reset, counts as unstarted, so both
        // ends jump to the input point.
        if (base.length() == 0f) {
            base.set(x.toFloat(), y.toFloat())
            tip.set(x.toFloat(), y.toFloat())
        }
        moveTip(x, y)
    }

    val vector: PointF get() = PointF(tip.x - base.x, tip.y - base.y)

    private fun moveTip(x: Double, y: Double) {
        val tx = Math.cos(Math.toRadians(angle + 180)) * radius
        val ty = Math.sin(Math.toRadians(angle + 180)) * radius
        base.set(tip.x, tip.y)
        tip.set((x + tx).toFloat(), (y + ty).toFloat())
    }

    fun reset() {
        tip.set(0f, 0f)
        base.set(0f, 0f)
    }
}
