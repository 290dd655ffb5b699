package com.dalbefen;

import com.dalbefen.misc.AboutOneTrack;

/**
 * The track a canvas mode works on: the stored track info, if any, and whether it was loaded or
 * changed since.
 */
public class Track {

    private AboutOneTrack track;
    private boolean loaded;
    private boolean changed;

    public void setInfo(AboutOneTrack track) {
        this.track = track;
    }

    /** The stored track info, or null for a drawing that was never saved. */
    public AboutOneTrack getTrack() {
        return track;
    }

    /** The track as the app knows it, or null for a drawing that was never saved. */
    public TrackEntity getValue() {
        return track == null ? null : new TrackEntity(track);
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }
}
