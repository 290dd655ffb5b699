package com.branerio.feature.billing.noadsproduct;

import com.arellomobile.mvp.i;
import com.arellomobile.mvp.m;

public class NoAdsProductDelegate extends m {
    @Override
    public com.arellomobile.mvp.a.a_2<? extends i> a() {
        // Each call returns a new NoAdsProductViewState, so no view state instance is shared
        // between calls.
        return new NoAdsProductViewState();
    }
}
