/*
 * Builds the BillingDependency by passing the current CheckoutBillingSource and SamsungBilling
 * from their providers into BillingKeysModule.provideBillingStrategy. get() and
 * provideBillingAction() return the same result, and create() wires the module and both providers
 * together. No result is cached here, so each get() asks both providers and the module again.
 */
package com.branerio.di;

import com.branerio.feature.billing.CheckoutBillingSource;
import com.branerio.feature.billing.SamsungBilling;
import com.branerio.feature.billing.dependency.BillingDependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideBillingActionFactory
    implements Factory<BillingDependency> {
  private final BillingKeysModule module;

  private final Provider<CheckoutBillingSource> billingProvider;

  private final Provider<SamsungBilling> iapProvider;

  public ProvideBillingActionFactory(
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
  public BillingDependency get() {
    return provideBillingAction();
  }

  /**
   * Java evaluates arguments left to right, so billingProvider is resolved before iapProvider; a
   * null result from the module raises NullPointerException instead of reaching the caller.
   */
  public BillingDependency provideBillingAction() {
    return Preconditions.checkNotNull(
        module.provideBillingStrategy(billingProvider.get(), iapProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BillingDependency> create(
      BillingKeysModule module,
      Provider<CheckoutBillingSource> billingProvider,
      Provider<SamsungBilling> iapProvider) {
    return new ProvideBillingActionFactory(module, billingProvider, iapProvider);
  }
}
