/*
 * Supplies a StoreInteractor built by BillingModule.provideBillingStore from a CostParser fetched
 * at call time. get() is the graph's entry point and provideBillingStore() does the work; create()
 * constructs the factory from the module and the CostParser provider.
 */
package com.branerio.di;

import com.telvirio.billing.costparser.CostParser;
import com.branerio.feature.billing.store.StoreInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideBillingStoreFactory implements Factory<StoreInteractor> {
  private final BillingModule module;

  private final Provider<CostParser> costParserProvider;

  public ProvideBillingStoreFactory(BillingModule module, Provider<CostParser> costParserProvider) {
    assert module != null;
    this.module = module;
    assert costParserProvider != null;
    this.costParserProvider = costParserProvider;
  }

  @Override
  public StoreInteractor get() {
    return provideBillingStore();
  }

  /**
   * The CostParser provider is asked on each call; a null StoreInteractor becomes a
   * NullPointerException.
   */
  public StoreInteractor provideBillingStore() {
    return Preconditions.checkNotNull(
        module.provideBillingStore(costParserProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StoreInteractor> create(
      BillingModule module,
      Provider<CostParser> costParserProvider) {
    return new ProvideBillingStoreFactory(module, costParserProvider);
  }
}
