/*
 * Tinsel variant that gives each point either the user's color or a pale tint of it, by the sign
 * of the noise, over thirty-one sweeps per input point. reset computes the tint, so it follows
 * silkState.color as it was at the last reset.
 */
package com.dalbefen.brushes.xmas.d

import android.graphics.Color
import com.dalbefen.NoiseGenerator
import com.dalbefen.brushes.BrushType
import com.dalbefen.silkelements.ElasticStroke

class TinselColorable : TinselBase() {
    override val brushType = BrushType.TINSEL_COLORABLE

    override fun getSegmentCount() = 30

    private var tintColor: Int = 0

    override fun reset() {
        super.reset()
        val r = Color.red(silkState.color)
        val g = Color.green(silkState.color)
        val b = Color.blue(silkState.color)
        // Each channel gains 192 and is capped at 255, so (100, 0, 50) becomes (255, 192, 242).
        tintColor = Color.rgb(Math.min(r + 192, 255), Math.min(g + 192, 255), Math.min(b + 192, 255))
    }

    private val wave = NoiseGenerator()
    override fun paintElement(silk: ElasticStroke, x: Double, y: Double, dx: Double, dy: Double): ElasticStroke.StrokePoint {
        silk.alpha = alpha
        silk.setColor(if (noise(wave, x, y) < 0) silkState.color else tintColor)
        return silk.addPoint(x, y, dx, dy)
    }

}
