/*
 * Variant of the petal brush that zeroes each painted point's velocity and acceleration and sets
 * its lifetime to 70. Otherwise it keeps the petal drawing unchanged.
 */
package com.dalbefen.brushes.mimimi.petalbrush

import com.qualaza.R
import com.dalbefen.brushes.BrushType
import com.dalbefen.misc.EffectSet
import com.dalbefen.silkelements.ElasticStroke

class Petal2Brush() : PetalBrush() {
    override val brushType: BrushType = BrushType.PETAL2
    override val effectSet: EffectSet = EffectSet.MIMIMI2

    override fun paintElement(silk: ElasticStroke, x: Double, y: Double, dx: Double, dy: Double): ElasticStroke.StrokePoint? {
        val point = super.paintElement(silk, x, y, dx, dy)
        // The superclass may return no point, and then there is nothing to adjust.
        if (point != null) {
            point.accelX = 0.0
            point.accelY = 0.0
            point.velocityX = 0.0
            point.velocityY = 0.0
            point.lifetime = 70
        }
        return point
    }

    override val iconRes: Int = R.drawable.brush_icon_petal2
}
