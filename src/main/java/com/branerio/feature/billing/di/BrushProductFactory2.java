/*
 * Dagger Factory that builds a TrialBrushProduct on each get. It takes a CostParser and a
 * StoreInteractor from their providers and passes both to
 * BrushProductFactoryImpl.createBrushProductWith. A null result fails at once.
 */
package com.branerio.feature.billing.di;

import com.telvirio.billing.costparser.CostParser;
import com.branerio.feature.billing.brushproduct.TrialBrushProduct;
import com.branerio.feature.billing.store.StoreInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BrushProductFactory2 implements Factory<TrialBrushProduct> {
    private final BrushProductFactoryImpl factory;
    private final Provider<CostParser> costParser;
    private final Provider<StoreInteractor> storeInteractor;

    public BrushProductFactory2(BrushProductFactoryImpl factory, Provider<CostParser> costParser, Provider<StoreInteractor> storeInteractor) {
        // These asserts check for null only when assertions are enabled; otherwise a null argument
        // is stored and fails later, in get.
        assert factory != null;
        this.factory = factory;
        assert costParser != null;
        this.costParser = costParser;
        assert storeInteractor != null;
        this.storeInteractor = storeInteractor;
    }

    @Override
    public TrialBrushProduct get() {
        // Both providers are asked again on every call, and a null product throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(factory.createBrushProductWith(costParser.get(), storeInteractor.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TrialBrushProduct> create(BrushProductFactoryImpl factory, Provider<CostParser> costParser, Provider<StoreInteractor> storeInteractor) {
        return new BrushProductFactory2(factory, costParser, storeInteractor);
    }
}
