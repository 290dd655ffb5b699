/*
 * Forwards each click to the static TrackActivity.onDownloadClick with the activity captured at
 * construction and the clicked view.
 */
package com.branerio.ui.activity;

import android.view.View;

public final class TrackActivityDownloadClickListener implements View.OnClickListener {
    private final TrackActivity owner;

    public TrackActivityDownloadClickListener(TrackActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        TrackActivity.onDownloadClick(owner, view);
    }
}
