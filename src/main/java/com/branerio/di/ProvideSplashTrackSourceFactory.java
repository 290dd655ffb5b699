/*
 * Builds a SplashTrackSource from an AppConfigSource and a DefaultTracksSource via
 * SourceModule.provideSplashTrackSource. ProvideDefaultTrackSourceFactory itself builds a
 * DefaultTracksSource from an AppConfigSource, so one get() here can ask for the config source
 * twice unless its provider shares an instance. get() forwards to provideSplashTrackSource(), and
 * nothing is stored.
 */
package com.branerio.di;

import com.branerio.source.config.AppConfigSource;
import com.branerio.source.defaulttracksource.DefaultTracksSource;
import com.branerio.source.splashtracksource.SplashTrackSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideSplashTrackSourceFactory
    implements Factory<SplashTrackSource> {
  private final SourceModule module;

  private final Provider<AppConfigSource> sourceApiProvider;

  private final Provider<DefaultTracksSource> trackSourceProvider;

  public ProvideSplashTrackSourceFactory(
      SourceModule module,
      Provider<AppConfigSource> sourceApiProvider,
      Provider<DefaultTracksSource> trackSourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceApiProvider != null;
    this.sourceApiProvider = sourceApiProvider;
    assert trackSourceProvider != null;
    this.trackSourceProvider = trackSourceProvider;
  }

  @Override
  public SplashTrackSource get() {
    return provideSplashTrackSource();
  }

  /**
   * Java's left-to-right argument order resolves sourceApiProvider before trackSourceProvider; a
   * null result throws NullPointerException.
   */
  public SplashTrackSource provideSplashTrackSource() {
    return Preconditions.checkNotNull(
        module.provideSplashTrackSource(sourceApiProvider.get(), trackSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashTrackSource> create(
      SourceModule module,
      Provider<AppConfigSource> sourceApiProvider,
      Provider<DefaultTracksSource> trackSourceProvider) {
    return new ProvideSplashTrackSourceFactory(module, sourceApiProvider, trackSourceProvider);
  }
}
