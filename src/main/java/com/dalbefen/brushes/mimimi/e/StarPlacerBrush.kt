/*
 * Decorated brush that places a randomly chosen star each time, keeping the superclass's size and
 * scale.
 */
package com.dalbefen.brushes.mimimi.e

import com.qualaza.R
import com.dalbefen.brushes.BrushType
import com.dalbefen.brushes.DecoratedBrush
import com.dalbefen.misc.EffectSet
import com.dalbefen.silkelements.decoration.Decoration

class StarPlacerBrush(): DecoratedBrush() {
    override val brushType = BrushType.STAR_PLACER
    override val effectSet: EffectSet = EffectSet.MIMIMI
    /**
     * The pointer position and motion are ignored; the type depends only on the random pick.
     */
    override fun decorationType(x: Double, y: Double, dx: Double, dy: Double): Decoration.Type = Decoration.Type.getRandomStar()
    override val iconRes: Int = R.drawable.brush_icon_star_placer
}
