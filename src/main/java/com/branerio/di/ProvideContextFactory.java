/*
 * Exposes the Context held by an AppContextHolder to the graph; get() forwards to
 * provideContext(), which reads module.getContext() on each call and throws NullPointerException
 * if it is null.
 */
package com.branerio.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideContextFactory implements Factory<Context> {
  private final AppContextHolder module;

  public ProvideContextFactory(AppContextHolder module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext();
  }

  public Context provideContext() {
    return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static Factory<Context> create(AppContextHolder module) {
    return new ProvideContextFactory(module);
  }
}
