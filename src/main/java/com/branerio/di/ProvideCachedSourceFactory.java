/*
 * Turns a TrackFileSource into a TrackTapeSource through SourceModule.provideTrackRepository; the
 * module method's name differs from this factory's, so search for provideTrackRepository when
 * tracing the binding. get() forwards to provideCachedSource(), which fetches the TrackFileSource
 * on each call and rejects a null result.
 */
package com.branerio.di;

import com.branerio.source.tape.TrackTapeSource;
import com.branerio.source.trackfile.TrackFileSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideCachedSourceFactory implements Factory<TrackTapeSource> {
  private final SourceModule module;

  private final Provider<TrackFileSource> sourceProvider;

  /**
   * Both arguments are required, but the asserts enforce that only with assertions enabled.
   */
  public ProvideCachedSourceFactory(SourceModule module, Provider<TrackFileSource> sourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public TrackTapeSource get() {
    return provideCachedSource();
  }

  public TrackTapeSource provideCachedSource() {
    return Preconditions.checkNotNull(
        module.provideTrackRepository(sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrackTapeSource> create(
      SourceModule module, Provider<TrackFileSource> sourceProvider) {
    return new ProvideCachedSourceFactory(module, sourceProvider);
  }
}
