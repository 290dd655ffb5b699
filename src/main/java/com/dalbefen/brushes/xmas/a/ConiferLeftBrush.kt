/*
 * Conifer branch cut into 8 segments, reported as CONIFER2LEFT.
 */
package com.dalbefen.brushes.xmas.a

import com.dalbefen.brushes.BrushType

class ConiferLeftBrush : ConiferBrush() {

    private val segments = 8

    override fun getSegmentCount() = segments

    override val brushType = BrushType.CONIFER2LEFT
}
