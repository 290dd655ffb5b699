/*
 * Dagger Factory returning the LikeEvents built by the module's create method. Each get calls
 * create again, and a null result is rejected.
 */
package com.branerio.feature.gallery.di;

import com.branerio.feature.gallery.LikeEvents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GalleryFactory implements Factory<LikeEvents> {

    private final LikeEventsFactory module;

    public GalleryFactory(LikeEventsFactory module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public LikeEvents get() {
        return provideGallery();
    }

    public LikeEvents provideGallery() {
        // checkNotNull throws NullPointerException with this message when create returns null.
        return Preconditions.checkNotNull(module.create(), "Cannot return null from a non-@Nullable @Provides method");
    }


    public static Factory<LikeEvents> create(LikeEventsFactory module) {
        return new GalleryFactory(module);
    }
}
