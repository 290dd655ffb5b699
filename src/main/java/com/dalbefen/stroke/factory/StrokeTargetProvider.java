/*
 * Adapts StrokeTargetFactory to Dagger's Factory interface: each get() calls the module's create()
 * again, so nothing is cached here, and a null result throws a NullPointerException with the given
 * message.
 */
package com.dalbefen.stroke.factory;

import com.dalbefen.stroke.StrokeTarget;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StrokeTargetProvider implements Factory<StrokeTarget> {
  private final StrokeTargetFactory module;

  public StrokeTargetProvider(StrokeTargetFactory module) {
    this.module = module;
  }

  @Override
  public StrokeTarget get() {
    return Preconditions.checkNotNull(
        module.create(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StrokeTarget> create(StrokeTargetFactory module) {
    return new StrokeTargetProvider(module);
  }
}
