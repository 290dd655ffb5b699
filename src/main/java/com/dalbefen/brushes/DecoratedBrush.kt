/*
 * Base for brushes that scatter decorations instead of drawing strokes. Strokes are made nearly
 * transparent, and paintElement adds no points. A DistanceTimer decides when to emit, and
 * subclasses choose the decoration type. Scale changes and reset are also passed on to the timer.
 */
package com.dalbefen.brushes

import com.branerio.util.randomElement
import com.dalbefen.silkelements.ElasticStroke
import com.dalbefen.silkelements.decoration.Decoration
import kotlin.math.cos
import kotlin.math.sin

abstract class DecoratedBrush : Brush() {
    companion object {

        private val SMALL_SCALES = listOf(0.17f, 0.25f)
        private val MEDIUM_SCALES = listOf(0.33f)
        private val LARGE_SCALES = listOf(0.44f, 0.55f, 0.66f, 0.77f, 0.88f, 1.0f)
    }

    /**
     * Its own distance counter, so emission spacing follows the scale.
     */
    private val throttle = DistanceTimer()

    override fun addSilk(): ElasticStroke {
        val silk = super.addSilk()
        // An alpha of 1E-5 leaves the stroke almost invisible, so only decorations show.
        silk.alpha = 1E-5f
        return silk
    }

    override fun createSilkTail(): ElasticStroke {
        val silk = super.createSilkTail()
        silk.alpha = 1E-5f
        return silk
    }

    /**
     * Emits once the accumulated path length passes the timer's threshold.
     */
    override fun shouldEmit(x: Double, y: Double, dx: Double, dy: Double): Boolean =
            throttle.tick(x, y, dx, dy)

    override fun createDecoration(x: Double, y: Double, dx: Double, dy: Double): Decoration {
        // Places the decoration at a random angle and a random radius. With baseSize 60, random
        // 0.5 and scale 0.5, the radius is 60*0.5*0.5, which is 15.
        val angle = Math.toRadians(Math.random() * 360)
        val distance = baseSize() * Math.random()
        val decorationX = x + distance * cos(angle) * scale
        val decorationY = y + distance * sin(angle) * scale
        val size = randomScale()
        return Decoration(decorationType(x, y, dx, dy),
                size, scale, decorationX, decorationY)
    }

    protected open fun randomScale(): Float {
        val th = Math.random()
        // Small scales come up about 20% of the time, medium about 60% and large about 20%.
        val sizes = if (th < 0.2) SMALL_SCALES else if (th < 0.8) MEDIUM_SCALES else LARGE_SCALES
        return sizes.randomElement()
    }

    override fun setScale(scale: Float) {
        super.setScale(scale)
        throttle.setScale(scale)
    }

    override fun reset() {
        super.reset()
        throttle.reset()
    }

    /**
     * Returns null, so no stroke points are ever added.
     */
    override fun paintElement(silk: ElasticStroke, x: Double, y: Double, dx: Double, dy: Double): ElasticStroke.StrokePoint? = null

    protected abstract fun decorationType(x: Double, y: Double, dx: Double, dy: Double): Decoration.Type

    protected open fun baseSize(): Float =60f



}
