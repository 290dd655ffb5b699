/*
 * Supplies the Application held by an AppContextHolder to the dependency graph: get() delegates to
 * provideApplication(), which asks the module on each call and throws NullPointerException with
 * the given message if it returns null.
 */
package com.branerio.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideApplicationFactory implements Factory<Application> {
  private final AppContextHolder module;

  public ProvideApplicationFactory(AppContextHolder module) {
    // Checked only when assertions are enabled; otherwise a null module fails on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication();
  }

  public Application provideApplication() {
    return Preconditions.checkNotNull(
        module.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(AppContextHolder module) {
    return new ProvideApplicationFactory(module);
  }
}
