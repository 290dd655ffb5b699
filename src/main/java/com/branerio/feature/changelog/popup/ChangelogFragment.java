/*
 * Supplies a new ChangelogViewState on every getViewState call, so the changelog popup's view gets
 * a command-recording state.
 */
package com.branerio.feature.changelog.popup;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ChangelogFragment extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChangelogViewState();
    }

}
