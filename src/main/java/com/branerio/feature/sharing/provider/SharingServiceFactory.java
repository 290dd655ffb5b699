package com.branerio.feature.sharing.provider;

import a.a.b_2;
import a.a.c;

import com.branerio.feature.sharing.ShareResultRelay;

public final class SharingServiceFactory implements b_2<ShareResultRelay> {
    private final DefaultSharerProvider module;

    public SharingServiceFactory(DefaultSharerProvider module) {
        // This check runs only when the JVM has assertions enabled. Otherwise a null module is
        // accepted here and fails later in b() with a NullPointerException.
        assert module != null;
        this.module = module;
    }

    public static b_2<ShareResultRelay> create(DefaultSharerProvider module) {
        return new SharingServiceFactory(module);
    }

    @Override
    public ShareResultRelay b() {
        return c.a(module.createSharer(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
