/*
 * Creates the Samsung IapHelper from a Context via BillingKeysModule.provideIapHelper; its result
 * type is the input that ProvideBillingClientFactory turns into a SamsungBilling. get() forwards
 * to provideIapHelper(), which fetches the Context on each call.
 */
package com.branerio.di;

import android.content.Context;

import com.samsung.android.sdk.iap.lib.helper.IapHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideIapHelperFactory
    implements Factory<IapHelper> {
  private final BillingKeysModule module;

  private final Provider<Context> contextProvider;

  public ProvideIapHelperFactory(
      BillingKeysModule module,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public IapHelper get() {
    return provideIapHelper();
  }

  /**
   * A null helper from the module throws NullPointerException instead of reaching the caller.
   */
  public IapHelper provideIapHelper() {
    return Preconditions.checkNotNull(
        module.provideIapHelper(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IapHelper> create(
      BillingKeysModule module,
      Provider<Context> contextProvider) {
    return new ProvideIapHelperFactory(module, contextProvider);
  }
}
