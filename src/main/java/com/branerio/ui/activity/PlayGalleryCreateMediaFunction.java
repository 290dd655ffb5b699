/*
 * Kotlin Function1 that turns a MediaType into whatever
 * PlayGalleryTrackActivity.TrackControls.createMedia returns for the TrackControls instance
 * captured at construction; the result is returned unchanged as Object.
 */
package com.branerio.ui.activity;

import com.branerio.feature.gif.util.makemediaselector.MediaType;

import kotlin.jvm.functions.Function1;

public final class PlayGalleryCreateMediaFunction implements Function1<MediaType, Object> {
    private final PlayGalleryTrackActivity.TrackControls owner;

    public PlayGalleryCreateMediaFunction(PlayGalleryTrackActivity.TrackControls owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(MediaType mediaType) {
        return PlayGalleryTrackActivity.TrackControls.createMedia(owner, mediaType);
    }
}
