/*
 * Forwards each click to the static TrackActivity.TrackHeader.onShareClick with the header
 * captured at construction and the clicked view.
 */
package com.branerio.ui.activity;

import android.view.View;

public final class TrackHeaderShareClickListener implements View.OnClickListener {
    private final TrackActivity.TrackHeader owner;

    public TrackHeaderShareClickListener(TrackActivity.TrackHeader owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        TrackActivity.TrackHeader.onShareClick(owner, view);
    }
}
