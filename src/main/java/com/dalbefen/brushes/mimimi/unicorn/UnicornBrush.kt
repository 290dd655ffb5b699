/*
 * Draws a spiral around the touch position. Each call to nextCoordinates advances a UnicornMotion,
 * whose point orbits the given coordinates with a shrinking radius, and returns that point
 * together with its last move. Scale changes and resets are passed on to the same motion, so reset
 * and clear also restart the spiral.
 */
package com.dalbefen.brushes.mimimi.unicorn

import com.qualaza.R
import com.dalbefen.brushes.Brush
import com.dalbefen.brushes.BrushType
import com.dalbefen.brushes.PointRecordModel
import com.dalbefen.misc.EffectSet
import com.dalbefen.misc.Utils
import com.dalbefen.silkelements.ElasticStroke

class UnicornBrush : Brush() {

    private val motion = UnicornMotion()

    override fun addSilk(): ElasticStroke {
        return super.addSilk().apply {
            onBeginStroke()
        }
    }

    override fun createSilkTail(): ElasticStroke {
        return super.createSilkTail().apply {
            onEndStroke()
        }
    }

    /**
     * direction and distance are not used. x and y only set the center of the orbit, and dx, dy
     * are the motion's difference from its previous point.
     */
    override fun nextCoordinates(x: Double, y: Double, direction: Double, distance: Double): PointRecordModel {
        motion.advance(x, y)
        val current = motion.current
        val delta = motion.delta

        return PointRecordModel(
            current.x.toDouble(), current.y.toDouble(),
            delta.x.toDouble(), delta.y.toDouble()
        )
    }

    override val brushType = BrushType.UNICORN

    override val effectSet = EffectSet.MIMIMI

    override val iconRes: Int = R.drawable.brush_icon_unicorn

    override fun setScale(value: Float) {
        super.setScale(value)
        motion.scale = value
    }

    override fun reset() {
        super.reset()
        motion.reset()
    }

    override fun loadResources() {
        silkState.context = silkState.context

        background = Utils.getAppVersionName(silkState.context)
    }

    override fun clear() {
        super.clear()
        reset()
    }

}
