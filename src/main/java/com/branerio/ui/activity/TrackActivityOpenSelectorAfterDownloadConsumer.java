/*
 * RxJava consumer that passes each emitted File, with the stored activity, to
 * TrackActivity.openMediaSelectorAfterDownload rather than openMediaSelector.
 */
package com.branerio.ui.activity;

import java.io.File;

import io.reactivex.functions.Consumer;

public final class TrackActivityOpenSelectorAfterDownloadConsumer implements Consumer<File> {
    private final TrackActivity owner;

    public TrackActivityOpenSelectorAfterDownloadConsumer(TrackActivity owner) {
        this.owner = owner;
    }

    @Override
    public void accept(File file) {
        TrackActivity.openMediaSelectorAfterDownload(owner, file);
    }
}
