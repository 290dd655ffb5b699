package com.branerio.feature.sharing.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.branerio.feature.sharing.ShareResultRelay;

public final class SharingServiceFactory implements Factory<ShareResultRelay> {
    private final DefaultSharerProvider module;

    public SharingServiceFactory(DefaultSharerProvider module) {
        // This check runs only when the JVM has assertions enabled. Otherwise a null module is
        // accepted here and fails later in get() with a NullPointerException.
        assert module != null;
        this.module = module;
    }

    public static Factory<ShareResultRelay> create(DefaultSharerProvider module) {
        return new SharingServiceFactory(module);
    }

    @Override
    public ShareResultRelay get() {
        return Preconditions.checkNotNull(module.createSharer(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
