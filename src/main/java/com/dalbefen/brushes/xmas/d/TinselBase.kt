/*
 * Turns each input point into getSegmentCount()+1 straight sweeps for every silk stroke, and
 * paints each sweep as five short segments through paintElement. Each sweep starts at the input
 * point, with an angle and length drawn from noise: pointsFor passes the stroke heading and a
 * frame offset to angleAt and radiusAt, and buildSegments splits the sweep into pieces whose dx/dy
 * is the step from the previous piece. Subclasses set the sweep count and may override the
 * per-point painting.
 */
package com.dalbefen.brushes.xmas.d

import com.qualaza.R
import com.dalbefen.NoiseGenerator
import com.dalbefen.brushes.Brush
import com.dalbefen.brushes.PointRecordModel
import com.dalbefen.misc.EffectSet

abstract class TinselBase : Brush() {
    override val effectSet = EffectSet.CHRISTMAS_1


    private val wave = NoiseGenerator()
    override fun paintElements(frame: Double, x: Double, y: Double, dx: Double, dy: Double) {
        time = frame
        // A move of one pixel or less paints nothing, though time is still updated.
        val shouldPaint = Math.sqrt(dx*dx + dy*dy) > 1
        // Iterate over a copy so the stroke list may change while painting
        ArrayList(silks).forEach { silk ->
            if (shouldPaint) {
                // Sweep i samples noise at frame+i, so each sweep of one call gets its own angle
                // and length; a count of 25 gives 26 sweeps of 5 segments, 130 painted points per
                // silk.
                val points: List<List<PointRecordModel>> = (0..getSegmentCount()).map { pointsFor(it + frame, x, y, dx, dy) }
                points.fold(mutableListOf<PointRecordModel>(), { acc, list ->
                    acc.addAll(list)
                    acc
                }).forEach {
                    paintElement(silk, it.x, it.y, it.dx, it.dy)
                }
            }

        }
    }

    private fun radiusAt(x: Double, y: Double): Double {
            val base = Math.min(silkState.height, silkState.width) / 16
            val variation: Int = Math.min(silkState.height, silkState.width) / 8
            // Both terms use integer division of the shorter side: with a 1600-pixel side and a
            // noise magnitude of 1, the radius is 100 + 200 = 300 before scaling.
            return (base + variation * Math.abs(noise(wave, x, y))) * scale
    }

    private fun angleAt(x: Double, y: Double): Double {
        val v = noise(wave, x, y * 8)
        val startX = 0
        val multiplier = 180
        val value = multiplier * v + startX
        // Both branches subtract 180 times the noise magnitude from the heading: a heading of 30
        // with v = -0.5 gives -60, which wraps to 300 and ends as 255 after the 45-degree offset.
        var startAngle = if (v < startX) {
            x + value
        } else {
            x - value
        }
        // Keep the angle non-negative
        if (startAngle < startX) startAngle += 360
        return startAngle - 45
    }

    private fun pointsFor(frame: Double, x: Double, y: Double, dx: Double, dy: Double): List<PointRecordModel> {
        // Heading runs clockwise from straight up in screen coordinates, kept in 0..360; angleAt
        // gets the heading as x and the frame as y, and radiusAt gets the point's y and the frame.
        var angle = Math.toDegrees(Math.atan2(dx, -dy))
        if (angle < 0) angle += 360
        val myAngle = angleAt(angle, frame)
        val len = radiusAt(y, frame)
        val x2 = x + len * Math.cos(Math.toRadians(myAngle))
        val y2 = y + len * Math.sin(Math.toRadians(myAngle))
        return buildSegments(x, y, x2, y2)
    }

    private fun buildSegments(x1: Double, y1: Double, x2: Double, y2: Double): List<PointRecordModel> {
        val list = mutableListOf<PointRecordModel>()
        val segmentCount = 5 // TODO: Magic Number!
        val dx = x2 - x1
        val dy = y2 - y1
        (1..segmentCount).forEach {
            val prevPointPercent = (it.toFloat() - 1) / segmentCount.toFloat()
            val prevPoint = Pair(x1 + (prevPointPercent * dx),y1 + (prevPointPercent * dy))

            val curPointPercent = it.toFloat() / segmentCount.toFloat()
            val curPoint = Pair(x1 + (curPointPercent * dx),y1 + (curPointPercent * dy))

            list.add(makeSegment(curPoint, prevPoint))
        }
        return list
    }

    protected fun makeSegment(curPoint: Pair<Double, Double>, prevPoint: Pair<Double, Double>) = PointRecordModel(curPoint.first, curPoint.second, curPoint.first - prevPoint.first, curPoint.second - prevPoint.second)

    abstract fun getSegmentCount(): Int

    override val iconRes: Int
        get() = R.drawable.brush_icon_tinsel
}
