/*
 * Hands the MVP library a new GifCreateViewState on every getViewState call.
 */
package com.branerio.feature.gif.gifcreate;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class GifCreateFragment extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new GifCreateViewState();
    }
}
