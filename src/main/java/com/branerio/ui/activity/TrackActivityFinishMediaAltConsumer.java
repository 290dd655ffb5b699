/*
 * RxJava consumer that hands each emitted File, with the stored activity, to
 * TrackActivity.finishMediaProgressAlt rather than finishMediaProgress.
 */
package com.branerio.ui.activity;

import java.io.File;

import io.reactivex.functions.Consumer;

public final class TrackActivityFinishMediaAltConsumer implements Consumer<File> {
    private final TrackActivity owner;

    public TrackActivityFinishMediaAltConsumer(TrackActivity owner) {
        this.owner = owner;
    }

    @Override
    public void accept(File file) {
        TrackActivity.finishMediaProgressAlt(owner, file);
    }
}
