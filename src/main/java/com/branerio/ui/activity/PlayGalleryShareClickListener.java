/*
 * Binds one TrackEntity to a click: when the view is clicked, the stored TrackControls receives
 * onShareClicked with that entity and the clicked view.
 */
package com.branerio.ui.activity;

import android.view.View;

import com.dalbefen.TrackEntity;

public final class PlayGalleryShareClickListener implements View.OnClickListener {
    private final PlayGalleryTrackActivity.TrackControls owner;
    private final TrackEntity entity;

    public PlayGalleryShareClickListener(PlayGalleryTrackActivity.TrackControls owner, TrackEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        owner.onShareClicked(entity, view);
    }
}
