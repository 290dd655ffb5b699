/*
 * Tinsel variant that colors each point by the sign of its noise: negative noise gives hue 240 and
 * anything else hue 180, both at full saturation and brightness, over sixteen sweeps per input
 * point.
 */
package com.dalbefen.brushes.xmas.d

import android.graphics.Color
import com.dalbefen.NoiseGenerator
import com.dalbefen.brushes.BrushType
import com.dalbefen.silkelements.ElasticStroke

class Tinsel2Random : TinselBase() {
    override val brushType = BrushType.TINSEL_2_RANDOM

    override fun getSegmentCount() = 15

    private val wave = NoiseGenerator()

    override fun paintElement(silk: ElasticStroke, x: Double, y: Double, dx: Double, dy: Double): ElasticStroke.StrokePoint {
        silk.alpha = alpha
        val hue = if (noise(wave, x, y) < 0) 240f else 180f
        silk.setColor(Color.HSVToColor(floatArrayOf(hue, 1.0f, 1.0f)))
        return silk.addPoint(x, y, dx, dy)
    }

}
