/*
 * Gives the MVP framework a new AboutUsViewState each time it asks for one.
 */
package com.branerio.feature.aboutus;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class AboutUsViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AboutUsViewState();
    }
}
