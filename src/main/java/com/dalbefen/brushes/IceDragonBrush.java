/*
 * A phased ice-set brush whose strokes change lifetime, fade and colour as a phase counter moves
 * through three keyframe stages. paintElements stores the frame time in the inherited time field
 * and then calls paintElement for each stroke. paintElement advances the phase once per call,
 * finds the stage pair around it and blends between them. While a next stage exists it also shifts
 * the point by noise.
 */
package com.dalbefen.brushes;

import android.graphics.Color;

import com.qualaza.R;
import com.dalbefen.NoiseGenerator;
import com.dalbefen.misc.EffectSet;
import com.dalbefen.silkelements.ElasticStroke;

import java.util.ArrayList;

public class IceDragonBrush extends PhasedBrush {

    private final NoiseGenerator noise = new NoiseGenerator();

    /**
     * Holds a single keyframe at index 0, the only one paintElement reads; it is built in the
     * constructor.
     */
    private final ArrayList<Keyframe> strokes = new ArrayList<>();
    /**
     * Progress through the keyframe stages; getPhase, setPhase and resetPhase read and write it,
     * and paintElement advances it.
     */
    private ProgressCounter phase = new ProgressCounter();

    public IceDragonBrush() {
        strokes.add(0, new Keyframe(new Stage(500, 0.2f, 255, 3.0f),
                                    new Stage(300, 0.1f, 7842559, 1.0f),
                                    new Stage(150, 0.05f, 16777215, 0.0f)));
    }

    @Override
    public synchronized void paintElements(double time, double x, double y, double lerpFactor, double lerpAlphaFactor) {
        for (ElasticStroke stroke : getSilks()) {
            // paintElement reads the time field for its noise, so it must be set before each call.
            this.time = time;
            paintElement(stroke, x, y, lerpFactor, lerpAlphaFactor);
        }
    }

    @Override
    public ElasticStroke.StrokePoint paintElement(ElasticStroke stroke, double x, double y, double lerpFactor, double lerpAlphaFactor) {
        if (stroke != null) {
            stroke.setAlpha(alpha);

            // Advances once per paintElement call, so with several strokes the phase moves several
            // steps in one frame.
            float alphaPos = phase.nextStep();
            Stage[] stages = strokes.get(0).stagesAt(alphaPos);
            Stage from = stages[0];
            Stage to = stages[1];
            // Fraction of the way through the current stage; for example, a stage starting at 1.0
            // with duration 2.0 gives 0.25 at phase 1.5.
            float stageProgress = (alphaPos - from.startTime) / from.duration;
            if (to != null) {
                stroke.lifetime = lerpInt(from.lifetime, to.lifetime, stageProgress);
                stroke.setFadeAmount(lerp(from.fadeAmount, to.fadeAmount, stageProgress));
                // Colour is blended per channel and rebuilt with Color.rgb, so the result is
                // opaque whatever alpha the stage colours carry.
                int rgb[] = lerpRgb(from.color, to.color, stageProgress);
                stroke.setColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
                double delta1 = noiseDelta(noise, x, time);
                double delta2 = noiseDelta(noise, y, time);
                // The offsets are applied crosswise: x moves by the y noise, y by the x noise
                x += delta2;
                y += delta1;
            } else {
                // With no next stage, the current stage's values are applied unblended, and the
                // point is not moved by noise.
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
        return BrushType.ICEDRAGON;
    }

    @Override
    public EffectSet getEffectSet() {
        return EffectSet.ICE;
    }

    @Override
    public int getIconRes() {
        return R.drawable.brush_icon_ice_set_2;
    }

    @Override
    public boolean isAnimated() {
        return true;
    }
}
