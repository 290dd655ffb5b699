/*
 * Builds a FullSetTrigger from SharedPreferences through BillingModule.provideAppEnterCounter;
 * that method's name differs from both this class and its result type, so look it up by that name.
 * get() forwards to provideFullSetTrigger(), which fetches the preferences on each call and
 * rejects a null result with NullPointerException.
 */
package com.branerio.di;

import android.content.SharedPreferences;

import com.branerio.feature.billing.singlebrushproduct.fullsetproducttrigger.FullSetTrigger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideFullSetTriggerFactory
    implements Factory<FullSetTrigger> {
  private final BillingModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public ProvideFullSetTriggerFactory(
      BillingModule module,
      Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public FullSetTrigger get() {
    return provideFullSetTrigger();
  }

  /**
   * The preferences come from preferencesProvider at call time, not at construction.
   */
  public FullSetTrigger provideFullSetTrigger() {
    return Preconditions.checkNotNull(
        module.provideAppEnterCounter(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FullSetTrigger> create(
      BillingModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new ProvideFullSetTriggerFactory(module, preferencesProvider);
  }
}
