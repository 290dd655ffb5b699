/*
 * Supplies DefaultTracksSource, built by SourceModule.provideDefaultTrackSource from an
 * AppConfigSource fetched at call time. Its result type is an input to
 * ProvideSplashTrackSourceFactory and ProvideTrackSourceFactory, so a null is stopped here before
 * it can reach them.
 */
package com.branerio.di;

import com.branerio.source.config.AppConfigSource;
import com.branerio.source.defaulttracksource.DefaultTracksSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideDefaultTrackSourceFactory
    implements Factory<DefaultTracksSource> {
  private final SourceModule module;

  private final Provider<AppConfigSource> sourceApiProvider;

  public ProvideDefaultTrackSourceFactory(
      SourceModule module,
      Provider<AppConfigSource> sourceApiProvider) {
    assert module != null;
    this.module = module;
    assert sourceApiProvider != null;
    this.sourceApiProvider = sourceApiProvider;
  }

  @Override
  public DefaultTracksSource get() {
    return provideDefaultTrackSource();
  }

  /**
   * The AppConfigSource is taken fresh from sourceApiProvider on each call; a null module result
   * throws NullPointerException.
   */
  public DefaultTracksSource provideDefaultTrackSource() {
    return Preconditions.checkNotNull(
        module.provideDefaultTrackSource(sourceApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DefaultTracksSource> create(
      SourceModule module,
      Provider<AppConfigSource> sourceApiProvider) {
    return new ProvideDefaultTrackSourceFactory(module, sourceApiProvider);
  }
}
