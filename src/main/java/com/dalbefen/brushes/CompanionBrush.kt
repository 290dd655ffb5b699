/*
 * Brush that keeps the base state setup and sets the glow color to Utils.invertColor of the stroke
 * color; hasGlow is false.
 */
package com.dalbefen.brushes

import com.qualaza.R
import com.dalbefen.misc.EffectSet
import com.dalbefen.misc.Utils

class CompanionBrush : BaseBrush2() {
    /**
     * Calls super first so that silkState.color is set before the glow color is taken from it.
     */
    override fun applyState() {
        super.applyState()
        glowColor = Utils.invertColor(silkState.color)
    }

    override val brushType: BrushType
        get() = BrushType.COMPANION
    override val effectSet: EffectSet
        get() = EffectSet.DEFAULT
    override val iconRes: Int
        get() = R.drawable.brush_icon_base_set_3
    override val hasGlow: Boolean
        get() = false
}
