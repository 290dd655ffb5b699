/*
 * An ice-set brush that wraps stroke creation with begin and end hooks and resets to fixed colours
 * instead of the user's choice. addSilk runs onBeginStroke only after the base class has built the
 * stroke, and createSilkTail runs onEndStroke only after the tail exists; both are synchronized on
 * the brush.
 */
package com.dalbefen.brushes;

import com.qualaza.R;
import com.dalbefen.misc.EffectSet;
import com.dalbefen.silkelements.ElasticStroke;

public class IceDoubleBrush extends Brush {

	@Override
    public synchronized ElasticStroke addSilk() {
        ElasticStroke stroke = super.addSilk();
        onBeginStroke();
        return stroke;
    }

    @Override
    public synchronized ElasticStroke createSilkTail() {
        ElasticStroke stroke = super.createSilkTail();
        onEndStroke();
        return stroke;
    }

	/**
	 * Writes fixed values into the shared BrushSettings.color and this brush's glowColor, without
	 * calling the base reset.
	 */
	@Override
	public void resetColor() {
		BrushSettings.color = 255;
		glowColor = 7842559;
	}

	@Override
    public BrushType getBrushType() {
        return BrushType.ICEDOUBLE;
    }

    @Override
    public EffectSet getEffectSet() {
        return EffectSet.ICE;
    }

    @Override
    public int getIconRes() {
        return R.drawable.brush_icon_ice_set_4;
    }

    @Override
    public boolean isAnimated() {
        return false;
    }
}
