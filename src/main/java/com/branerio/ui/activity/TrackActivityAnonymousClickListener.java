/*
 * Forwards clicks to the static TrackActivity.ClickHandler.onNavigationClick, passing the
 * ClickHandler captured at construction and the clicked view.
 */
package com.branerio.ui.activity;

import android.view.View;

public final class TrackActivityAnonymousClickListener implements View.OnClickListener {
    private final TrackActivity.ClickHandler owner;

    public TrackActivityAnonymousClickListener(TrackActivity.ClickHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        TrackActivity.ClickHandler.onNavigationClick(owner, view);
    }

}
