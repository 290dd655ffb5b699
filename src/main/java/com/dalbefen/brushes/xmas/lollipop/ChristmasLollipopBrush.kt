/*
 * Paints two strokes that swing around the pointer: the first silk follows the even arm and the
 * second the odd arm, and each arm supplies its tip as the painted point and the tip's last move
 * as the force. Each render sets both arms' range to plus and minus a 24th of the shorter canvas
 * side. Scale changes pass through to the arms, and clear returns both arms to the origin.
 */
package com.dalbefen.brushes.xmas.lollipop

import com.qualaza.R
import com.dalbefen.brushes.Brush
import com.dalbefen.brushes.BrushType
import com.dalbefen.misc.EffectSet
import com.dalbefen.silkelements.ElasticStroke
import com.dalbefen.silkelements.Renderer

open class ChristmasLollipopBrush : Brush() {

    override val brushType = BrushType.LOLLIPOP
    override val effectSet = EffectSet.CHRISTMAS_2

    private var oddArm: LollipopArm = LollipopArm(false)
    private var evenArm: LollipopArm = LollipopArm(true)

    override fun render(renderer: Renderer) {
        super.render(renderer)

        val length = Math.min(silkState.width, silkState.height).toFloat() / 24f
        listOf(oddArm, evenArm).forEach {
            it.maxAngle = length
            it.minAngle = -length
        }
    }

    @Synchronized
    override fun addSilk(): ElasticStroke {
        val silk = super.addSilk()
        onBeginStroke()
        return silk
    }

    @Synchronized
    override fun createSilkTail(): ElasticStroke {
        val lastSilk = super.createSilkTail()
        onEndStroke()
        return lastSilk
    }

    /**
     * Shares the instance lock with addSilk and createSilkTail, so these three never run at once
     * on one brush.
     */
    @Synchronized
    override fun paintElements(frame: Double, x: Double, y: Double, dx: Double, dy: Double) {
        // Only the first two silks are painted; a missing silk skips its arm, and any further
        // silks get nothing here.
        val silks = silks
        silks.getOrNull(0)?.run {
            updateArm(this, evenArm, frame, x, y, dx, dy)
        }
        silks.getOrNull(1)?.run {
            updateArm(this, oddArm, frame, x, y, dx, dy)
        }
    }

    private fun updateArm(silk: ElasticStroke, arm: LollipopArm, frame: Double, x: Double, y: Double, dx: Double, dy: Double) {
        arm.update(frame, x, y, dx, dy)
        arm.tip.run {
            val vector = arm.vector
            val forceX = vector.x
            val forceY = vector.y

            paintElement(silk, this.x.toDouble(), this.y.toDouble(), forceX.toDouble(), forceY.toDouble())
        }
    }

    override fun reset() {
        super.reset()
        silkIndex = -1
    }

    override fun setScale(scale: Float) {
        super.setScale(scale)
        evenArm.scale = scale
        oddArm.scale = scale
    }

    override fun clear() {
        super.clear()
        evenArm.reset()
        oddArm.reset()
    }

    override val iconRes: Int
        get() = R.drawable.brush_icon_lollipop
}
