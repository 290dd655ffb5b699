/*
 * Like-button click listener that holds an activity, a TrackEntity and a target view from
 * construction. onClick forwards all three to PlayGalleryTrackActivity.onLikeClick.
 */
package com.branerio.ui.activity;

import android.view.View;

import com.dalbefen.TrackEntity;

public final class PlayGalleryTrackLikeClickListener implements View.OnClickListener {
    private final PlayGalleryTrackActivity activity;
    private final TrackEntity trackEntity;
    private final View targetView;

    public PlayGalleryTrackLikeClickListener(PlayGalleryTrackActivity playGalleryTrackActivity, TrackEntity trackEntity, View view) {
        this.activity = playGalleryTrackActivity;
        this.trackEntity = trackEntity;
        this.targetView = view;
    }

    @Override
    public final void onClick(View view) {
        // The stored targetView and the clicked view are passed separately, so the handler
        // receives both even when they are different views.
        PlayGalleryTrackActivity.onLikeClick(this.activity, this.trackEntity, this.targetView, view);
    }
}
