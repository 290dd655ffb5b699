/*
 * Builds a CostParser from a CheckoutBillingSource and a SamsungBilling via
 * BillingModule.provideCostParser. Its result type is the input that ProvideBillingStoreFactory
 * and ProvideNoAdsProductFactory take through a Provider<CostParser>. No instance is kept here, so
 * each of their calls can cause a fresh module call unless the provider they receive caches.
 */
package com.branerio.di;

import com.telvirio.billing.costparser.CostParser;
import com.branerio.feature.billing.CheckoutBillingSource;
import com.branerio.feature.billing.SamsungBilling;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideCostParserFactory
    implements Factory<CostParser> {
  private final BillingModule module;

  private final Provider<CheckoutBillingSource> billingProvider;

  private final Provider<SamsungBilling> iapProvider;

  public ProvideCostParserFactory(
      BillingModule module,
      Provider<CheckoutBillingSource> billingProvider,
      Provider<SamsungBilling> iapProvider) {
    assert module != null;
    this.module = module;
    assert billingProvider != null;
    this.billingProvider = billingProvider;
    assert iapProvider != null;
    this.iapProvider = iapProvider;
  }

  @Override
  public CostParser get() {
    return provideCostParser();
  }

  /**
   * Arguments are fetched left to right, billingProvider then iapProvider, before the module sees
   * them.
   */
  public CostParser provideCostParser() {
    return Preconditions.checkNotNull(
        module.provideCostParser(billingProvider.get(), iapProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CostParser> create(
      BillingModule module,
      Provider<CheckoutBillingSource> billingProvider,
      Provider<SamsungBilling> iapProvider) {
    return new ProvideCostParserFactory(module, billingProvider, iapProvider);
  }
}
