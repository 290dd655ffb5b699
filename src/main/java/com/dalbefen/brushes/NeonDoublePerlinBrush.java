/*
 * An animated neon-set brush that paints every stroke at the touch point, displacing all strokes
 * but the first by noise. It wraps stroke creation with onBeginStroke and onEndStroke. resetColor
 * keeps the pre-boost colour as glow and then fully saturates bright colours. paintElements runs
 * each frame and passes the displaced points to the inherited paintElement.
 */
package com.dalbefen.brushes;

import android.graphics.Color;

import com.qualaza.R;
import com.dalbefen.NoiseGenerator;
import com.dalbefen.misc.EffectSet;
import com.dalbefen.silkelements.ElasticStroke;

import java.util.List;

public class NeonDoublePerlinBrush extends Brush {

    private final NoiseGenerator noise = new NoiseGenerator();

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
    public synchronized void paintElements(double time, double x, double y, double lerpFactor, double lerpAlphaFactor) {
        // The first stroke keeps these raw values, since the offset is only applied from index 1
        // on.
        double xPerlin = x;
        double yPerlin = y;
        List<ElasticStroke> strokes = getSilks();
        for (int i=0; i<strokes.size(); i++) {
            // Every stroke but the first is displaced by noise
            if (i != 0) {
                // Strokes after the first all use an offset computed from the same x, y and time;
                // y reads the noise at time plus 10.
                xPerlin = x + noiseDelta(noise, x, time);
                yPerlin = y + noiseDelta(noise, y, time+10);
            }
            paintElement(strokes.get(i), xPerlin, yPerlin, lerpFactor, lerpAlphaFactor);
        }
    }

    @Override
    public void resetColor() {
        super.resetColor();
        // Glow takes the colour before the saturation boost below, so glow and stroke can differ
        // for bright colours.
        glowColor = BrushSettings.color;
        float[] hsv = new float[3];
        Color.colorToHSV(BrushSettings.color, hsv);
        // Fully saturate bright colors (saturation of at least 60% and value of at least 90%)
        if (isAtLeast(hsv[1], 0.60f) && isAtLeast(hsv[2], 0.90f)) {
            // Hue is kept and only saturation and value are raised to the maximum of 1.
            hsv[1] = 1.00f;
            hsv[2] = 1.00f;
            BrushSettings.color = Color.HSVToColor(hsv);
        }
    }

    @Override
    public BrushType getBrushType() {
        return BrushType.NEONDOUBLEPERLIN;
    }

    @Override
    public EffectSet getEffectSet() {
        return EffectSet.NEON;
    }

    @Override
    public int getIconRes() {
        return R.drawable.brush_icon_neon_set_4;
    }

    @Override
    public boolean isAnimated() {
        return true;
    }
}
