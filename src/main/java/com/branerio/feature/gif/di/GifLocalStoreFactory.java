/*
 * Dagger Factory that obtains a ProcessRepository from the module's createProcessingGifSource on
 * every get and rejects a null result.
 */
package com.branerio.feature.gif.di;

import com.branerio.feature.gif.giflist.source.ProcessRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GifLocalStoreFactory implements Factory<ProcessRepository> {

    private final GifFactory module;

    public GifLocalStoreFactory(GifFactory module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ProcessRepository get() {
        return provideLocalStore();
    }

    public ProcessRepository provideLocalStore() {
        // checkNotNull throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(module.createProcessingGifSource(), "Cannot return null from a non-@Nullable @Provides method");
    }


    public static Factory<ProcessRepository> create(GifFactory module) {
        return new GifLocalStoreFactory(module);
    }
}
