/*
 * Supplies a String binding equal to BillingKeysModule.getBillingKey(); get() forwards to
 * provideString(), which throws NullPointerException if the key is null. Its type matches the
 * String input of ProvideCheckoutBillingFactory.
 */
package com.branerio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideStringFactory implements Factory<String> {
  private final BillingKeysModule module;

  public ProvideStringFactory(BillingKeysModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return provideString();
  }

  public String provideString() {
    return Preconditions.checkNotNull(
        module.getBillingKey(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(BillingKeysModule module) {
    return new ProvideStringFactory(module);
  }
}
