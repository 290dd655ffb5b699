/*
 * In applyState, the primary fire colour becomes the silk colour and the secondary one becomes
 * glowColor. Brush.applyState(state) then calls resetColor, which copies the silk colour into
 * BrushSettings.color for new silks.
 */
package com.dalbefen.brushes

import android.support.v4.content.ContextCompat
import com.qualaza.R
import com.dalbefen.misc.EffectSet
import com.dalbefen.silkelements.ElasticStroke

/**
 * Fire brush with short-lived points, so only the head of the stroke burns.
 */
class FireHeadBrush : Brush() {
    override fun applyState() {
        val context = silkState.context
        silkState.setColor(ContextCompat.getColor(context, R.color.fire_brush_primary_color))
        glowColor = ContextCompat.getColor(context, R.color.fire_brush_secondary_color)
    }

    override fun paintElement(silk: ElasticStroke, x: Double, y: Double, dx: Double, dy: Double): ElasticStroke.StrokePoint? {
        // Set on the silk before every point, so it replaces whatever lifetime createSilk left.
        silk.lifetime = 120
        return super.paintElement(silk, x, y, dx, dy)
    }

    override val brushType: BrushType
        get() = BrushType.FIREHEAD
    override val effectSet: EffectSet
        get() = EffectSet.FIRE
    override val iconRes: Int
        get() = R.drawable.brush_icon_fire_set_1
}
