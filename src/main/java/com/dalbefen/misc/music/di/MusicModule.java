package com.dalbefen.misc.music.di;

import com.dalbefen.misc.music.SoundPlayer;
import com.dalbefen.misc.music.SoundSwitcher;
import com.dalbefen.misc.music.SoundSystemPlayer;
import com.dalbefen.misc.music.SoundToggle;

/**
 * The app-wide sound player and the persisted sound on/off toggle.
 */
public class MusicModule {
    public SoundPlayer provideSoundPlayer() {
        return new SoundSystemPlayer();
    }

    public SoundToggle provideSoundToggle() {
        return new SoundSwitcher();
    }
}
