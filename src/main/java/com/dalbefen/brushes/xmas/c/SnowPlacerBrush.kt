/*
 * Places snowflake decorations: decorationType ignores position and motion and returns SNOWFLAKE
 * every time, leaving placement and drawing to DecoratedBrush.
 */
package com.dalbefen.brushes.xmas.c

import com.qualaza.R
import com.dalbefen.brushes.BrushType
import com.dalbefen.brushes.DecoratedBrush
import com.dalbefen.misc.EffectSet
import com.dalbefen.silkelements.decoration.Decoration

class SnowPlacerBrush: DecoratedBrush() {
    override val brushType = BrushType.SNOW_PLACER
    override val effectSet = EffectSet.CHRISTMAS_2

    override fun decorationType(x: Double, y: Double, dx: Double, dy: Double) = Decoration.Type.SNOWFLAKE

    override val iconRes: Int
        get() = R.drawable.brush_icon_placer
}
