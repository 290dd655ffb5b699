package com.dalbefen.brushes;

/**
 * Stages laid end to end: each starts where the one before it ends.
 */
public class Keyframe {
    private final Stage[] stages;

    public Keyframe(Stage... stages) {
        this.stages = stages;
        float start = 0;
        for (Stage stage : stages) {
            stage.startTime = start;
            start += stage.duration;
        }
    }

    /**
     * The stage the phase is in and the one after it; the second is null in the last stage.
     */
    public Stage[] stagesAt(float phase) {
        for (int i = 0; i < stages.length - 1; i++) {
            if (phase < stages[i].startTime + stages[i].duration) {
                return new Stage[]{stages[i], stages[i + 1]};
            }
        }
        return new Stage[]{stages[stages.length - 1], null};
    }
}
