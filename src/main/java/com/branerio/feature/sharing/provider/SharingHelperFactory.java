package com.branerio.feature.sharing.provider;

import a.a.b_2;
import a.a.c;

import com.branerio.feature.sharing.SocialShareService;

public final class SharingHelperFactory implements b_2<SocialShareService> {
    private final ActivitySharerProvider module;

    public SharingHelperFactory(ActivitySharerProvider module) {
        // This check runs only when the JVM has assertions enabled. Otherwise a null module is
        // accepted here and fails later in b() with a NullPointerException.
        assert module != null;
        this.module = module;
    }

    public static b_2<SocialShareService> create(ActivitySharerProvider module) {
        return new SharingHelperFactory(module);
    }

    @Override
    public SocialShareService b() {
        return c.a(module.createSharer(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
