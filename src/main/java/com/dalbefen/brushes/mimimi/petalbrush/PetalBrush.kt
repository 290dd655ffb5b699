/*
 * Paints two opposing petals off the pointer. paintElements updates one PetalPath per stroke and
 * paints at that petal's tip: the first stroke takes the mirrored path and the second the plain
 * one. A stroke missing from the list is skipped. render resizes both petals to a sixth of the
 * shorter surface side, and setScale scales both. reset zeroes their positions, so the next update
 * starts again at the pointer.
 */
package com.dalbefen.brushes.mimimi.petalbrush

import com.qualaza.R
import com.dalbefen.brushes.Brush
import com.dalbefen.brushes.BrushType
import com.dalbefen.misc.EffectSet
import com.dalbefen.silkelements.ElasticStroke
import com.dalbefen.silkelements.Renderer
import kotlin.math.min

open class PetalBrush() : Brush() {
    override val brushType: BrushType = BrushType.PETAL
    override val effectSet: EffectSet = EffectSet.MIMIMI

    private val plainPetal = PetalPath(false)
    private val mirroredPetal = PetalPath(true)

    override val iconRes: Int = R.drawable.brush_icon_petal

    /**
     * Starting a stroke also calls onBeginStroke. createSilkTail likewise calls onEndStroke.
     */
    override fun addSilk(): ElasticStroke {
        val silk = super.addSilk()
        onBeginStroke()
        return silk
    }

    override fun createSilkTail(): ElasticStroke {
        val silkTail = super.createSilkTail()
        onEndStroke()
        return silkTail
    }

    override fun render(renderer: Renderer) {
        super.render(renderer)

        // E.g. a 1080x1920 surface gives a max length of 180. This applies from the next update
        // on.
        val maxLength = min(silkState.width, silkState.height) / 6.0
        val paths = listOf(plainPetal, mirroredPetal)

        for (path in paths) {
            path.maxLength = maxLength
        }
    }

    override @Synchronized fun paintElements(time: Double, x: Double, y: Double, dx: Double, dy: Double) {
        val currentSilks = silks
        // The stroke list is read once into a local, so both lookups see the same list.
        currentSilks.getOrNull(0)?.let { silk -> drawPetal(silk, mirroredPetal, time, x, y, dx, dy) }
        currentSilks.getOrNull(1)?.let { silk -> drawPetal(silk, plainPetal, time, x, y, dx, dy) }
    }

    private fun drawPetal(
        silk: ElasticStroke,
        petal: PetalPath,
        time: Double,
        x: Double,
        y: Double,
        dx: Double,
        dy: Double
    ) {
        petal.update(time, x, y, dx, dy)
        val tip = petal.current
        val displacement = petal.displacement
        // The tip is painted with the petal's step since its last update as the direction, not the
        // pointer's dx and dy.
        paintElement(silk, tip.x.toDouble(), tip.y.toDouble(), displacement.x.toDouble(), displacement.y.toDouble())
    }

    override fun prepare() {
        super.prepare()
        // On each prepare, baseWidth is set to the silk state's base value.
        baseWidth = silkState.base
    }

    override fun setScale(scale: Float) {
        super.setScale(scale)
        mirroredPetal.scale = scale
        plainPetal.scale = scale
    }

    override fun reset() {
        super.reset()
        mirroredPetal.reset()
        plainPetal.reset()
    }
}
