/*
 * Supplies a DrawListener through Dagger's Factory interface by asking the per-screen MusicSource
 * to build one from a sound player and a sound toggle taken from their providers. Each get()
 * fetches both values anew and makes a fresh listener.
 */
package com.dalbefen.misc.music.di;

import com.dalbefen.misc.music.DrawListener;
import com.dalbefen.misc.music.SoundPlayer;
import com.dalbefen.misc.music.SoundToggle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DrawListenerFactory implements Factory<DrawListener> {
  private final MusicSource module;

  private final Provider<SoundPlayer> soundPlayerProvider;

  private final Provider<SoundToggle> soundToggleProvider;

  public DrawListenerFactory(
      MusicSource module, Provider<SoundPlayer> soundPlayerProvider, Provider<SoundToggle> soundToggleProvider) {
    this.module = module;
    this.soundPlayerProvider = soundPlayerProvider;
    this.soundToggleProvider = soundToggleProvider;
  }

  @Override
  public DrawListener get() {
    // A null from provideDrawListener throws NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        module.provideDrawListener(soundPlayerProvider.get(), soundToggleProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<DrawListener> create(
      MusicSource module, Provider<SoundPlayer> soundPlayerProvider, Provider<SoundToggle> soundToggleProvider) {
    return new DrawListenerFactory(module, soundPlayerProvider, soundToggleProvider);
  }
}
