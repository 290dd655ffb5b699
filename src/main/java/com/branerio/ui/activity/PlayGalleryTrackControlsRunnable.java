/*
 * Runnable wrapping a TrackControlsRunnable. Each run calls the static
 * TrackControlsRunnable.runAction on the wrapped instance.
 */
package com.branerio.ui.activity;

public final class PlayGalleryTrackControlsRunnable implements Runnable {
    private final TrackControlsRunnable controlsRunnable;

    public PlayGalleryTrackControlsRunnable(TrackControlsRunnable trackControlsRunnable) {
        this.controlsRunnable = trackControlsRunnable;
    }

    @Override
    public final void run() {
        TrackControlsRunnable.runAction(this.controlsRunnable);
    }
}
