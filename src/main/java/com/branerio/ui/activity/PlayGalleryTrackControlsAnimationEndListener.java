/*
 * ViewUtils2 animation-end callback bound to a PlayGalleryTrackActivity.TrackControls instead of
 * an activity. When the animation ends, it calls the static TrackControls.onControlsAnimationEnd
 * with those controls.
 */
package com.branerio.ui.activity;

import com.dalbefen.misc.ViewUtils2;

public final class PlayGalleryTrackControlsAnimationEndListener implements ViewUtils2.AnimationEndListener {
    private final PlayGalleryTrackActivity.TrackControls trackControls;

    public PlayGalleryTrackControlsAnimationEndListener(PlayGalleryTrackActivity.TrackControls trackControls) {
        this.trackControls = trackControls;
    }

    @Override
    public final void onAnimationEnd() {
        PlayGalleryTrackActivity.TrackControls.onControlsAnimationEnd(this.trackControls);
    }
}
