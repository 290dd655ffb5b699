/*
 * Builds a TrackFileSource from a SilkApi and a DefaultTracksSource through
 * SourceModule.provideTrackSource; its result type is what ProvideCachedSourceFactory wraps into a
 * TrackTapeSource. get() forwards to provideTrackSource(), which fetches both inputs at call time
 * and stores nothing.
 */
package com.branerio.di;

import com.branerio.source.defaulttracksource.DefaultTracksSource;
import com.branerio.source.trackfile.TrackFileSource;
import com.dalbefen.network.SilkApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideTrackSourceFactory implements Factory<TrackFileSource> {
  private final SourceModule module;

  private final Provider<SilkApi> silkApiProvider;

  private final Provider<DefaultTracksSource> trackSourceProvider;

  public ProvideTrackSourceFactory(
      SourceModule module,
      Provider<SilkApi> silkApiProvider,
      Provider<DefaultTracksSource> trackSourceProvider) {
    assert module != null;
    this.module = module;
    assert silkApiProvider != null;
    this.silkApiProvider = silkApiProvider;
    assert trackSourceProvider != null;
    this.trackSourceProvider = trackSourceProvider;
  }

  @Override
  public TrackFileSource get() {
    return provideTrackSource();
  }

  /**
   * SilkApi is fetched before DefaultTracksSource; if either provider throws, the module is not
   * called, and a null module result throws NullPointerException.
   */
  public TrackFileSource provideTrackSource() {
    return Preconditions.checkNotNull(
        module.provideTrackSource(silkApiProvider.get(), trackSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrackFileSource> create(
      SourceModule module,
      Provider<SilkApi> silkApiProvider,
      Provider<DefaultTracksSource> trackSourceProvider) {
    return new ProvideTrackSourceFactory(module, silkApiProvider, trackSourceProvider);
  }
}
