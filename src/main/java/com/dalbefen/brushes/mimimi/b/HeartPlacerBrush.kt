/*
 * Decorated brush that places a randomly chosen heart each time, with base size 80 and the
 * superclass's random scale reduced to 80%.
 */
package com.dalbefen.brushes.mimimi.b

import com.qualaza.R
import com.dalbefen.brushes.BrushType
import com.dalbefen.brushes.DecoratedBrush
import com.dalbefen.misc.EffectSet
import com.dalbefen.silkelements.decoration.Decoration

class HeartPlacerBrush(): DecoratedBrush() {
    override val brushType = BrushType.HEART_PLACER
    override val effectSet: EffectSet = EffectSet.MIMIMI2
    override fun decorationType(x: Double, y: Double, dx: Double, dy: Double): Decoration.Type = Decoration.Type.getRandomHeart()
    override fun baseSize(): Float = 80f
    /**
     * E.g. a superclass scale of 1.0 becomes 0.8.
     */
    override fun randomScale(): Float = super.randomScale() * 0.8f
    override val iconRes: Int = R.drawable.brush_icon_heart_placer

}
