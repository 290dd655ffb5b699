/*
 * RxJava function that maps a WallpaperManager to the result of
 * SetWallpaperActivity.applyWallpaper for the stored activity, returning it unchanged as Object.
 */
package com.branerio.ui.activity;

import android.app.WallpaperManager;

import io.reactivex.functions.Function;

public final class SetWallpaperApplyFunction implements Function<WallpaperManager, Object> {
    private final SetWallpaperActivity owner;

    public SetWallpaperApplyFunction(SetWallpaperActivity owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(WallpaperManager manager) {
        return SetWallpaperActivity.applyWallpaper(owner, manager);
    }
}
