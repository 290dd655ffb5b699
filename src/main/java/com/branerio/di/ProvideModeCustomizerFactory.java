/*
 * Supplies a MirrorModeInteractor from ModeCustomizerModule.provideModeCustomizer, which takes no
 * arguments; its type is the input that ProvideModeOptionFactory passes to its presenter module.
 */
package com.branerio.di;

import com.branerio.feature.modecustomizer.MirrorModeInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideModeCustomizerFactory
    implements Factory<MirrorModeInteractor> {
  private final ModeCustomizerModule module;

  public ProvideModeCustomizerFactory(ModeCustomizerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MirrorModeInteractor get() {
    return provideModeCustomizer();
  }

  /**
   * Called on every get(); a null result throws NullPointerException with the fixed message.
   */
  public MirrorModeInteractor provideModeCustomizer() {
    return Preconditions.checkNotNull(
        module.provideModeCustomizer(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MirrorModeInteractor> create(ModeCustomizerModule module) {
    return new ProvideModeCustomizerFactory(module);
  }
}
