/*
 * Each getViewState call builds and returns a fresh GifListViewState; this provider never caches
 * or reuses an instance.
 */
package com.branerio.feature.gif.giflist;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class GifListViewStateProvider extends ViewStateProvider{
    public GifListViewStateProvider() {
    }

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new GifListViewState();
    }
}
