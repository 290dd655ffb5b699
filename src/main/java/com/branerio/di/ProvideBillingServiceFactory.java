/*
 * Creates the SkuListProvider from both billing backends: get() calls provideBillingService(),
 * which fetches a CheckoutBillingSource and a SamsungBilling and passes them to
 * BillingKeysModule.provideBillingInteractor. It takes the same two inputs as
 * ProvideBillingActionFactory but calls a different module method. The two results share billing
 * objects only if the providers return the same instances.
 */
package com.branerio.di;

import com.branerio.feature.billing.CheckoutBillingSource;
import com.branerio.feature.billing.SamsungBilling;
import com.branerio.feature.billing.SkuListProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideBillingServiceFactory
    implements Factory<SkuListProvider> {
  private final BillingKeysModule module;

  private final Provider<CheckoutBillingSource> billingProvider;

  private final Provider<SamsungBilling> iapProvider;

  public ProvideBillingServiceFactory(
      BillingKeysModule module,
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
  public SkuListProvider get() {
    return provideBillingService();
  }

  /**
   * A null from the module throws NullPointerException with the message below.
   */
  public SkuListProvider provideBillingService() {
    return Preconditions.checkNotNull(
        module.provideBillingInteractor(billingProvider.get(), iapProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SkuListProvider> create(
      BillingKeysModule module,
      Provider<CheckoutBillingSource> billingProvider,
      Provider<SamsungBilling> iapProvider) {
    return new ProvideBillingServiceFactory(module, billingProvider, iapProvider);
  }
}
