package com.dalbefen.brushes;

import android.graphics.Color;

/**
 * A brush whose points pass through keyframe stages as the stroke goes on; the phase restarts
 * with every stroke.
 */
public abstract class PhasedBrush extends Brush {

    public abstract float getPhase();

    public abstract void resetPhase();

    public abstract void setPhase(float phase);

    @Override
    public void start() {
        resetPhase();
        super.start();
    }

    protected static float lerp(float from, float to, float t) {
        return from + (to - from) * t;
    }

    protected static int lerpInt(int from, int to, float t) {
        return Math.round(lerp(from, to, t));
    }

    protected static int[] lerpRgb(int from, int to, float t) {
        return new int[]{
                lerpInt(Color.red(from), Color.red(to), t),
                lerpInt(Color.green(from), Color.green(to), t),
                lerpInt(Color.blue(from), Color.blue(to), t)};
    }
}
