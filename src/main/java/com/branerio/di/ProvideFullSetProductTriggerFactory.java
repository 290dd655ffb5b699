/*
 * Wraps a FullSetTrigger into a FullSetProductTrigger using
 * BillingModule.provideFullSetProductTrigger. The FullSetTrigger input has the type that
 * ProvideFullSetTriggerFactory builds from SharedPreferences, so resolving this binding can pull
 * in the preferences and the Application behind them. get() forwards to
 * provideFullSetProductTrigger(), and nothing is cached.
 */
package com.branerio.di;

import com.branerio.feature.billing.singlebrushproduct.fullsetproducttrigger.FullSetProductTrigger;
import com.branerio.feature.billing.singlebrushproduct.fullsetproducttrigger.FullSetTrigger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideFullSetProductTriggerFactory
    implements Factory<FullSetProductTrigger> {
  private final BillingModule module;

  private final Provider<FullSetTrigger> fullSetTriggerProvider;

  public ProvideFullSetProductTriggerFactory(
      BillingModule module,
      Provider<FullSetTrigger> fullSetTriggerProvider) {
    assert module != null;
    this.module = module;
    assert fullSetTriggerProvider != null;
    this.fullSetTriggerProvider = fullSetTriggerProvider;
  }

  @Override
  public FullSetProductTrigger get() {
    return provideFullSetProductTrigger();
  }

  /**
   * A null result becomes a NullPointerException rather than reaching the caller.
   */
  public FullSetProductTrigger provideFullSetProductTrigger() {
    return Preconditions.checkNotNull(
        module.provideFullSetProductTrigger(fullSetTriggerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FullSetProductTrigger> create(
      BillingModule module,
      Provider<FullSetTrigger> fullSetTriggerProvider) {
    return new ProvideFullSetProductTriggerFactory(module, fullSetTriggerProvider);
  }
}
