/*
 * Dagger Factory for GifSettingsContract. Every get forwards to the module's createGifCreator
 * without caching and rejects a null result.
 */
package com.branerio.feature.gif.di;

import com.branerio.feature.gif.gifcreate.GifSettingsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GifCreateFactory implements Factory<GifSettingsContract> {

    private final GifFactory module;

    public GifCreateFactory(GifFactory module) {
        // This assert runs only with Java assertions enabled; otherwise a null module fails on the
        // first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public GifSettingsContract get() {
        return provideGifCreate();
    }

    public GifSettingsContract provideGifCreate() {
        return Preconditions.checkNotNull(module.createGifCreator(), "Cannot return null from a non-@Nullable @Provides method");
    }


    public static Factory<GifSettingsContract> create(GifFactory module) {
       return new GifCreateFactory(module);
    }
}
