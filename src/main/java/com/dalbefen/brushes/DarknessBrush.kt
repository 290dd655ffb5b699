/*
 * Brush that keeps the base state setup and takes its glow color from the stroke color shifted by
 * -0.35 through Utils.adjustColorBrightness.
 */
package com.dalbefen.brushes

import com.qualaza.R
import com.dalbefen.misc.EffectSet
import com.dalbefen.misc.Utils

class DarknessBrush : BaseBrush2() {
    override fun applyState() {
        // Runs before the glow line so that silkState.color is current when it is read.
        super.applyState()
        glowColor = Utils.adjustColorBrightness(silkState.color, -0.35)
    }

    override val brushType: BrushType
        get() = BrushType.DARKNESS
    override val effectSet: EffectSet
        get() = EffectSet.DEFAULT
    override val iconRes: Int
        get() = R.drawable.brush_icon_base_set_2
    override val hasGlow: Boolean
        get() = false
}
