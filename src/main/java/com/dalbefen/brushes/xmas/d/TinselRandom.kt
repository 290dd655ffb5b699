/*
 * Tinsel variant that gives each point a hue of noise times 360 at full saturation and brightness,
 * over sixteen sweeps per input point; a noise value of 0.25 gives hue 90.
 */
package com.dalbefen.brushes.xmas.d

import android.graphics.Color
import com.dalbefen.NoiseGenerator
import com.dalbefen.brushes.BrushType
import com.dalbefen.silkelements.ElasticStroke

class TinselRandom : TinselBase() {
    override val brushType = BrushType.TINSEL_RANDOM

    override fun getSegmentCount() = 15

    private val wave = NoiseGenerator()

    override fun paintElement(silk: ElasticStroke, x: Double, y: Double, dx: Double, dy: Double): ElasticStroke.StrokePoint {
        silk.alpha = alpha
        silk.setColor(Color.HSVToColor(floatArrayOf(noise(wave, x, y).toFloat() * 360, 1.0f, 1.0f)))
        return silk.addPoint(x, y, dx, dy)
    }
}
