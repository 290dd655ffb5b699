/*
 * RxJava consumer that passes each emitted File, with the stored activity, to
 * TrackActivity.openMediaSelector; the AfterDownload consumer targets a separate handler.
 */
package com.branerio.ui.activity;

import java.io.File;

import io.reactivex.functions.Consumer;

public final class TrackActivityOpenSelectorConsumer implements Consumer<File> {
    private final TrackActivity owner;

    public TrackActivityOpenSelectorConsumer(TrackActivity owner) {
        this.owner = owner;
    }

    @Override
    public void accept(File file) {
        TrackActivity.openMediaSelector(owner, file);
    }
}
