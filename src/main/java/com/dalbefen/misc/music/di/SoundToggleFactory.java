/*
 * Hands out the SoundToggle from MusicModule through Dagger's Factory interface; each get() calls
 * provideSoundToggle again, which builds a new SoundSwitcher.
 */
package com.dalbefen.misc.music.di;

import com.dalbefen.misc.music.SoundToggle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoundToggleFactory implements Factory<SoundToggle> {
  private final MusicModule module;

  public SoundToggleFactory(MusicModule module) {
    this.module = module;
  }

  @Override
  public SoundToggle get() {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSoundToggle(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SoundToggle> create(MusicModule module) {
    return new SoundToggleFactory(module);
  }
}
