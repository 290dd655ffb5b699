package com.dalbefen.misc;

import android.content.Context;

import com.branerio.source.config.AppConfig;
import com.branerio.source.defaulttracksource.DefaultTrackRecord;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import timber.log.Timber;

/**
 * Puts the default tracks that the app config names into the device's track list, so they can be
 * shared and played like the user's own.
 */
public class TrackRepository {

    private static final TrackRepository instance = new TrackRepository();

    public static TrackRepository getInstance() {
        return instance;
    }

    public void loadDefaultTracks(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("app_config.json"))) {
            AppConfig config = new Gson().fromJson(reader, AppConfig.class);
            if (config.getDefaultTracks() == null) return;
            InfoAboutTracks infoAboutTracks = InfoAboutTracks.getInstance();
            for (DefaultTrackRecord record : config.getDefaultTracks()) {
                AboutOneTrack track = new AboutOneTrack(record.toTrackEntity());
                track.owner = InfoAboutTracks.TrackOwner.DEFAULT;
                infoAboutTracks.putTrack(track);
            }
        } catch (IOException e) {
            Timber.e(e);
        }
    }
}
