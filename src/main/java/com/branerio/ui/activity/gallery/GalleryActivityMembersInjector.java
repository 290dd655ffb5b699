/*
 * Dagger members injector that fills GalleryActivity.galleryInteractor with a TrackPageSource
 * taken from the given provider.
 */
package com.branerio.ui.activity.gallery;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GalleryActivityMembersInjector implements MembersInjector<GalleryActivity> {
  private final Provider<TrackPageSource> presenterProvider;

  public GalleryActivityMembersInjector(Provider<TrackPageSource> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GalleryActivity> create(Provider<TrackPageSource> presenterProvider) {
    return new GalleryActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GalleryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // provider.get() is called once per injectMembers call; whether that yields a new or a shared
    // instance depends on how the provider is bound.
    instance.galleryInteractor = presenterProvider.get();
  }
}
