/*
 * Produces a SamsungBilling by handing the IapHelper from iapHelperProvider to
 * BillingKeysModule.provideSamsungBilling; get() forwards to provideBillingClient(). Each call
 * re-queries the provider and the module, and this class keeps no instance of its own.
 */
package com.branerio.di;

import com.samsung.android.sdk.iap.lib.helper.IapHelper;
import com.branerio.feature.billing.SamsungBilling;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideBillingClientFactory
    implements Factory<SamsungBilling> {
  private final BillingKeysModule module;

  private final Provider<IapHelper> iapHelperProvider;

  public ProvideBillingClientFactory(
      BillingKeysModule module,
      Provider<IapHelper> iapHelperProvider) {
    assert module != null;
    this.module = module;
    assert iapHelperProvider != null;
    this.iapHelperProvider = iapHelperProvider;
  }

  @Override
  public SamsungBilling get() {
    return provideBillingClient();
  }

  /**
   * A null from the module is turned into a NullPointerException carrying the message below, so
   * callers never receive null.
   */
  public SamsungBilling provideBillingClient() {
    return Preconditions.checkNotNull(
        module.provideSamsungBilling(iapHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SamsungBilling> create(
      BillingKeysModule module,
      Provider<IapHelper> iapHelperProvider) {
    return new ProvideBillingClientFactory(module, iapHelperProvider);
  }
}
