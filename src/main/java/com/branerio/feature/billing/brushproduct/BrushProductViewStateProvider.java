/*
 * Hands the MVP framework a new BrushProductViewState whenever it asks for a view state for this
 * screen.
 */
package com.branerio.feature.billing.brushproduct;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class BrushProductViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BrushProductViewState();
    }
}
