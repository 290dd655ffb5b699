/*
 * Kotlin Function1 bound to a PlayGalleryTrackActivity and one of its TrackControls. invoke casts
 * the argument to MediaType and returns applyMediaType's result for that activity, controls and
 * type.
 */
package com.branerio.ui.activity;

import com.branerio.feature.gif.util.makemediaselector.MediaType;

import kotlin.jvm.functions.Function1;

public final class PlayGalleryTrackMediaTypeFunction implements Function1 {
    private final PlayGalleryTrackActivity activity;
    private final PlayGalleryTrackActivity.TrackControls trackControls;

    public PlayGalleryTrackMediaTypeFunction(PlayGalleryTrackActivity playGalleryTrackActivity,
            PlayGalleryTrackActivity.TrackControls trackControls) {
        this.activity = playGalleryTrackActivity;
        this.trackControls = trackControls;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a MediaType throws ClassCastException before applyMediaType is
        // reached.
        return PlayGalleryTrackActivity.applyMediaType(this.activity, this.trackControls, (MediaType) obj);
    }
}
