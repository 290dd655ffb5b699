/*
 * RxJava consumer that forwards each emitted kotlin.i value, together with the stored
 * TrackControls, to TrackControls.onPlaybackCompleteSignal in PlayGalleryTrackActivity.
 */
package com.branerio.ui.activity;

import io.reactivex.functions.Consumer;

public final class PlayGalleryPlaybackCompleteConsumer implements Consumer<kotlin.i> {
    private final PlayGalleryTrackActivity.TrackControls owner;

    public PlayGalleryPlaybackCompleteConsumer(PlayGalleryTrackActivity.TrackControls owner) {
        this.owner = owner;
    }

    @Override
    public void accept(kotlin.i unit) {
        PlayGalleryTrackActivity.TrackControls.onPlaybackCompleteSignal(owner, unit);
    }
}
