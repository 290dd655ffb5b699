/*
 * Dagger Factory that gets a BrushSetSource from BrushProductFactoryImpl.createSingleBrushProduct
 * on every get. It throws NullPointerException with the given message if that call returns null.
 */
package com.branerio.feature.billing.di;

import com.branerio.feature.billing.singlebrushproduct.BrushSetSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingleBrushProductFactory implements Factory<BrushSetSource> {
    private final BrushProductFactoryImpl factory;

    public SingleBrushProductFactory(BrushProductFactoryImpl factory) {
        // Checked only when assertions are enabled.
        assert factory != null;
        this.factory = factory;
    }

    @Override
    public BrushSetSource get() {
        return Preconditions.checkNotNull(factory.createSingleBrushProduct(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BrushSetSource> create(BrushProductFactoryImpl factory) {
        return new SingleBrushProductFactory(factory);
    }
}
