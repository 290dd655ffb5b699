/*
 * Builds the track and config sources as a chain. The asset config source feeds the default-tracks
 * source, and both feed the splash source. The network file source wraps the API together with the
 * default tracks, and the tape source wraps the file source. Every method makes a new object, so a
 * caller that wants one shared config or default-tracks source must pass that same instance into
 * each later method.
 */
package com.branerio.di;

import com.branerio.source.config.AppConfigSource;
import com.branerio.source.config.AssetConfigSource;
import com.branerio.source.defaulttracksource.DefaultTracksSource;
import com.branerio.source.defaulttracksource.DefaultTracksSourceImpl;
import com.branerio.source.splashtracksource.SplashTrackSource;
import com.branerio.source.splashtracksource.SplashTrackSourceImpl;
import com.branerio.source.tape.TapeTrackSource;
import com.branerio.source.tape.TrackTapeSource;
import com.branerio.source.trackfile.NetworkTrackFileSource;
import com.branerio.source.trackfile.TrackFileSource;
import com.dalbefen.network.SilkApi;

/**
 * The app config, the bundled default tracks, the splash tracks and the track files and tapes.
 */
public class SourceModule {
    public AppConfigSource provideAppConfigSource() {
        return new AssetConfigSource();
    }

    public DefaultTracksSource provideDefaultTrackSource(AppConfigSource appConfigSource) {
        return new DefaultTracksSourceImpl(appConfigSource);
    }

    public SplashTrackSource provideSplashTrackSource(AppConfigSource appConfigSource, DefaultTracksSource defaultTracksSource) {
        return new SplashTrackSourceImpl(appConfigSource, defaultTracksSource);
    }

    /**
     * Besides the API, the network file source is handed the default tracks source.
     */
    public TrackFileSource provideTrackSource(SilkApi api, DefaultTracksSource defaultTracksSource) {
        return new NetworkTrackFileSource(api, defaultTracksSource);
    }

    public TrackTapeSource provideTrackRepository(TrackFileSource trackFileSource) {
        return new TapeTrackSource(trackFileSource);
    }
}
