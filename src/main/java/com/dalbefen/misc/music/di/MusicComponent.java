package com.dalbefen.misc.music.di;

import com.dalbefen.misc.music.DrawListener;

/**
 * Built by AppComponent.getMusicA for one MusicSource; hands out its DrawListener.
 */
public interface MusicComponent {
    DrawListener get();
}
