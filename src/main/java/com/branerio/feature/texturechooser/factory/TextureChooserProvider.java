/*
 * Dagger factory that supplies a TextureChooserInteractor by calling the module's create method;
 * both get and provide return that result, and a null from the module makes
 * Preconditions.checkNotNull throw a NullPointerException instead of handing null on.
 */
package com.branerio.feature.texturechooser.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.branerio.feature.texturechooser.TextureChooserInteractor;

public final class TextureChooserProvider implements Factory {
  private final TextureFactory module;

  @Override
  public Object get() {
    return provide();
  }

  public TextureChooserProvider(TextureFactory module) {
    // The assert only runs when assertions are enabled, so a null module would otherwise surface
    // at the first provide call.
    assert module != null;
    this.module = module;
  }

  public TextureChooserInteractor provide() {
    return Preconditions.checkNotNull(
        module.create(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TextureChooserInteractor> create(TextureFactory module) {
    return new TextureChooserProvider(module);
  }
}
