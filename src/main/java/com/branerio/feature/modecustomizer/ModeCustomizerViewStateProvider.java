/*
 * Each getViewState call returns a new ModeCustomizerViewState, so each caller gets its own
 * instance with its own recorded commands.
 */
package com.branerio.feature.modecustomizer;

import com.arellomobile.mvp.ViewStateProvider;

public class ModeCustomizerViewStateProvider extends ViewStateProvider
{
    public ModeCustomizerViewStateProvider()
    {
    }

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState()
    {
        return new ModeCustomizerViewState();
    }
}
