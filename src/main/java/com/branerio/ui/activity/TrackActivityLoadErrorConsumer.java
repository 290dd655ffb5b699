/*
 * Error consumer that passes each Throwable, with the activity captured at construction, to
 * TrackActivity.showLoadError.
 */
package com.branerio.ui.activity;

import io.reactivex.functions.Consumer;

public final class TrackActivityLoadErrorConsumer implements Consumer<Throwable> {
    private final TrackActivity owner;

    public TrackActivityLoadErrorConsumer(TrackActivity owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Throwable throwable) {
        TrackActivity.showLoadError(owner, throwable);
    }
}
