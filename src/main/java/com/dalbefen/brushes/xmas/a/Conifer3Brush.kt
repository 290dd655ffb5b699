/*
 * Conifer branch cut into 4 segments, reported as CONIFER3.
 */
package com.dalbefen.brushes.xmas.a

import com.dalbefen.brushes.BrushType

class Conifer3Brush : ConiferBrush() {

    private val segments = 4

    override fun getSegmentCount() = segments

    override val brushType = BrushType.CONIFER3
}
