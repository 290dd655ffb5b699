/*
 * Gives the MVP library a view state: every getViewState call returns a new StoreViewState.
 */
package com.branerio.feature.billing.store;

import com.arellomobile.mvp.ViewStateProvider;

public class StoreDelegate extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        return new StoreViewState();
    }
}
