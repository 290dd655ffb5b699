/*
 * Forwards checked-state changes of a CompoundButton to TrackActivity.onLikeChecked, passing the
 * stored activity, the button and its new checked value.
 */
package com.branerio.ui.activity;

import android.widget.CompoundButton;

public final class TrackActivityLikeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final TrackActivity owner;

    public TrackActivityLikeCheckedListener(TrackActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        TrackActivity.onLikeChecked(owner, button, checked);
    }
}
