/*
 * Passes a fixed boolean, with each accepted value cast to View, to
 * PlayGalleryTrackActivity.TrackControls.setViewClickable for every element it is applied to.
 */
package com.branerio.ui.activity;

import android.view.View;

public final class PlayGalleryViewClickableConsumer implements com.b.a.a.b_2 {
    private final boolean flag;

    public PlayGalleryViewClickableConsumer(boolean flag) {
        this.flag = flag;
    }

    @Override
    public void accept(Object o) {
        PlayGalleryTrackActivity.TrackControls.setViewClickable(flag, (View) o);
    }
}
