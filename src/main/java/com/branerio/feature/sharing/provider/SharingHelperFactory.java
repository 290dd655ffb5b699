package com.branerio.feature.sharing.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.branerio.feature.sharing.SocialShareService;

public final class SharingHelperFactory implements Factory<SocialShareService> {
    private final ActivitySharerProvider module;

    public SharingHelperFactory(ActivitySharerProvider module) {
        // This check runs only when the JVM has assertions enabled. Otherwise a null module is
        // accepted here and fails later in get() with a NullPointerException.
        assert module != null;
        this.module = module;
    }

    public static Factory<SocialShareService> create(ActivitySharerProvider module) {
        return new SharingHelperFactory(module);
    }

    @Override
    public SocialShareService get() {
        return Preconditions.checkNotNull(module.createSharer(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
