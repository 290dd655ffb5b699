package com.dalbefen.brushes

import android.support.v4.content.ContextCompat
import com.qualaza.R
import com.dalbefen.misc.EffectSet

/**
 * Fire brush with two silks on the same points, in the primary and the secondary fire colour.
 */
class HeadDoubleBrush : BaseBrush2() {
    override fun applyState() {
        val context = silkState.context
        silkState.setColor(ContextCompat.getColor(context, R.color.fire_brush_primary_color))
        glowColor = ContextCompat.getColor(context, R.color.fire_brush_secondary_color)
    }

    override val brushType: BrushType
        get() = BrushType.HEADDOUBLE
    override val effectSet: EffectSet
        get() = EffectSet.FIRE
    override val iconRes: Int
        get() = R.drawable.brush_icon_fire_set_4
}
