/*
 * Brush that takes its color from the shared state and derives a glow color from it, with no glow
 * drawn.
 */
package com.dalbefen.brushes

import android.graphics.Color
import com.qualaza.R
import com.dalbefen.misc.EffectSet
import com.dalbefen.misc.Utils

class BrightnessBrush : BaseBrush2() {
    override fun applyState() {
        // Does not call super.applyState; a non-transparent overrideColor replaces the state color
        // first.
        if (silkState.overrideColor != Color.TRANSPARENT) {
            silkState.setColor(silkState.overrideColor)
        }
        // Uses factor 0.45, where DarknessBrush uses -0.35.
        glowColor = Utils.adjustColorBrightness(silkState.color, 0.45)
    }

    override val brushType: BrushType
        get() = BrushType.BRIGHTNESS
    override val effectSet: EffectSet
        get() = EffectSet.BASE
    override val iconRes: Int
        get() = R.drawable.brush_icon_base_set_1
    override val hasGlow: Boolean
        get() = false
}
