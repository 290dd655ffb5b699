/*
 * Supplies a new MirrorModeInteractorImpl as the mirror mode interactor, one instance per call.
 */
package com.branerio.di;

import com.branerio.feature.modecustomizer.MirrorModeInteractor;
import com.branerio.feature.modecustomizer.MirrorModeInteractorImpl;

public class ModeCustomizerModule {
    public MirrorModeInteractor provideModeCustomizer() {
        return new MirrorModeInteractorImpl();
    }
}
