/*
 * The hue is kept in degrees and wraps from 359 back to 0. currentHue and setScale convert it to
 * and from a 0–1 fraction, so setScale(0.5) gives 180°.
 */
package com.dalbefen.brushes

import android.graphics.Color
import com.qualaza.R
import com.dalbefen.misc.EffectSet
import com.dalbefen.silkelements.ElasticStroke

/**
 * The rainbow brush of the base set: the hue advances with every point.
 */
open class BaseBrush : Brush() {
    private var hue = 0f

    override val brushType: BrushType get() = BrushType.RAINBOW
    override val effectSet: EffectSet get() = EffectSet.BASE
    override val iconRes: Int get() = R.drawable.brush_icon_base_set_4

    override fun paintElement(silk: ElasticStroke, x: Double, y: Double, dx: Double, dy: Double): ElasticStroke.StrokePoint? {
        hue = (hue + 1f) % 360f
        silk.setColor(Color.HSVToColor(floatArrayOf(hue, 1f, 1f)))
        return super.paintElement(silk, x, y, dx, dy)
    }

    override fun randomizeHue() {
        hue = (Math.random() * 360).toFloat()
    }

    override fun currentHue(): Float = hue / 360f

    override fun setScale(scale: Float) {
        // This does not call super, so the brush scale given to new silks stays unchanged.
        hue = scale * 360f
    }
}
