/*
 * Supplies a new DeleteInteractorImpl as the gallery's delete interactor on each call.
 */
package com.branerio.di;

import com.branerio.ui.activity.gallery.DeleteInteractor;
import com.branerio.ui.activity.gallery.DeleteInteractorImpl;

public class GalleryViewModule {
    public DeleteInteractor provideGalleryScreen() {
        return new DeleteInteractorImpl();
    }
}
