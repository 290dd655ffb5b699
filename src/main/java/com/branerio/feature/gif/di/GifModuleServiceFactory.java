/*
 * Dagger Factory for GifProcessManager2. Each get pulls a Context and a ProcessRepository from
 * their providers, in that order, and passes both to the module's createGifMenu. A null result is
 * rejected, and nothing is cached, so every get asks the module again.
 */
package com.branerio.feature.gif.di;

import android.content.Context;

import com.branerio.feature.gif.GifProcessManager2;
import com.branerio.feature.gif.giflist.source.ProcessRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GifModuleServiceFactory implements Factory<GifProcessManager2> {

    private final GifFactory module;
    private final Provider<Context> contextProvider;
    private final Provider<ProcessRepository> listStoreProvider;

    public GifModuleServiceFactory(GifFactory module, Provider<Context> contextProvider, Provider<ProcessRepository> listStoreProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert listStoreProvider != null;
        this.listStoreProvider = listStoreProvider;
    }

    @Override
    public GifProcessManager2 get() {
        return provideGifModuleService();
    }

    public GifProcessManager2 provideGifModuleService() {
        // Both providers are called anew on each get, so the manager receives whatever those
        // providers yield at that moment. A null from createGifMenu throws NullPointerException
        // with the given message.
        return Preconditions.checkNotNull(
            module.createGifMenu(contextProvider.get(), listStoreProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }


    public static Factory<GifProcessManager2> create(GifFactory module, Provider<Context> contextProvider, Provider<ProcessRepository> listStoreProvider) {
      return new GifModuleServiceFactory(module, contextProvider, listStoreProvider);
    }
}
