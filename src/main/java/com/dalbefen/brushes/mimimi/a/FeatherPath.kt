/*
 * Grows one feather curl into a stroke. Each advance adds a segment of fixed length from the
 * path's own last position. The heading starts at the spawning direction minus 90 degrees and
 * turns by an offset that speeds up each step. The pointer arguments to advance do not steer the
 * path.
 */
package com.dalbefen.brushes.mimimi.a

import android.graphics.PointF
import com.dalbefen.brushes.Brush
import com.dalbefen.misc.AppUtils
import com.dalbefen.silkelements.ElasticStroke
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class FeatherPath(
    private val brush: Brush,
    val silk: ElasticStroke,
    invert: Boolean,
    scale: Float,
    x: Double,
    y: Double,
    dx: Double,
    dy: Double
) {
    /**
     * Length is a third of the spawning speed times scale; e.g. dx=3 and dy=4 at scale 1 give 5/3.
     */
    private val length: Double = sqrt(dx * dx + dy * dy) / 3.0 * scale
    private val angle0 = AppUtils.getAngle(dx, dy) - 90.0
    private var angle = angle0
    private var varAngle = 0.0
    /**
     * A negative acceleration and jerk (invert) mirror the curl to the other side.
     */
    private var varAngleAccel = if (invert) -3.0 else 3.0
    private val varAngleJerk = if (invert) -0.3 else 0.3
    private val position = PointF(x.toFloat(), y.toFloat())
    private val nextPosition = PointF()

    init {
        silk.addPoint(x, y, dx, dy)
    }

    fun advance(x: Double, y: Double, dx: Double, dy: Double) {
        val rad = Math.toRadians(angle)
        val vx = cos(rad)
        val vy = sin(rad)
        val dx = vx * length
        val dy = vy * length
        val nx = position.x + dx
        val ny = position.y + dy
        nextPosition.set(nx.toFloat(), ny.toFloat())

        silk.addPoint(nx, ny, dx, dy)
        // The next segment's heading uses the offset from before this update. The offsets used are
        // 0, 3, 6.3, 9.9... with acceleration 3 and jerk 0.3, or the same values negated when
        // inverted.
        angle = angle0 + varAngle

        varAngle += varAngleAccel
        varAngleAccel += varAngleJerk

        position.set(nextPosition)
    }

    companion object {
    }
}
