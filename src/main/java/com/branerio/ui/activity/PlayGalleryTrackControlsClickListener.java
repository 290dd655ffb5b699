/*
 * Click listener that captures a TrackControls and a TrackEntity when it is created. onClick
 * passes both, plus the clicked view, to TrackControls.onControlsClick.
 */
package com.branerio.ui.activity;

import android.view.View;

import com.dalbefen.TrackEntity;

public final class PlayGalleryTrackControlsClickListener implements View.OnClickListener {
    private final PlayGalleryTrackActivity.TrackControls trackControls;
    /**
     * Fixed at construction, so the click acts on this track even if the controls later show
     * another one.
     */
    private final TrackEntity trackEntity;

    public PlayGalleryTrackControlsClickListener(PlayGalleryTrackActivity.TrackControls trackControls, TrackEntity trackEntity) {
        this.trackControls = trackControls;
        this.trackEntity = trackEntity;
    }

    @Override
    public final void onClick(View view) {
        PlayGalleryTrackActivity.TrackControls.onControlsClick(this.trackControls, this.trackEntity, view);
    }
}
