package com.branerio.component

import com.branerio.feature.modecustomizer.MirrorModeInteractor
import com.branerio.feature.modecustomizer.MirrorModePresenterFactory

/**
 * Returned by AppComponent.getModeCustomizerProvider; hands out the mirror-mode interactor and
 * presenter factory.
 */
interface ModeCustomizerProvider {
    fun getCustomizer(): MirrorModeInteractor
    fun getCustomizerFactory(): MirrorModePresenterFactory
}
