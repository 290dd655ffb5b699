/*
 * Dagger Factory that returns a MediaListSource from the module's createReadyGifSource on every
 * get and rejects a null result.
 */
package com.branerio.feature.gif.di;

import com.branerio.feature.gif.giflist.source.MediaListSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GifRemoteStoreFactory implements Factory<MediaListSource> {

    private final GifFactory module;

    public GifRemoteStoreFactory(GifFactory module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public MediaListSource get() {
        return provideRemoteStore();
    }

    public MediaListSource provideRemoteStore() {
        // checkNotNull throws NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(module.createReadyGifSource(), "Cannot return null from a non-@Nullable @Provides method");
    }


    public static Factory<MediaListSource> create(GifFactory module) {
        return new GifRemoteStoreFactory(module);
    }
}
