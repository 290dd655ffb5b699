/*
 * Forwards each click to onReplayClicked on the PlayGalleryTrackActivity.TrackControls instance
 * given at construction, passing the clicked view.
 */
package com.branerio.ui.activity;

import android.view.View;

public final class PlayGalleryReplayClickListener implements View.OnClickListener {
    private final PlayGalleryTrackActivity.TrackControls owner;

    public PlayGalleryReplayClickListener(PlayGalleryTrackActivity.TrackControls owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onReplayClicked(view);
    }
}
