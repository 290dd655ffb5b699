/*
 * Holds one drawing screen's brush, gesture and tempo sources and joins them with the sound player
 * and toggle from MusicModule into a SoundPlayer2, which serves as the screen's DrawListener.
 */
package com.dalbefen.misc.music.di;

import com.dalbefen.misc.music.BrushSource;
import com.dalbefen.misc.music.DrawListener;
import com.dalbefen.misc.music.GestureEvents;
import com.dalbefen.misc.music.SoundPlayer;
import com.dalbefen.misc.music.SoundPlayer2;
import com.dalbefen.misc.music.SoundToggle;
import com.dalbefen.misc.music.TempoCalculator;

/**
 * Per drawing screen: the brushes, gestures and tempo that drive the music while drawing.
 */
public class MusicSource {
    private final BrushSource brushSource;
    private final GestureEvents drawSource;
    private final TempoCalculator tempoCalculator;

    public MusicSource(BrushSource brushSource, GestureEvents drawSource, TempoCalculator tempoCalculator) {
        this.brushSource = brushSource;
        this.drawSource = drawSource;
        this.tempoCalculator = tempoCalculator;
    }

    public DrawListener provideDrawListener(SoundPlayer soundPlayer, SoundToggle soundToggle) {
        // Each call builds a new SoundPlayer2, and all of them share the same three screen
        // sources.
        return new SoundPlayer2(soundPlayer, soundToggle, brushSource, drawSource, tempoCalculator);
    }
}
