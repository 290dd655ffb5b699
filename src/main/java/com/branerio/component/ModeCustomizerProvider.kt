package com.branerio.component

import com.branerio.feature.modecustomizer.MirrorModeInteractor
import com.branerio.feature.modecustomizer.MirrorModePresenter

/**
 * Returned by AppComponent.getModeCustomizerProvider; hands out the mirror-mode interactor and
 * presenter.
 */
interface ModeCustomizerProvider {
    fun modeInteractor(): MirrorModeInteractor
    fun presenter(): MirrorModePresenter
}
