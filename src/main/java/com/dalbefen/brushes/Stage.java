package com.dalbefen.brushes;

/**
 * One stage of a Keyframe: the lifetime, fade and colour points get while in it, and its length
 * (size) in phase units. Keyframe sets startTime and duration.
 */
public class Stage {
    public final int lifetime;
    public final float fadeAmount;
    public final int color;
    public final float size;
    public float startTime;
    public float duration;

    public Stage(int lifetime, float fadeAmount, int color, float size) {
        this.lifetime = lifetime;
        this.fadeAmount = fadeAmount;
        this.color = color;
        this.size = size;
        this.duration = size;
    }
}
