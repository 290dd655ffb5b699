/*
 * An animated neon-set brush that offsets every stroke's point by Perlin noise scaled to the
 * screen size. It also boosts bright colours on reset. paintElements computes the offsets through
 * noiseOffset, which reads the shared BrushSettings dimensions. Unlike the double neon brushes, it
 * leaves glowColor alone.
 */
package com.dalbefen.brushes;

import android.graphics.Color;

import com.qualaza.R;
import com.dalbefen.NoiseGenerator;
import com.dalbefen.misc.EffectSet;
import com.dalbefen.silkelements.ElasticStroke;

public class NeonHeadBrush extends Brush {

    private final NoiseGenerator noise = new NoiseGenerator();

    @Override
    public synchronized void paintElements(double time, double x, double y, double lerpFactor, double lerpAlphaFactor) {
        // Unlike the double Perlin brushes, the first stroke is offset too.
        for (ElasticStroke stroke : getSilks()) {
            double dx = x + noiseOffset(x, time);
            double dy = y + noiseOffset(y, time);
            paintElement(stroke, dx, dy, lerpFactor, lerpAlphaFactor);
        }
    }

    // Noise offset of up to a quarter of the smaller screen dimension
    private double noiseOffset(double base, double time) {
        // Scales the noise by the smaller screen side; for example, a width of 1080 and a height
        // of 1920 give 270.
        double max = Math.min(BrushSettings.height, BrushSettings.width) / 4;
        // The base coordinate is stretched by 20.4 before sampling. x and y use the same time, so
        // when x equals y the two offsets are equal.
        return max * noise.perlin(base*10.2*2.0, time, 3.3, 2);
    }

    @Override
    public void resetColor() {
        // Same bright-colour boost as the other neon brushes, but the glow colour is not touched.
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
        return BrushType.NEONHEAD;
    }

    @Override
    public EffectSet getEffectSet() {
        return EffectSet.NEON;
    }

    @Override
    public int getIconRes() {
        return R.drawable.brush_icon_neon_set_2;
    }

    @Override
    public boolean isAnimated() {
        return true;
    }
}
