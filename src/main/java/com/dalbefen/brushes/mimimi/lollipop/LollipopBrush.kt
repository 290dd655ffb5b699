/*
 * Paints a stroke whose color cycles through the lollipop palette. Every painted point advances
 * the hue by a coarse step and recolors the stroke before the point is added. The hue can also be
 * randomized or set directly.
 */
package com.dalbefen.brushes.mimimi.lollipop

import com.qualaza.R
import com.dalbefen.brushes.Brush
import com.dalbefen.brushes.BrushType
import com.dalbefen.misc.EffectSet
import com.dalbefen.silkelements.ElasticStroke

class LollipopBrush(): Brush() {
    override val brushType: BrushType = BrushType.LOLLIPOP2
    override val effectSet: EffectSet = EffectSet.MIMIMI2

    private val colorCycle = LollipopColorCycle()

    /**
     * With a step of 0.1 per point, the color bands repeat every 10 points.
     */
    override fun paintElement(silk: ElasticStroke, x: Double, y: Double, dx: Double, dy: Double): ElasticStroke.StrokePoint? {
        silk.alpha = alpha
        colorCycle.stepHue()
        silk.setColor(colorCycle.currentColor())
        return silk.addPoint(x, y, dx, dy)
    }

    override fun randomizeHue() {
        colorCycle.hue = Math.random().toFloat()
    }

    /**
     * The incoming value is stored directly as the palette position (hue).
     */
    override fun setScale(scale: Float) {
        colorCycle.hue = scale
    }

    override fun currentHue(): Float {
        return colorCycle.hue
    }

    override val iconRes: Int = R.drawable.brush_icon_lollipop2
}
