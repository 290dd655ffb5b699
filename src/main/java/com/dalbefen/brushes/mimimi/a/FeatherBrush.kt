/*
 * Paints a base stroke and, on every fifth call, starts a new feather path with its own outlined
 * stroke. Successive paths alternate their curl direction. On each call the newest eight paths
 * grow by one segment, all older paths get startFading, and the base point is then painted by the
 * superclass. reset clears the tick count and the path list, so the next feather appears on the
 * fifth call after it.
 */
package com.dalbefen.brushes.mimimi.a

import com.qualaza.R
import com.dalbefen.brushes.Brush
import com.dalbefen.brushes.BrushType
import com.dalbefen.misc.EffectSet
import com.dalbefen.silkelements.ElasticStroke
import kotlin.math.max

class FeatherBrush(): Brush() {
    override val brushType: BrushType = BrushType.FEATHER
    override val effectSet: EffectSet = EffectSet.MIMIMI2

    private val counter: FeatherCounter = FeatherCounter()
    private val strokes = mutableListOf<FeatherPath>()

    override fun paintElement(silk: ElasticStroke, x: Double, y: Double, dx: Double, dy: Double): ElasticStroke.StrokePoint? {
        if (counter.tick()) {
            val newSilk = createSilk()
            newSilk.alpha = alpha
            // Even list sizes (0, 2, 4...) pass true as invert, so neighbouring feathers curl
            // opposite ways. Each path starts at the current point and direction.
            strokes += FeatherPath(this, newSilk, strokes.size % 2 == 0, scale, x, y, dx, dy)
        }

        // Only the last 8 feather paths keep growing; older ones fade out.
        val deactivatedCount = max(strokes.size - 8, 0)
        // With 11 paths, the first 3 get startFading on this call and every later one. They stay
        // in the list until reset.
        strokes.take(deactivatedCount).map { it.silk }.forEach {
            it.startFading()
        }

        for (path in strokes.drop(deactivatedCount)) {
            path.advance(x, y, dx, dy)
        }

        return super.paintElement(silk, x, y, dx, dy)
    }

    override fun reset() {
        super.reset()
        counter.reset()
        strokes.clear()
    }

    override fun release() {
        super.release()
        this.reset()
    }

    /**
     * Feather strokes are outlined, with damping 0.2, decay 0.2 and lifetime 500. createSilkTail
     * applies the same settings to the tail.
     */
    override fun createSilk(): ElasticStroke {
        val silk = super.createSilk()
        silk.outlined = true
        silk.damping = 0.2

        silk.decay = 0.2
        silk.lifetime = 500

        return silk
    }

    override fun createSilkTail(): ElasticStroke {
        val silkTail = super.createSilkTail()
        silkTail.outlined = true
        silkTail.damping = 0.2

        silkTail.decay = 0.2
        silkTail.lifetime = 500

        return silkTail
    }

    override val iconRes: Int = R.drawable.brush_icon_feather
}
