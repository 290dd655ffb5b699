/*
 * A neon-set brush that paints at the given point with a fixed lifetime and fade on every stroke,
 * and boosts bright colours on reset.
 */
package com.dalbefen.brushes;

import android.graphics.Color;

import com.qualaza.R;
import com.dalbefen.misc.EffectSet;
import com.dalbefen.silkelements.ElasticStroke;

public class NeonHueBrush extends Brush {

    @Override
    public ElasticStroke.StrokePoint paintElement(ElasticStroke stroke, double x, double y, double lerpFactor, double lerpAlphaFactor) {
        if (stroke != null) {
            stroke.setAlpha(alpha);
            // Lifetime and fade are written on every point, overriding whatever the stroke had
            // before.
            stroke.lifetime = 200;
            stroke.setFadeAmount(0.03f);
            return stroke.addPoint(x, y, lerpFactor, lerpAlphaFactor);
        }
        return null;
    }

    @Override
    public void resetColor() {
        // After the base reset, a colour with saturation at least 0.6 and value at least 0.9 is
        // pushed to full saturation and value; other colours stay as the base reset left them.
        super.resetColor();
        float[] hsv = new float[3];
        Color.colorToHSV(BrushSettings.color, hsv);
        // Fully saturate bright colors (saturation of at least 60% and value of at least 90%)
        if (isAtLeast(hsv[1], 0.60f) && isAtLeast(hsv[2], 0.90f)) {
            hsv[1] = 1.00f;
            hsv[2] = 1.00f;
            BrushSettings.color = Color.HSVToColor(hsv);
        }
    }

    @Override
    public BrushType getBrushType() {
        return BrushType.NEONHUE;
    }

    @Override
    public EffectSet getEffectSet() {
        return EffectSet.NEON;
    }

    @Override
    public int getIconRes() {
        return R.drawable.brush_icon_neon_set_1;
    }

    @Override
    public boolean isAnimated() {
        return false;
    }
}
