/*
 * Gives the MVP library a view state: each getViewState call returns a new NoAdsProductViewState,
 * so no two callers share one.
 */
package com.branerio.feature.billing.noadsproduct;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class NoAdsProductDelegate extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new NoAdsProductViewState();
    }
}
