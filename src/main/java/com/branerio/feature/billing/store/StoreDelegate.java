package com.branerio.feature.billing.store;

import com.arellomobile.mvp.m;

public class StoreDelegate extends m {
    @Override
    public com.arellomobile.mvp.a.a_2<? extends com.arellomobile.mvp.i> a() {
        // Each call returns a new StoreViewState, so no view state instance is shared between
        // calls.
        return new StoreViewState();
    }
}
