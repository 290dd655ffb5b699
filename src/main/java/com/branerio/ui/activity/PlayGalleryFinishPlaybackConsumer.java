/*
 * RxJava consumer that calls PlayGalleryTrackActivity.TrackControls.finishPlayback with the stored
 * TrackControls and each emitted kotlin.i value, passed through unchanged.
 */
package com.branerio.ui.activity;

import io.reactivex.functions.Consumer;

public final class PlayGalleryFinishPlaybackConsumer implements Consumer<kotlin.i> {
    private final PlayGalleryTrackActivity.TrackControls owner;

    public PlayGalleryFinishPlaybackConsumer(PlayGalleryTrackActivity.TrackControls owner) {
        this.owner = owner;
    }

    @Override
    public void accept(kotlin.i unit) {
        PlayGalleryTrackActivity.TrackControls.finishPlayback(owner, unit);
    }
}
