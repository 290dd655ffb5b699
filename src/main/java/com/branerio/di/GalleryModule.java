package com.branerio.di;

import com.branerio.ui.activity.gallery.TrackPageSource;
import com.branerio.ui.activity.gallery.TrackPageSourceImpl;

/**
 * One per gallery screen: its pages come from the category it was made for.
 */
public class GalleryModule {
    private final int categoryId;

    public GalleryModule(int categoryId) {
        this.categoryId = categoryId;
    }

    public TrackPageSource provideGallery() {
        return new TrackPageSourceImpl(categoryId);
    }
}
