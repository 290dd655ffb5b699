/*
 * Fire brush that paints two silks per input point. The first follows the input exactly. The
 * second is shifted by NoiseGenerator values computed from the coordinate and the time. Colors
 * come from fixed resources, not from user settings.
 */
package com.dalbefen.brushes

import android.support.v4.content.ContextCompat
import com.qualaza.R
import com.dalbefen.NoiseGenerator
import com.dalbefen.SilkApplication
import com.dalbefen.misc.EffectSet
import com.dalbefen.silkelements.ElasticStroke

class HeadDoublePerlinBrush : Brush() {
    private val noise = NoiseGenerator()

    /**
     * Shares the instance lock with paintElements, so silks is not changed while a frame is
     * painted.
     */
    @Synchronized
    override fun addSilk(): ElasticStroke {
        val silk = super.addSilk()
        onBeginStroke()
        return silk
    }

    @Synchronized
    override fun createSilkTail(): ElasticStroke {
        val silk = super.createSilkTail()
        onEndStroke()
        return silk
    }

    @Synchronized
    override fun paintElements(time: Double, x: Double, y: Double, dx: Double, dy: Double) {
        // getOrNull skips painting when fewer than two silks exist.
        val silk  = silks.getOrNull(0)
        silk?.let {
            paintElement(it, x,y, dx, dy)
        }
        val silk2 = silks.getOrNull(1)
        silk2?.let {
            val delta = noiseDelta(noise, x, time)
            // The y offset is sampled at time plus 10, so it differs from the x offset.
            val delta1 = noiseDelta(noise, y, time + 10)
            paintElement(it, x + delta, y + delta1, dx, dy )
        }
    }

    /**
     * Does not call super; it always uses the fire primary and secondary colors.
     */
    override fun applyState() {
        val context = SilkApplication.instance()
        silkState.setColor(ContextCompat.getColor(context, R.color.fire_brush_primary_color))
        glowColor = ContextCompat.getColor(context, R.color.fire_brush_secondary_color)
    }

    override val brushType: BrushType
        get() = BrushType.HEADDOUBLEPERLIN
    override val effectSet: EffectSet
        get() = EffectSet.FIRE
    override val iconRes: Int
        get() = R.drawable.brush_icon_fire_set_3
    override val hasGlow: Boolean
        get() = true
}
