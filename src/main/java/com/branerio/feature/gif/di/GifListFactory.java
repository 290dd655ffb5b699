/*
 * Dagger Factory that builds a MediaListInteractor on every get. It first pulls a MediaListSource
 * and a ProcessRepository from their providers, then hands both to the module's createGifList and
 * rejects a null result. Nothing is cached here.
 */
package com.branerio.feature.gif.di;

import com.branerio.feature.gif.giflist.MediaListInteractor;
import com.branerio.feature.gif.giflist.source.MediaListSource;
import com.branerio.feature.gif.giflist.source.ProcessRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GifListFactory implements Factory<MediaListInteractor> {

    private final GifFactory module;
    private final Provider<MediaListSource> remoteStoreProvider;
    private final Provider<ProcessRepository> localStoreProvider;

    public GifListFactory(GifFactory module, Provider<MediaListSource> remoteStoreProvider, Provider<ProcessRepository> localStoreProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null argument
        // surfaces as a NullPointerException inside get.
        assert module != null;
        this.module = module;
        assert remoteStoreProvider != null;
        this.remoteStoreProvider = remoteStoreProvider;
        assert localStoreProvider != null;
        this.localStoreProvider = localStoreProvider;
    }

    @Override
    public MediaListInteractor get() {
        return provideGifList();
    }

    public MediaListInteractor provideGifList() {
        // Both providers are queried on each call, remote before local by Java's left-to-right
        // argument order. Whether the stores are shared or new each time depends on how those
        // providers are scoped.
        return Preconditions.checkNotNull(module.createGifList(remoteStoreProvider.get(), localStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }


    public static Factory<MediaListInteractor> create(GifFactory module, Provider<MediaListSource> remoteStoreProvider, Provider<ProcessRepository> localStoreProvider) {
        return new GifListFactory(module, remoteStoreProvider, localStoreProvider);
    }
}
