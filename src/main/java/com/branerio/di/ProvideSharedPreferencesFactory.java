/*
 * Supplies SharedPreferences obtained by BillingModule.provideSharedPreferences from the
 * Application; get() forwards to provideSharedPreferences(), which fetches the Application on each
 * call. Its result type is the input that ProvideFullSetTriggerFactory needs.
 */
package com.branerio.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final BillingModule module;

  private final Provider<Application> applicationProvider;

  public ProvideSharedPreferencesFactory(
      BillingModule module,
      Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences();
  }

  /**
   * A null SharedPreferences is rejected with NullPointerException, so dependents never receive
   * null.
   */
  public SharedPreferences provideSharedPreferences() {
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      BillingModule module,
      Provider<Application> applicationProvider) {
    return new ProvideSharedPreferencesFactory(module, applicationProvider);
  }
}
