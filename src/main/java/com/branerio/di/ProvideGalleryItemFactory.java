/*
 * Supplies a TrackPageSource from GalleryModule.provideGallery, a no-argument module method; get()
 * forwards to provideGalleryItem(), which throws NullPointerException with the fixed message if
 * the module returns null.
 */
package com.branerio.di;

import com.branerio.ui.activity.gallery.TrackPageSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideGalleryItemFactory
    implements Factory<TrackPageSource> {
  private final GalleryModule module;

  public ProvideGalleryItemFactory(GalleryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TrackPageSource get() {
    return provideGalleryItem();
  }

  public TrackPageSource provideGalleryItem() {
    return Preconditions.checkNotNull(
        module.provideGallery(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor.
   */
  public static Factory<TrackPageSource> create(GalleryModule module) {
    return new ProvideGalleryItemFactory(module);
  }
}
