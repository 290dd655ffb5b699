/*
 * Conifer branch cut into 8 segments, using the CHRISTMAS_1 effect set instead of the inherited
 * CHRISTMAS_2.
 */
package com.dalbefen.brushes.xmas.a

import com.dalbefen.brushes.BrushType
import com.dalbefen.misc.EffectSet

class Conifer2Brush : ConiferBrush() {

    private val segments = 8

    override val effectSet = EffectSet.CHRISTMAS_1

    override fun getSegmentCount() = segments

    override val brushType = BrushType.CONIFER2
}
