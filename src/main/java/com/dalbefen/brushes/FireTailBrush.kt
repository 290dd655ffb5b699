/*
 * Uses FireHeadBrush's colours in the opposite roles. Each point is moved by Perlin noise that
 * varies over time instead of going through nextCoordinates.
 */
package com.dalbefen.brushes

import android.support.v4.content.ContextCompat
import com.qualaza.R
import com.dalbefen.NoiseGenerator
import com.dalbefen.misc.EffectSet

/**
 * Fire brush whose long tail is shifted by noise, so it sways behind the head.
 */
class FireTailBrush : Brush() {
    private val noise = NoiseGenerator()

    override fun applyState() {
        val context = silkState.context
        silkState.setColor(ContextCompat.getColor(context, R.color.fire_brush_secondary_color))
        glowColor = ContextCompat.getColor(context, R.color.fire_brush_primary_color)
    }

    @Synchronized
    override fun paintElements(time: Double, x: Double, y: Double, dx: Double, dy: Double) {
        // Loops over silks directly instead of over a copy as Brush does; @Synchronized keeps this
        // brush's other synchronized calls from running meanwhile.
        for (silk in silks) {
            // The x shift is sampled at y and the y shift at x. With a 1080-pixel short side, each
            // shift is at most 135 times scale.
            paintElement(silk, x + noiseDelta(noise, y, time), y + noiseDelta(noise, x, time), dx, dy)
        }
    }

    override val brushType: BrushType
        get() = BrushType.FIRETAIL
    override val effectSet: EffectSet
        get() = EffectSet.FIRE
    override val iconRes: Int
        get() = R.drawable.brush_icon_fire_set_2
    override val isAnimated: Boolean
        get() = true
}
