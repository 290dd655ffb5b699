/*
 * Forwards each click to the static TrackActivity.onNavigationClick with the activity captured at
 * construction and the clicked view.
 */
package com.branerio.ui.activity;

import android.view.View;

public final class TrackActivityNavigationClickListener implements View.OnClickListener {
    private final TrackActivity owner;

    public TrackActivityNavigationClickListener(TrackActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        TrackActivity.onNavigationClick(owner, view);
    }

}
