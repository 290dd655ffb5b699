/*
 * Emits garland decorations spaced by distance moved: shouldEmit asks the sway timer whether
 * enough movement has built up, and createDecoration then builds one random garland piece whose
 * size alternates between a smaller and a larger band. Each render resets the timer interval to a
 * fifth of the shorter canvas side, so spacing follows the canvas size from the first frame on.
 */
package com.dalbefen.brushes.xmas.b

import com.qualaza.R
import com.branerio.util.randomElement
import com.dalbefen.brushes.Brush
import com.dalbefen.brushes.BrushType
import com.dalbefen.brushes.DistanceTimer
import com.dalbefen.misc.EffectSet
import com.dalbefen.silkelements.Renderer
import com.dalbefen.silkelements.decoration.Decoration

class GarlandBrush : Brush() {

    private var decorationCount = 0
    private val sway = DistanceTimer().apply { setInterval(250) }

    override val brushType = BrushType.GARLAND
    override val effectSet = EffectSet.CHRISTMAS_2

    override fun setScale(scale: Float) {
        super.setScale(scale)
        sway.setScale(scale)
    }

    override fun createDecoration(x: Double, y: Double, dx: Double, dy: Double): Decoration {
        // The counter goes up before nextSize reads it, so the first decoration (count 1, odd)
        // takes a size from highSizes and the second from lowSizes.
        decorationCount ++
        return Decoration(Decoration.Type.getRandomGarland(), nextSize(), scale, x, y)
    }

    override fun shouldEmit(x: Double, y: Double, dx: Double, dy: Double): Boolean {
        return sway.tick(x, y, dx, dy)
    }

    override fun render(renderer: Renderer) {
        super.render(renderer)

        sway.setInterval(Math.min(silkState.width, silkState.height) / 5)
    }

    private fun nextSize(): Float {
        return (if (decorationCount % 2 == 0) lowSizes else highSizes).randomElement()
    }

    companion object {
        private val lowSizes = listOf(0.7f, 0.8f, 0.9f)
        private val highSizes = listOf(1.0f, 1.1f, 1.2f)
    }

    override val iconRes: Int
        get() = R.drawable.brush_icon_garland
}
