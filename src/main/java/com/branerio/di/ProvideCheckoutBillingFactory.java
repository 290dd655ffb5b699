/*
 * Creates the checkout library's Billing object by calling BillingKeysModule.provideBilling with a
 * Context and a String taken from the two providers at call time. ProvideStringFactory in this
 * package yields a String from BillingKeysModule.getBillingKey, but which String provider is
 * passed in is decided by the caller of create().
 */
package com.branerio.di;

import android.content.Context;

import org.solovyev.android.checkout.Billing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideCheckoutBillingFactory
    implements Factory<Billing> {
  private final BillingKeysModule module;

  private final Provider<Context> contextProvider;

  private final Provider<String> stringProvider;

  public ProvideCheckoutBillingFactory(
      BillingKeysModule module,
      Provider<Context> contextProvider,
      Provider<String> stringProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert stringProvider != null;
    this.stringProvider = stringProvider;
  }

  @Override
  public Billing get() {
    return provideCheckoutBilling();
  }

  /**
   * Context is fetched before the String; if either provider throws, the call aborts before the
   * module runs.
   */
  public Billing provideCheckoutBilling() {
    return Preconditions.checkNotNull(
        module.provideBilling(contextProvider.get(), stringProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Billing> create(
      BillingKeysModule module,
      Provider<Context> contextProvider,
      Provider<String> stringProvider) {
    return new ProvideCheckoutBillingFactory(module, contextProvider, stringProvider);
  }
}
