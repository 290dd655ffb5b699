/*
 * Gives the MVP library a view state: each getViewState call returns a new
 * SingleBrushProductViewState, never a shared one.
 */
package com.branerio.feature.billing.singlebrushproduct;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class SingleBrushProductDelegate extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new SingleBrushProductViewState();
    }
}
