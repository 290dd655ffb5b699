/*
 * A neon-set brush that wraps stroke creation with onBeginStroke and onEndStroke and boosts bright
 * user colours to full saturation and value. The glow keeps the colour as it was before the boost.
 */
package com.dalbefen.brushes;

import android.graphics.Color;

import com.qualaza.R;
import com.dalbefen.misc.EffectSet;
import com.dalbefen.silkelements.ElasticStroke;

public class NeonDoubleBrush extends Brush {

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

	@Override
	public void resetColor() {
		super.resetColor();
		// Captured after the base reset but before the boost, so the glow uses the unboosted
		// colour.
		glowColor = BrushSettings.color;
		float[] hsv = new float[3];
		Color.colorToHSV(BrushSettings.color, hsv);
		// Fully saturate bright colors (saturation of at least 60% and value of at least 90%)
		if (isAtLeast(hsv[1], 0.60f) && isAtLeast(hsv[2], 0.90f)) {
			// For example, HSV (200, 0.7, 0.95) becomes (200, 1.0, 1.0), while (200, 0.5, 0.95)
			// fails the saturation test and is left as it is.
			hsv[1] = 1.00f;
			hsv[2] = 1.00f;
			BrushSettings.color = Color.HSVToColor(hsv);
		}
	}

	@Override
    public BrushType getBrushType() {
        return BrushType.NEONDOUBLE;
    }

    @Override
    public EffectSet getEffectSet() {
        return EffectSet.NEON;
    }

    @Override
    public int getIconRes() {
        return R.drawable.brush_icon_neon_set_3;
    }

    @Override
    public boolean isAnimated() {
        return false;
    }
}
