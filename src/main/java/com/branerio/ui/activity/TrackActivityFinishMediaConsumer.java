/*
 * RxJava consumer that hands each emitted File, with the stored activity, to
 * TrackActivity.finishMediaProgress; the Alt variant targets finishMediaProgressAlt instead.
 */
package com.branerio.ui.activity;

import java.io.File;

import io.reactivex.functions.Consumer;

public final class TrackActivityFinishMediaConsumer implements Consumer<File> {

    private final TrackActivity owner;

    public TrackActivityFinishMediaConsumer(TrackActivity owner) {
        this.owner = owner;
    }

    @Override
    public void accept(File file) {
        TrackActivity.finishMediaProgress(owner, file);
    }
}
