/*
 * Dagger factory that supplies SilkApi by calling ApiFactory.createApi with a Context from the
 * given provider. It calls createApi again on every get and caches nothing here.
 */
package com.dalbefen.network.factory;

import android.content.Context;

import com.dalbefen.network.SilkApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SilkApiProvider implements Factory<SilkApi> {
  private final ApiFactory module;

  private final Provider<Context> contextProvider;

  public SilkApiProvider(ApiFactory module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SilkApi get() {
    // A null result from createApi throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.createApi(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SilkApi> create(ApiFactory module, Provider<Context> contextProvider) {
    return new SilkApiProvider(module, contextProvider);
  }
}
