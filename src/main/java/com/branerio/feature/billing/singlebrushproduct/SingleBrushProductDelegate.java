package com.branerio.feature.billing.singlebrushproduct;

import com.arellomobile.mvp.i;
import com.arellomobile.mvp.m;

public class SingleBrushProductDelegate extends m {
    @Override
    public com.arellomobile.mvp.a.a_2<? extends i> a() {
        // Each call returns a new SingleBrushProductViewState, so no view state instance is shared
        // between calls.
        return new SingleBrushProductViewState();
    }
}
