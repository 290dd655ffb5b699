/*
 * Each getViewState call hands out a new GifShareViewState, so every caller gets its own command
 * queue and set of views.
 */
package com.branerio.feature.gif.gifshare;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class GifShareViewStateProvider extends ViewStateProvider{
    public GifShareViewStateProvider() {
    }

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new GifShareViewState();
    }
}
