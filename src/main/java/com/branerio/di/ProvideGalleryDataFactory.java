/*
 * Supplies a DeleteInteractor from GalleryViewModule.provideGalleryScreen, which takes no
 * arguments; get() forwards to provideGalleryData(), and a null result throws
 * NullPointerException.
 */
package com.branerio.di;

import com.branerio.ui.activity.gallery.DeleteInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideGalleryDataFactory
    implements Factory<DeleteInteractor> {
  private final GalleryViewModule module;

  public ProvideGalleryDataFactory(GalleryViewModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DeleteInteractor get() {
    return provideGalleryData();
  }

  /**
   * The module is asked on every call, so this factory itself keeps no DeleteInteractor.
   */
  public DeleteInteractor provideGalleryData() {
    return Preconditions.checkNotNull(
        module.provideGalleryScreen(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeleteInteractor> create(GalleryViewModule module) {
    return new ProvideGalleryDataFactory(module);
  }
}
