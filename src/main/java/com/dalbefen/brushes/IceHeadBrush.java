/*
 * A phased ice-set brush that blends each stroke's lifetime, fade and colour through three
 * keyframe stages as a phase counter advances. It keeps the base paintElements and overrides only
 * paintElement, which advances the phase, looks up the stage pair and applies blended values.
 * Unlike IceDragonBrush, it paints at the given point with no noise offset.
 */
package com.dalbefen.brushes;

import android.graphics.Color;

import com.qualaza.R;
import com.dalbefen.misc.EffectSet;
import com.dalbefen.silkelements.ElasticStroke;

import java.util.ArrayList;

public class IceHeadBrush extends PhasedBrush {

    /**
     * Only index 0 is used; the constructor fills it with one three-stage keyframe.
     */
    private final ArrayList<Keyframe> keyframes = new ArrayList<>();
    private ProgressCounter phase = new ProgressCounter();

    public IceHeadBrush() {
        keyframes.add(0, new Keyframe(new Stage(300, 0.2f, 16777215, 3.0f),
                                      new Stage(200, 0.1f, 7842559, 1.0f),
                                      new Stage(100, 0.05f, 255, 0.0f)));
    }

    @Override
    public ElasticStroke.StrokePoint paintElement(ElasticStroke stroke, double x, double y, double lerpFactor, double lerpAlphaFactor) {
        if (stroke != null) {
            stroke.setAlpha(alpha);

            // Each painted point steps the phase once, so the stage blend follows the number of
            // points drawn.
            float alphaPos = phase.nextStep();
            Stage[] stages = keyframes.get(0).stagesAt(alphaPos);
            Stage from = stages[0];
            Stage to = stages[1];
            // Zero at the stage start and rising toward 1 as alphaPos nears from.startTime plus
            // from.duration.
            float stageProgress = (alphaPos - from.startTime) / from.duration;
            if (to != null) {
                stroke.lifetime = lerpInt(from.lifetime, to.lifetime, stageProgress);
                stroke.setFadeAmount(lerp(from.fadeAmount, to.fadeAmount, stageProgress));
                int rgb[] = lerpRgb(from.color, to.color, stageProgress);
                stroke.setColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
            } else {
                // Past the last blend pair, the stroke holds the current stage's values exactly;
                // color is passed as stored rather than rebuilt.
                stroke.lifetime = from.lifetime;
                stroke.setFadeAmount(from.fadeAmount);
                stroke.setColor(from.color);
            }

            return stroke.addPoint(x, y, lerpFactor, lerpAlphaFactor);
        }
        return null;
    }

    @Override
    public float getPhase() {
        return phase.getValue();
    }

    @Override
    public void resetPhase() {
        phase.setValue(0);
    }

    @Override
    public void setPhase(float phase) {
        this.phase.setValue(phase);
    }

    @Override
    public BrushType getBrushType() {
        return BrushType.ICEHEAD;
    }

    @Override
    public EffectSet getEffectSet() {
        return EffectSet.ICE;
    }

    @Override
    public int getIconRes() {
        return R.drawable.brush_icon_ice_set_1;
    }

    @Override
    public boolean isAnimated() {
        return false;
    }
}
