/*
 * Wraps the checkout library's Billing object into a CheckoutBillingSource via
 * BillingKeysModule.provideGoogleBilling. The Billing is taken from billingClientProvider at call
 * time, and the whole chain runs again on each get() because nothing is stored here.
 */
package com.branerio.di;

import com.branerio.feature.billing.CheckoutBillingSource;

import org.solovyev.android.checkout.Billing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideBillingFactory
    implements Factory<CheckoutBillingSource> {
  private final BillingKeysModule module;

  private final Provider<Billing> billingClientProvider;

  public ProvideBillingFactory(
      BillingKeysModule module,
      Provider<Billing> billingClientProvider) {
    // These asserts guard construction only when assertions are enabled; with them off, a null
    // provider fails at the first get().
    assert module != null;
    this.module = module;
    assert billingClientProvider != null;
    this.billingClientProvider = billingClientProvider;
  }

  @Override
  public CheckoutBillingSource get() {
    return provideBilling();
  }

  public CheckoutBillingSource provideBilling() {
    return Preconditions.checkNotNull(
        module.provideGoogleBilling(billingClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CheckoutBillingSource> create(
      BillingKeysModule module,
      Provider<Billing> billingClientProvider) {
    return new ProvideBillingFactory(module, billingClientProvider);
  }
}
