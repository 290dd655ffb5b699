/*
 * Dagger factory that supplies a TrialAccess by passing a Context to the module's
 * createTrialBrush. The Context is read from its Provider on every provide call rather than
 * captured at construction, so each call uses whatever Context the provider currently returns. A
 * null result from the module throws a NullPointerException through Preconditions.checkNotNull.
 */
package com.branerio.feature.trialbrushaccess.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import com.branerio.feature.trialbrushaccess.TrialAccess;

import javax.inject.Provider;

public final class TrialBrushAccessProvider implements Factory {
  private final TrialBrushFactory module;

  private final Provider<Context> contextProvider;

  @Override
  public Object get() {
    return provide();
  }

  public TrialBrushAccessProvider(TrialBrushFactory module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * get delegates here, so each lookup through the Factory interface calls the module again.
   */
  public TrialAccess provide() {
    return Preconditions.checkNotNull(
        module.createTrialBrush(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrialAccess> create(
      TrialBrushFactory module, Provider<Context> contextProvider) {
    return new TrialBrushAccessProvider(module, contextProvider);
  }
}
