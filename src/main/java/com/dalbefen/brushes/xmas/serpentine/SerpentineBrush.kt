package com.dalbefen.brushes.xmas.serpentine

import com.qualaza.R
import com.dalbefen.brushes.Brush
import com.dalbefen.brushes.BrushType
import com.dalbefen.misc.EffectSet
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * A paper streamer: points swing from side to side across the direction of motion.
 */
class SerpentineBrush : Brush() {
    private var wave = 0.0

    @Synchronized
    override fun paintElements(time: Double, x: Double, y: Double, dx: Double, dy: Double) {
        val len = sqrt(dx * dx + dy * dy)
        if (len == 0.0) return
        wave += len / 20.0
        // Perpendicular to the motion, up to a 60th of the short side times scale.
        val amplitude = Math.min(silkState.width, silkState.height) / 60.0 * sin(wave) * scale
        val px = -dy / len * amplitude
        val py = dx / len * amplitude
        for (silk in silks) {
            paintElement(silk, x + px, y + py, dx, dy)
        }
    }

    override fun reset() {
        super.reset()
        wave = 0.0
    }

    override val brushType: BrushType
        get() = BrushType.SERPENTINE
    override val effectSet: EffectSet
        get() = EffectSet.CHRISTMAS_1
    override val iconRes: Int
        get() = R.drawable.brush_icon_serpentine
}
