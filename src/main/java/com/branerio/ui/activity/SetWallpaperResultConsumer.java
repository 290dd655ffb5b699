package com.branerio.ui.activity;

import io.reactivex.functions.Consumer;

public final class SetWallpaperResultConsumer implements Consumer<Boolean> {
    private final SetWallpaperActivity owner;

    public SetWallpaperResultConsumer(SetWallpaperActivity owner) {
        this.owner = owner;
    }

    /**
     * The result stays a boxed Boolean and is passed unchanged to onWallpaperSet.
     */
    @Override
    public void accept(Boolean result) throws Exception {
        owner.onWallpaperSet(result);
    }
}
