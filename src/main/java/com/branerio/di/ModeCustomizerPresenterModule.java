/*
 * Builds a new MirrorModePresenter per call around whichever interactor instance the caller passes
 * in.
 */
package com.branerio.di;

import com.branerio.feature.modecustomizer.MirrorModeInteractor;
import com.branerio.feature.modecustomizer.MirrorModePresenter;

public class ModeCustomizerPresenterModule {
    public MirrorModePresenter provideModeCustomizerPresenter(MirrorModeInteractor interactor) {
        return new MirrorModePresenter(interactor);
    }
}
