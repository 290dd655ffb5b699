/*
 * An animated ice-set brush that paints every live stroke at the touch point, pushing all strokes
 * after the first away from it by noise. It wraps stroke creation with onBeginStroke and
 * onEndStroke just as the plain double brush does, and resets to the same fixed colours.
 * paintElements is the per-frame entry point and hands each displaced point to the inherited
 * paintElement.
 */
package com.dalbefen.brushes;

import com.qualaza.R;
import com.dalbefen.NoiseGenerator;
import com.dalbefen.misc.EffectSet;
import com.dalbefen.silkelements.ElasticStroke;

import java.util.List;

public class IceDoublePerlinBrush extends Brush {

    /**
     * Owned by this brush, so its noise is kept apart from that of other brush instances.
     */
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
        // Start from the raw point so that stroke 0 is painted exactly at x, y.
        double xPerlin = x;
        double yPerlin = y;
        List<ElasticStroke> strokes = getSilks();
        for (int i = 0; i < strokes.size(); i ++) {
            // Every stroke but the first is displaced by noise
            if (i != 0) {
                // Each stroke from index 1 on gets an offset computed from the same x, y and time,
                // so they share one displaced point. The y offset samples at time plus 10, so it
                // is not read at the same time value as the x offset.
                xPerlin = x + noiseDelta(noise, x, time);
                yPerlin = y + noiseDelta(noise, y, time + 10);
            }
            paintElement(strokes.get(i), xPerlin, yPerlin, lerpFactor, lerpAlphaFactor);
        }
    }

    @Override
    public void resetColor() {
        // Fixed colour values, the same as in IceDoubleBrush, rather than the user's colour.
        BrushSettings.color = 255;
        glowColor = 7842559;
    }

    @Override
    public BrushType getBrushType() {
        return BrushType.ICEDOUBLEPERLIN;
    }

    @Override
    public EffectSet getEffectSet() {
        return EffectSet.ICE;
    }

    @Override
    public int getIconRes() {
        return R.drawable.brush_icon_ice_set_3;
    }

    @Override
    public boolean isAnimated() {
        return true;
    }
}
