package com.branerio.component

import com.branerio.ui.activity.gallery.GalleryActivity

/**
 * Created through AppComponent.plus with a GalleryModule; fills a
 * GalleryActivity's dependencies.
 */
interface GalleryInjector {
    fun inject(activity: GalleryActivity)
}
