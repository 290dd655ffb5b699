/*
 * Supplies a NotificationProvider from FeatureModule.provideFeatureInteractor, which takes no
 * arguments; get() forwards to provideFeature(), and a null result throws NullPointerException
 * with the fixed message.
 */
package com.branerio.di;

import com.branerio.feature.notification.NotificationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideFeatureFactory
    implements Factory<NotificationProvider> {
  private final FeatureModule module;

  public ProvideFeatureFactory(FeatureModule module) {
    // Enforced only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public NotificationProvider get() {
    return provideFeature();
  }

  public NotificationProvider provideFeature() {
    return Preconditions.checkNotNull(
        module.provideFeatureInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationProvider> create(FeatureModule module) {
    return new ProvideFeatureFactory(module);
  }
}
