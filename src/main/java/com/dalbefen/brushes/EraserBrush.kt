/*
 * Erase brush that creates its silks straight from brushCore and fixes the point values it paints.
 * Each point is pinned, and resetSilks empties the active list.
 */
package com.dalbefen.brushes

import com.qualaza.R
import com.dalbefen.misc.EffectSet
import com.dalbefen.silkelements.ElasticStroke

class EraserBrush : Brush() {
    override val brushType: BrushType
        get() = BrushType.ERASER
    override val effectSet: EffectSet
        get() = EffectSet.DEFAULT
    override val iconRes: Int
        get() = R.drawable.brush_icon_eraser

    /**
     * Does not call super; it adds the tail to silkTails itself.
     */
    override fun createSilkTail(): ElasticStroke {
        val silk = brushCore.createSilk()
        silkTails.add(silk)
        return silk
    }

    /**
     * Width 10 and the current scale are set on every new silk.
     */
    override fun addSilk(): ElasticStroke {
        val silk = brushCore.createSilk()
        silks.add(silk)
        silk.setWidth(10)
        silk.setScale(scale)
        return silk
    }

    /**
     * Turns on smoothing, then overwrites the base point. Acceleration becomes 0, stiffness 1, x
     * and y 0, and lifetime 70.
     */
    override fun paintElement(silk: ElasticStroke, x: Double, y: Double, dx: Double, dy: Double): ElasticStroke.StrokePoint? {
        silk.smooth = true;
        return super.paintElement(silk, x, y, dx, dy)?.apply {
            accelX = 0.0
            accelY = 0.0
            stiffness = 1.0
            this.x = 0.0
            this.y = 0.0
            lifetime = 70
        }
    }

    /**
     * Clears silks after the base reset so that no old stroke stays active.
     */
    override fun resetSilks() {
        super.resetSilks()
        silks.clear()
    }
}
