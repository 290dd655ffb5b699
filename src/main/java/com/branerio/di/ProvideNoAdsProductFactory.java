/*
 * Assembles NoAdsProductData from a CostParser and a StoreInteractor via
 * BillingModule.provideNoAdsProduct. ProvideBillingStoreFactory also builds a StoreInteractor from
 * a CostParser, so one get() here may request a parser twice unless the CostParser provider reuses
 * one instance.
 */
package com.branerio.di;

import com.telvirio.billing.costparser.CostParser;
import com.branerio.feature.billing.noadsproduct.NoAdsProductData;
import com.branerio.feature.billing.store.StoreInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideNoAdsProductFactory
    implements Factory<NoAdsProductData> {
  private final BillingModule module;

  private final Provider<CostParser> costParserProvider;

  private final Provider<StoreInteractor> billingStoreProvider;

  public ProvideNoAdsProductFactory(
      BillingModule module,
      Provider<CostParser> costParserProvider,
      Provider<StoreInteractor> billingStoreProvider) {
    assert module != null;
    this.module = module;
    assert costParserProvider != null;
    this.costParserProvider = costParserProvider;
    assert billingStoreProvider != null;
    this.billingStoreProvider = billingStoreProvider;
  }

  @Override
  public NoAdsProductData get() {
    return provideNoAdsProduct();
  }

  /**
   * costParserProvider is fetched before billingStoreProvider; a null module result throws
   * NullPointerException.
   */
  public NoAdsProductData provideNoAdsProduct() {
    return Preconditions.checkNotNull(
        module.provideNoAdsProduct(costParserProvider.get(), billingStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NoAdsProductData> create(
      BillingModule module,
      Provider<CostParser> costParserProvider,
      Provider<StoreInteractor> billingStoreProvider) {
    return new ProvideNoAdsProductFactory(module, costParserProvider, billingStoreProvider);
  }
}
