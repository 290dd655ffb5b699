/*
 * Brush with no overrides beyond its identity, using the default effect set, the default icon and
 * no glow.
 */
package com.dalbefen.brushes

import com.qualaza.R
import com.dalbefen.misc.EffectSet

class NoneBrush : Brush() {
    override val brushType: BrushType
        get() = BrushType.NONE
    override val effectSet: EffectSet
        get() = EffectSet.DEFAULT
    override val iconRes: Int
        get() = R.drawable.brush_icon_default
    override val hasGlow: Boolean
        get() = false
}
