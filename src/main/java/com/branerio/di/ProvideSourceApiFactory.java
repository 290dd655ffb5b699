/*
 * Supplies AppConfigSource from SourceModule.provideAppConfigSource, a no-argument call; its type
 * is an input to ProvideDefaultTrackSourceFactory and ProvideSplashTrackSourceFactory.
 */
package com.branerio.di;

import com.branerio.source.config.AppConfigSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSourceApiFactory
    implements Factory<AppConfigSource> {
  private final SourceModule module;

  public ProvideSourceApiFactory(SourceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AppConfigSource get() {
    return provideSourceApi();
  }

  /**
   * Runs the module on every call; a null result throws NullPointerException with the fixed
   * message.
   */
  public AppConfigSource provideSourceApi() {
    return Preconditions.checkNotNull(
        module.provideAppConfigSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppConfigSource> create(SourceModule module) {
    return new ProvideSourceApiFactory(module);
  }
}
