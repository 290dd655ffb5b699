/*
 * Hands out the SoundPlayer from MusicModule through Dagger's Factory interface; each get() calls
 * provideSoundPlayer again, which builds a new SoundSystemPlayer.
 */
package com.dalbefen.misc.music.di;

import com.dalbefen.misc.music.SoundPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoundPlayerFactory implements Factory<SoundPlayer> {
  private final MusicModule module;

  public SoundPlayerFactory(MusicModule module) {
    this.module = module;
  }

  @Override
  public SoundPlayer get() {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSoundPlayer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SoundPlayer> create(MusicModule module) {
    return new SoundPlayerFactory(module);
  }
}
