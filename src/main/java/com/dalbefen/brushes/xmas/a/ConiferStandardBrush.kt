/*
 * Conifer branch cut into 8 segments whose records run out to the tip and then back to the base.
 */
package com.dalbefen.brushes.xmas.a

import com.dalbefen.brushes.BrushType
import com.dalbefen.brushes.PointRecordModel

class ConiferStandardBrush : ConiferBrush() {

    private val segments = 8

    override fun getSegmentCount() = segments

    override val brushType = BrushType.CONIFER

    override fun createSegments(x1: Double, y1: Double, x2: Double, y2: Double): List<PointRecordModel> {
        val segments = super.createSegments(x1, y1, x2, y2).toMutableList()

        val vectorX = x2 - x1
        val vectorY = y2 - y1

        // This pass walks back from the tip, so the list holds 16 records. The last one ends at
        // the base, with dx, dy pointing toward it.
        for (i in getSegmentCount() downTo 1) {
            val prev = Pair(
                x1 + i.toFloat() / getSegmentCount() * vectorX,
                y1 + i.toFloat() / getSegmentCount() * vectorY)
            val cur = Pair(
                x1 + (i - 1).toFloat() / getSegmentCount() * vectorX,
                y1 + (i - 1).toFloat() / getSegmentCount() * vectorY)

            segments.add(makeSegment(cur, prev))
        }

        return segments
    }
}
