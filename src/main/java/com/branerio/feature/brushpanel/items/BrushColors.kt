/*
 * Picks item backgrounds. An effect set in the Christmas list, or a brush belonging to one, gets
 * one fixed parsed color; anything else, including a null set, is transparent.
 */
package com.branerio.feature.brushpanel.items

import android.graphics.Color
import com.dalbefen.brushes.Brush
import com.dalbefen.misc.EffectSet

object BrushColors {
    private val CHRISTMAS_EFFECTS = listOf(EffectSet.CHRISTMAS_1, EffectSet.CHRISTMAS_2, EffectSet.CHRISTMAS_BOTH)

    @JvmStatic
    fun getEffectSetBackgroundColor(set: EffectSet?) = if (set != null && CHRISTMAS_EFFECTS.contains(set)) Color.parseColor("#494949") else Color.TRANSPARENT

    @JvmStatic
    fun getBrushBackgroundColor(brush: Brush) = getEffectSetBackgroundColor(brush.effectSet)
}
