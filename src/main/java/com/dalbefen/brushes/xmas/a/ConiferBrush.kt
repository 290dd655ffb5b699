/*
 * Grows conifer-style branches from a stroke. After the base stroke is drawn, each move longer
 * than 1 unit adds a straight branch from the current point. The branch is turned away from the
 * move's heading by noise, and its length comes from the canvas size. The branch is cut into
 * getSegmentCount equal pieces, and each piece goes to the listener as a point record. Subclasses
 * choose the count, or override createSegments to add more records.
 */
package com.dalbefen.brushes.xmas.a

import com.qualaza.R
import com.dalbefen.NoiseGenerator
import com.dalbefen.brushes.Brush
import com.dalbefen.brushes.PointCreatedListener
import com.dalbefen.brushes.PointRecordModel
import com.dalbefen.misc.EffectSet
import kotlin.math.cos
import kotlin.math.sin

abstract class ConiferBrush: Brush() {

    private val noise = NoiseGenerator()

    override val effectSet = EffectSet.CHRISTMAS_2

    override fun paintElements(seed: Double, x: Double, y: Double, dx: Double, dy: Double) {

        // Only the first silk is painted, and when there are no silks nothing happens.
        val stroke = silks.firstOrNull()
        stroke?.let {
            paintElement(stroke, x, y, dx, dy)
        }
    }

    override fun drawStroke(seed: Double, x: Double, y: Double, dx: Double, dy: Double,
                            listener: PointCreatedListener) {
        super.drawStroke(seed, x, y, dx, dy, listener)

        if (Math.sqrt(dx * dx + dy * dy) > 1) {
            buildSegments(seed, x, y, dx, dy).forEach {
                listener.onCreated(it)
            }
        }
    }

    private fun buildSegments(seed: Double, x: Double, y: Double, dx: Double, dy: Double): List<PointRecordModel> {

        // atan2(dx, -dy) is the move's heading plus 90 degrees, so dx = 1, dy = 0 gives 90.
        // rotateAngle takes the 90 off again.
        var angle = Math.toDegrees(Math.atan2(dx, -dy))
        // The degrees from atan2 are at most 180, so every angle gets the extra full turn, which
        // cos and sin ignore.
        if (angle < 360) {
            angle += 360
        }

        val newAngle = rotateAngle(angle, seed)
        val length = segmentLength(y, seed)

        val newRad = Math.toRadians(newAngle)
        val baseX = x
        val baseY = y
        val newX = x + cos(newRad) * length
        val newY = y + sin(newRad) * length

        return createSegments(baseX, baseY, newX, newY)
    }

    private fun segmentLength(noiseX: Double, noiseY: Double): Double {
        // The base length is one eighth of the smaller canvas side, and the absolute noise value
        // only lengthens it.
        val baseLength = Math.min(silkState.width, silkState.height) / 8

        return (baseLength +
                Math.abs(noise.sampleNoise(noiseX, noiseY))) * scale.toDouble()
    }

    private fun rotateAngle(angle: Double, seed: Double): Double {
        val newAngle = noise.sampleNoiseAngle(angle, seed * 8.0)

        val rotated = seed.let {
            // A noise value of 0.5 gives 40 degrees with a negative sign, so 450 becomes 410 and
            // then 320.
            val maxAngle = 20 + 2 * 20 * newAngle
            val angleSign = if (newAngle < 0) 1 else -1

            angle + maxAngle * angleSign
        }

        return rotated - 90
    }

    abstract fun getSegmentCount(): Int

    /**
     * With a count of 4 from (0, 0) to (8, 0), this gives records at x = 2, 4, 6 and 8, each with
     * dx = 2. A count of 0 gives an empty list.
     */
    open protected fun createSegments(x1: Double, y1: Double, x2: Double, y2: Double): List<PointRecordModel> {

        val segments = mutableListOf<PointRecordModel>()
        val vectorX = x2 - x1
        val vectorY = y2 - y1

        for (i in 1..getSegmentCount()) {
            val prev = Pair(
                x1 + (i - 1).toFloat() / getSegmentCount() * vectorX,
                y1 + (i - 1).toFloat() / getSegmentCount() * vectorY)
            val cur = Pair(
                x1 + i.toFloat() / getSegmentCount() * vectorX,
                y1 + i.toFloat() / getSegmentCount() * vectorY)

            segments.add(makeSegment(cur, prev))
        }

        return segments
    }

    /**
     * The record sits at curPoint, and its dx, dy is the step taken from prevPoint.
     */
    protected fun makeSegment(curPoint: Pair<Double, Double>, prevPoint: Pair<Double, Double>): PointRecordModel {
        return PointRecordModel(
            x = curPoint.first,
            y = curPoint.second,
            dx = curPoint.first - prevPoint.first,
            dy = curPoint.second - prevPoint.second
        )
    }

    override val iconRes: Int = R.drawable.brush_icon_conifer
}
